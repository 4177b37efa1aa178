package ui.sidesheet;

import androidx.activity.BackEventCompat;
import androidx.annotation.NonNull;

/**
 * State and callback contract for a side sheet, plus back-gesture handling inherited from the back
 * delegate.
 */
public interface SideSheetController extends backevent.BackCallbackDelegate {
  /** Flag for dragging the sheet. */
  int STATE_DRAGGING = 1;

  /** Flag for settling the sheet to an extended position. */
  int STATE_SETTLING = 2;

  /** Flag for the sheet being opened. */
  int STATE_EXPANDED = 3;

  /** Flag for the sheet being hidden. */
  int STATE_HIDDEN = 5;

  /**
   * Edge codes returned by EdgeDelegate.getEdge. No state value 4 is defined among the constants
   * above.
   */
  int EDGE_RIGHT = 0;
  int EDGE_LEFT = 1;

  void setState(int state);

  int getState();

  void addCallback(SideSheetListener listener);

  void removeCallback(SideSheetListener listener);

  /** React to a back event start. */
  @Override
  void startBackProgress(@NonNull BackEventCompat backEvent);

  /** React to a back invoked event. */
  @Override
  void handleBackInvoked();

  /** Update the back progress. */
  @Override
  void updateBackProgress(@NonNull BackEventCompat backEvent);

  /** React to back progress being canceled. */
  @Override
  void cancelBackProgress();
}
