/*
 * Builds a tree of ComponentViewHolder from a JSON template and indexes every node by id.
 * Clickable nodes are also collected, in depth-first document order. Views are not built here:
 * findView triggers the lazy build of the node it names. dispatchTrigger reads a clicked node's
 * "sub", shows or hides the target's built view, and then tells the listener. destroy drops the
 * listener and both indexes.
 */
package com.raldador.templatesdk.re.core;

import android.content.Context;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The nodes of one rendered template, by id. */
public class ComponentManager implements Destroyable {
    public final ComponentViewHolder rootHolder;
    public final List<ComponentViewHolder> clickHolders = new ArrayList<>();
    public final RenderConfig config;
    /**
     * Keyed by getId; when two nodes share an id, the one added later replaces the earlier here,
     * though both stay in the tree and in clickHolders.
     */
    private final Map<String, ComponentViewHolder> holders = new HashMap<>();
    private SubActionListener subAction;

    public ComponentManager(Context context, JSONObject root, RenderConfig config) {
        this.config = config;
        rootHolder = add(context, root);
    }

    /**
     * Preorder recursion registers a parent before its children, so clickHolders follows document
     * order and each child is linked into holder.children before any view exists.
     */
    private ComponentViewHolder add(Context context, JSONObject node) {
        ComponentViewHolder holder = new ComponentViewHolder(context, node);
        holders.put(holder.getId(), holder);
        if (holder.isClickable()) clickHolders.add(holder);
        JSONArray children = node.optJSONArray("children");
        for (int i = 0; children != null && i < children.length(); i++) {
            holder.children.add(add(context, children.optJSONObject(i)));
        }
        return holder;
    }

    public ComponentViewHolder getHolder(String id) {
        return holders.get(id);
    }

    /** The view of the node with this id, when it is of this class; else null. */
    public <T extends View> T findView(String key, Class<T> cls) {
        ComponentViewHolder holder = holders.get(key);
        if (holder == null) return null;
        // constructView builds this node's whole subtree on first lookup and caches it, so a later
        // build of the parent reuses these same view instances.
        View view = holder.constructView();
        return cls.isInstance(view) ? cls.cast(view) : null;
    }

    /** Runs a clicked node's sub-action ("sub": {"target", "action"}): show or hide its target. */
    public void dispatchTrigger(String id) {
        ComponentViewHolder holder = holders.get(id);
        JSONObject sub = holder == null ? null : holder.node.optJSONObject("sub");
        if (sub == null) return;
        String target = sub.optString("target");
        String action = sub.optString("action");
        ComponentViewHolder targetHolder = holders.get(target);
        // Visibility changes only if the target's view has been built; any action other than
        // "show" or "hide" changes nothing here.
        if (targetHolder != null && targetHolder.view() != null) {
            if ("show".equals(action)) targetHolder.view().setVisibility(View.VISIBLE);
            if ("hide".equals(action)) targetHolder.view().setVisibility(View.GONE);
        }
        // The listener is told even when the target id matches no holder.
        if (subAction != null) subAction.onSubAction(target, action);
    }

    public void setSubAction(SubActionListener listener) {
        subAction = listener;
    }

    @Override
    public void destroy() {
        // Afterwards getHolder, findView and dispatchTrigger find nothing, while rootHolder and
        // any built views remain.
        subAction = null;
        holders.clear();
        clickHolders.clear();
    }

    public interface SubActionListener {
        void onSubAction(String target, String action);
    }
}
