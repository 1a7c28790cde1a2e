/*
 * Supplies the horizontal image strip inside each promotion card, one ImageView per string in the
 * list, and leaves loading to ViewHolder.loadImage.
 */
package com.velnerix.restoremedia.utils.promotion

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

class ImageAdapter(val list: List<String>) : RecyclerView.Adapter<ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.loadImage(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Views are built in code, wrap-content wide and as tall as the parent, with 5-pixel side
        // margins. That leaves 10 pixels between neighbours.
        return ViewHolder(ImageView(parent.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                leftMargin = 5
                rightMargin = 5
            }
        })
    }
}
