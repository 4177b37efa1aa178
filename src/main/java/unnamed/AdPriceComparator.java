/*
 * Sorts ad loaders by the target price of their LoadAd, and places loaders that have no LoadAd
 * after all priced ones.
 */
package unnamed;

import com.tosin.sdk.loadAd.model.LoadAd;

import java.util.Comparator;

/**
 * Orders ad loaders by target price, highest first.
 */
public final class AdPriceComparator implements Comparator<BaseAdLoader> {
    @Override
    public int compare(BaseAdLoader o1, BaseAdLoader o2) {
        Integer valueOf;
        // The arguments are swapped (o2 is read first) to make the order descending. For example,
        // prices 5 and 9 give compareValues(9, 5) > 0, so o1 sorts after o2.
        LoadAd loadAd = o2.getLoadAd();
        if (loadAd != null) {
            valueOf = loadAd.getTargetPrice();
        } else {
            valueOf = null;
        }
        LoadAd loadAd1 = o1.getLoadAd();
        // Kotlin's compareValues ranks null below any value. If o1 has no LoadAd, the call returns
        // a positive number, so o1 moves to the end.
        return kotlin.comparisons.ComparisonsKt.compareValues(valueOf, loadAd1 != null ? Integer.valueOf(loadAd1.getTargetPrice()) : null);
    }

}
