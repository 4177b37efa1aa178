/*
 * An abstract listener base that keeps both callbacks abstract and adds onSheetAdded with an empty
 * body. Subclasses override onSheetAdded only when they need it.
 */
package ui.sidesheet;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class SideSheetListenerAdapter implements SideSheetListener {

    @Override
    public abstract void onStateChanged(@NonNull View sheet, int newState);

    @Override
    public abstract void onSlide(@NonNull View sheet, float slideOffset);


    public void onSheetAdded(View sheet) {
        // No-op.
    }
}
