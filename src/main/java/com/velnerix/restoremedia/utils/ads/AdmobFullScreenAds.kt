/*
 * Wraps an AdMob interstitial behind the fullscreen ad contract. show does nothing unless the ad
 * is loaded and AdsManager allows showing. Otherwise it attaches close and click callbacks, shows
 * the ad and records the time in MyApplication.lastAdShownTime.
 */
package com.velnerix.restoremedia.utils.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd
import com.velnerix.restoremedia.MyApplication
import com.velnerix.restoremedia.utils.ads.manager.AdsManager

class AdmobFullScreenAds(val interstitialAd: InterstitialAd) : BaseFullscreenAds() {

    override fun isLoaded(): Boolean {
        return interstitialAd.isLoaded
    }

    override fun show(
        onAdsDismissed: (() -> Unit)?,
        onAdsClicked: (() -> Unit)?
    ) {
        if (interstitialAd.isLoaded && AdsManager.isReadyToShowInterstitialAds()) {
            // Assigning a new listener replaces the one set at load time, so the load callbacks no
            // longer fire.
            interstitialAd.adListener = object : AdListener() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    onAdsDismissed?.invoke()
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    onAdsClicked?.invoke()

                }
            }
            interstitialAd.show()

            MyApplication.INSTANCE.lastAdShownTime = System.currentTimeMillis()
        }
    }

    override fun destroy() {
    }
}
