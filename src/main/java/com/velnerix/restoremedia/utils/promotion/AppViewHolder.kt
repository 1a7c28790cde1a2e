/*
 * Binds one AppInfo to a promotion card: the title and text fill two TextViews, Glide loads the
 * icon, and the image list fills a nested horizontal RecyclerView.
 */
package com.velnerix.restoremedia.utils.promotion

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.image_photo.restoremedia.R

class AppViewHolder(
    view: View
): RecyclerView.ViewHolder(view) {
    fun loadData(appInfo: AppInfo) {
        itemView.findViewById<TextView>(R.id.tvTitle).text = appInfo.name
        itemView.findViewById<TextView>(R.id.tvMessage).text = appInfo.text
        Glide.with(itemView.context).load(appInfo.icon).into(itemView.findViewById<ImageView>(R.id.ivIcon))

        // A new layout manager and ImageAdapter are built on every bind, so a recycled card drops
        // the previous app's images.
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = ImageAdapter(appInfo.image)
        recyclerView.setHasFixedSize(true)
    }
}
