/*
 * Shows a list of greeting sessions, using a reply-feed row when a session's last message is a
 * feed reply marked "high" and a plain row otherwise. The view model loads the sessions, and
 * observeData turns each result into item models for the adapter. The list is reloaded when a
 * friend's state changes, and also on database change events from EventBus while the user is
 * logged in. Tapping a row opens the chat and tapping the avatar opens the profile. A long press
 * offers a delete action, which must be confirmed before the view model removes the session and
 * its messages.
 */
package com.zenmerex.vchat.session.hello

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.friendStateChangeLiveData
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.im.FeedReplyMessage
import com.zenmerex.vchat.base.im.SessionData
import com.zenmerex.vchat.base.im.event.IMDBChangeEvent
import com.zenmerex.vchat.base.util.doubleclick.OnSafeClickEventHook
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.databinding.ActivityHighGradeHelloSessionBinding
import com.zenmerex.vchat.feed.itemmodel.EmptyNormalItemModel
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.KaDialog
import com.zenmerex.vchat.utils.ext.startChatActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HighGradeHelloSessionActivity : BaseImplActivity<ActivityHighGradeHelloSessionBinding>() {
    private val viewModel by viewModels<HelloSessionViewModel>()
    /**
     * Created once per activity: initEvent attaches this instance to the RecyclerView and
     * observeData replaces its contents on every load.
     */
    private val adapter = CementAdapter()
    override fun inflateBinding(): (LayoutInflater) -> ActivityHighGradeHelloSessionBinding = ActivityHighGradeHelloSessionBinding::inflate
    override fun initView() {
    }

    override fun initEvent() {
        // Paired with the unregister in onDestroy, so the bus stops calling onOnDBChanged once the
        // activity is gone.
        EventBus.getDefault().register(this)
        adapter.addEventHook(object : OnSafeClickEventHook<ReplyFeedHelloSessionItemModel.ItemHolder>(ReplyFeedHelloSessionItemModel.ItemHolder::class.java) {
            override fun onBindMany(viewHolder: ReplyFeedHelloSessionItemModel.ItemHolder): MutableList<View> {
                // Both the root view and the avatar are bound, so onClick must branch on view.id
                // to tell them apart.
                return arrayListOf(viewHolder.binding.rootView, viewHolder.binding.ivAvatar)
            }

            override fun onClick(view: View, viewHolder: ReplyFeedHelloSessionItemModel.ItemHolder, position: Int, rawModel: CementModel<*>) {
                // The hook is matched by holder class, but session is read from the model, so the
                // model type is checked first and any other model is ignored.
                if (rawModel !is ReplyFeedHelloSessionItemModel) return
                when (view.id) {
                    R.id.ivAvatar -> {
                        startProfileActivity(
                            this@HighGradeHelloSessionActivity,
                            Args.UserIdArgs("", rawModel.session.chatWith)
                        )
                    }
                    R.id.rootView -> {
                        startChatActivity(
                            Args.ChatArgs(1, chatWith = rawModel.session.chatWith, source = "new_message")
                        )
                    }
                }
            }
        })

        // Same wiring for plain rows; each hook is tied to one holder class, so the two row types
        // need separate hooks.
        adapter.addEventHook(object : OnSafeClickEventHook<HelloSessionItemModel.ItemHolder>(HelloSessionItemModel.ItemHolder::class.java) {
            override fun onBindMany(viewHolder: HelloSessionItemModel.ItemHolder): MutableList<View> {
                return arrayListOf(viewHolder.binding.rootView, viewHolder.binding.ivAvatar)
            }

            override fun onClick(view: View, viewHolder: HelloSessionItemModel.ItemHolder, position: Int, rawModel: CementModel<*>) {
                if (rawModel !is HelloSessionItemModel) return
                val session = rawModel.session
                when (view.id) {
                    R.id.ivAvatar -> {
                        startProfileActivity(this@HighGradeHelloSessionActivity, Args.UserIdArgs("", rawModel.session.chatWith))
                    }
                    R.id.rootView -> {
                        startChatActivity(Args.ChatArgs(1, chatWith = session.chatWith, source = "new_message"))
                    }
                }
            }
        })
        adapter.setOnItemLongClickListener(object  : CementAdapter.OnItemLongClickListener
        {
            override fun onLongClick(itemView: View, viewHolder: CementViewHolder, position: Int, model: CementModel<*>): Boolean {
                // Both row types open the same action dialog. Returning true consumes the long
                // press even for other models, such as the empty-state item.
                if (model is HelloSessionItemModel) {
                    val session = model.session
                    showActionListDialog(session)
                } else if (model is ReplyFeedHelloSessionItemModel) {
                    val session = model.session
                    showActionListDialog(session)
                }
                return true
            }
        })
        adapter.setHasStableIds(false)
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerview.layoutManager = layoutManager
        binding.recyclerview.adapter = adapter

        // This item is shown in place of rows when the list from the view model is empty.
        adapter.setEmptyViewModel(EmptyNormalItemModel(emptyText = "暂无新消息",iconId = R.drawable.ic_message_empty))
    }

    private fun startProfileActivity(context: Context, args: Args.UserIdArgs) {
        val intent = Intent(context, UserProfileActivity::class.java)
        // The flag is only needed when starting from a non-Activity context; every call here
        // passes the activity itself, so no flag is added.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        intent.putExtras(Bundle().apply {
            // The key is the class's toString() value, for example "class
            // com.zenmerex.vchat.profile.view.UserProfileActivity", so the profile screen must
            // read the arguments with the same string.
            putParcelable(UserProfileActivity::class.java.toString(), args)
        })
        context.startActivity(intent)
    }

    private fun showActionListDialog(session: SessionData) {
        val actions = listOf("删除")
        KaDialog.showListDialog(
            this,
            actions,
            bindData = { holder,i,item ->
                holder?.setText(R.id.text, item)
            },
            clickData = { _, item, i ->
                when (item) {
                    "删除" -> {
                        // Choosing delete only opens a confirmation; nothing is removed at this
                        // step.
                        showDeleteDialog(session)
                    }
                    else -> {
                    }
                }
            }
        )
    }

    private fun showDeleteDialog(session: SessionData) {
        // Only the right button deletes. includeMessages = true clears the chat history along with
        // the session.
        KaDialog.showNormalDialog(
            this,
            title = "提示",
            content = "删除该会话并清空聊天记录？",
            onRightClick = {
                viewModel.deleteSession(session, includeMessages = true)
            }
        )
    }

    override fun load() {
        viewModel.loadHelloSession()
    }

    override fun observeData() {
        // Each emission rebuilds the whole list. For example, a session whose last message is a
        // FeedReplyMessage with level "high" becomes a ReplyFeedHelloSessionItemModel, while the
        // same message with level "low" becomes a HelloSessionItemModel.
        viewModel.sessionListResult.observe(this,{ items ->
            adapter.updateDataList(items.map { session ->
                val remoteMessage = session.lastMessage
                // Feed replies of the "high" level get their own item model
                if(remoteMessage is FeedReplyMessage){
                    // If customBody is null, the safe call yields null, which is not equal to
                    // "high", so the session falls through to a plain row.
                    if (remoteMessage.customBody?.level=="high"){
                        ReplyFeedHelloSessionItemModel(session)
                    }else{
                        HelloSessionItemModel(session)
                    }
                }else{
                    HelloSessionItemModel(session)
                }
            })
        })
        // Any friend state change triggers a full reload rather than an update of a single row.
        friendStateChangeLiveData.observe(this, {
            viewModel.loadHelloSession()
        })
    }

    override fun getKakaTitle(): String {
        return "新消息"
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOnDBChanged(@Suppress("UNUSED_PARAMETER") imdbChange: IMDBChangeEvent) {
        // Database events that arrive while logged out are ignored, so no reload runs without an
        // account.
        if (!AccountManager.isLogin()) {
            return
        }
        viewModel.loadHelloSession()
    }

}
