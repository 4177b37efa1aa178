/*
 * A layer that paints with an animated color and an optional animated color filter, set up from an
 * AdUnitConfig. The constructor maps the config onto the base layer's settings, creates the color
 * animation from the size spec, listens to it and registers it with the render options. draw
 * copies the current animated values into the paint before the base class draws. setValueCallback
 * sends callbacks for the two property keys to the color animation or to a new filter animation.
 */
package com.tapsdk.tapad;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

public final class Renderer extends BaseLayer {
    public final ColorKeyframeAnimation colorAnimation;
    public final String name;

    @Nullable
    public ColorFilterAnimation colorFilter;
    public final RenderOptions drawable;

    public Renderer(RenderContext drawable2, RenderOptions drawable, AdUnitConfig adRenderConfig) {
        super(drawable2, drawable, PaintCapMapper.toPaintCap(adRenderConfig.getWidth()), JoinCapMapper.toJoinCap(adRenderConfig.getHeight()),
                adRenderConfig.getRatio(), adRenderConfig.getStyleSpec(), adRenderConfig.getPrimaryTemplate(), adRenderConfig.getCandidates(),
                adRenderConfig.getFallback());
        this.drawable = drawable;
        this.name = adRenderConfig.getPlacementId();
        KeyframeAnimation<Integer, Integer> aPager = adRenderConfig.getSizeSpec().create();
        // This requires the size spec's create() to return a ColorKeyframeAnimation, or the cast
        // throws.
        this.colorAnimation = (ColorKeyframeAnimation) aPager;
        aPager.addListener(this);
        drawable.addAnimation(this.colorAnimation);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // The color is read again on every draw, so each frame uses the animation's current value.
        this.paint.setColor(((Integer) this.colorAnimation.getValue()).intValue());
        ColorFilterAnimation colorFilterAnimation = this.colorFilter;
        // When no filter animation is set, the paint keeps whatever filter it already had, because
        // none is cleared here.
        if (colorFilterAnimation != null) {
            this.paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
        }
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public <T> void setValueCallback(T property, @Nullable ValueHolder<T> callback) {
        super.setValueCallback(property, callback);
        if (property == RenderProperty.b) {
            this.colorAnimation.setValueCallback((ValueHolder<Integer>) callback);
        } else if (property == RenderProperty.x) {
            // A null callback removes the filter and returns early, so no animation is created or
            // registered.
            if (callback == null) {
                this.colorFilter = null;
                return;
            }
            // Each non-null callback makes a new filter animation, registers this renderer as its
            // listener and adds it to the render options' animation list.
            ColorFilterAnimation<T> colorFilterAnimation = new ColorFilterAnimation<>(callback);
            this.colorFilter = colorFilterAnimation;
            colorFilterAnimation.listeners.add(this);
            this.drawable.animations.add(colorFilterAnimation);
        }
    }
}
