/*
 * Sets up the match filter dialog's gender choices when bound. It passes the all text and three
 * icons to KaDialog to reset them, mark the starting gender and bind taps, in that order. Each
 * tap's value is written into selectGender.
 */
package com.zenmerex.vchat.utils

import android.widget.ImageView
import android.widget.TextView
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.ui.dialog.TDialog
import com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder
import com.zenmerex.vchat.base.ui.dialog.listener.OnBindViewListener
import kotlin.jvm.internal.Ref

class MatchFilterBindListener(
    private val gender: Int,
    private val selectGender: Ref.IntRef
) : OnBindViewListener {
    override fun bindView(dialog: TDialog?, holder: BindViewHolder?) {
        // The !! calls throw if the holder is null or any of the four views is missing.
        val tv = holder?.getView<TextView>(R.id.tvAll)!!
        val malto = holder?.getView<ImageView>(R.id.ivMale)!!
        val female = holder?.getView<ImageView>(R.id.ivFemale)!!
        val rainbow = holder?.getView<ImageView>(R.id.ivRainbow)!!

        KaDialog.apply {
            unSelectAll(tv, malto, female, rainbow)
            selectByGender(gender, tv, malto, female, rainbow)
            bindClick(tv, malto, female, rainbow) { select -> selectGender.element = select }
        }
    }
}
