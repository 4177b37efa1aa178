/*
 * Implementing createInstance is enough, because toContent always forwards to it with the same
 * context and options.
 */
package com.tapsdk.tapad;

/** A model that always draws: the same job as {@link RenderFactory}, by another name. */
public interface ContentModel extends RenderFactory {
    Renderable createInstance(RenderContext context, RenderOptions options);

    @Override
    default Renderable toContent(RenderContext context, RenderOptions options) {
        return createInstance(context, options);
    }
}
