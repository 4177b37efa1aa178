package unnamed;

import java.util.Comparator;

import kotlin.Pair;

public final class BidPriceComparator implements Comparator {
    // Sorts pairs by their second value, highest first.
    @Override // java.util.Comparator
    public final int compare(Object t, Object t1) {
        // Both second values must be Integer or the cast throws. For example, 3 and 7 sort as 7,
        // then 3.
        return kotlin.comparisons.ComparisonsKt.compareValues((Integer) ((Pair) t1).getSecond(), (Integer) ((Pair) t).getSecond());
    }
}
