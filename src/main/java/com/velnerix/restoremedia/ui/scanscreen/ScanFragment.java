/*
 * Tapping scan goes through ScanPermissions, which calls startScan once storage write access is
 * held. The presenter then scans external storage and reports progress counts and finally the
 * media list for the two-column grid. Selection changes and filter choices arrive over EventBus
 * while the fragment is started. The restore item asks for confirmation, copies the selected files
 * on an io thread, and then, on the main thread, clears the selection, logs an analytics event and
 * may show an interstitial ad.
 */
package com.velnerix.restoremedia.ui.scanscreen;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.blankj.utilcode.util.ToastUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.image_photo.restoremedia.R;
import com.velnerix.restoremedia.media.Media;
import com.velnerix.restoremedia.ui.base.BaseFragment;
import com.velnerix.restoremedia.ui.filter.FilterDialogFragment;
import com.velnerix.restoremedia.ui.filter.FilterEvent;
import com.velnerix.restoremedia.utils.AppConstants;
import com.velnerix.restoremedia.utils.FileRestorer;
import com.velnerix.restoremedia.utils.ads.manager.AdsManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ScanFragment extends BaseFragment implements ScanContract.View {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.btnScan)
    Button btnScan;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.main_view)
    ViewGroup mainView;

    MediaFileAdapter adapter;
    ScanContract.Presenter presenter;


    /**
     * Last range picked in the filter dialog, handed back to it so it opens with the current
     * choice; null means no bound on that side.
     */
    Date fromDate;
    Date toDate;

    /**
     * Held so onDestroyView can dispose a restore still running when the view goes away.
     */
    Disposable restoreDisposable;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_filter:
                // The dialog's result comes back as a FilterEvent to onFilterApplied.
                FilterDialogFragment.newInstance(fromDate, toDate).show(getFragmentManager(), null);
                break;
            case R.id.menu_restore:
                new MaterialDialog.Builder(getContext())
                        .content(R.string.mess_restore_confirm)
                        .theme(Theme.LIGHT)
                        .positiveText(R.string.label_restore)
                        .negativeText(R.string.label_cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction action) {
                                restoreSelectedFiles();
                            }
                        })
                        .show();

                break;
            default:
               return super.onOptionsItemSelected(item);
        }

        // Filter and restore report the item as handled; other items go to the superclass.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scan;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

        setHasOptionsMenu(true);

        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // headers take the full row, files one column
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With no adapter or no item at this position the span is 1; a type 0 item gets 2
                // spans and fills the row, and the next two files share the following row.
                return adapter == null || adapter.getItem(position) == null ?
                        1 :
                        adapter.getItem(position).getType() == 0 ? 2 : 1;
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MediaFileAdapter(getContext(), new ArrayList<>());
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);

        presenter = new ScanPresenter();
        // The view is attached before any scan can start and detached again in onDestroyView.
        presenter.attachView(this);

    }

    @OnClick(R.id.btnScan)
    public void onScanClicked() {
        // Does not scan by itself: ScanPermissions calls startScan now or after the permission
        // result.
        ScanPermissions.requestStoragePermission(this);
    }

    void startScan() {
        btnScan.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        File sdCard = Environment.getExternalStorageDirectory();
        // Scans from the external storage root; results come back through showScanProgress and
        // showFiles.
        presenter.scanDirectory(sdCard);
    }

    void showPermissionDenied() {
        ToastUtils.showShort(R.string.mess_permission_need);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarded so the request code 0 used when asking is matched there.
        ScanPermissions.handlePermissionResult(this, requestCode, grantResults);

    }

    @Override
    public void showFiles(List<Media> items) {
        progressBar.setVisibility(View.GONE);
        // selectedPositions is not cleared here, so earlier selections stay keyed to the same
        // positions in the new list.
        adapter.setItems(items);
        if (getToolbar() != null) {
            // For example, 12 non-image items give "12 " followed by the total-file label.
            getToolbar().setTitle(adapter.getFileCount() + " " + getString(R.string.label_total_file));
        }
    }

    @Override
    public void showScanProgress(final int progress) {
        if (getActivity() != null) {
            // Posts to the UI thread so progress may be reported from a background thread; nothing
            // happens once the fragment has no activity.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getToolbar() == null) return;

                    getToolbar().setTitle(getString(R.string.label_scanning) + " " + progress + " " + getString(R.string.label_total_file));
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Detached before the views go away, so the presenter no longer holds this view.
        presenter.detachView();

        if (restoreDisposable != null && !restoreDisposable.isDisposed()) {
            restoreDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so selection and filter events posted while
        // stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private ActionBar getToolbar() {
        if (getActivity() == null) return null;

        // Assumes the host is an AppCompatActivity; returns null when there is no activity or no
        // support action bar.
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    @Subscribe
    public void onImageSelectedMore(SelectionChangedEvent event) {
        if (getToolbar() == null || adapter == null) return;

        int count = adapter.getSelectedCount();

        // The plural resource picks the form by count, for example the singular form for 1 and the
        // plural form for 3.
        getToolbar().setSubtitle(count + " " + getResources().getQuantityString(R.plurals.label_selected_file, count));
    }

    private void restoreSelectedFiles() {
        if (adapter == null || getActivity() == null) return;

        // Restoring writes to storage, so it stops with a snackbar when write permission is
        // missing.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Snackbar.make(mainView,
                    R.string.label_permisson_to_restore, Snackbar.LENGTH_SHORT)
                    .show();
            return;
        }

        if (adapter.getSelectedCount() <= 0) {
            Snackbar.make(mainView,
                    R.string.label_no_image_selected, Snackbar.LENGTH_SHORT)
                    .show();
            return;
        }

        progressBar.setVisibility(View.VISIBLE);

        // Observable.just(1) drives a single pass: the first step copies the files on an io
        // thread, then the chain moves to the main thread for the UI updates.
        restoreDisposable = Observable.just(1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(new Consumer<Integer>() {

                    @Override
                    public void accept(Integer integer) throws Exception {

                        // The selection is read on the io thread when this step runs, not when the
                        // dialog was confirmed.
                        List<File> selectedFiles = adapter.getSelectedFiles();

                        FileRestorer.restore(getContext(), selectedFiles.toArray(new File[selectedFiles.size()]));

                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Skips the UI updates when progressBar is null, as it is after the view
                        // bindings are cleared.
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);

                            Snackbar.make(mainView,
                                    getString(R.string.label_image_restored) + " Image Recovery", Snackbar.LENGTH_LONG)
                                    .show();

                            adapter.clearSelection();
                        }

                        // Analytics and the ad still run when the UI updates were skipped.
                        FirebaseAnalytics.getInstance(getContext()).logEvent(AppConstants.INSTANCE.getAppName(), null);

                        showInterstitialAd();
                    }
                }).subscribe();

    }

    private void showInterstitialAd() {

        // Does nothing unless the ads manager reports it is ready and an activity is attached.
        if (!AdsManager.INSTANCE.isReadyToShowInterstitialAds() || getActivity() == null) return;
        AdsManager.INSTANCE.loadFullScreenAds(getActivity(), true);
    }

    @Subscribe
    public void onFilterApplied(FilterEvent event) {
        this.toDate = event.maxDate;
        this.fromDate = event.minDate;
        if (presenter != null) {
            // Missing bounds make an open range: no from date gives 0, and no to date gives the
            // current time, so a filter with only a to date yields 0 up to that date's
            // milliseconds.
            presenter.setDateRange(
                    fromDate == null ? 0 : fromDate.getTime(),
                    toDate == null ? System.currentTimeMillis() : toDate.getTime()
            );
        }
    }

}
