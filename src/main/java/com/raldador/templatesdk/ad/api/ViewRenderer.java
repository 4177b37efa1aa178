/*
 * Builds a view holder from a named template at the given size, or throws RenderException.
 */
package com.raldador.templatesdk.ad.api;

import android.content.Context;

import java.util.Map;

public interface ViewRenderer {
    BaseAdViewHolder render(String fileName, Context context, int width, int height, Map<String, String> deviceMap) throws RenderException;
}
