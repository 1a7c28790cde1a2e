/*
 * MobileAds.fill and MoPub.fill are static switches that make ad loads fill. Each test flips them,
 * and tearDown turns both off. Load results are posted to the main looper, so the helpers idle it
 * before looking.
 */
package com.velnerix.restoremedia.utils.ads.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubView;
import com.velnerix.restoremedia.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @After
    public void tearDown() {
        MobileAds.fill = false;
        MoPub.fill = false;
    }

    @Test
    public void bannerFallsBackFromAdMobToMoPub() {
        // Neither network fills, so the banner stays empty.
        assertEquals(0, banner().getChildCount());

        MoPub.fill = true;
        assertTrue(banner().getChildAt(0) instanceof MoPubView);

        // With both filling, AdMob's AdView is the one added.
        MobileAds.fill = true;
        assertTrue(banner().getChildAt(0) instanceof AdView);
    }

    @Test
    public void shownInterstitialStartsTheCooldown() {
        // Ready before any interstitial has loaded.
        assertTrue(AdsManager.INSTANCE.isReadyToShowInterstitialAds());
        MobileAds.fill = true;
        AdsManager.INSTANCE.loadFullScreenAds(activity, true);
        shadowOf(Looper.getMainLooper()).idle();
        // After a filled load, AdsManager reports not ready.
        assertFalse(AdsManager.INSTANCE.isReadyToShowInterstitialAds());
    }

    private FrameLayout banner() {
        // A fresh container per call, so each check sees only its own banner.
        FrameLayout container = new FrameLayout(activity);
        AdsManager.INSTANCE.addBanner(container);
        shadowOf(Looper.getMainLooper()).idle();
        return container;
    }
}
