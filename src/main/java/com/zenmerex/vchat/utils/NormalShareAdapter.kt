/*
 * Binds each share platform row in a dialog list, loading the platform icon into a circular image
 * and showing the platform name.
 */
package com.zenmerex.vchat.utils

import android.widget.TextView
import androidx.annotation.LayoutRes
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.share.PlatformsItem
import com.zenmerex.vchat.base.bean.network.share.ShareListBean
import com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder
import com.zenmerex.vchat.base.ui.dialog.base.TBaseAdapter
import com.zenmerex.vchat.base.util.ext.load
import de.hdodenhof.circleimageview.CircleImageView

class NormalShareAdapter(
    private val shareData: ShareListBean,
    @LayoutRes layoutId: Int,
    item: List<PlatformsItem>?
) : TBaseAdapter<PlatformsItem>(layoutId, item) {

    override fun onBind(view: BindViewHolder?, position: Int, item: PlatformsItem?) {
        // 绑定平台图标
        view?.getView<CircleImageView>(R.id.icon)?.load(item?.icon.orEmpty())
        view?.getView<TextView>(R.id.text)?.text = item?.name
    }

}
