/*
 * Contract between the scan screen and its presenter: the presenter is told which directory to
 * scan and which date range to keep, and it reports progress counts and the resulting media list.
 */
package com.velnerix.restoremedia.ui.scanscreen;

import com.velnerix.restoremedia.media.Media;
import com.velnerix.restoremedia.ui.base.MvpView;

import java.io.File;
import java.util.List;

public interface ScanContract {

    interface View extends MvpView {

        void showFiles(List<Media> files);

        void showScanProgress(int count);
    }

    interface Presenter extends com.velnerix.restoremedia.ui.base.Presenter<View> {
        void scanDirectory(File dir);
        void setDateRange(long min, long max);
    }
}
