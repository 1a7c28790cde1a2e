/*
 * Feeds AppInfo entries into a RecyclerView as promotion_app_detail cards, leaving the binding to
 * AppViewHolder.loadData.
 */
package com.velnerix.restoremedia.utils.promotion

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.image_photo.restoremedia.R

class AppAdapter(
    val list: List<AppInfo>
) : RecyclerView.Adapter<AppViewHolder>() {
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        holder.loadData(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.promotion_app_detail, parent, false)
        val params = view.layoutParams
        // Each card is four fifths of the screen width, so a 1080-pixel screen gives 864. The
        // multiply runs first, so only the final division truncates.
        params.width = ScreenUtils.getScreenWidth() * 4 / 5
        view.layoutParams = params
        return AppViewHolder(view)
    }
}
