/*
 * Implements AdViewVideoCheckListener with a no-argument constructor and an onVideoCheckReward
 * that ignores the string it receives.
 */
package unnamed;

import com.fl.saas.adx.base.interfaces.AdViewVideoCheckListener;

public final class EmptyVideoCheckCallback implements AdViewVideoCheckListener {
    public EmptyVideoCheckCallback() {
    }

    @Override // com.fl.saas.adx.base.interfaces.AdViewVideoCheckListener
    public final void onVideoCheckReward(String customString) {
    }
}
