package com.zaltefen.cojek_u.custom;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value store of the app on one SharedPreferences file. Every instance, whether from
 * getInstance() or new FastSave(), reads and writes the same store, which init binds to the
 * application's context (VApp.onCreate).
 */
public class FastSave {

    private static final String PREFS_NAME = "fast_save";

    private static FastSave instance;
    private static SharedPreferences preferences;

    public FastSave() {
    }

    /**
     * Binds the store to the given context's application; called again, it rebinds.
     */
    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static FastSave getInstance() {
        if (instance == null) {
            instance = new FastSave();
        }
        return instance;
    }

    public void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Null when the key was never saved.
     */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void saveInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void saveFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public float getFloat(String key) {
        return preferences.getFloat(key, 0f);
    }

    /**
     * Removes every key (used on logout).
     */
    public void clear() {
        preferences.edit().clear().apply();
    }
}
