/*
 * Adds a headless fragment to the activity so the dialog's result comes back to it, then removes
 * the fragment after any result.
 */
package splash.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import com.selvavio.open.widget.DetainmentDialog;

/**
 * Asks before a video splash is skipped: opens DetainmentDialog for its result; its "Skip"
 * (RESULT_OK) runs the skip, its "Continue" keeps the ad.
 */
public final class DetainmentFragment extends Fragment {
    static final int REQUEST = 2600;
    public Runnable onSkip;

    public static void ask(Activity activity, Runnable onSkip) {
        DetainmentFragment fragment = new DetainmentFragment();
        fragment.onSkip = onSkip;
        // commitNow attaches the fragment at once, which the startActivityForResult call just
        // after it needs.
        activity.getFragmentManager().beginTransaction().add(fragment, "stars_detainment").commitNow();
        fragment.startActivityForResult(new Intent(activity, DetainmentDialog.class)
                .putExtra("message", "视频还没看完，确定离开吗？"), REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including the dialog dismissed with back, keeps the ad running.
        if (requestCode == REQUEST && resultCode == Activity.RESULT_OK && onSkip != null) {
            onSkip.run();
        }
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state.
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
