/*
 * Returns true only when horizontal speed strictly exceeds vertical, so (300, -300) gives false.
 */
package ui.sidesheet;

public abstract class SlideMath {

  public static boolean isHorizontalDominant(float xVelocity, float yVelocity) {
    return Math.abs(xVelocity) > Math.abs(yVelocity);
  }
}
