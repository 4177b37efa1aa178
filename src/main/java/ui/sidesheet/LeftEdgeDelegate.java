/*
 * Left-edge side-sheet arithmetic, with sizes read from the wrapped SideSheetBehavior's accessors.
 * getMinX and getMaxX bound the drag, and calculateProgress, shouldSettleExpanded and
 * getHiddenOffset work from those bounds. Positive horizontal movement counts as outward.
 */
package ui.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class LeftEdgeDelegate extends EdgeDelegate {
  public final SideSheetBehavior sideSheet;

  public LeftEdgeDelegate(SideSheetBehavior sideSheet) {
    this.sideSheet = sideSheet;
  }

  @Override
  public int getEdge() {
    return SideSheetController.EDGE_LEFT;
  }

  @Override
  public int getStartMargin(ViewGroup.MarginLayoutParams lp) {
    return lp.leftMargin;
  }

  @Override
  public int getEndMargin(ViewGroup.MarginLayoutParams lp) {
    return lp.leftMargin;
  }

  @Override
  public void setMarginStart(ViewGroup.MarginLayoutParams lp, int margin) {
    lp.leftMargin = margin;
  }

  @Override
  public int getParentInnerEdge(@NonNull CoordinatorLayout parent) {
    return parent.getLeft();
  }

  @Override
  public int getMinX() {
    return -sideSheet.v() - sideSheet.z();
  }

  @Override
  public int getMaxX() {
    return Math.max(0, sideSheet.B() + sideSheet.z());
  }

  @Override
  public float calculateProgress(int currentL) {
    float minX = getMinX();
    // This is float division, since minX is a float. With v()=300, z()=16 and B()=0, minX=-316 and
    // maxX=16, so currentL=-150 gives 166/332 = 0.5.
    return (currentL - minX) / (getMaxX() - minX);
  }

  @Override
  public boolean isDraggingOutward(float dxPositive) {
    return dxPositive > 0;
  }

  @Override
  public boolean shouldHide(View child, float velocity) {
    // Projects the left edge by velocity times hide friction. For left=-100, velocity=-2000 and
    // friction 0.1, the projection is -300, and the sheet hides when 300 exceeds y().
    return Math.abs(child.getLeft() + velocity * sideSheet.getHideFriction()) > sideSheet.y();
  }

  @Override
  public boolean shouldSettleExpanded(View child) {
    // Uses integer halving of the drag range. With the bounds above, (16 + 316)/2 = 166, so a
    // right edge below 166 returns true.
    return child.getRight() < (getMaxX() - getMinX()) / 2;
  }

  @Override
  public boolean isSwipeFast(float xVel, float yVel) {
    return SlideMath.isHorizontalDominant(xVel, yVel)
        && Math.abs(xVel) > sideSheet.getSignificantVelocityThreshold();
  }

  @Override
  public int getSheetEdge(View sheet) {
    return sheet.getRight() + sideSheet.z();
  }

  @Override
  public int getSheetMargin() {
    return sideSheet.z();
  }

  @Override
  public int getHiddenOffset() {
    return -sideSheet.v();
  }

  @Override
  public void updateMargins(ViewGroup.MarginLayoutParams lp, int insetEdgeMargin, int hiddenFraction) {
    // leftMargin becomes hiddenFraction only when insetEdgeMargin does not exceed C(); otherwise
    // the params are left unchanged.
    if (insetEdgeMargin <= sideSheet.C()) {
      lp.leftMargin = hiddenFraction;
    }
  }
}
