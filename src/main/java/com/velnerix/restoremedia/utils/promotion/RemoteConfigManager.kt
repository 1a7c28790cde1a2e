/*
 * Holds one shared instance that applies Firebase Remote Config defaults and settings on first
 * access. Calling init() fetches config values; on success it activates them and builds a
 * PromotionManager from the promote_app_v2_json string. promotionManager stays null until a fetch
 * succeeds with a non-empty value, so readers must check for null. A later successful fetch
 * replaces it.
 */
package com.velnerix.restoremedia.utils.promotion

import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.image_photo.restoremedia.R

class RemoteConfigManager private constructor() {
    var promotionManager: PromotionManager? = null

    companion object {
        val KEY_PROMOTE_APP_JSON = "promote_apps_json"
        val KEY_PROMOTE_APP_JSON_v2 = "promote_app_v2_json"

        /**
         * lazy is synchronized by default, so the constructor's setup runs once, on first access.
         */
        val INSTANCE: RemoteConfigManager by lazy { RemoteConfigManager() }
    }

    init {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build()
        // These defaults are what getString returns before any fetched values are activated.
        FirebaseRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults)
        FirebaseRemoteConfig.getInstance().setConfigSettings(configSettings)
    }


    fun init() {
        // Cache expiration of one day, in seconds
        val cacheExpiration = 86400L
        // The fetch is asynchronous, and values fetched within the expiration window are served
        // from cache.
        FirebaseRemoteConfig.getInstance()
                .fetch(cacheExpiration)
                .addOnCompleteListener { task ->
                    LogUtils.e("RemoteConfigManager", "isSuccessful: " + task.isSuccessful)
                    if (task.isSuccessful) {
                        // Without activation, getString would still return the previously active
                        // or default values.
                        FirebaseRemoteConfig.getInstance().activateFetched()
                        val json = FirebaseRemoteConfig
                                .getInstance().getString(KEY_PROMOTE_APP_JSON_v2)
                        // An empty value leaves any earlier promotionManager in place.
                        if (!TextUtils.isEmpty(json)) {
                            promotionManager = PromotionManager(json)
                        }
                    }
                }
    }

}
