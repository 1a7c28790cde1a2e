/*
 * Contract for an ad network: load an interstitial and return the network's ad object, or fill a
 * container with a banner. All callbacks default to null.
 */
package com.velnerix.restoremedia.utils.ads

import android.app.Activity
import android.view.ViewGroup
import java.lang.ref.WeakReference

interface AdsInterface<T> {

    fun loadInterstitial(
        context: WeakReference<Activity>,
        onAdsLoadedSuccess: (() -> Unit)? = null,
        onAdsLoadedFailed: (() -> Unit)? = null
    ): T?

    fun addBanner(
        viewGroup: WeakReference<ViewGroup>,
        onAdsLoadedSuccess: (() -> Unit)? = null,
        onAdsLoadedFailed: (() -> Unit)? = null
    )
}
