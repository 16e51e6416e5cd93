/*
 * Saves a single boolean preference.
 */
package storage;

import android.content.SharedPreferences;

/** Writes one preference value. */
public final class PrefsWriter {
    private PrefsWriter() {
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        // apply saves asynchronously and returns at once.
        prefs.edit().putBoolean(key, value).apply();
    }
}
