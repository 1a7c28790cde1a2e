/* Replacement for blankj's utilcode ScreenUtils. */
package com.blankj.utilcode.util;

public final class ScreenUtils {
    /** The display's width in pixels. */
    public static int getScreenWidth() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }
}
