package com.velnerix.restoremedia

import com.image_photo.restoremedia.R

object Ids {
    /**
     * The ids of promotion_app_detail's views.
     */
    object ViewIds {
        val tvTitle = R.id.tvTitle
        val tvMessage = R.id.tvMessage
        val ivIcon = R.id.ivIcon
        val recyclerView = R.id.recyclerView
    }
}
