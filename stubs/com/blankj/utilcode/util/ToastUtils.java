/* Replacement for blankj's utilcode ToastUtils: a real short Toast. */
package com.blankj.utilcode.util;

import android.widget.Toast;

public final class ToastUtils {
    public static void showShort(int resId) {
        // Shown from the calling thread; utilcode's ToastUtils moves it to the main thread.
        Toast.makeText(Utils.getApp(), resId, Toast.LENGTH_SHORT).show();
    }
}
