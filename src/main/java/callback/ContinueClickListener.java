/*
 * Click handler that sets RESULT_CANCELED on the detainment dialog and then finishes it, so the
 * user's choice to stay is the result it ends with.
 */
package callback;

import android.app.Activity;
import android.view.View;

import com.selvavio.open.widget.DetainmentDialog;

/** "Continue" in the detainment dialog: stay with the ad (RESULT_CANCELED). */
public final class ContinueClickListener implements View.OnClickListener {
    public final DetainmentDialog dialog;

    public ContinueClickListener(DetainmentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.setResult(Activity.RESULT_CANCELED);
        dialog.finish();
    }
}
