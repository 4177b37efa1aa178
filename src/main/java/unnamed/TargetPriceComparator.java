/*
 * Orders positions by target price from highest to lowest, e.g. 9 before 5, by swapping the
 * arguments to compareValues; nulls sort last.
 */
package unnamed;

import com.tosin.sdk.datasource.bean.PositionData;

import java.util.Comparator;

public final class TargetPriceComparator implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(
                ((PositionData.PositionsData) t2).getTargetPrice(),
                ((PositionData.PositionsData) t1).getTargetPrice()
        );
    }
}
