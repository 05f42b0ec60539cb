/*
 * The small-size photo widget; it only supplies photo_widget_small as the layout for
 * BasePhotoAppWidget.
 */
package com.zenmerex.vchat.star.widget

import com.zenmerex.vchat.R

/**
 * Implementation of App Widget functionality.
 */
class PhotoAppWidgetSmall : BasePhotoAppWidget() {

    override fun getLayoutRes(): Int {
        return layoutResId
    }

    companion object {
        const val layoutResId = R.layout.photo_widget_small
    }

}
