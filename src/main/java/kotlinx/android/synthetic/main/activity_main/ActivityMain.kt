/*
 * Each read calls findViewById anew with no caching, so the properties only work once
 * activity_main is the content view.
 */
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.support.v7.widget.Toolbar
import android.widget.FrameLayout
import com.image_photo.restoremedia.R

/**
 * The view accessors of activity_main that Kotlin Android Extensions generated; current Kotlin has
 * no such plugin, so they are kept here in its style.
 */
val Activity.toolBar: Toolbar
    get() = findViewById(R.id.toolBar)

val Activity.adViewContainer: FrameLayout
    get() = findViewById(R.id.adViewContainer)
