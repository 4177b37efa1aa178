/*
 * Base for erase animations on an EraseImageView: it keeps the view, the path evaluator and the
 * view's left and top animation padding, and updateOffsets re-reads that padding and then rebuilds
 * the evaluator's path.
 */
package app.erase.anim;

import com.selvavio.open.widget.erase.EraseImageView;

/**
 * 动画运行基类
 */
public abstract class EraseAnimBase {

    public final EraseImageView view;
    public PathEvaluator evaluator;
    public float left, top;

    public EraseAnimBase(EraseImageView view) {
        this.view = view;
        view.getEraseRadius();
        // Runs before a subclass assigns evaluator, so here only the padding is read.
        updateOffsets();
    }

    public final void updateOffsets() {
        this.left = view.getAnimPaddingLeft();
        this.top = view.getAnimPaddingTop();
        view.getAnimPaddingRight();
        view.getAnimPaddingBottom();
        if (evaluator != null) {
            // Rebuilds the path so it follows the new left and top.
            evaluator.measurePath();
        }
    }
}
