/*
 * Drives MainActivity through Robolectric: the scan fragment on start, the back press with and
 * without a promoted app, and the launch count behind the rating dialog. Promotions are injected
 * into the RemoteConfigManager singleton, which outlives a test, so tearDown clears it.
 */
package com.velnerix.restoremedia.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.image_photo.restoremedia.R;
import com.velnerix.restoremedia.ui.scanscreen.ScanFragment;
import com.velnerix.restoremedia.utils.promotion.PromotionManager;
import com.velnerix.restoremedia.utils.promotion.RemoteConfigManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * %s takes the countries JSON: null shows the dialog, while a list holding only "xx" does not,
     * as the back tests check.
     */
    private static final String PROMOTED_APP = "[{\"name\":\"Other app\",\"package_name\":\"com.example.other\","
            + "\"icon\":\"\",\"text\":\"Try it\",\"image\":[],\"countries\":%s}]";

    @After
    public void tearDown() {
        RemoteConfigManager.Companion.getINSTANCE().setPromotionManager(null);
    }

    @Test
    public void startShowsScanFragmentUnderTheToolbar() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(fragment instanceof ScanFragment);
        Button scan = fragment.getView().findViewById(R.id.btnScan);
        assertTrue(scan.isShown());
        // The title set on the support action bar lands on the toolBar view, so the toolbar serves
        // as the action bar.
        activity.getSupportActionBar().setTitle("title");
        assertEquals("title", ((Toolbar) activity.findViewById(R.id.toolBar)).getTitle());

        // After recreate the fragment comes back from saved state; a count of one means the
        // activity adds no second ScanFragment.
        activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void backShowsPromotionDialogWhoseExitFinishes() {
        promote("null");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Back only shows the dialog; the activity finishes once Exit is pressed.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.findViewById(R.id.btnExit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFinishesAtOnceWithoutAPromotedApp() {
        // With no promotion manager set, back finishes at once.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        promote("[\"xx\"]");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        // Neither launch showed any dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratingDialogShowsOnTheFourthLaunch() {
        // The count carries over between activities within a test, and Robolectric resets app
        // state between tests, so each run starts at launch 1.
        for (int launch = 1; launch <= 4; launch++) {
            Robolectric.buildActivity(MainActivity.class).setup();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A null latest dialog fails instanceof, so launches 1 to 3 pass with no dialog at
            // all.
            assertEquals(launch == 4, dialog instanceof RatingDialog && dialog.isShowing());
        }
    }

    private static void promote(String countries) {
        RemoteConfigManager.Companion.getINSTANCE().setPromotionManager(
                new PromotionManager(String.format(PROMOTED_APP, countries)));
    }
}
