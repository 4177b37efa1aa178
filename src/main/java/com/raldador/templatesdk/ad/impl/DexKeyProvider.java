/*
 * Turns a template name into a rendered view holder. It asks the TemplateFileSource registered
 * with RenderSDK for the template text. When there is no source, or the source returns null, it
 * uses DEFAULT_TEMPLATE with its colour placeholders filled in for the current theme. The JSON
 * goes to a ComponentManager and is wrapped in a BaseAdViewHolder, and the root view gets layout
 * params sized from the dp width and height. Any JSON or runtime failure during this build is
 * rethrown as a RenderException with code ERROR_TEMPLATE.
 */
package com.raldador.templatesdk.ad.impl;

import android.content.Context;
import android.view.ViewGroup;

import com.raldador.templatesdk.ad.api.BaseAdViewHolder;
import com.raldador.templatesdk.ad.api.RenderException;
import com.raldador.templatesdk.ad.api.RenderSDK;
import com.raldador.templatesdk.ad.api.TemplateFileSource;
import com.raldador.templatesdk.ad.api.ViewRenderer;
import com.raldador.templatesdk.base.RecyclerAdPresenter;
import com.raldador.templatesdk.base.ThemeHolder;
import com.raldador.templatesdk.re.core.ComponentManager;
import com.raldador.templatesdk.re.core.Logger;
import com.raldador.templatesdk.re.core.RenderConfig;
import com.raldador.templatesdk.re.layout.DpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The view renderer: builds an ad's views from its template (see ComponentViewHolder for the
 * format). A template comes from RenderSDK's TemplateFileSource by name; without one, the
 * built-in template below, which holds every ad element, serves.
 */
public class DexKeyProvider implements ViewRenderer {
    /**
     * Code carried by the RenderException when a template can't be parsed or built;
     * TemplateAdBase.render passes it on to the subclass's onRenderFailure.
     */
    public static final int ERROR_TEMPLATE = 1;

    /**
     * Single-quoted JSON, which org.json's JSONObject accepts. %BG% and %FG% are replaced in
     * render before parsing. The video, skip, mute and interaction elements start hidden and are
     * made visible later, for example by TemplateAdBase.bind for a video ad or by SplashAdImpl for
     * skip.
     */
    static final String DEFAULT_TEMPLATE = "{'id':'adContainer','view':'frame','type':'area','bg':'%BG%','w':'match','h':'match','children':["
            + "{'id':'body','view':'linear','orientation':'vertical','w':'match','h':'match','children':["
            + "{'id':'mediaContainer','view':'frame','w':'match','h':0,'weight':1,'bg':'#9E9E9E','children':["
            + "{'id':'mainImage','view':'image','w':'match','h':'match'},"
            + "{'id':'video','view':'video','w':'match','h':'match','hidden':true}]},"
            + "{'id':'title','view':'text','textSize':18,'color':'%FG%','margin':8,'w':'wrap','h':'wrap'},"
            + "{'id':'desc','view':'text','textSize':14,'color':'%FG%','margin':8,'w':'wrap','h':'wrap'},"
            + "{'id':'appRow','view':'linear','w':'match','h':'wrap','children':["
            + "{'id':'appIcon','view':'image','w':32,'h':32,'margin':8,'bg':'#1976D2'},"
            + "{'id':'sixElements','view':'six','color':'%FG%','w':'wrap','h':'wrap'}]},"
            + "{'id':'cta','view':'button','type':'cta','text':'Open','color':'#FFFFFF','bg':'#E65100','padding':12,'margin':8,'w':'match','h':'wrap'}]},"
            + "{'id':'interaction','view':'interaction','type':'shake','text':'Shake to open','gravity':'center','w':'wrap','h':'wrap','hidden':true},"
            + "{'id':'close','view':'button','type':'close','text':'Close','color':'#FFFFFF','bg':'#80000000','padding':8,'margin':8,'gravity':'top|left','w':'wrap','h':'wrap'},"
            + "{'id':'skip','view':'button','type':'skip','text':'Skip','color':'#FFFFFF','bg':'#80000000','padding':8,'margin':8,'gravity':'top|right','w':'wrap','h':'wrap','hidden':true},"
            + "{'id':'mute','view':'state','type':'mute','on':'Sound off','off':'Sound on','margin':8,'gravity':'bottom|left','w':'wrap','h':'wrap','hidden':true},"
            + "{'id':'ad_logo','view':'logo','margin':8,'gravity':'bottom|right','w':'wrap','h':'wrap'}]}";

    @Override
    public BaseAdViewHolder render(String fileName, Context context, int width, int height, Map<String, String> deviceMap) throws RenderException {
        TemplateFileSource source = RenderSDK.getTemplateFileSource();
        // A missing source and a null file are treated the same way: both lead to the built-in
        // template.
        String template = source == null ? null : source.getTemplateFile(fileName, deviceMap);
        if (template == null) {
            // The theme comes from the process-wide ThemeHolder; with SYSTEM, the context's night
            // mode decides.
            boolean dark = RecyclerAdPresenter.isDark(ThemeHolder.getInstance().theme, context);
            // String.replace swaps every occurrence, so the background and all the %FG% text
            // colours follow the same dark or light choice.
            template = DEFAULT_TEMPLATE.replace("%BG%", dark ? "#212121" : "#FFFFFF").replace("%FG%", dark ? "#EEEEEE" : "#212121");
        }
        try {
            ComponentManager manager = new ComponentManager(context, new JSONObject(template), new RenderConfig(width, height, deviceMap));
            BaseAdViewHolder holder = new BaseAdViewHolder(manager);
            // Width and height are in dp, and zero or less means fill the parent; for example
            // width 320 becomes dpToPx(context, 320) pixels, while height 0 gives MATCH_PARENT.
            holder.getRootView().setLayoutParams(new ViewGroup.LayoutParams(
                    width > 0 ? DpUtils.dpToPx(context, width) : ViewGroup.LayoutParams.MATCH_PARENT,
                    height > 0 ? DpUtils.dpToPx(context, height) : ViewGroup.LayoutParams.MATCH_PARENT));
            Logger.debug("rendered template " + fileName);
            return holder;
        } catch (JSONException | RuntimeException e) {
            throw new RenderException(ERROR_TEMPLATE, "bad template " + fileName, e);
        }
    }
}
