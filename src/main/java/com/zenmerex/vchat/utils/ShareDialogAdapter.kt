/*
 * Binds each share platform row to its icon and name.
 */
package com.zenmerex.vchat.utils

import android.widget.TextView
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.share.PlatformsItem
import com.zenmerex.vchat.base.bean.network.share.ShareListBean
import com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder
import com.zenmerex.vchat.base.ui.dialog.base.TBaseAdapter
import com.zenmerex.vchat.base.util.ext.load
import de.hdodenhof.circleimageview.CircleImageView

class ShareDialogAdapter(
    private val data: ShareListBean,
    layoutId: Int,
    list: List<PlatformsItem>?
) : TBaseAdapter<PlatformsItem>(layoutId, list) {

    override fun onBind(viewHolder: BindViewHolder?, pos: Int, item: PlatformsItem?) {
        //平台图标
        viewHolder?.getView<CircleImageView>(R.id.icon)?.run {
            // A missing icon URL passes an empty string to load rather than null.
            load(item?.icon ?: "")
        }
        // A null item leaves the text null, so the label shows empty.
        viewHolder?.getView<TextView>(R.id.text)?.run {

            //文案
            this.text = item?.name
        }


    }


}
