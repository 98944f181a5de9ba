/*
 * Logs at info level under one tag. String.valueOf turns a null message into "null" instead of
 * throwing.
 */
package com.zaltefen.cojek_u.utills;

import android.util.Log;

public class VLogger {

    private static final String TAG = "VLogger";

    private VLogger() {
    }

    public static void infoLog(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
