/*
 * One instance holds the name-to-index table of its latest resolve, guarded by the instance lock
 * so attrId never sees a half-built table.
 */
package app.ads;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Resolves the Stars widgets' custom attributes by name: resolveAttrIds gives the ids sorted as
 * obtainStyledAttributes needs them, attrId a name's index in the ids last resolved.
 */
public final class AppSettings {
    private final Map<String, Integer> indexes = new HashMap<>();

    public synchronized int[] resolveAttrIds(Context context, List<String> attrNames) {
        int[] ids = new int[attrNames.size()];
        for (int i = 0; i < ids.length; i++) {
            // getIdentifier gives 0 for a name the package lacks, and 0 sorts first.
            ids[i] = context.getResources().getIdentifier(attrNames.get(i), "attr", context.getPackageName());
        }
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        indexes.clear();
        for (int i = 0; i < ids.length; i++) {
            // Example: names a and b with ids 0x7f040005 and 0x7f040002 sort to [0x7f040002,
            // 0x7f040005], so a maps to 1 and b maps to 0.
            indexes.put(attrNames.get(i), Arrays.binarySearch(sorted, ids[i]));
        }
        return sorted;
    }

    /** The attribute's index in the TypedArray of the last resolveAttrIds; -1 when not there. */
    public synchronized int attrId(String name) {
        Integer index = indexes.get(name);
        return index == null ? -1 : index;
    }
}
