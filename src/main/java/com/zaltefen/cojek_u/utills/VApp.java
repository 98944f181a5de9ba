/*
 * Runs FastSave.init once at application start, before any activity or service can call
 * FastSave.getInstance.
 */
package com.zaltefen.cojek_u.utills;

import android.app.Application;

import com.zaltefen.cojek_u.custom.FastSave;

public class VApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FastSave.init(this);
    }
}
