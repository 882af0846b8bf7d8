package com.app.nativex.statussaver.utils;

import android.app.Application;

/**
 * App-open ads are switched off: only this constructor is called, from a block of MyApp that
 * never runs.
 */
public class AppOpenManager {

    public AppOpenManager(Application application) {
    }
}
