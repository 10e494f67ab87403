/*
 * Stores values in the private config preferences file and reads them back as the object that was
 * stored.
 */
package com.dranemex.zsjztb.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类: String and Integer values keep their type.
 */
public class SpUtil {

    private static final String FILE_NAME = "config";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Everything but Integer is stored as text, so a Long 5 reads back as "5" and null
            // reads back as "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (!sp.contains(key)) {
            return defaultValue;
        }
        // Returns the stored object uncast; defaultValue comes back only when the key is absent.
        return sp.getAll().get(key);
    }
}
