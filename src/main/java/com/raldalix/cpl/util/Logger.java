/*
 * Static logging helpers that write to the Android log under one fixed tag, with each message
 * formatted as [module][type]: message. info and error always write; debug writes only when
 * debugEnabled is true.
 */
package com.raldalix.cpl.util;

import android.util.Log;

public class Logger {
    private static String tag = "CPL SDK";
    /**
     * The two literals differ, so this is false and debug output is off.
     */
    private static boolean debugEnabled = "release".equals("debug");

    public static void debug(String module, String type, String message) {
        if (Logger.debugEnabled) {
            String msg = Logger.format(module, type, message);
            Log.d(tag, msg);
        }
    }

    public static void error(String module, String type, String message) {
        String msg = Logger.format(module, type, message);
        Log.e(tag, msg);
    }

    public static void info(String module, String type, String message) {
        String msg = Logger.format(module, type, message);
        Log.i(tag, msg);
    }

    private static String format(String module, String type, String msg) {
        return "[" + module + "][" + type + "]: " + msg;
    }
}
