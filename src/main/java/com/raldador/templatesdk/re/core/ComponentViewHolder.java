/*
 * Wraps one JSON node and builds its Android view lazily. constructView creates this node's view,
 * then recursively builds each child and adds it with layout params that depend on the parent's
 * kind. Finally it applies the background and hidden flags. The swipe settings are parsed once, in
 * the constructor, and the text-like kinds share their styling through text().
 */
package com.raldador.templatesdk.re.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldador.templatesdk.re.element.AdLogoView;
import com.raldador.templatesdk.re.element.InteractionSwipeView;
import com.raldador.templatesdk.re.element.InteractionView;
import com.raldador.templatesdk.re.element.SixElementsView;
import com.raldador.templatesdk.re.element.StateButton;
import com.raldador.templatesdk.re.element.VideoView;
import com.raldador.templatesdk.re.layout.DpUtils;
import com.raldador.templatesdk.re.renderer.BaseConfig;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of a template and the view built from it. A node names its view kind ("view": frame,
 * linear, text, image, video, button, logo, interaction, swipe, six, state), its size ("w"/"h":
 * "match", "wrap" or dp), "gravity", "weight", "margin", "text", "textSize", "color", "bg",
 * "hidden", and, when it can be clicked, its element "type". "sub" names a sub-action for a click,
 * "swipe" its swipe settings.
 */
public class ComponentViewHolder {
    /**
     * Package-private so ComponentManager can read "sub" from it on a click.
     */
    final JSONObject node;
    /**
     * Filled by ComponentManager before any build; children added after the first constructView
     * are never attached.
     */
    final List<ComponentViewHolder> children = new ArrayList<>();
    private final Context context;
    private final BaseConfig swipe;
    private View view;

    public ComponentViewHolder(Context context, JSONObject node) {
        this.context = context;
        this.node = node;
        JSONObject swipeNode = node.optJSONObject("swipe");
        // Parsed once, so later edits to the node's "swipe" object have no effect.
        swipe = swipeNode == null ? null : new BaseConfig(swipeNode);
    }

    public String getId() {
        return node.optString("id");
    }

    public String getType() {
        // Clickable nodes report their "type"; others fall back to the view kind, so
        // {"view":"text"} gives "text".
        return node.optString("type", node.optString("view"));
    }

    public boolean isClickable() {
        // Clickability rests only on the key being present, whatever its value.
        return node.has("type");
    }

    public BaseConfig getSwipe() {
        return swipe;
    }

    public View view() {
        return view;
    }

    /** Builds the view and its children once. */
    public View constructView() {
        // Cached, so a second call returns the same view and never adds its children twice.
        if (view != null) return view;
        view = create();
        if (view instanceof ViewGroup) {
            // Each child gets params built for this parent, so LinearLayout parents honour
            // "weight" and all other groups honour "gravity".
            for (ComponentViewHolder child : children) {
                ((ViewGroup) view).addView(child.constructView(), child.layoutParams((ViewGroup) view));
            }
        }
        // The null fallback means no background call when "bg" is absent; Color.parseColor throws
        // on a string it can't parse.
        String bg = node.optString("bg", null);
        if (bg != null) view.setBackgroundColor(Color.parseColor(bg));
        // Applied last, after children are added; a "show" sub-action can reveal it again later.
        if (node.optBoolean("hidden")) view.setVisibility(View.GONE);
        return view;
    }

    private View create() {
        // A missing or unknown kind yields a plain View, which takes no children.
        switch (node.optString("view")) {
            case "frame":
                return new FrameLayout(context);
            case "linear": {
                LinearLayout layout = new LinearLayout(context);
                // Any orientation except "vertical" gives a horizontal layout.
                layout.setOrientation("vertical".equals(node.optString("orientation"))
                        ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
                layout.setGravity(Gravity.CENTER_VERTICAL);
                return layout;
            }
            case "text":
            case "button":
                return text(new TextView(context));
            case "image": {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return image;
            }
            case "video":
                return new VideoView(context);
            case "logo":
                return new AdLogoView(context);
            case "interaction":
                return text(new InteractionView(context));
            case "swipe":
                // A swipe node without a "swipe" object passes a null config.
                return new InteractionSwipeView(context, swipe == null ? null : swipe.getSwipeConfig());
            case "six":
                return text(new SixElementsView(context));
            case "state":
                return new StateButton(context, node.optString("on"), node.optString("off"));
            default:
                return new View(context);
        }
    }

    private TextView text(TextView text) {
        text.setText(node.optString("text"));
        // setTextSize(float) is in sp, and the default of 14 always replaces a size set in the
        // view's constructor.
        text.setTextSize((float) node.optDouble("textSize", 14));
        if (node.has("color")) text.setTextColor(Color.parseColor(node.optString("color")));
        if ("button".equals(node.optString("view"))) {
            text.setGravity(Gravity.CENTER);
            text.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // Padding is given in dp; vertical padding is half the horizontal, e.g. padding 8 at
        // density 2 gives 16px left and right and 8px top and bottom.
        int pad = DpUtils.dpToPx(context, node.optInt("padding", 0));
        // Skipped at zero so a view's own constructor padding, such as InteractionView's, is kept.
        if (pad > 0) text.setPadding(pad, pad / 2, pad, pad / 2);
        return text;
    }

    private int size(String key) {
        Object value = node.opt(key);
        // Absent or "wrap" gives WRAP_CONTENT and "match" gives MATCH_PARENT; a number is in dp,
        // e.g. 100 at density 3 gives 300px.
        if (value == null || "wrap".equals(value)) return ViewGroup.LayoutParams.WRAP_CONTENT;
        if ("match".equals(value)) return ViewGroup.LayoutParams.MATCH_PARENT;
        return DpUtils.dpToPx(context, ((Number) value).intValue());
    }

    /**
     * A single "margin" value in dp is applied to all four sides.
     */
    ViewGroup.LayoutParams layoutParams(ViewGroup parent) {
        int margin = DpUtils.dpToPx(context, node.optInt("margin", 0));
        ViewGroup.MarginLayoutParams params;
        // Under a LinearLayout, weight defaults to 0 and gravity is ignored; every other parent
        // gets FrameLayout params, with gravity and no weight.
        if (parent instanceof LinearLayout) {
            params = new LinearLayout.LayoutParams(size("w"), size("h"), (float) node.optDouble("weight", 0));
        } else {
            params = new FrameLayout.LayoutParams(size("w"), size("h"), gravity(node.optString("gravity")));
        }
        params.setMargins(margin, margin, margin, margin);
        return params;
    }

    /**
     * Names joined by "|" are OR-ed together, e.g. "bottom|right" gives BOTTOM|RIGHT; unknown
     * names are skipped, and with no known name the result is NO_GRAVITY.
     */
    private static int gravity(String names) {
        int gravity = Gravity.NO_GRAVITY;
        for (String name : names.split("\\|")) {
            switch (name) {
                case "top": gravity |= Gravity.TOP; break;
                case "bottom": gravity |= Gravity.BOTTOM; break;
                case "left": gravity |= Gravity.LEFT; break;
                case "right": gravity |= Gravity.RIGHT; break;
                case "center": gravity |= Gravity.CENTER; break;
                default: break;
            }
        }
        return gravity;
    }
}
