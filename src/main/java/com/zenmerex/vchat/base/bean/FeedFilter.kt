package com.zenmerex.vchat.base.bean

import android.content.Context
import com.dorviria.mcamera.filtermanager.MMPresetFilter

/**
 * Extends MMPresetFilter with showCoverUrl, which stays null until assigned.
 */
class FeedFilter(context: Context) : MMPresetFilter(context) {

    var showCoverUrl: String? = null

}
