/*
 * Concrete erase animation that attaches a PathEvaluator once the base constructor has read the
 * padding offsets.
 */
package app.erase.anim;

import com.selvavio.open.widget.erase.EraseImageView;

/**
 * 动画运行细节
 */
public final class EraseAnimImpl extends EraseAnimBase {

    public EraseAnimImpl(EraseImageView view) {
        super(view);

        // Created after super, so the evaluator's first measurePath uses the left and top already
        // read.
        this.evaluator = new PathEvaluator(this);
    }
}
