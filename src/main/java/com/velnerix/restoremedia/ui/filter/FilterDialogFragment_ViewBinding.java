package com.velnerix.restoremedia.ui.filter;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.image_photo.restoremedia.R;

/**
 * Connects the dialog's views and row clicks to the fragment; unbind undoes every assignment.
 */
public class FilterDialogFragment_ViewBinding implements Unbinder {
  private FilterDialogFragment target;

  private View maxDateView;
  private View minDateView;

  public FilterDialogFragment_ViewBinding(final FilterDialogFragment target, View source) {
    this.target = target;

    target.cbMin = Utils.a(source, R.id.cbMin, "field 'cbMin'", AppCompatCheckBox.class);
    target.tvDateMin = Utils.a(source, R.id.tvDateMin, "field 'tvDateMin'", TextView.class);
    target.cbMax = Utils.a(source, R.id.cbMax, "field 'cbMax'", AppCompatCheckBox.class);
    target.tvDateMax = Utils.a(source, R.id.tvDateMax, "field 'tvDateMax'", TextView.class);
    maxDateView = Utils.a(source, R.id.viewMaxDate, "method 'onDateClick'");
    // The debouncing listener drops rapid repeat taps before passing them to onDateClick.
    maxDateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View p0) {
        target.onDateClick(p0);
      }
    });
    minDateView = Utils.a(source, R.id.viewMindate, "method 'onDateClick'");
    minDateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View p0) {
        target.onDateClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FilterDialogFragment target = this.target;
    // A second unbind throws because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbMin = null;
    target.tvDateMin = null;
    target.cbMax = null;
    target.tvDateMax = null;

    // Listeners are removed so the views no longer hold the fragment.
    maxDateView.setOnClickListener(null);
    maxDateView = null;
    minDateView.setOnClickListener(null);
    minDateView = null;
  }
}
