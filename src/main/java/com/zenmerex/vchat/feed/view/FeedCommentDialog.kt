/*
 * Shows one feed's comments in a bottom sheet driven by the activity-scoped FeedCommonViewModel,
 * and lets the user post a comment, reply, delete their own comment or open a commenter's profile.
 * load() asks for a refreshed list, and observeData() turns the list events into adapter rows and
 * rebuilds every row after a delete. Tapping the input box or a comment opens an InputPanelDialog
 * whose send callback writes the text into the shared commentFeedParam and calls commentFeed. The
 * reCommentId on that same object decides whether the send is a reply, so each tap sets it before
 * the panel opens.
 */
package com.zenmerex.vchat.feed.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.result.event.EventObserver
import com.zenmerex.vchat.base.bean.result.event.WEvent
import com.zenmerex.vchat.base.domain.profile.CommentFeedParam
import com.zenmerex.vchat.base.domain.profile.CommentParam
import com.zenmerex.vchat.base.ui.BaseBottomDialogFragment
import com.zenmerex.vchat.base.util.IContextWrap
import com.zenmerex.vchat.base.util.ShapeBackgroundUtil
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.DialogFeedCommentBinding
import com.zenmerex.vchat.feed.itemmodel.FeedCommentItemModel
import com.zenmerex.vchat.feed.viewmodel.FeedCommonViewModel
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.utils.KaDialog
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.utils.getScreenHeight
import androidx.lifecycle.Observer
import com.talvetra.android.mm.cement2.CementAdapter
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.event.ClickBinder

//评论弹框
// The sheet height is the screen height minus 142 dp. The feed id and position are kept in the
// arguments, so a dialog the system re-creates with the no-arg constructor shows the same feed.
class FeedCommentDialog() : BaseBottomDialogFragment(getScreenHeight() - getDp(142)) {

    /**
     * Only feedId and position go into the arguments; content and reCommentId are not saved and
     * start fresh when the param is rebuilt.
     */
    constructor(commentFeedParam: CommentFeedParam) : this() {
        arguments = Bundle().apply {
            putString(KEY_FEED_ID, commentFeedParam.feedId)
            putInt(KEY_POSITION, commentFeedParam.position)
        }
    }

    /**
     * Built once from the arguments and then mutated by every send callback, so all panels opened
     * from this dialog share one object. A missing position becomes -1, and feedId may be null.
     */
    private val commentFeedParam by lazy {
        CommentFeedParam(arguments?.getString(KEY_FEED_ID), position = arguments?.getInt(KEY_POSITION, -1) ?: -1)
    }

    private lateinit var binding: DialogFeedCommentBinding
    /**
     * Scoped to the hosting activity, so the comment list and delete results arrive through
     * LiveData shared beyond this dialog.
     */
    private val viewModel: FeedCommonViewModel by activityViewModels()
    private val feedListAdapter = CementAdapter()

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFeedCommentBinding.inflate(inflater)
        return binding.root
    }

    override fun initEvent() {
        binding.ivClose.setOnClickListener { this.dismiss() }
        binding.includeInputLayout.etInput.setOnClickListener {
            // Clearing the reply target makes this a top-level comment; without it, a reply target
            // chosen by an earlier comment tap would still be sent.
            commentFeedParam.reCommentId = ""
            val inputDialog = InputPanelDialog()
            inputDialog.sendCommentBlock = {
                commentFeedParam.content = it
                viewModel.commentFeed(context as? IContextWrap, commentFeedParam)
            }
            // The panel is shown on the parent manager, beside this dialog rather than inside it.
            inputDialog.show(parentFragmentManager, null)
        }
    }

    override fun initView() {
        setHideable(false)
        binding.includeInputLayout.etInput.setRadius(getDp(10))
        binding.includeInputLayout.etInput.hint = "说点什么..."
        binding.includeInputLayout.etInput.isFocusable = false //不可编辑
        binding.includeInputLayout.etInput.isFocusableInTouchMode = false //点击的时候不会获取焦点
        // Sending and emoji input belong to the separate panel, so this row only acts as a button.
        binding.includeInputLayout.tvSend.isVisible = false
        binding.includeInputLayout.ivEmoji.isVisible = false
        binding.root.background =
            ShapeBackgroundUtil.getRoundCornerDrawable(getDp(10), getDp(10), 0, 0, Color.WHITE)
        binding.ivClose.setRadius(getDp(16))
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        feedListAdapter.setOnItemClickListener(object : CementAdapter.OnItemClickListener {
            override fun onClick(itemView: View, viewHolder: CementViewHolder, position: Int, model: CementModel<*>) {
                if (model is FeedCommentItemModel) {
                    // Stays set on the shared param until the next tap overwrites it, so a later
                    // send from this panel still replies to this comment.
                    commentFeedParam.reCommentId = model.comment.commentId
                    val inputDialog = InputPanelDialog()
                    inputDialog.hintText = "回复 ${model.comment.user?.displayName}"
                    inputDialog.sendCommentBlock = {
                        commentFeedParam.content = it
                        viewModel.commentFeed(context as? IContextWrap, commentFeedParam)
                    }
                    inputDialog.show(parentFragmentManager, null)
                }
            }
        })
        feedListAdapter.setOnItemLongClickListener(object : CementAdapter.OnItemLongClickListener {
            override fun onLongClick(
                itemView: View,
                viewHolder: CementViewHolder,
                position: Int,
                model: CementModel<*>
            ): Boolean {
                // Any comment row consumes the long press, even when it is not the user's own and
                // nothing is shown; other models return false.
                if (model is FeedCommentItemModel) {
                    //自己的评论，删除
                    if (model.comment.user?.id == AccountManager.getLoginUserId()) {
                        KaDialog.showNormalDialog(
                            requireActivity(),
                            title = "确认删除",
                            content = "确定要删除此条评论吗？",
                            onRightClick = {
                                viewModel.deleteFeedComment(context as? IContextWrap,
                                    CommentParam(commentFeedParam.feedId ?: "",
                                        model.comment.commentId,
                                        commentFeedParam.position
                                    ))
                            })
                    }
                    return true
                }
                return false
            }
        })
        feedListAdapter.addEventHook(object : ClickBinder<FeedCommentItemModel.ViewHolder>(FeedCommentItemModel.ViewHolder::class.java){
            override fun onBind(viewHolder: FeedCommentItemModel.ViewHolder): View {
                return viewHolder.binding.feedCommentItemAvatar
            }

            override fun onClick(view: View, viewHolder: FeedCommentItemModel.ViewHolder, position: Int, rawModel: CementModel<*>) {
                if (rawModel is FeedCommentItemModel) {
                    // A comment without a user opens the profile with an empty id.
                    val args = Args.UserIdArgs(userId = rawModel.comment.user?.id ?: "")
                    val intent = Intent(this@FeedCommentDialog.activity, UserProfileActivity::class.java)
                    val bundle = Bundle().apply {
                        // The key is the class's toString() text, so the profile screen must read
                        // the extra with that same key.
                        putParcelable(UserProfileActivity::class.java.toString(), args)
                    }
                    intent.putExtras(bundle)
                    this@FeedCommentDialog.startActivity(intent)
                }
            }
        })
        binding.recyclerView.adapter = feedListAdapter
    }

    override fun load() {
        // Always a refresh; a missing feed id is sent as an empty string.
        viewModel.getFeedCommentList(context as? IContextWrap, isRefresh = true, feedId = commentFeedParam.feedId ?: "")
    }

    @SuppressLint("SetTextI18n")
    override fun observeData() {

        viewModel.feedCommentListLiveData.observe(this, EventObserver { list ->
            if (list.loadDataFail) return@EventObserver
            // A refresh replaces every row and scrolls to the first data row after any headers;
            // otherwise the page in loadMoreList is appended, e.g. 20 rows plus a page of 10 gives
            // 30.
            if (list.refresh) {
                feedListAdapter.clearData()
                binding.recyclerView.scrollToPosition(feedListAdapter.getHeaders().size)
            }
            val itemList =
                list.loadMoreList.map { commentBean -> FeedCommentItemModel(commentBean) }
            feedListAdapter.addDataList(itemList)


            // The count is the number of rows loaded so far, e.g. 评论（30）, not a total from the
            // server.
            binding.tvTitle.text = "评论（${feedListAdapter.getDataList().size}）"

        })

        // The event's value is ignored; all rows are rebuilt from the full list in the latest
        // comment-list event, read with peekContent.
        viewModel.deleteCommentSuccessLiveData.observe(this, object : Observer<WEvent<Int>> {
            override fun onChanged(t: WEvent<Int>) {
                feedListAdapter.clearData()
                binding.recyclerView.scrollToPosition(feedListAdapter.getHeaders().size)
                val itemList =
                    viewModel.feedCommentListLiveData.value?.peekContent()?.list?.map { commentBean -> FeedCommentItemModel(commentBean) }
                // With no list event yet, the sheet ends up empty and the title shows 评论（0）.
                feedListAdapter.addDataList(itemList ?: emptyList())

                binding.tvTitle.text = "评论（${feedListAdapter.getDataList().size}）"
            }
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Keeps the sheet from resizing or moving when a keyboard opens over it.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
    }

    companion object {
        private const val KEY_FEED_ID = "feed_id"
        private const val KEY_POSITION = "position"
    }
}
