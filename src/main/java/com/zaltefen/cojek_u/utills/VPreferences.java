package com.zaltefen.cojek_u.utills;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the app's own SharedPreferences file (stored values go through FastSave).
 */
public class VPreferences {

    private static final String PREFS_NAME = "com.cojek_u.preferences";

    private final SharedPreferences preferences;

    public VPreferences(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
