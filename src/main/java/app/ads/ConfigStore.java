/*
 * Static helpers that each write one value into the same private SharedPreferences file and save
 * it with apply().
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class ConfigStore {

    /**
     * 将上次时间保存到SharedPreferences
     *
     * @param context        上下文环境
     * @param timestampMills 上次时间
     * @see ConfigStore#saveInitConfig(Context, String)
     */
    public static void saveLastTime(Context context, long timestampMills) {

        SharedPreferences.Editor editor = context.getSharedPreferences("stars_shared_prefs", Context.MODE_PRIVATE).edit();
        editor.putLong("last_time", timestampMills);
        // apply() updates the in-memory copy at once and writes to disk in the background, so the
        // method returns without waiting.
        editor.apply();
    }

    public static void saveInitConfig(Context context, String body) {

        SharedPreferences.Editor editor = context.getSharedPreferences("stars_shared_prefs", Context.MODE_PRIVATE).edit();
        editor.putString("init_config", body);
        editor.apply();
    }
}
