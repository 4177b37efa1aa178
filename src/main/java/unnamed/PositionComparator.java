/*
 * Passes the second argument's target price first to compareValues, which reverses natural order;
 * if getTargetPrice returns null, compareValues treats it as smallest, so such entries sort last.
 */
package unnamed;

import com.tosin.sdk.datasource.bean.PositionData;

import java.util.Comparator;

public final class PositionComparator implements Comparator {
    // Sorts by target price, highest first.
    @Override // java.util.Comparator
    public final int compare(Object t, Object t1) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((PositionData.PositionsData) t1).getTargetPrice(),
                ((PositionData.PositionsData) t).getTargetPrice());
    }
}
