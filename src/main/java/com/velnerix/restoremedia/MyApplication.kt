/*
 * Sets up process-wide state when the app starts: it stores the application as a static instance
 * and configures the utility library with logging off. It then installs a global RxJava error
 * handler and starts remote config and ads. It also holds lastAdShownTime, which the interstitial
 * wrapper writes after showing an ad.
 */
package com.velnerix.restoremedia

import android.support.multidex.MultiDexApplication
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.velnerix.restoremedia.utils.ads.manager.AdsManager
import com.velnerix.restoremedia.utils.promotion.RemoteConfigManager
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

class MyApplication : MultiDexApplication() {
    companion object {
        /**
         * Assigned in onCreate; reading it before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var INSTANCE: MyApplication
    }

    var lastAdShownTime: Long = 0

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this
        initUtils()
        initRxErrorHandler()
        RemoteConfigManager.INSTANCE.init()
        AdsManager.initAds(this)
    }

    private fun initRxErrorHandler() {
        RxJavaPlugins.setErrorHandler(ErrorIgnorer)
    }

    private fun initUtils() {
        Utils.init(this)
        LogUtils.getConfig().setLogSwitch(false)
            .setBorderSwitch(false)
    }

    // Swallows errors that reach RxJava's global handler.
    private object ErrorIgnorer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }
}
