/*
 * Replacement for blankj's utilcode Utils (its support-library build is not served here): holds
 * the application for the other utils.
 */
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        // Null before init in this stub; utilcode's Utils looks the application up itself.
        return app;
    }
}
