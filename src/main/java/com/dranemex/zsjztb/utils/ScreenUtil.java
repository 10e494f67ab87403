/*
 * Returns the display width in pixels from the given context's resources.
 */
package com.dranemex.zsjztb.utils;

import android.content.Context;

/**
 * 屏幕工具类
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
