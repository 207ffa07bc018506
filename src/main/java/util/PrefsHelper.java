/*
 * Static typed getters and setters over one private SharedPreferences file named app_prefs. Every
 * call looks the file up from the given context, so any context of the app sees the same values.
 * Writes use apply, which updates memory at once and saves to disk in the background.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences store; storage.PrefManager is the same store. A missing key reads as
 * "", 0, 0L or false, and getBooleanAds reads true.
 */
public class PrefsHelper {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static void saveString(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static void saveInteger(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getInteger(String key, Context context) {
        return prefs(context).getInt(key, 0);
    }

    public static void saveLong(String key, long value, Context context) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static long getLong(String key, Context context) {
        return prefs(context).getLong(key, 0L);
    }

    public static void saveBoolean(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Used for flags such as isRepeat and isShuffle, which therefore start off.
     */
    public static boolean getBoolean(String key, Context context) {
        return prefs(context).getBoolean(key, false);
    }

    public static boolean getBooleanAds(String key, Context context) {
        // Defaults to true, so ads stay on until false is saved under the key.
        return prefs(context).getBoolean(key, true);
    }
}
