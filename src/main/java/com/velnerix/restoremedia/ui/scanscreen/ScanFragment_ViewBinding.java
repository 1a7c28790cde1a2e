/*
 * Wires the scan screen's views into the fragment's fields and routes scan button clicks to
 * onScanClicked. Unbind clears those fields and the button's listener, and it throws if run twice.
 */
package com.velnerix.restoremedia.ui.scanscreen;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.image_photo.restoremedia.R;

public class ScanFragment_ViewBinding implements Unbinder {
  private ScanFragment target;

  private View scanClickView;

  public ScanFragment_ViewBinding(final ScanFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The button view is kept both as a typed field and as scanClickView, so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btnScan, "field 'btnScan' and method 'onScanClicked'");
    target.btnScan = Utils.castView(view, R.id.btnScan, "field 'btnScan'", Button.class);
    scanClickView = view;
    // The debouncing listener drops further clicks until the first has been handled, so a double
    // tap does not start two permission checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onScanClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ScanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnScan = null;
    target.progressBar = null;
    target.mainView = null;

    // Removing the listener stops later clicks from reaching a fragment whose fields are already
    // null.
    scanClickView.setOnClickListener(null);
    scanClickView = null;
  }
}
