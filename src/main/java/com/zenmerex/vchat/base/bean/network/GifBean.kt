/*
 * Holds a GIF item's id, name and url, where the id also serves as a drawable resource name.
 */
package com.zenmerex.vchat.base.bean.network

import android.content.Context

import com.zenmerex.vchat.base.WowoKit

import app.util.AppContextHolder

data class GifBean(var id: String = "", var name: String = "", var url: String = ""){
    val disPlayRes: Int
        get() {
            val context: Context = AppContextHolder.getContext()
            // Looked up again on each read; Android returns 0 when no drawable by that name
            // exists.
            return context.resources.getIdentifier(id, "drawable", WowoKit.getPackageName())
        }
}
