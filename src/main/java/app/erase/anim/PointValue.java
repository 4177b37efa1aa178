/*
 * Holds one Point, the value PathEvaluator.evaluate returns for each animation frame.
 */
package app.erase.anim;

import android.graphics.Point;

public final class PointValue {

    public final Point point;

    public PointValue(Point point) {
        this.point = point;
    }
}
