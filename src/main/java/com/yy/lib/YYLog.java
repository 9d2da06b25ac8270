package com.yy.lib;

import android.util.Log;

/**
 * The project's log, under one tag: i for information, e for errors.
 */
public class YYLog {
    /**
     * Every message goes out under this one tag, so filtering logcat by it shows them all.
     */
    private static final String TAG = "YYLog";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
