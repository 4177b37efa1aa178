package ui.sidesheet;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Observer told about sheet state changes and about slide movement.
 */
public interface SideSheetListener {

  void onStateChanged(@NonNull View sheet, int newState);

  /** Called when the sheet is sliding. */
  void onSlide(@NonNull View sheet, float slideOffset);

}
