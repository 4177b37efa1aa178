/*
 * Holds the seven animatable parts of a transform (anchor, position, rotation, scale, skew and an
 * optional start and end opacity) as public final fields with matching getters. The no-argument
 * constructor fills every slot with a fresh default instance, so the opacities can be null only
 * when the full constructor is given null. createAnimation hands this instance to a
 * TransformAnimation, which takes its values from these fields.
 */
package com.tapsdk.tapad;

import android.graphics.PointF;

import androidx.annotation.Nullable;

public final class AnimatableTransform implements RenderFactory {
    public final PointKeyframeAnimation anchor;
    public final AnimatableValue<PointF, PointF> position;
    public final PointKeyframeAnimator rotation;
    public final ImageSpec scale;
    public final IntegerDataSource2 skew;
    /**
     * Nullable only through the full constructor; the no-argument constructor always sets a new
     * ImageSpec here and in endOpacity.
     */
    @Nullable public final ImageSpec startOpacity;
    @Nullable public final ImageSpec endOpacity;

    /**
     * Each default object is new, so two default transforms never share an animation or spec
     * instance.
     */
    public AnimatableTransform() {
        this(
                new PointKeyframeAnimation(),
                new PointKeyframeAnimation(),
                new PointKeyframeAnimator(),
                new ImageSpec(),
                new IntegerDataSource2(),
                new ImageSpec(),
                new ImageSpec());
    }

    public AnimatableTransform(
            PointKeyframeAnimation anchor,
            AnimatableValue<PointF, PointF> position,
            PointKeyframeAnimator rotation,
            ImageSpec scale,
            IntegerDataSource2 skew,
            @Nullable ImageSpec startOpacity,
            @Nullable ImageSpec endOpacity) {
        // The arguments are stored as given, and the getters return these same references rather
        // than copies.
        this.anchor = anchor;
        this.position = position;
        this.rotation = rotation;
        this.scale = scale;
        this.skew = skew;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
    }

    //implements RenderFactory

    @Override
    @Nullable
    public Renderable toContent(RenderContext context, RenderOptions renderable) {
        return null;
    }

    //getter

    public PointKeyframeAnimation getAnchor() {
        return anchor;
    }

    public AnimatableValue<PointF, PointF> getPosition() {
        return position;
    }

    public PointKeyframeAnimator getRotation() {
        return rotation;
    }

    public ImageSpec getScale() {
        return scale;
    }

    public IntegerDataSource2 getSkew() {
        return skew;
    }

    @Nullable
    public ImageSpec getStartOpacity() {
        return startOpacity;
    }

    @Nullable
    public ImageSpec getEndOpacity() {
        return endOpacity;
    }

    /**
     * Creates a TransformAnimation.
     */
    public TransformAnimation createAnimation() {
        // Every call builds a new TransformAnimation bound to this transform.
        return new TransformAnimation(this);
    }
}
