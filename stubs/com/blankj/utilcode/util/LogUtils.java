/* Replacement for blankj's utilcode LogUtils: logs through android.util.Log while its switch is on. */
package com.blankj.utilcode.util;

import android.text.TextUtils;
import android.util.Log;

public final class LogUtils {
    /**
     * A fixed tag in this stub; utilcode's LogUtils, with no global tag set, tags by the caller's
     * file.
     */
    private static final String TAG = "LogUtils";
    private static final Config CONFIG = new Config();

    public static Config getConfig() {
        return CONFIG;
    }

    public static void e(Object... contents) {
        if (CONFIG.logSwitch) Log.e(TAG, TextUtils.join(" ", contents));
    }

    public static void i(Object... contents) {
        if (CONFIG.logSwitch) Log.i(TAG, TextUtils.join(" ", contents));
    }

    public static void w(Object... contents) {
        if (CONFIG.logSwitch) Log.w(TAG, TextUtils.join(" ", contents));
    }

    public static final class Config {
        private boolean logSwitch = true;

        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }

        /** Plain lines here: there is no border to switch. */
        public Config setBorderSwitch(boolean borderSwitch) {
            return this;
        }
    }
}
