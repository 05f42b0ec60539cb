/*
 * Keeps two structures in step: models maps each id to its row model, and the SortedList holds the
 * data in display order, with SessionSortedListCallback reporting its changes to this adapter.
 * addData picks a model by the data's class and replaces any row with the same id. A position is
 * resolved through the list to an id, then through the map to a model. View types are layout ids,
 * so a holder is built with the creator of any model that shares that layout.
 */
package com.zenmerex.vchat.session.itemmodel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import com.zenmerex.vchat.base.im.BaseSessionSortData
import com.zenmerex.vchat.base.im.SessionData
import com.zenmerex.vchat.chat.bean.BottomShareSessionData
import com.zenmerex.vchat.chat.bean.FeedMatchEnterSessionData
import com.zenmerex.vchat.chat.bean.FeedNoticeSessionData
import com.zenmerex.vchat.chat.bean.FollowUserFeedSessionData
import com.zenmerex.vchat.chat.bean.GroupNoticeSessionData
import com.zenmerex.vchat.chat.bean.HelloNoticeSessionData
import com.zenmerex.vchat.chat.bean.MyFeedSessionData
import com.zenmerex.vchat.chat.bean.OpenNoticeSwitchSessionData
import com.zenmerex.vchat.session.SessionSortedListCallback
import com.zenmerex.vchat.utils.RvClickListener

/**
 * The Message tab's rows, kept in SessionSortedListCallback's order (sticky first, then newest).
 * A row is keyed by its data's id: adding data with a known id replaces that row. A hello session
 * gets no row of its own; onHelloSession asks for the hello notice row to be refreshed instead.
 */
class SessionListAdapter(
    private val clickListener: RvClickListener<BaseSessionSortData>,
    private val onHelloSession: () -> Unit
) : RecyclerView.Adapter<BaseSessionItemModel.BaseViewHolder>() {

    /**
     * Keyed by getId, with one model per row.
     */
    private val models = HashMap<String, BaseSessionItemModel>()
    private val list = SortedList(BaseSessionSortData::class.java, SessionSortedListCallback(this))

    /**
     * A linear scan by id, since the SortedList locates items by sort order rather than by id;
     * returns -1 when the id is absent.
     */
    private fun indexOf(id: String): Int = (0 until list.size()).firstOrNull { list.get(it).getId() == id } ?: -1

    /**
     * Data of any other type gets no model and so no row.
     */
    private fun createModel(data: BaseSessionSortData): BaseSessionItemModel? = when (data) {
        is SessionData -> SessionItemModel(data, clickListener)
        is BottomShareSessionData -> BottomShareSessionItemModel(data).also { it.clickListener = clickListener }
        is HelloNoticeSessionData -> HelloNoticeSessionItemModel(data)
        is GroupNoticeSessionData -> GroupNoticeSessionItemModel(data)
        is FeedNoticeSessionData -> FeedNoticeSessionItemModel(data)
        is FeedMatchEnterSessionData -> FeedMatchEnterSessionItemModel(data)
        is FollowUserFeedSessionData -> MyFollowUserFeedSessionItemModel(data)
        is MyFeedSessionData -> MyFeedSessionItemModel(data).also { it.clickListener = clickListener }
        is OpenNoticeSwitchSessionData -> OpenNoticeSessionItemModel(data)
        else -> null
    }

    fun addData(data: BaseSessionSortData) {
        // A session that must become a hello session removes any row whose id equals its chatWith
        // and is never added itself.
        if (data is SessionData && SessionData.needToConvertToHelloSession(data.chatWith, data.chatType)) {
            remove(data.chatWith)
            onHelloSession()
            return
        }
        // Unknown data returns here before any existing row is touched.
        val model = createModel(data) ?: return
        models[data.getId()] = model
        // The callback compares equal ids as 0, so an update in place would never move the row:
        // the old row goes and the new one is sorted in.
        val index = indexOf(data.getId())
        if (index >= 0) list.removeItemAt(index)
        list.add(data)
    }

    fun addData(dataList: List<BaseSessionSortData>) {
        // Batching makes the SortedList hold back its change notices and send them merged at the
        // end.
        list.beginBatchedUpdates()
        dataList.forEach { addData(it) }
        list.endBatchedUpdates()
    }

    /**
     * Removing an unknown id changes nothing.
     */
    fun remove(id: String) {
        val index = indexOf(id)
        if (index >= 0) list.removeItemAt(index)
        models.remove(id)
    }

    /**
     * contains checks the displayed list and isHasModel checks the map; addData and remove update
     * both.
     */
    fun contains(id: String): Boolean = indexOf(id) >= 0

    fun isHasModel(id: String): Boolean = models.containsKey(id)

    fun getModel(position: Int): BaseSessionItemModel? =
        if (position in 0 until list.size()) models[list.get(position).getId()] else null

    /** Whether the session with this id is muted; null when it has no row. */
    fun getSessionIgnoreAlert(id: String): Boolean? = (models[id]?.sessionData as? SessionData)?.isIgnore

    override fun getItemCount(): Int = list.size()

    /**
     * Every position in range has a model, since addData stores the model before it adds the data.
     */
    override fun getItemViewType(position: Int): Int = getModel(position)!!.getLayoutRes()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseSessionItemModel.BaseViewHolder {
        // Any model with this layout will do, because all models of one class share a layout and a
        // holder creator; for example, two SessionItemModels both build ItemSquareSession holders.
        val model = models.values.first { it.getLayoutRes() == viewType }
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return model.getViewHolderCreator().create(view)
    }

    override fun onBindViewHolder(holder: BaseSessionItemModel.BaseViewHolder, position: Int) {
        // A position out of range has no model and binds nothing.
        getModel(position)?.bindData(holder)
    }
}
