/*
 * Right-edge counterpart of LeftEdgeDelegate. Here getMinX returns C() and getMaxX is that value
 * reduced by v() and z(), floored at 0. Outward drags carry a negative dx. Progress, settle
 * decisions and the hidden offset all come from these two bounds.
 */
package ui.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class RightEdgeDelegate extends EdgeDelegate {
  public final SideSheetBehavior sideSheet;

  public RightEdgeDelegate(SideSheetBehavior sideSheet) {
    this.sideSheet = sideSheet;
  }

  @Override
  public int getEdge() {
    return SideSheetController.EDGE_RIGHT;
  }

  @Override
  public int getStartMargin(ViewGroup.MarginLayoutParams lp) {
    return lp.rightMargin;
  }

  @Override
  public int getEndMargin(ViewGroup.MarginLayoutParams lp) {
    return lp.rightMargin;
  }

  @Override
  public void setMarginStart(ViewGroup.MarginLayoutParams lp, int margin) {
    lp.rightMargin = margin;
  }

  @Override
  public int getParentInnerEdge(@NonNull CoordinatorLayout parent) {
    return parent.getRight();
  }

  @Override
  public int getMinX() {
    return sideSheet.C();
  }

  @Override
  public int getMaxX() {
    // With C()=1080, v()=300 and z()=16, maxX = max(0, 764) = 764. The floor at 0 applies only
    // when v() plus z() exceeds C().
    return Math.max(0, getMinX() - sideSheet.v() - sideSheet.z());
  }

  @Override
  public float calculateProgress(int currentL) {
    float minX = getMinX();
    // Reversed relative to the left edge, so currentL=minX yields 0 and maxX yields 1. With the
    // numbers above, currentL=922 gives 158/316 = 0.5.
    return (minX - currentL) / (minX - getMaxX());
  }

  @Override
  public boolean isDraggingOutward(float dxPositive) {
    return dxPositive < 0;
  }

  @Override
  public boolean shouldHide(View child, float velocity) {
    // Projects the right edge by velocity times hide friction and compares the magnitude with y().
    return Math.abs(child.getRight() + velocity * sideSheet.getHideFriction()) > sideSheet.y();
  }

  @Override
  public boolean shouldSettleExpanded(View child) {
    // Uses the integer-halved midpoint of the bounds: (1080+764)/2 = 922, so a left edge past 922
    // returns true.
    return child.getLeft() > (getMinX() + getMaxX()) / 2;
  }

  @Override
  public boolean isSwipeFast(float xVel, float yVel) {
    return SlideMath.isHorizontalDominant(xVel, yVel)
        && Math.abs(xVel) > sideSheet.getSignificantVelocityThreshold();
  }

  @Override
  public int getSheetEdge(View sheet) {
    return sheet.getLeft() - sideSheet.z();
  }

  @Override
  public int getSheetMargin() {
    return sideSheet.C();
  }

  @Override
  public int getHiddenOffset() {
    // The hidden offset is the same value as getMaxX.
    return getMaxX();
  }

  @Override
  public void updateMargins(ViewGroup.MarginLayoutParams lp, int insetEdgeMargin, int hiddenFraction) {
    int insetEdge = sideSheet.C();
    if (insetEdgeMargin <= insetEdge) {
      // The margin is the gap between C() and insetEdgeMargin, e.g. 1080 - 1000 = 80. When
      // insetEdgeMargin exceeds C(), nothing is written, so this branch never writes a negative
      // margin.
      lp.rightMargin = insetEdge - insetEdgeMargin;
    }
  }
}
