/*
 * Wrappers over SharedPreferences for string values; getValue and putValue are fixed to the
 * private preferences file chest with an empty-string default. A null context or empty key makes a
 * read return the default and a write do nothing. Any exception from the preferences API is
 * swallowed the same way, returning the default or skipping the write.
 */
package com.raldalix.cpl.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * SharedPreferences 相关工具类
 */
public class Prefs {
    //-------------fetch--------------------

    public static String getString(Context context, String fileName, String key, String defaultValue) {
        String value = defaultValue;
        if (context == null || TextUtils.isEmpty(key)) {
            return value;
        }
        try {
            SharedPreferences preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            value = preferences.getString(key, defaultValue);
        } catch (Exception e) {

        }
        return value;
    }

    //-------------input--------------------

    public static void putString(Context context, String fileName, String key, String value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        try {
            SharedPreferences preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            // commit writes synchronously on the calling thread, unlike apply, so the write has
            // finished when putString returns.
            editor.commit();
        } catch (Exception e) {

        }
    }

    public static String getValue(Context context, String key) {
        return getString(context, "chest", key, "");
    }

    public static void putValue(Context context, String key, String value) {
        putString(context, "chest", key, value);
    }
}
