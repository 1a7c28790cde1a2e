/*
 * Implements the ad interface with MoPub. init starts the SDK and runs an optional callback when
 * initialization finishes. loadInterstitial creates an interstitial for the activity, starts its
 * load and returns it at once. addBanner creates a banner view and inserts it into the container
 * only when it loads. Results reach callers only through the optional success and failure
 * callbacks.
 */
package com.velnerix.restoremedia.utils.ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.blankj.utilcode.util.LogUtils
import com.image_photo.restoremedia.R
import com.mopub.common.SdkInitializationListener
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial
import com.mopub.mobileads.MoPubView
import java.lang.ref.WeakReference

class MopubAdsImpl : AdsInterface<MoPubInterstitial> {
    companion object {
        fun init(
            context: Context, onMopubInitSuccess: (() -> Unit)? = null
        ) {
            // The SDK configuration is built from the banner ad unit id string in resources.
            val sdkConfiguration = com.mopub.common.SdkConfiguration
                .Builder(context.resources.getString(R.string.mopub_banner_id))
                .build()
            com.mopub.common.MoPub.initializeSdk(
                context,
                sdkConfiguration,
                object : SdkInitializationListener {
                    override fun onInitializationFinished() {
                        LogUtils.i("Init mopub successfully!")
                        onMopubInitSuccess?.invoke()
                    }
                })
        }
    }

    override fun loadInterstitial(
        activityWeakReference: WeakReference<Activity>,
        onAdsLoadedSuccess: (() -> Unit)?,
        onAdsLoadedFailed: (() -> Unit)?
    ): MoPubInterstitial {
        // Requires the activity to still be reachable; a collected reference makes the !! throw
        // NullPointerException.
        val activity = activityWeakReference.get()!!
        val adsKey = activityWeakReference.get()!!.getString(R.string.mopub_fullscreen_id)
        val mInterstitialAd = MoPubInterstitial(activity, adsKey).apply {
            // Only load success and load failure are forwarded to the caller; shown, dismissed and
            // clicked events are ignored.
            this.setInterstitialAdListener(object : MoPubInterstitial.InterstitialAdListener {
                override fun onInterstitialShown(interstitial: MoPubInterstitial?) {}

                override fun onInterstitialDismissed(interstitial: MoPubInterstitial?) {}

                override fun onInterstitialClicked(interstitial: MoPubInterstitial?) {}

                override fun onInterstitialLoaded(interstitial: MoPubInterstitial?) {
                    onAdsLoadedSuccess?.invoke()
                }

                override fun onInterstitialFailed(
                    interstitial: MoPubInterstitial?,
                    errorCode: MoPubErrorCode?
                ) {
                    onAdsLoadedFailed?.invoke()
                    LogUtils.w("Cannot load interstitialAd Mopub")
                }
            })
        }
        // The returned interstitial may still be loading; the listener reports the outcome later.
        mInterstitialAd.load()
        return mInterstitialAd
    }

    override fun addBanner(
        viewGroup: WeakReference<ViewGroup>,
        onAdsLoadedSuccess: (() -> Unit)?,
        onAdsLoadedFailed: (() -> Unit)?
    ) {

        // A collected container means no banner view is created or loaded.
        if (viewGroup.get() == null) {
            return
        }
        val context = viewGroup.get()!!.context
        val adView = MoPubView(context).apply {
            adUnitId = context.getString(R.string.mopub_banner_id)
            bannerAdListener = object : MoPubView.BannerAdListener {
                override fun onBannerLoaded(banner: MoPubView) {

                    // The container is read again on load because it may have been collected; in
                    // that case the banner is not inserted and no callback runs. removeAllViews
                    // keeps a single banner in the container.
                    viewGroup.get()?.also {
                        it.removeAllViews()
                        it.addView(banner)
                        onAdsLoadedSuccess?.invoke()
                    }
                }

                override fun onBannerFailed(banner: MoPubView?, errorCode: MoPubErrorCode?) {
                    onAdsLoadedFailed?.invoke()
                    // On failure the MoPub error code is logged, and it may be null.
                    LogUtils.w("Cannot load banner Mopub: $errorCode")
                }

                override fun onBannerClicked(banner: MoPubView?) {}

                override fun onBannerExpanded(banner: MoPubView?) {}

                override fun onBannerCollapsed(banner: MoPubView?) {}
            }
        }
        adView.loadAd()
    }
}
