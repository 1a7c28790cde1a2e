/*
 * Hosts the main screen. On a fresh start it adds the scan fragment, then shows a rating prompt, a
 * banner and, when AdsManager allows it, an interstitial. A back press goes through the remote
 * promotion dialog when one exists.
 */
package com.velnerix.restoremedia.ui.main

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.codemybrainsout.ratingdialog.RatingDialog
import com.image_photo.restoremedia.R
import com.velnerix.restoremedia.ui.scanscreen.ScanFragment
import com.velnerix.restoremedia.utils.ads.manager.AdsManager
import com.velnerix.restoremedia.utils.promotion.RemoteConfigManager
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(toolBar)
        // A null bundle means this is a first creation. After recreation the fragment manager
        // restores the existing fragment, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, ScanFragment())
                .commit()
        }
        showRatingDialog()
        AdsManager.addBanner(adViewContainer)
        if (AdsManager.isReadyToShowInterstitialAds()) {
            AdsManager.loadFullScreenAds(this, true)
        }
    }

    private fun showRatingDialog() {
        // Feedback text submitted from the rating dialog is ignored.
        RatingDialog.Builder(this).threshold(4.0f).session(4)
            .onRatingBarFormSumbit(RatingDialog.Builder.RatingDialogFormListener { }).build().show()
    }


    override fun onBackPressed() {
        val promotionManager = RemoteConfigManager.INSTANCE.promotionManager
        // With no promotion manager the activity finishes at once; otherwise finishing waits for
        // the dialog's callback.
        if (promotionManager != null) {
            promotionManager.showDialog(this) {
                finish()
            }
        } else {
            finish()
        }
    }

}
