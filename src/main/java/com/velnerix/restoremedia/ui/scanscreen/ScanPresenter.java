/*
 * scanDirectory runs walk on an io thread. walk recurses through the folders, turns each file with
 * a known extension into a VideoMedia stamped with its last-modified time, and reports the running
 * count to the view. The list arrives on the main thread and is kept in scannedFiles. showFiles
 * filters that list by minDate and maxDate, sorts it and splits it by month for the view.
 * setDateRange re-renders the kept list without scanning again.
 */
package com.velnerix.restoremedia.ui.scanscreen;

import com.velnerix.restoremedia.media.ImageMedia;
import com.velnerix.restoremedia.media.Media;
import com.velnerix.restoremedia.media.MediaType;
import com.velnerix.restoremedia.media.VideoMedia;
import com.velnerix.restoremedia.ui.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Walks a folder tree for photos and videos off the main thread and hands them to the view newest
 * first, inside the date range, each month led by an ImageMedia header.
 */
public class ScanPresenter extends BasePresenter<ScanContract.View> implements ScanContract.Presenter {

    /**
     * Matched against the lower-cased text after the last dot, so b.PNG counts as an image.
     */
    private static final List<String> IMAGE_EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList("mp4", "3gp", "mkv", "webm", "avi", "mov");

    /**
     * Null until a scan has finished.
     */
    private List<VideoMedia> scannedFiles;
    /**
     * Open bounds until setDateRange, so every scanned file passes the filter.
     */
    private long minDate = Long.MIN_VALUE;
    private long maxDate = Long.MAX_VALUE;

    @Override
    public void scanDirectory(final File dir) {
        disposable = Observable.fromCallable(new Callable<List<VideoMedia>>() {
            @Override
            public List<VideoMedia> call() {
                List<VideoMedia> found = new ArrayList<>();
                walk(dir, found);
                return found;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<VideoMedia>>() {
                    @Override
                    public void accept(List<VideoMedia> files) {
                        scannedFiles = files;
                        showFiles();
                    }
                });
    }

    @Override
    public void setDateRange(long min, long max) {
        minDate = min;
        maxDate = max;
        if (scannedFiles != null) {
            showFiles();
        }
    }

    @Override
    protected void onDetach() {
    }

    private void walk(File dir, List<VideoMedia> found) {
        File[] children = dir.listFiles();
        // listFiles gives null for an unreadable or missing directory, which then adds nothing; a
        // missing root ends in an empty list.
        if (children == null) return;
        for (File child : children) {
            // Hidden folders are walked too, since names are not checked.
            if (child.isDirectory()) {
                walk(child, found);
                continue;
            }
            MediaType type = typeOf(child.getName());
            if (type == null) continue;
            // Images are built as VideoMedia too; only their type tells them apart.
            found.add(new VideoMedia.VideoMediaBuilder()
                    .setType(type)
                    .setFile(child)
                    .setTimestamp(child.lastModified())
                    .build());
            ScanContract.View view = this.view;
            if (view != null) view.showScanProgress(found.size());
        }
    }

    private static MediaType typeOf(String name) {
        // With no dot, lastIndexOf gives -1, so the whole name is taken. Locale.ROOT keeps
        // lower-casing free of locale rules.
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        if (IMAGE_EXTENSIONS.contains(extension)) return MediaType.Image;
        if (VIDEO_EXTENSIONS.contains(extension)) return MediaType.Video;
        return null;
    }

    private void showFiles() {
        // With no view nothing is shown, but scannedFiles stays for the next call.
        if (view == null) return;
        List<VideoMedia> files = new ArrayList<>();
        for (VideoMedia file : scannedFiles) {
            // Both ends are inclusive.
            if (file.getTimestamp() >= minDate && file.getTimestamp() <= maxDate) files.add(file);
        }
        Collections.sort(files, new Comparator<VideoMedia>() {
            @Override
            public int compare(VideoMedia a, VideoMedia b) {
                // Putting b before a sorts newest first; Long.compare avoids the overflow a
                // subtraction could give.
                return Long.compare(b.getTimestamp(), a.getTimestamp());
            }
        });

        List<Media> items = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int lastMonth = -1;
        for (VideoMedia file : files) {
            calendar.setTimeInMillis(file.getTimestamp());
            // One number per month in the default time zone: March 2020 is 2020*12+2 = 24242.
            // lastMonth starts at -1, so the first file opens a header, and the sort keeps each
            // month in one run, so it gets one header.
            int month = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
            if (month != lastMonth) {
                items.add(new ImageMedia.ImageMediaBuilder().setTimestamp(file.getTimestamp()).build());
                lastMonth = month;
            }
            items.add(file);
        }
        view.showFiles(items);
    }
}
