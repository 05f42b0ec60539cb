/*
 * Shows one conversation's message history as a checkable list and returns the messages the user
 * picks as a list of SelectChatBean in the result intent. initView reads the chat arguments,
 * points the view model at that chat and wires the adapter and its click hooks. load asks for the
 * profile and the first page. observeData turns each page into adapter models: the first page
 * fills the list and scrolls to the bottom, and later pages are put above the current top item.
 * Scrolling back to the top asks for the next page, taps add or remove messages in selectList, and
 * the complete button converts that list into the result.
 */
package com.zenmerex.vchat.chat.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.talvetra.android.mm.cement2.CementAdapter
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.setModels
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.SelectChatBean
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.doubleclick.OnSafeClickEventHook
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.chat.adapter.BaseChatItemModel
import com.zenmerex.vchat.chat.adapter.ChatViolationItemModel
import com.zenmerex.vchat.chat.util.ChatItemModelUtil
import com.zenmerex.vchat.chat.viewmodel.ChatViewModel
import com.zenmerex.vchat.databinding.ActivitySelectChatBinding
import com.zenmerex.vchat.ui.BaseImplActivity
import base.kit.common.ui.Toaster

class SelectChatActivity : BaseImplActivity<ActivitySelectChatBinding>() {

    private var args: Args.ChatArgs? = null

    private val viewModel: ChatViewModel by viewModels()

    private lateinit var chatItemModelUtil: ChatItemModelUtil

    private var chatRecyclerViewHelper: ChatRecyclerViewHelper? = null

    /**
     * Registers one click hook for each of the two item view holder types with the same toggle
     * logic, so plain and violation items can both be picked. Each tap flips both the checkbox and
     * the model's checkBoxStatus, so the two agree.
     */
    private fun bindAdapterItemClickEvent() {

        adapter.addEventHook(object :
            OnSafeClickEventHook<BaseChatItemModel.ViewHolder>(BaseChatItemModel.ViewHolder::class.java) {
            override fun onBind(viewHolder: BaseChatItemModel.ViewHolder): View? {
                return viewHolder.itemView
            }

            override fun onClick(
                v: View,
                holder: BaseChatItemModel.ViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                val cb = holder.checkBox
                // the limit only blocks new selections, deselecting is always allowed
                if (cb?.isChecked != true && selectList.size >= maxSelectCount) {
                    Toaster.show("最多支持上传${maxSelectCount}条聊天记录")
                    return
                }
                // If the holder has no checkbox, the tap does nothing.
                if (cb != null) {
                    // An unchecked box means this tap is a selection, so the message is added
                    // before the box flips to checked.
                    if (!(cb.isChecked)) {
                        selectList.add((rawModel as BaseChatItemModel).chatData)
                    } else {
                        selectList.remove((rawModel as BaseChatItemModel).chatData)
                    }
                    (rawModel as BaseChatItemModel).checkBoxStatus = !(cb.isChecked)
                    cb.isChecked = !(cb.isChecked)
                }
            }
        })

        adapter.addEventHook(object :
            OnSafeClickEventHook<ChatViolationItemModel.ViewHolder>(ChatViolationItemModel.ViewHolder::class.java) {
            override fun onBind(viewHolder: ChatViolationItemModel.ViewHolder): View? {
                return viewHolder.itemView
            }

            override fun onClick(
                v: View,
                holder: ChatViolationItemModel.ViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                val cb = holder.checkBox
                // the limit only blocks new selections, deselecting is always allowed
                if (!(cb.isChecked) && selectList.size >= maxSelectCount) {
                    Toaster.show("最多支持上传${maxSelectCount}条聊天记录")
                    return
                }
                if (!(cb.isChecked)) {
                    selectList.add((rawModel as ChatViolationItemModel).chatData)
                } else {
                    selectList.remove((rawModel as ChatViolationItemModel).chatData)
                }
                (rawModel as ChatViolationItemModel).checkBoxStatus = !(cb.isChecked)
                cb.isChecked = !(cb.isChecked)
            }
        })
    }

    /**
     * Accepts a page only when its chat id equals the chat named in the args, so data from another
     * conversation is ignored.
     */
    private fun checkObserveSafe(chatWith: String): Boolean {
        return chatWith == (args?.chatWith ?: "")
    }

    /**
     * Sets the view model's chat type and id before the args are stored, so the later getChatList
     * calls fetch this chat.
     */
    private fun setArgs(args: Args.ChatArgs?) {
        args?.let { viewModel.initChatWith(it.chatType, it.chatWith) }
        this.args = args
    }

    /**
     * Set when a page request starts and cleared when the page arrives, so repeated scrolls to the
     * top do not start overlapping requests.
     */
    var isLoadMore = false

    var adapter = CementAdapter()

    val layoutManager = LinearLayoutManager(this)

    var hasMore = true

    /**
     * Holds the picked messages in tap order and is the only input to setSelectListResult; a
     * deselected message is removed with remove.
     */
    private val selectList = arrayListOf<ChatData>()

    /**
     * Runs inside launchX and converts each picked ChatData into a SelectChatBean, then finishes
     * with the beans as the result.
     */
    private fun setSelectListResult() {
        launchX {
            val selectedList = arrayListOf<SelectChatBean>()
            for (item in selectList) {
                val chatModelBean = SelectChatBean()

                // Type 2 messages carry plain text, so their body is built straight from msgText.
                // Other types decode the custom body's UTF-8 bytes as JSON into ChatBodyBean with
                // moshi.
                val chatBodyBean = if (item.msgType == 2) {
                    SelectChatBean.ChatBodyBean(null, item.msgText)
                } else {
                    val adapter = WowoKit.moshi.adapter(SelectChatBean.ChatBodyBean::class.java)
                    val imMsg = item.convertToPhotonIMMessage()
                    val body = imMsg.body as PhotonIMCustomBody
                    adapter.fromJson(String(body.data, Charsets.UTF_8))
                }
                // If the JSON decodes to null, the bean is still sent, with no body set.
                chatBodyBean?.let {
                    chatModelBean.body = it
                }
                // Text messages get type "0", and every other message sends its arg1 as a string,
                // for example arg1 = 5 gives "5".
                chatModelBean.type = if (item.msgType == 2) {
                    "0"
                } else {
                    item.arg1.toString()
                }
                chatModelBean.to = item.to
                chatModelBean.from = item.from
                chatModelBean.chatId = item.chatWith
                chatModelBean.time = item.msgTime
                // Only chatType 1 maps to "user"; every other value, not just 2, is sent as
                // "group".
                chatModelBean.chatType = if (item.chatType == 1) {
                    "user"
                } else {
                    "group"
                }
                selectedList.add(chatModelBean)
            }
            // With nothing picked, the activity closes without calling setResult.
            if (selectedList.isEmpty()) {
                finish()
                return@launchX
            }
            val resultIntent = Intent()
            val key = "web.bridge.pick.msg"
            resultIntent.putParcelableArrayListExtra(
                key,
                ArrayList((selectedList as MutableList<out Parcelable>))
            )
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * Chat type 1 shows the single user's name and avatar, and type 2 shows the group title. Any
     * other value leaves the layout's default visibility.
     */
    private fun setTitleLayout() {
        if (args?.chatType == 1) {
            binding.tvTitleName.isVisible = true
            binding.ivAvatar.isVisible = true
            binding.tvGroupTitleName.isVisible = false
        } else if (args?.chatType == 2) {
            binding.tvTitleName.isVisible = false
            binding.ivAvatar.isVisible = false
            binding.tvGroupTitleName.isVisible = true
        }
    }

    /**
     * Starts at 20 and is replaced in observeData by a positive max_select_count extra.
     */
    private var maxSelectCount = 20

    companion object {
        const val MAX_SELECT_COUNT = "max_select_count"
    }

    override fun inflateBinding(): (LayoutInflater) -> ActivitySelectChatBinding =
        ActivitySelectChatBinding::inflate


    override fun initEvent() {

        binding.ivBack.setSafeOnClickListener { finish() }

        binding.tvComplete.setSafeOnClickListener { setSelectListResult() }

        // The helper exists only once initView has found the args, so without them no helper
        // listener is added.
        chatRecyclerViewHelper?.let { binding.recyclerView.addOnScrollListener(it) }

        // 添加下拉分页
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLoadMore && hasMore) {
                    // Position 0 visible means the user reached the oldest loaded message, which
                    // triggers the next, older page.
                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        isLoadMore = true
                        viewModel.getChatList()
                    }
                }
            }
        })

    }

    override fun initView() {
        // The args are read under the class's toString() as the key. If they are missing, the
        // method returns at once and none of the list setup below runs.
        intent.extras?.getParcelable<Args.ChatArgs>(SelectChatActivity::class.java.toString())
            ?.let { setArgs(it) } ?: return
        StatusBarUtil.setColor(this, Color.parseColor("#EFF0F4"))
        chatItemModelUtil = ChatItemModelUtil()
        chatRecyclerViewHelper = ChatRecyclerViewHelper(layoutManager, adapter, this) { null }
        bindAdapterItemClickEvent()
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        setTitleLayout()
    }


    override fun load() {
        viewModel.getProfileFromApi()
        viewModel.getChatList()
    }


    @SuppressLint("SetTextI18n")
    override fun observeData() {

        // Missing, zero or negative extras keep the default. An extra of 5 caps the selection at
        // 5, and -1 keeps 20.
        val count = intent.getIntExtra(MAX_SELECT_COUNT, 0)
        if (count > 0) maxSelectCount = count

        viewModel.chatListResult.observe(this) {
            if (it.list.isNotEmpty()) { // 非空判断，防止串会话数据
                if (!checkObserveSafe(it.list[0].chatWith)) return@observe
            }
            // Resets the util's previous message time before each page is converted, so no value
            // carries over from the last page.
            chatItemModelUtil.setPreMsgTime(0L)
            val adapterData = arrayListOf<CementModel<*>>()
            for (chatData in it.list) {
                val model = chatData.let {
                    // A null model from the util means the message has no list item, and it is
                    // skipped.
                    chatItemModelUtil.getAdapterCementModel(it, false, true)
                } ?: continue
                adapterData.add(model)
            }

            // An empty adapter means this is the first page, so the list is filled and scrolled to
            // its last, newest item.
            if (adapter.models.isEmpty()) {
                adapter.setModels(adapterData)
                layoutManager.scrollToPosition(adapter.itemCount - 1)
            } else {
                val topModel = adapter.models[0]
                // Later pages hold older messages, so they go above the current first model and
                // the items in view stay in place.
                adapter.addModelsBefore(adapterData, topModel)
            }
            // Posted so the helper's autoPlayVideo runs after the new items are laid out.
            binding.recyclerView.post {
                chatRecyclerViewHelper?.autoPlayVideo()
            }
            // Pages are taken as 50 items. A shorter page means the history is used up and stops
            // further loads. The raw page is counted, so items the util skips do not end paging
            // early.
            hasMore = it.list.size >= 50
            // Lets the next scroll to the top start another request.
            isLoadMore = false
        }

        viewModel.userInfoLiveData?.observe(this) {
            it?.let{
                ImageLoadUtils.loadImage(binding.ivAvatar, it.photo.thumbnail, R.drawable.ic_placeholder)
                binding.tvTitleName.text = it.displayName
            }
        }
        viewModel.groupInfoLiveData?.observe(this) {
            it?.let {
                // Shows the group name followed by its member count, such as a name with 12
                // members shown as name(12).
                binding.tvGroupTitleName.text = it.getDisplayName() + "(${it.memberCount})"
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Forwards pause and resume to the helper, which also gets the list's scroll events.
        chatRecyclerViewHelper?.onPause()
    }

    override fun onResume() {
        super.onResume()
        chatRecyclerViewHelper?.onResume()
    }
}
