/*
 * Per-edge arithmetic for a side sheet. It covers margins, horizontal drag bounds, progress, and
 * hide, settle and fast-swipe decisions. Other code can hold one delegate and get these answers
 * without branching on the edge. LeftEdgeDelegate and RightEdgeDelegate supply the
 * implementations.
 */
package ui.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class EdgeDelegate {
  public abstract int getEdge();

  public abstract int getStartMargin(ViewGroup.MarginLayoutParams lp);

  public abstract int getEndMargin(ViewGroup.MarginLayoutParams lp);

  public abstract void setMarginStart(ViewGroup.MarginLayoutParams lp, int margin);

  public abstract void updateMargins(ViewGroup.MarginLayoutParams lp, int insetEdgeMargin, int hiddenFraction);

  public abstract int getParentInnerEdge(CoordinatorLayout parent);

  public abstract int getMinX();

  public abstract int getMaxX();

  /**
   * In both shown subclasses, a position equal to getMinX maps to 0 and one equal to getMaxX maps
   * to 1.
   */
  public abstract float calculateProgress(int currentL);

  /**
   * Whether the sign of a horizontal drag points outward: positive for the left edge, negative for
   * the right.
   */
  public abstract boolean isDraggingOutward(float dxPositive);

  public abstract boolean shouldHide(View child, float velocity);

  public abstract boolean shouldSettleExpanded(View child);

  public abstract boolean isSwipeFast(float xVel, float yVel);

  public abstract int getSheetEdge(View sheet);

  public abstract int getSheetMargin();

  public abstract int getHiddenOffset();
}
