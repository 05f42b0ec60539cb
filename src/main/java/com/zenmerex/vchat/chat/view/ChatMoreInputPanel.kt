/*
 * Shows a three-column grid of five fixed chat attachment actions: image, video, voice, location
 * and business card. Each action's string id is kept in its item model, and a click handler on
 * every cell maps that id to one method of IChatMoreInputCallback. Nothing is dispatched until a
 * host assigns the callback.
 */
package com.zenmerex.vchat.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.doubleclick.OnSafeClickEventHook
import com.zenmerex.vchat.chat.bean.InputActionMoreInfo
import com.zenmerex.vchat.chat.itemmodel.ChatMoreInputItemModelV6

class ChatMoreInputPanel : RecyclerView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Declared before the init block so it already exists when init uses it. Inside this class the
     * name means this field, so init attaches it with setAdapter.
     */
    private val adapter = CementAdapter()

    /**
     * While this is null, the safe calls make clicks do nothing.
     */
    var callback: IChatMoreInputCallback? = null

    init {
        // With three columns, the five actions form a row of three followed by a row of two.
        layoutManager = GridLayoutManager(context, 3)
        // The order of the adds is the display order. The second argument is the shown label, and
        // the third is the id the click handler matches on.
        val actions = mutableListOf<InputActionMoreInfo>()
        actions.add(
            InputActionMoreInfo(
                R.mipmap.ic_chat_more_input_img,
                "图片",
                "img"
            )
        )
        actions.add(
            InputActionMoreInfo(
                R.mipmap.ic_chat_more_input_video,
                "视频",
                "video"
            )
        )
        actions.add(
            InputActionMoreInfo(
                R.mipmap.ic_chat_more_input_audio,
                "语音",
                "audio"
            )
        )
        actions.add(
            InputActionMoreInfo(
                R.mipmap.ic_chat_more_input_location,
                "位置",
                "location"
            )
        )
        actions.add(
            InputActionMoreInfo(
                R.mipmap.ic_chat_more_input_business_card,
                "名片",
                "card"
            )
        )
        // Wraps each action in an item model so the adapter can render it.
        val models = actions.map { action ->
            ChatMoreInputItemModelV6(action)
        }
        // The hook is registered on the adapter before any data is set, so it covers every cell
        // bound later.
        adapter.addEventHook(object : OnSafeClickEventHook<CementViewHolder>(CementViewHolder::class.java) {

            override fun onBindMany(viewHolder: CementViewHolder): List<View> {
                // Binding the whole itemView makes a tap anywhere in the cell count as a click on
                // that action.
                return listOf(viewHolder.itemView)
            }

            override fun onClick(
                view: View,
                viewHolder: CementViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                // Models of other types are ignored, and an id with no branch below falls through
                // without calling anything.
                if (rawModel is ChatMoreInputItemModelV6) {
                    when (rawModel.inputActionMoreInfo.actionId) {
                        "img" -> {
                            callback?.selectImageSend()
                        }
                        "card" -> {
                            callback?.selectUserCardSend()
                        }
                        "audio" -> {
                            // Unlike the other actions, voice opens a recording input layout
                            // instead of a picker.
                            callback?.showInputAudioLayout()
                        }
                        "video" -> {
                            callback?.selectVideoSend()
                        }
                        "location" -> {
                            callback?.selectLocationSend()
                        }
                    }
                }
            }


        })
        setAdapter(adapter)
        // The model list is given to the adapter only after the adapter is attached, so the grid
        // fills as soon as the data arrives.
        adapter.updateDataList(models, false)
    }


    /**
     * The host implements this interface; each method matches exactly one action id handled in the
     * click handler.
     */
    interface IChatMoreInputCallback {

        fun selectVideoSend()

        fun selectImageSend()

        fun selectUserCardSend()

        fun selectLocationSend()

        fun showInputAudioLayout()

    }

}
