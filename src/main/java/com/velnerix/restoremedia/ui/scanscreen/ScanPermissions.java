/*
 * Checks storage write permission for the scan screen: with it the scan starts at once, and
 * without it the system is asked and the result decides between scanning and a denial toast.
 */
package com.velnerix.restoremedia.ui.scanscreen;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class ScanPermissions {

    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };


    static void requestStoragePermission(ScanFragment fragment) {
        // Scan right away if storage access is already granted, else ask for it.
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), STORAGE_PERMISSIONS)) {
            fragment.startScan();
        } else {
            fragment.requestPermissions(STORAGE_PERMISSIONS, 0);
        }
    }

    static void handlePermissionResult(ScanFragment fragment, int requestCode,
                                       int[] grantResults ) {
        // Request code 0 matches the one passed to requestPermissions; results for other codes are
        // ignored.
        if (requestCode == 0) {

            if (PermissionUtils.verifyPermissions(grantResults)) {
                fragment.startScan();
            } else {
                fragment.showPermissionDenied();
            }
        }
    }
}
