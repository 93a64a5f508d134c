package com.lorretec;

import android.content.Context;
import android.content.SharedPreferences;

/** One SharedPreferences file of the app, by name, to put strings in. */
public final class PreferenceStore {
    private final SharedPreferences preferences;

    private PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PreferenceStore of(String name) {
        // Each call fetches the named file again. Private mode limits it to this app.
        return new PreferenceStore(AppUtils.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public void put(String key, String value) {
        // apply writes to disk in the background and reports no failure. The value can be read
        // back at once.
        preferences.edit().putString(key, value).apply();
    }
}
