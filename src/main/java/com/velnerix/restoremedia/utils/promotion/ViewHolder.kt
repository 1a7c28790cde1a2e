/*
 * Binds a list item whose root view must be an ImageView, loading an image URL into it with Glide;
 * other views load nothing.
 */
package com.velnerix.restoremedia.utils.promotion

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun loadImage(url: String) {
        (itemView as? ImageView)?.run {
            Glide.with(context)
                    .load(url).into(this)
        }
    }
}
