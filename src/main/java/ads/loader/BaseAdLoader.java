/*
 * Runs one bidding round per loadAd: the subclass's createController makes an adapter for each
 * configured supplier, all of them load under one timeout, and onSupplierLoaded and
 * onSupplierFailed count their answers. The round closes once, either when every adapter has
 * answered or when the timeout elapses, and decide then picks the loaded adapter with the highest
 * price. After that, only events from listed adapters are handled, and only the winner's events
 * reach the app's listener. Subclasses hook in through onWinnerChosen and onSucceeded.
 */
package ads.loader;

import android.app.Activity;

import com.selvavio.core.bean.StarsAdError;
import com.selvavio.core.logging.Timber;
import com.selvavio.sa.base.SABaseADListener;
import com.selvavio.sa.model.AdSupplierInfo;
import com.selvavio.sa.model.BidResult;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import app.ads.TimeoutTimer;
import app.ads.api.SdkInitializer;

/**
 * Host of one SA placement: loads every supplier the init config names for the slot, waits for
 * their answers (or the slot's timeout), picks the highest price, reports the others as lost and
 * hands the winner's events to the app's listener.
 */
public abstract class BaseAdLoader {
    public final String slotId;
    /**
     * Held softly so the loader does not keep the activity alive; once it is cleared, getActivity
     * gives null and loadAd fails the round with 9903.
     */
    public SoftReference<Activity> activityRef;
    /** The winner's price, 0 until a load succeeds. */
    public int ecpm;
    public SABaseADListener listener;
    /** The supplier the latest event came from. */
    public AdSupplierInfo supplierInfo;
    /**
     * Holds only the current round's adapters; callbacks from an adapter no longer listed are
     * ignored, which silences the adapters of a round that destroy ended.
     */
    public final List<AdBaseController> controllers = new ArrayList<>();
    public AdBaseController winner;
    /** The best price behind the winner's. */
    public int secondPrice;
    /**
     * One per round; it is null before the first round and after destroy, and decideOnce does
     * nothing while it is null.
     */
    private TimeoutTimer timer;
    /**
     * Counts the adapters that have not answered yet; the round closes when this reaches zero.
     */
    private int pending;
    /**
     * The latest load error, given to the app when no adapter loaded.
     */
    private StarsAdError lastError;
    /**
     * Set when decide runs; from then on a late load is told it lost and a late failure is no
     * longer counted.
     */
    private boolean decided;
    /**
     * Limits the winner to one bid notice per round, from show or notifyBidding, whichever comes
     * first.
     */
    private boolean bidReported;

    protected BaseAdLoader(Activity activity, String slotId) {
        this.activityRef = new SoftReference<>(activity);
        this.slotId = slotId;
    }

    /** This placement's adapter for the supplier, or null when it has none for that network. */
    protected abstract AdBaseController createController(AdSupplierInfo info);

    public Activity getActivity() {
        return activityRef.get();
    }

    /**
     * A null activity is ignored and the previous reference is kept.
     */
    public void setActivity(Activity activity) {
        if (activity != null) {
            activityRef = new SoftReference<>(activity);
        }
    }

    public void setSupplierInfo(AdSupplierInfo info) {
        this.supplierInfo = info;
    }

    public void loadAd() {
        // Ends any earlier round first, so its adapters are released and their late callbacks are
        // ignored.
        destroy();
        Activity activity = getActivity();
        List<AdSupplierInfo> suppliers = activity == null ? new ArrayList<>()
                : SdkInitializer.sdk.suppliers(activity, slotId);
        SoftReference<Activity> ref = new SoftReference<>(activity);
        for (int i = 0; i < suppliers.size(); i++) {
            AdSupplierInfo info = suppliers.get(i);
            // The index keeps repeated suppliers apart, e.g. "sy_0" and "sy_2" for two "sy"
            // entries.
            info.viewKey = info.supplierId + "_" + i;
            AdBaseController controller = createController(info);
            if (controller != null) {
                controller.supplierInfo = info;
                controller.tag = "[" + info.supplierId + "]";
                controllers.add(controller);
            }
        }
        // With no adapter there is no timer and no answer to wait for, so the failure is reported
        // right away.
        if (controllers.isEmpty()) {
            fail(StarsAdError.parseErr("9903", "no supplier configured for slot " + slotId));
            return;
        }
        pending = controllers.size();
        // Created before any adapter loads, because an adapter that answers synchronously reaches
        // decideOnce, which needs the timer.
        timer = new TimeoutTimer(SdkInitializer.sdk.timeoutMillis(activity, slotId), this::decideOnce);
        // Iterates a copy, so a listener that calls destroy or loadAd during a synchronous answer
        // does not disturb this loop.
        for (AdBaseController controller : new ArrayList<>(controllers)) {
            try {
                controller.loadAd();
            } catch (Throwable e) {
                Timber.e(e, controller.tag + " load failed");
                // A load that throws is handed to the adapter's onFailed like any other load
                // error.
                controller.onFailed(StarsAdError.parseErr("9922", "load ad fail"));
            }
        }
    }

    public void show() {
        if (winner == null) {
            return;
        }
        // Without an outer result, the winner is told it won at its own price, with the
        // runner-up's price as the second price.
        if (!bidReported) {
            bidReported = true;
            winner.onBidResult(true, new BidResult(ecpm, secondPrice, 0));
        }
        supplierInfo = winner.supplierInfo;
        showWinner(winner);
    }

    protected void showWinner(AdBaseController winner) {
        winner.showAd();
    }

    /** The outer bidding's result for this ad: on a win the price behind it, on a loss the winning price. */
    public void notifyBidding(boolean win, int price) {
        // Runs once per round: it is ignored when there is no winner or when show already
        // reported.
        if (winner == null || bidReported) {
            return;
        }
        bidReported = true;
        // Example: a 300 winner that wins the outer round ahead of 280 gets (300, 280); one that
        // loses to 350 gets (350, 300).
        winner.onBidResult(win, win ? new BidResult(ecpm, price, 0) : new BidResult(price, ecpm, 0));
    }

    public void destroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Each release error is logged and skipped so the remaining adapters are still released.
        for (AdBaseController controller : controllers) {
            try {
                controller.release();
            } catch (Throwable e) {
                Timber.e(e);
            }
        }
        controllers.clear();
        // listener and activity are kept, so the same loader can run another round.
        winner = null;
        decided = false;
        bidReported = false;
        lastError = null;
        secondPrice = 0;
    }

    /** A failure of a supplier's ad after it loaded (render or show). */
    public void aDidFailed(StarsAdError error, AdSupplierInfo info) {
        supplierInfo = info;
        if (listener != null) {
            listener.onAdFailed(error);
        }
    }

    void onSupplierLoaded(AdBaseController controller) {
        if (!controllers.contains(controller)) {
            return;
        }
        // A third BidResult field of 1 marks an adapter that answered after the comparison; decide
        // uses 0 for adapters that were outbid.
        if (decided) {
            // Too late: the others were compared already.
            controller.onBidResult(false, new BidResult(ecpm, 0, 1));
            return;
        }
        answered();
    }

    void onSupplierFailed(AdBaseController controller, StarsAdError error, boolean loading) {
        if (!controllers.contains(controller)) {
            return;
        }
        // A failure after loading matters only for the winner; a loser's failure is dropped.
        if (!loading) {
            if (controller == winner) {
                aDidFailed(error, controller.supplierInfo);
            }
            return;
        }
        // The error is recorded even after the decision, but it counts as an answer only before
        // it.
        lastError = error;
        if (!decided) {
            answered();
        }
    }

    void onSupplierExposed(AdBaseController controller) {
        // supplierInfo follows every adapter's event, but only the winner's event reaches the
        // listener.
        supplierInfo = controller.supplierInfo;
        if (controller == winner && listener != null) {
            listener.onAdExposure();
        }
    }

    void onSupplierClicked(AdBaseController controller) {
        supplierInfo = controller.supplierInfo;
        if (controller == winner && listener != null) {
            listener.onAdClicked();
        }
    }

    /** The chosen supplier won; hosts that keep per-supplier material pick the winner's here. */
    protected void onWinnerChosen(AdBaseController winner) {
    }

    private void answered() {
        // Uses <= rather than == so that a count pushed below zero still reaches decideOnce, whose
        // tryRun check limits the decision to one run.
        if (--pending <= 0) {
            decideOnce();
        }
    }

    private void decideOnce() {
        // Shared by the timeout and the last answer: decide runs only when the timer's tryRun
        // returns true.
        if (timer != null && timer.tryRun()) {
            decide();
        }
    }

    /**
     * Example: loaded prices of 300, 250 and 120 make the 300 adapter the winner with ecpm 300 and
     * secondPrice 250, and the other two get the loss notice (300, 0, 0).
     */
    private void decide() {
        decided = true;
        AdBaseController best = null;
        for (AdBaseController c : controllers) {
            // Strictly greater, so on equal prices the supplier earlier in the config order wins;
            // adapters still loading or failed are not compared.
            if (c.state == AdBaseController.LOADED && (best == null || c.price > best.price)) {
                best = c;
            }
        }
        if (best == null) {
            // When no adapter loaded, the app hears the latest load error, or 9903 when none
            // failed before the timeout.
            fail(lastError != null ? lastError : StarsAdError.parseErr("9903", "no ad in time"));
            return;
        }
        winner = best;
        ecpm = (int) best.price;
        supplierInfo = best.supplierInfo;
        for (AdBaseController c : controllers) {
            if (c != best && c.state == AdBaseController.LOADED) {
                // Only loaded losers count; if no other adapter loaded, secondPrice stays 0.
                secondPrice = Math.max(secondPrice, (int) c.price);
            }
        }
        for (AdBaseController c : controllers) {
            // Failed adapters hear nothing; adapters still loading get loss reason 1.
            if (c != best && c.state != AdBaseController.FAILED) {
                c.onBidResult(false, new BidResult(ecpm, 0, c.state == AdBaseController.LOADED ? 0 : 1));
            }
        }
        // The host's material is set before the app hears onAdSucceed, and onSucceeded runs after
        // it.
        onWinnerChosen(best);
        if (listener != null) {
            listener.onAdSucceed();
        }
        onSucceeded();
    }

    /** After the app heard onAdSucceed. */
    protected void onSucceeded() {
    }

    private void fail(StarsAdError error) {
        if (listener != null) {
            listener.onAdFailed(error);
        }
    }
}
