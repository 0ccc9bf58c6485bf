/*
 * Static wrappers that pass each tag and message unchanged to the Android log method of the same
 * level, so code in this package logs through one class.
 */
package com.sysafen.enhance;

/**
 * Enhance Log, passing each line to the Android log.
 */
public final class Log {

    private Log() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }

    public static void v(String tag, String msg) {
        android.util.Log.v(tag, msg);
    }

    public static void wtf(String tag, String msg) {
        android.util.Log.wtf(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    /**
     * The throwable goes along with the message, so the Android log also records its stack trace.
     */
    public static void e(String tag, String msg, Throwable tr) {
        android.util.Log.e(tag, msg, tr);
    }
}
