/*
 * Moves a point along a fixed curve over the erase view. measurePath builds two joined cubic
 * curves inside a rectangle half the view's width and 80% of its height, shifted from the owner's
 * padding, and caches its PathMeasure and length. evaluate maps an animation fraction to the point
 * at that share of the length. The path must be measured again when size or padding change, which
 * EraseAnimBase.updateOffsets does.
 */
package app.erase.anim;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.Rect;

/**
 * 圆在画布上走的轨迹动画
 */
public final class PathEvaluator extends PathEvaluatorBase {

    public final EraseAnimImpl owner;
    public PathMeasure measure;
    public float length;

    public PathEvaluator(EraseAnimImpl owner) {
        this.owner = owner;
        measurePath();
    }

    @Override
    public void measurePath() {
        // The base constructor calls this before owner is assigned
        if (owner == null) {
            return;
        }
        // Example: a 400×500 view with zero padding gives width 200 and h 400, so left is -52, top
        // is -24 and rect spans (-52,-24) to (148,376).
        float width = owner.view.getWidth() / 2f;
        float h = owner.view.getHeight() * 0.8f;

        int left = (int) (owner.left - width * 0.26f);
        int top = (int) (owner.top - h * 0.06f);
        Rect rect = new Rect(left, top, (int) (width + left), (int) h + top);

        Path points = new Path();
        // For that rect the curve starts at (48,96), the first segment ends at (79.2,176) and the
        // second at (148,269.2).
        points.moveTo(rect.left + 0.5f * rect.width(), rect.top + 0.3f * rect.height());
        points.cubicTo(rect.right, rect.top, rect.right, rect.top + 0.3f * rect.height(),
                rect.left + 0.656f * rect.width(), rect.top + 0.5f * rect.height());

        points.cubicTo(rect.left, rect.bottom, rect.left + 0.375f * rect.width(),
                rect.bottom, rect.right, rect.bottom - 0.267f * rect.height());

        measure = new PathMeasure();
        measure.setPath(points, false);
        length = measure.getLength();
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        PointValue start = ((PointValue) startValue);
        PointValue end = ((PointValue) endValue);

        // fraction 0 gives the start and 1 the end, e.g. 0.5 with length 600 samples 300 along the
        // path; the start and end values are cast but do not change the result.
        float distance = length * fraction;
        float[] pos = new float[2], tan = new float[2];
        measure.getPosTan(distance, pos, tan);
        // Coordinates are truncated toward zero when stored in the Point.
        return new PointValue(new Point((int) pos[0], (int) pos[1]));
    }

}
