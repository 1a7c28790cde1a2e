package com.velnerix.restoremedia.utils.ads.manager

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.blankj.utilcode.util.LogUtils
import com.velnerix.restoremedia.MyApplication
import com.velnerix.restoremedia.utils.ads.AdmobAdsImpl
import com.velnerix.restoremedia.utils.ads.AdmobFullScreenAds
import com.velnerix.restoremedia.utils.ads.MopubAdsImpl
import com.velnerix.restoremedia.utils.ads.MopubFullscreenAds
import java.lang.ref.WeakReference

object AdsManager {

  const val TIME_IN_MINUTE_FOR_INTERSTITIAL_READY = 10L


  fun initAds(context: Context, onAdsInitSuccess: (() -> Unit)? = null) {
    // onAdsInitSuccess follows MoPub initialisation only; AdMob init reports nothing back.
    MopubAdsImpl.init(context) {
      onAdsInitSuccess?.invoke()
    }
    AdmobAdsImpl.init(context)
  }

  fun addBanner(viewGroup: ViewGroup) {
    // A MoPub banner is added only if AdmobAdsImpl invokes this callback.
    AdmobAdsImpl().addBanner(WeakReference(viewGroup)) {
      MopubAdsImpl().addBanner(WeakReference(viewGroup))
    }

  }

  /**
   * @param showAds is automatically show ads after run success?
   */
  fun loadFullScreenAds(activity: Activity, showAds: Boolean = true): FullScreenAdsHolder {
    val activityWeakReference = WeakReference(activity)
    val fullScreenAdsHolder = FullScreenAdsHolder()
    // The callbacks read the holder when they run, so they show whichever ad it holds at that
    // moment. This relies on onAdsLoadedFailed running after loadInterstitial returns; otherwise the
    // assignment below would replace the MoPub fallback.
    val admobInterstitialAd = AdmobAdsImpl().loadInterstitial(activityWeakReference, onAdsLoadedSuccess = {
      if (showAds) {
        fullScreenAdsHolder.fullscreenAds?.show()
      }
    }, onAdsLoadedFailed = {
      //if admob ads failed load for some reason, using mopub ads instead
      val mopubInterstitialAd = MopubAdsImpl().loadInterstitial(activityWeakReference, onAdsLoadedSuccess = {
        //success
        LogUtils.i("Mopub fullscreen ads loaded successfully!")
        if (showAds) {
          fullScreenAdsHolder.fullscreenAds?.show()
        }
      })
      fullScreenAdsHolder.fullscreenAds = MopubFullscreenAds(mopubInterstitialAd)
    })

    val admobFullScreenAds = AdmobFullScreenAds(interstitialAd = admobInterstitialAd)
    fullScreenAdsHolder.fullscreenAds = admobFullScreenAds
    return fullScreenAdsHolder
  }

  /**
   * @return true when enough time has passed since the last interstitial was shown
   */
  fun isReadyToShowInterstitialAds(): Boolean {
    // The cooldown is 1000 * 60 * 10 = 600,000 ms, and the check is strictly greater than. The
    // math is done in Long because the constant is Long.
    if (System.currentTimeMillis() - MyApplication.INSTANCE.lastAdShownTime > 1000 * 60 * TIME_IN_MINUTE_FOR_INTERSTITIAL_READY) {
      return true
    }
    return false
  }
}
