/*
 * Looks up the thumbnail image view and the selection border view in a thumbnail row and stores
 * them on the item holder; unbind clears both fields and drops the holder reference.
 */
package com.velnerix.restoremedia.ui.scanscreen;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.image_photo.restoremedia.R;

public class MediaFileAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MediaFileAdapter.ItemViewHolder target;

  public MediaFileAdapter$ItemViewHolder_ViewBinding(MediaFileAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // The border is kept as a plain View since the holder only toggles its visibility.
    target.border = Utils.findRequiredView(source, R.id.viewBorder, "field 'border'");
  }

  @Override
  public void unbind() {
    MediaFileAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.border = null;
  }
}
