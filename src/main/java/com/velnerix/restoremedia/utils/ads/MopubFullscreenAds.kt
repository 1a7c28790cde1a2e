/*
 * Adapts a MoPub interstitial to BaseFullscreenAds so it can be destroyed, polled and shown like
 * other full-screen ads. A show writes lastAdShownTime on MyApplication, restarting the cooldown
 * that AdsManager.isReadyToShowInterstitialAds checks for every ad source.
 */
package com.velnerix.restoremedia.utils.ads

import com.velnerix.restoremedia.MyApplication
import com.velnerix.restoremedia.utils.ads.manager.AdsManager
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial

class MopubFullscreenAds(private val interstitial: MoPubInterstitial) : BaseFullscreenAds() {
  override fun destroy() {
    interstitial.destroy()
  }

  override fun isLoaded(): Boolean {
    return interstitial.isReady
  }


  override fun show(onAdsDismissed: (() -> Unit)?, onAdsClicked: (() -> Unit)?) {
    // If either check fails, nothing is shown and neither callback ever runs.
    if (interstitial.isReady && AdsManager.isReadyToShowInterstitialAds()) {
      // The listener is set just before showing and replaces any earlier one, so only dismiss and
      // click events reach the caller.
      interstitial.setInterstitialAdListener(object : MoPubInterstitial.InterstitialAdListener {
        override fun onInterstitialFailed(interstitial: MoPubInterstitial?, errorCode: MoPubErrorCode?) {
        }

        override fun onInterstitialShown(interstitial: MoPubInterstitial?) {

        }

        override fun onInterstitialDismissed(interstitial: MoPubInterstitial?) {
          onAdsDismissed?.invoke()
        }

        override fun onInterstitialClicked(interstitial: MoPubInterstitial?) {
          onAdsClicked?.invoke()
        }

        override fun onInterstitialLoaded(interstitial: MoPubInterstitial?) {
        }
      })
      interstitial.show()
      MyApplication.INSTANCE.lastAdShownTime = System.currentTimeMillis()
    }
  }
}
