/*
 * Each test starts from four files written under Robolectric's external storage with fixed
 * modification times, plus a MainActivity holding the ScanFragment. scan() grants storage
 * permission, taps Scan and polls, since the scan runs on a real io thread and delivers through
 * the main looper. The other helpers tap cells, answer dialogs and inspect the adapter and view
 * tree. tearDown resets RxJavaPlugins because the restore test swaps the io scheduler.
 */
package com.velnerix.restoremedia.ui.scanscreen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.image_photo.restoremedia.R;
import com.velnerix.restoremedia.media.VideoMedia;
import com.velnerix.restoremedia.ui.filter.FilterDialogFragment;
import com.velnerix.restoremedia.ui.main.MainActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ScanFragmentTest {
    /**
     * GregorianCalendar months start at 0, so 2 is March and 4 is May, each at local midnight.
     */
    private static final long MARCH_10 = new GregorianCalendar(2020, 2, 10).getTimeInMillis();
    private static final long MARCH_20 = new GregorianCalendar(2020, 2, 20).getTimeInMillis();
    private static final long MAY_5 = new GregorianCalendar(2020, 4, 5).getTimeInMillis();

    private MainActivity activity;
    private ScanFragment fragment;
    private File recovery;

    @Before
    public void setUp() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        recovery = new File(root, "Image Recovery");
        // Expected: a.jpg and b.PNG in March, c.mp4 in May inside a hidden folder, and notes.txt
        // left out as no media.
        write(new File(root, "DCIM/a.jpg"), MARCH_10);
        write(new File(root, "DCIM/b.PNG"), MARCH_20);
        write(new File(root, "Movies/.hidden/c.mp4"), MAY_5);
        write(new File(root, "notes.txt"), MARCH_10);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = (ScanFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void scanShowsFilesByMonthNewestFirst() throws Exception {
        scan();

        MediaFileAdapter adapter = fragment.adapter;
        // Three files plus a May and a March header.
        assertEquals(5, adapter.getItemCount());
        assertEquals("May 2020", headerText(0));
        assertEquals("c.mp4", file(1).getName());
        assertEquals("March 2020", headerText(2));
        assertEquals("b.PNG", file(3).getName());
        assertEquals("a.jpg", file(4).getName());
        // Headers take both grid columns, files one.
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) fragment.recyclerView.getLayoutManager()).getSpanSizeLookup();
        assertEquals(2, spans.getSpanSize(2));
        assertEquals(1, spans.getSpanSize(3));
        assertEquals("3 files", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void deniedPermissionShowsToastAndDoesNotScan() {
        fragment.btnScan.performClick();
        // Permission was never granted, so Scan asks for it, and the test answers denied itself
        // through onRequestPermissionsResult.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(activity.getString(R.string.mess_permission_need), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, fragment.btnScan.getVisibility());
        assertEquals(0, fragment.adapter.getItemCount());
    }

    @Test
    public void clickingACellTogglesItsSelection() throws Exception {
        scan();

        // Position 1 is c.mp4, the only May file.
        click(1);
        assertEquals(View.VISIBLE, border(1));
        assertEquals("1 file selected", activity.getSupportActionBar().getSubtitle());
        click(1);
        assertEquals(View.GONE, border(1));
        assertEquals("0 files selected", activity.getSupportActionBar().getSubtitle());
    }

    @Test
    public void filterKeepsFilesInsideTheRangeAndCancelKeepsAll() throws Exception {
        scan();

        pressFilterButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(5, fragment.adapter.getItemCount());

        // March 10 to 20 keeps a.jpg and b.PNG, which sit exactly on the range ends, under one
        // header: three rows, with May gone.
        pressFilterButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(3, fragment.adapter.getItemCount());
        assertEquals("b.PNG", file(1).getName());
        assertEquals("a.jpg", file(2).getName());
    }

    @Test
    public void restoreCopiesTheSelectedFilesOffTheMainThread() throws Exception {
        scan();
        // Positions 3 and 4 are b.PNG and a.jpg.
        click(3);
        click(4);
        // Swapped in only after the scan, which would otherwise never run; from here on, io work
        // runs only when triggerActions is called.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);

        confirmRestore();
        // confirmRestore only queued the copy, so the folder does not exist yet.
        assertFalse(recovery.exists());
        io.triggerActions();
        // The cleared selection marks that the result came back on the main thread.
        waitFor(() -> fragment.adapter.getSelectedCount() == 0);

        // Copies keep the source names, and their bytes must match the source.
        for (int position : new int[]{3, 4}) {
            File original = file(position);
            assertArrayEquals(Files.readAllBytes(original.toPath()),
                    Files.readAllBytes(new File(recovery, original.getName()).toPath()));
        }
        // The message is matched as one exact text anywhere in the shown view tree.
        assertTrue(shows(activity.getString(R.string.label_image_restored) + " Image Recovery"));
    }

    @Test
    public void restoreNeedsASelectionAndWritePermission() throws Exception {
        scan();

        confirmRestore();
        assertTrue(shows(activity.getString(R.string.label_no_image_selected)));
        // Runs what the first message queued on the main looper for the next three seconds before
        // the second attempt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        click(1);
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        confirmRestore();
        assertTrue(shows(activity.getString(R.string.label_permisson_to_restore)));
        // Without the permission nothing is copied.
        assertFalse(recovery.exists());
    }

    private void scan() throws InterruptedException {
        // Granted before the tap so the scan starts without a permission request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        fragment.btnScan.performClick();
        waitFor(() -> fragment.adapter.getItemCount() > 0);
    }

    private void pressFilterButton(int button) {
        FilterDialogFragment filter = FilterDialogFragment.newInstance(new Date(MARCH_10), new Date(MARCH_20));
        filter.show(activity.getSupportFragmentManager(), null);
        // Lets the dialog fragment's transaction run so getDialog is non-null.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) filter.getDialog()).getButton(button).performClick();
        // Delivers the button's result to the fragment before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void confirmRestore() {
        // Calls the menu handler directly instead of tapping the toolbar item.
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.menu_restore));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so only
        // on-screen positions work.
        fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int border(int position) {
        return fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.viewBorder).getVisibility();
    }

    private String headerText(int position) {
        // View type 0 marks a month header.
        assertEquals(0, fragment.adapter.getItemViewType(position));
        return ((TextView) fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tvName)).getText().toString();
    }

    private File file(int position) {
        return ((VideoMedia) fragment.adapter.getItem(position)).getFile();
    }

    private boolean shows(String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        // A depth-first search for a shown TextView with exactly this text.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void write(File file, long lastModified) throws Exception {
        file.getParentFile().mkdirs();
        // Each file holds its own name, so a mixed-up copy would differ in content.
        Files.write(file.toPath(), file.getName().getBytes());
        // Set after writing, since the write stamps the current time.
        file.setLastModified(lastModified);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds; each round idles the main looper so that
        // results posted from other threads are delivered.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more so that a timeout fails as an assertion.
        assertTrue(condition.getAsBoolean());
    }
}
