/*
 * Builds a layer's 2D transform matrix from five keyframe animations. setProgress moves anchor,
 * position, rotation, scale and skew to the same point in time, and getMatrix composes their
 * current values. Call setProgress before getMatrix, which rebuilds the matrix from scratch on
 * every call.
 */
package com.tapsdk.tapad;

import android.graphics.Matrix;
import android.graphics.PointF;

/** The matrix of an {@link AnimatableTransform} at the current progress. */
public final class TransformAnimation {
    final KeyframeAnimation<PointF, PointF> anchor;
    final KeyframeAnimation<PointF, PointF> position;
    final KeyframeAnimation<Float, Float> rotation;
    final KeyframeAnimation<Float, Float> scale;
    final KeyframeAnimation<Float, Float> skew;
    /**
     * One instance is reused by every getMatrix call, so a returned matrix changes on the next
     * call; a caller that must keep one has to copy it.
     */
    private final Matrix matrix = new Matrix();

    public TransformAnimation(AnimatableTransform transform) {
        anchor = transform.getAnchor().createAnimation();
        position = transform.getPosition().createAnimation();
        rotation = transform.getRotation().createAnimation();
        scale = transform.getScale().createAnimation();
        skew = transform.getSkew().createAnimation();
    }

    public void setProgress(float progress) {
        anchor.setProgress(progress);
        position.setProgress(progress);
        rotation.setProgress(progress);
        scale.setProgress(progress);
        skew.setProgress(progress);
    }

    /**
     * The pre-calls compose in reverse order. A point is first shifted by minus the anchor, then
     * scaled, skewed and rotated, and finally moved to the position, so the anchor stays fixed
     * under scale and rotation.
     */
    public Matrix getMatrix() {
        matrix.reset();
        PointF p = position.getValue();
        PointF a = anchor.getValue();
        // Scale is a percentage: 100 gives 1.0 and 50 gives 0.5.
        float s = scale.getValue() / 100f;
        // Skew is in degrees and becomes a shear factor: 45 gives tan(45°) = 1, so x shifts by one
        // unit per unit of y.
        float k = (float) Math.tan(Math.toRadians(skew.getValue()));
        matrix.preTranslate(p.x, p.y);
        matrix.preRotate(rotation.getValue());
        matrix.preSkew(k, 0f);
        matrix.preScale(s, s);
        matrix.preTranslate(-a.x, -a.y);
        return matrix;
    }
}
