/*
 * Common contract for a fullscreen ad: check loaded, show with callbacks, release.
 */
package com.velnerix.restoremedia.utils.ads

abstract class BaseFullscreenAds {
    abstract fun isLoaded(): Boolean
    abstract fun show(
        onAdsDismissed: (() -> Unit)? = null,
        onAdsClicked: (() -> Unit)? = null
    )

    abstract fun destroy()
}
