/*
 * Parses a JSON array of app entries once, in the constructor, and keeps them in appInfos. When
 * showDialog is called from an Activity, it keeps the entries that are not installed on the device
 * and, where an entry lists countries, match the device language. It shows them in a dialog as a
 * horizontally paging list. Install opens the store page of the item fully visible at that moment,
 * exit dismisses the dialog and finishes the activity, and cancel only dismisses. If no entry
 * qualifies, the caller's noPromotionApp runs instead.
 */
package com.velnerix.restoremedia.utils.promotion

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.image_photo.restoremedia.R
import java.util.Locale

class PromotionManager(json: String) {

    var appInfos: List<AppInfo>? = null

    init {
        // An empty json, or one that is not an array, leaves appInfos null, so showDialog always
        // falls through to noPromotionApp.
        if (!TextUtils.isEmpty(json)) {
            try {
                // Gson returns null for a JSON null literal, so the safe call keeps appInfos null
                // in that case rather than throwing.
                appInfos = Gson().fromJson<Array<AppInfo>>(json, Array<AppInfo>::class.java)?.asList()
            } catch (e: JsonParseException) {
            }
        }
    }

    val locales: String
        get() {
            val locale = Locale.getDefault()
            // This is a language code such as "fr" for a fr_CA locale, and it is compared as is
            // against each entry's countries.
            return locale.getLanguage()
        }

    fun showDialog(context: Activity, noPromotionApp: () -> Unit) {
        val locales = locales.also {
            LogUtils.e("Locales: $it")
        }
        // Keep apps that are not installed; when an app lists countries, it also has to match the locale language
        val filterList = appInfos?.run {
            filter {
                // The package manager is queried for every entry on each call, so an app installed
                // since the last call drops out.
                val isInstalled = isPackageInstalled(it.package_name, context)
                val countries = it.countries
                if (TextUtils.isEmpty(locales) || countries.isNullOrEmpty()) {
                    !isInstalled
                } else {
                    // For example, an entry listing "de" is kept for a "de" device only while not
                    // installed, and is dropped for an "en" device.
                    countries?.contains(locales) == true && !isInstalled
                }
            }
        }
        // Null means appInfos was never parsed; empty means every entry was filtered out.
        if (filterList.isNullOrEmpty()) {
            noPromotionApp()
        } else {
            Dialog(context).run {
                // Window features must be requested before content is set, or the dialog throws.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(R.layout.promotion_dialog)
                // Set after setContentView so the dialog spans the full screen width and wraps its
                // height.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                show()

                val appListLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                val rvAppList = findViewById<RecyclerView>(R.id.recyclerViewAppList)
                rvAppList.run {
                    layoutManager = appListLayoutManager
                    setHasFixedSize(true)
                    adapter = AppAdapter(filterList)
                    // Snapping rests each fling on one item, which is what btnInstall relies on to
                    // find a fully visible item.
                    PagerSnapHelper().attachToRecyclerView(this)
                }

                findViewById<View>(R.id.btnExit).setOnClickListener {
                    dismiss()
                    context.finish()
                }

                findViewById<View>(R.id.btnCancel).setOnClickListener {
                    dismiss()
                }

                findViewById<View>(R.id.btnInstall).setOnClickListener {
                    dismiss()
                    // This returns RecyclerView.NO_POSITION (-1) when no item is fully visible,
                    // and getOrNull then yields null, so nothing opens.
                    val pos = appListLayoutManager.findFirstCompletelyVisibleItemPosition()
                    filterList.getOrNull(pos)?.let {
                        openMarket(it.package_name, context)
                    }
                }
            }
        }
    }

    private fun isPackageInstalled(packageName: String, context: Context): Boolean {
        return try {
            // Flags of 0 request only basic info; a missing package throws NameNotFoundException.
            context.getPackageManager().getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    internal fun openMarket(packageName: String, activity: Activity) {
        try {
            // The market scheme is handled by an installed store app; without one, the https page
            // is opened in whatever handles web links.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
