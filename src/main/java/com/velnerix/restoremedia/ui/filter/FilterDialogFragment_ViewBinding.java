/*
 * ButterKnife binding for FilterDialogFragment: it looks up the two checkboxes and two labels by
 * id and sends clicks on both date rows to onDateClick. unbind clears those fields and listeners,
 * and may run only once.
 */
package com.velnerix.restoremedia.ui.filter;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.image_photo.restoremedia.R;

public class FilterDialogFragment_ViewBinding implements Unbinder {
  private FilterDialogFragment target;

  private View maxDateView;
  private View minDateView;

  public FilterDialogFragment_ViewBinding(final FilterDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, so the
    // layout must contain all four.
    target.cbMin = Utils.findRequiredViewAsType(source, R.id.cbMin, "field 'cbMin'", AppCompatCheckBox.class);
    target.tvDateMin = Utils.findRequiredViewAsType(source, R.id.tvDateMin, "field 'tvDateMin'", TextView.class);
    target.cbMax = Utils.findRequiredViewAsType(source, R.id.cbMax, "field 'cbMax'", AppCompatCheckBox.class);
    target.tvDateMax = Utils.findRequiredViewAsType(source, R.id.tvDateMax, "field 'tvDateMax'", TextView.class);
    maxDateView = Utils.findRequiredView(source, R.id.viewMaxDate, "method 'onDateClick'");
    // The debouncing listener drops clicks that come in before the previous click's dispatch
    // completes, which stops double taps from toggling a box twice.
    maxDateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick(p0);
      }
    });
    minDateView = Utils.findRequiredView(source, R.id.viewMindate, "method 'onDateClick'");
    minDateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FilterDialogFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbMin = null;
    target.tvDateMin = null;
    target.cbMax = null;
    target.tvDateMax = null;

    // Listeners are removed before the references are dropped, so the rows no longer hold the
    // fragment.
    maxDateView.setOnClickListener(null);
    maxDateView = null;
    minDateView.setOnClickListener(null);
    minDateView = null;
  }
}
