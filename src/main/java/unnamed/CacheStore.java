/*
 * Wraps one private SharedPreferences file as a process-wide singleton. Getters read with fixed
 * defaults. Setters stage changes on a single shared editor and return this for chaining. Nothing
 * is written until commit() runs, so each put chain must end with commit().
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class CacheStore {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    public static volatile CacheStore instance;
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public final long getLong(String key) {
        // Returns 0 when the key is missing, so callers cannot tell a stored 0 from an absent
        // value.
        return prefs.getLong(key, 0);
    }

    public final String getString(String key) {
        return prefs.getString(key, null);
    }

    public final boolean isPersonalAd() {
        // Defaults to true when nothing has been stored.
        return prefs.getBoolean("is_PersonalAd", true);
    }

    public final int getCacheExpire() {
        // Defaults to 15. The key string must match putCacheExpire exactly.
        return prefs.getInt("cace_expire", 15);
    }

    public final CacheStore putString(String str, String str2) {
        editor.putString(str, str2);
        return this;
    }

    public final CacheStore putCacheExpire(int limitMinutes) {
        editor.putInt("cace_expire", limitMinutes);
        return this;
    }

    public final CacheStore putLong(String key, long value) {
        editor.putLong(key, value);
        return this;
    }

    public final CacheStore putPersonalAd(boolean isPersonalAd) {
        editor.putBoolean("is_PersonalAd", isPersonalAd);
        return this;
    }

    /**
     * Only the first call's context builds the instance. Contexts passed to later calls are
     * ignored.
     */
    public static CacheStore getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheStore.class) {
                if (instance == null) {
                    instance = new CacheStore(context);
                }
            }
        }
        return instance;
    }

    public CacheStore(Context context) {
        prefs = context.getSharedPreferences("TosinAd_DATA", Context.MODE_PRIVATE);
        // One editor is shared by every caller, so values staged by one caller are written by
        // whichever caller commits next.
        editor = prefs.edit();
    }

    public final void commit() {
        // apply() updates memory at once and writes to disk asynchronously, without reporting
        // failure.
        editor.apply();
    }
}
