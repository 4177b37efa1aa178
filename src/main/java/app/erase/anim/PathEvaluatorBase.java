/*
 * TypeEvaluator base that runs measurePath from its constructor, before any subclass field is
 * assigned.
 */
package app.erase.anim;

import android.animation.TypeEvaluator;

/**
 * 圆在画布上走图形的动画
 */
public abstract class PathEvaluatorBase implements TypeEvaluator {

    public PathEvaluatorBase() {
        measurePath();
    }

    public abstract void measurePath();

}
