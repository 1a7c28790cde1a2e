/*
 * Binds the header holder's text view from the row view and clears it again on unbind, so a header
 * row can show its month label; each binding may be unbound only once.
 */
package com.velnerix.restoremedia.ui.scanscreen;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.image_photo.restoremedia.R;

public class MediaFileAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private MediaFileAdapter.HeaderViewHolder target;

  public MediaFileAdapter$HeaderViewHolder_ViewBinding(MediaFileAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    MediaFileAdapter.HeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
