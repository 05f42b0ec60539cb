/*
 * Contract for a Message tab row. The adapter uses getLayoutRes as the view type, asks
 * getViewHolderCreator for a holder once per type, and calls bindData on each bind, where
 * subclasses cast the holder to their own type.
 */
package com.zenmerex.vchat.session.itemmodel

import android.view.View
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.base.im.BaseSessionSortData

/** One row of the Message tab for one kind of session data; SessionListAdapter binds it. */
abstract class BaseSessionItemModel(val sessionData: BaseSessionSortData) {

    abstract fun getLayoutRes(): Int

    abstract fun getViewHolderCreator(): ViewHolderCreator<out BaseViewHolder>

    /**
     * Does nothing by default.
     */
    open fun bindData(holder: BaseViewHolder) {
    }

    open fun unbind(holder: BaseViewHolder) {
    }

    open class BaseViewHolder(itemView: View) : CementViewHolder(itemView)
}
