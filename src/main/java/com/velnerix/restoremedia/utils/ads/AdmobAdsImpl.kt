/*
 * Implements the ad interface with AdMob. init starts the SDK with the app id from resources.
 * loadInterstitial builds an interstitial, starts loading it and returns it at once. addBanner
 * builds a banner view and puts it into the container only after it loads. Callers learn the
 * outcome only through the optional success and failure callbacks.
 */
package com.velnerix.restoremedia.utils.ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.blankj.utilcode.util.LogUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.image_photo.restoremedia.R
import java.lang.ref.WeakReference

class AdmobAdsImpl : AdsInterface<InterstitialAd> {
    companion object {
        fun init(context: Context) {
            MobileAds.initialize(context, context.resources.getString(R.string.admob_app_id))
        }
    }

    override fun loadInterstitial(
        context: WeakReference<Activity>,
        onAdsLoadedSuccess: (() -> Unit)?,
        onAdsLoadedFailed: (() -> Unit)?
    ): InterstitialAd {
        // The ad is returned before loading ends, so its loaded state must be checked before
        // showing it; the listener reports the result later.
        val mInterstitialAdmobAd = InterstitialAd(context.get()).apply {
            adUnitId = context.get()!!.resources.getString(R.string.admob_instertitial_id)
            adListener = object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    onAdsLoadedSuccess?.invoke()
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    super.onAdFailedToLoad(errorCode)
                    onAdsLoadedFailed?.invoke()
                    LogUtils.w("Cannot load interstitialAd Admob")
                }
            }
        }
        mInterstitialAdmobAd.loadAd(AdRequest.Builder().build())
        return mInterstitialAdmobAd
    }

    override fun addBanner(
        viewGroup: WeakReference<ViewGroup>,
        onAdsLoadedSuccess: (() -> Unit)?,
        onAdsLoadedFailed: (() -> Unit)?
    ) {
        // The container is held weakly; if it has already been collected, no view or request is
        // made.
        if (viewGroup.get() == null) {
            return
        }
        val context = viewGroup.get()!!.context
        val adView = AdView(context).apply {
            adSize = AdSize.BANNER
            adUnitId = context.resources.getString(R.string.admob_banner_id)
        }
        val adRequest = AdRequest.Builder().build()
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // The container is looked up again when the ad arrives because it may have been
                // collected meanwhile; then the ad is dropped and no success callback runs.
                // Existing children are removed first so only this banner is shown.
                viewGroup.get()?.also {
                    it.removeAllViews()
                    it.addView(adView)
                    onAdsLoadedSuccess?.invoke()
                }
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                onAdsLoadedFailed?.invoke()
                LogUtils.w("Cannot load banner Admob")
            }
        }
        adView.loadAd(adRequest)
    }
}
