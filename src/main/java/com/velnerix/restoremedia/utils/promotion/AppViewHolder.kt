package com.velnerix.restoremedia.utils.promotion

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.velnerix.restoremedia.Ids.ViewIds

class AppViewHolder(
    view: View
): RecyclerView.ViewHolder(view) {
    fun loadData(appInfo: AppInfo) {
        itemView.findViewById<TextView>(ViewIds.tvTitle).text = appInfo.name
        itemView.findViewById<TextView>(ViewIds.tvMessage).text = appInfo.text
        Glide.with(itemView.context).load(appInfo.icon).into(itemView.findViewById<ImageView>(ViewIds.ivIcon))

        // A new layout manager and adapter are set on every bind, so a recycled row never keeps
        // the previous app's screenshots.
        val recyclerView = itemView.findViewById<RecyclerView>(ViewIds.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = ImageAdapter(appInfo.image)
        // Item changes will not resize the nested list.
        recyclerView.setHasFixedSize(true)
    }
}
