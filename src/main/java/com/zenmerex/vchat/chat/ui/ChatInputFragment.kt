/*
 * Drives the chat input bar, which has a text field with a send button, an @-mention suggestion
 * row, a reply preview, and a two-page pager whose second page is the shared ChatRecordFragment.
 * Text edits run showAtList, which sets currentAtIndex. Picks from the row fill atList, and send
 * or record success turn text plus the filtered atList into calls on the host activity through
 * OnPageInputListener. isRecord and replyChatData can be set by setData before the view exists and
 * by refreshData later. initView, onPageSelected and onHiddenChanged then bring the pager,
 * filters, animation and reply preview in line with them.
 */
package com.zenmerex.vchat.chat.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.PERMISSION_RECORD
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.im.IMDBHelper
import com.zenmerex.vchat.base.ui.BaseFragment
import com.zenmerex.vchat.base.util.KeyBoardUtil
import com.zenmerex.vchat.base.util.ShapeBackgroundUtil
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.permission.PermissionUtil
import com.zenmerex.vchat.chat.adapter.ChatAtItemModel
import com.zenmerex.vchat.databinding.FragmentChatInputBinding
import com.zenmerex.vchat.widget.input.CommonInputPanel
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.CementAdapter
import com.talvetra.android.mm.cement2.event.ClickBinder
import h.r.e.g.a
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatInputFragment : BaseFragment(),ChatRecordFragment.OnInputLayoutListener {
    private lateinit var binding: FragmentChatInputBinding
    /**
     * Reset to false in initView and when the fragment is shown again, so the next onPageSelected
     * skips the animation once and then sets it back to true.
     */
    private var isNeedPlaySwitchAnim = false
    /**
     * Only read once, in initView, to fill the edit text, so it must be given through setData
     * before the view is built.
     */
    private var draft = ""
    /**
     * Candidates for the @ suggestion row; if it is empty, showAtList never shows the row.
     */
    var memberList: MutableList<UserInfoBean> = mutableListOf()
    /**
     * Kept by onPageScrollStateChanged; switch clicks are ignored while the pager is not idle.
     */
    private var viewPagerIsIdle = true
    /**
     * True while page 1 (the record page) is selected; setData and refreshData may preset it
     * before a page change.
     */
    var isRecord = false
    var recordFragment = ChatRecordFragment()
    var atListAdapter = CementAdapter()
    /**
     * Index in the text of the '@' whose suggestions are showing; -1 until the first match, and
     * the click hook ignores picks while it is negative.
     */
    var currentAtIndex = -1
    var atList = mutableListOf<UserInfoBean>()
    /**
     * Message being replied to; sent along with text messages and cleared by send or the close
     * button, but not by onRecordSuccess.
     */
    var replyChatData: ChatData? = null

    /**
     * Implemented by the host activity; every call goes through getOnPageInputListener with ?., so
     * calls do nothing while the fragment is detached or the activity is finishing.
     */
    interface OnPageInputListener{
        val panel: CommonInputPanel?
        fun onRequestRecordPermission()
        fun onHideInputFragment()
        fun onSendTextMsg(text: String, mAtList: List<UserInfoBean>, replyChatData: ChatData? = null)
        fun onRecordSuccess(param: Args.MediaParam, mAtList: List<UserInfoBean>)
        fun onScrollBottom()

    }

    override fun getBindRoot(inflater:LayoutInflater, container:ViewGroup?, savedInstanceState:Bundle?): View {
        binding = FragmentChatInputBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Reads the binding, so it throws if called before getBindRoot has run.
     */
    fun getDraft(): String {
        return binding.inputEditText.text.trim().toString()
    }

    override fun initEvent() {
        binding.apply {
            inputEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                // Runs after every change, including the setText calls in send and in the mention
                // click hook, so the suggestion row is re-evaluated each time.
                override fun afterTextChanged(p0: Editable?) {
                    showAtList(p0?.toString() ?: "")
                }
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            })
            tvSend.setOnClickListener {
                val msg = binding.inputEditText.text.trim().toString()
                if (msg.isNotEmpty()) {
                    // Example: atList holds Ann and Bob and the text is "hi @Ann", so only Ann is
                    // passed; since this is a substring check, "@Ann" inside "@Anna" also counts.
                    val mAtList = atList.filter { msg.contains("@${it.name}") }
                    getOnPageInputListener()?.onSendTextMsg(msg, mAtList,replyChatData)
                    // Clearing the text runs the watcher, and showAtList("") then hides the row
                    // before the state below is reset.
                    binding.inputEditText.setText("")
                    atList.clear()
                    replyChatData = null
                    hideReplyLayout()
                    hideAtLayout()
                }
            }
            switchIconLayout.setOnClickListener {
                // Parsed as (itemCount ?: 0) > 0, so clicks do nothing before initView sets the
                // adapter or while a page change is still moving.
                if (viewPagerIsIdle && viewPager.adapter?.itemCount ?: 0 > 0) {
                    if (isRecord) {
                        binding.viewPager.j(0, true)
                        // isRecord is not changed here; only onPageSelected updates it, so the
                        // reply preview is restored from the pending replyChatData.
                        if (replyChatData != null) {
                            showReplyLayout()
                        }
                    } else {
                        val p = PermissionUtil.getInstance().checkSelfPermission(
                            a.b(),
                            PERMISSION_RECORD.toTypedArray()
                        )
                        // A null result is handled the same as a non-empty list of missing
                        // permissions: the host asks for them and hides this fragment instead of
                        // switching pages.
                        if (p == null || p.isNotEmpty()) {
                            //缺少相关权限
                            getOnPageInputListener()?.onRequestRecordPermission()
                            getOnPageInputListener()?.onHideInputFragment()
                        } else {
                            //已经获取权限
                            binding.viewPager.j(1, true)
                            hideReplyLayout()
                        }
                    }
                }
            }
            recordLayout.setOnRecordListener(recordFragment)
            // Moves the switch icon along with the page scroll and applies mode changes once a
            // page is selected.
            viewPager.g(object : ViewPager2.i_2() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // With D = getPixels(53f): at position 0, offset 0 gives -D and offset 0.5
                    // gives -D/2; at position 1, offset 0 gives 0. The icon slides from -D on the
                    // text page to 0 on the record page, matching the values set in
                    // onPageSelected.
                    switchIconLayout.translationX = if (position == 1)
                        -UIUtils.getPixels(53f).toFloat() * positionOffset
                    else
                        UIUtils.getPixels(53f).toFloat() * (positionOffset - 1f)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    viewPagerIsIdle = state == ViewPager2.SCROLL_STATE_IDLE
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // This is the only place where a page change updates isRecord, and the text
                    // limit, animation and recordLayout intercept all follow from it.
                    isRecord = position == 1
                    if (isRecord) {
                        binding.switchIconLayout.translationX = 0f
                    } else {
                        binding.switchIconLayout.translationX = -UIUtils.getPixels(53f).toFloat()
                    }
                    refreshView(isRecord)
                    playSwitchAnim()
                    onInterceptSendViewEvent(isRecord)
                }
            })

            // Only drops the pending reply; the text and mentions stay.
            ivCloseReply.setOnClickListener {
                hideReplyLayout()
                replyChatData = null
            }
        }

    }

    /**
     * The first call after a reset only arms the flag, so page selections made without animation
     * during setup or re-show do not play it; later ones set speed 2 and call r() on animView.
     */
    private fun playSwitchAnim() {
        if (isNeedPlaySwitchAnim) {
            binding.animView.speed = 2f
            binding.animView.r()
        }
        isNeedPlaySwitchAnim = true
    }

    override fun initView() {
        binding.apply {
            tvSend.background = ShapeBackgroundUtil.getRoundCornerDrawable(
                UIUtils.getPixels(10f),
                Color.parseColor("#00d382"),

                )
            inputEditText.setText(draft)

            // The event hook is added before the adapter is attached to the list.
            atRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            bindAtEventHook()
            atRecyclerView.adapter = atListAdapter
            // User swiping is disabled, so pages change only through the switch click, initView
            // and onHiddenChanged.
            viewPager.isUserInputEnabled = false
            viewPager.adapter = object : FragmentStateAdapter(this@ChatInputFragment){
                override fun getItemCount(): Int = 2

                override fun createFragment(position: Int): Fragment {
                    // Page 0 is an empty Fragment, so the text UI lives in this fragment's own
                    // layout; page 1 always returns the same recordFragment instance that
                    // recordLayout reports to.
                    return if (position == 0) Fragment() else recordFragment
                }
            }

        }
        onInterceptSendViewEvent(isRecord)
        // Stops the selection made just below from playing the switch animation.
        isNeedPlaySwitchAnim = false
        if (isRecord)
        {
            binding.viewPager.j(1, false)
        }
        // Called directly so the limit and animation match isRecord even if no page-selected
        // callback runs.
        refreshView(isRecord)

        // When the keyboard closes and neither the panel nor the keyboard is still showing, the
        // panel is closed and the host is told to hide this fragment; every change also scrolls
        // the chat to the bottom.
        getOnPageInputListener()?.panel?.setOnKeyboardShowingListener { isShowing ->
            if (!isShowing) {
                if (getOnPageInputListener()?.panel?.isPanelOrKeyboardShowing == false) {
                    getOnPageInputListener()?.panel?.hidePanelAndKeyboard()
                    getOnPageInputListener()?.onHideInputFragment()
                }
            }
            getOnPageInputListener()?.onScrollBottom()
        }

        getOnPageInputListener()?.panel?.attachSwitchView(binding.ivEmoji,binding.inputEditText)
        checkIsShowReplyLayout()
    }
    /**
     * Does nothing while the fragment is not visible. Otherwise it loads the replied-to sender's
     * profile on the IO dispatcher, fills fromUser before building the reply text with the current
     * group's remark map, and shows the preview only in text mode with non-empty text. With no
     * reply pending, the preview is hidden.
     */
    private fun checkIsShowReplyLayout(){
        if (isVisible) {
            replyChatData?.also { replyChat ->
                lifecycleScope.launchX {
                    replyChat.fromUser =
                        withContext(Dispatchers.IO) {
                            IMDBHelper.getUserProfile2(
                                replyChat.from
                            )
                        }
                    replyChat.getReplyStr(
                        true,
                        ChatRecyclerViewHelper.currentGroupInfoBean?.remarkList ?: mapOf()
                    ).also {
                        if (!isRecord && !it.isNullOrEmpty()) {
                            showReplyLayout()
                            binding.tvReply.text = it
                        }
                    }
                } ?: hideReplyLayout()
            } ?: hideReplyLayout()
        }
    }
    /**
     * INVISIBLE keeps the layout's space, so the bar keeps its height while hidden.
     */
    override fun onHideInputTextLayout() {
        binding.bottomInputLayout.visibility = View.INVISIBLE
    }

    override fun onShowInputTextLayout() {
        binding.bottomInputLayout.visibility = View.VISIBLE
    }

    /**
     * Also passes the edit text to g.a.a.d.c.j, as onDestroy does.
     */
    override fun onHidePanel() {
        getOnPageInputListener()?.panel?.hidePanelAndKeyboard()
        g.a.a.d.c.j(binding.inputEditText)
    }

    private fun getOnPageInputListener(): OnPageInputListener? {
        // isAdded is checked first, so requireActivity is never reached while detached, where it
        // would throw.
        return if (!isAdded || requireActivity() == null || requireActivity().isFinishing || requireActivity() !is OnPageInputListener){
            null
        } else{
            requireActivity() as OnPageInputListener
        }

    }
    /**
     * Record mode caps new input at 100 characters, and text mode caps it at 500. Filters only act
     * on later edits, so switching modes does not cut text already past the limit. Both branches
     * set progress to 1 after loading the animation.
     */
    private fun refreshView(record: Boolean) {
        if (record){
            binding.inputEditText.filters = arrayOf(InputFilter.LengthFilter(100))
            binding.root.setBackgroundColor(Color.parseColor("#eff0f4"))
            binding.animView.setAnimation("chat/chat_send_camera.json")
            binding.animView.progress = 1f
        } else{
            binding.inputEditText.filters = arrayOf(InputFilter.LengthFilter(500))
            binding.root.setBackgroundColor(UIUtils.getColor(android.R.color.transparent))
            binding.animView.setAnimation("chat/chat_send_text.json")
           binding.animView.progress = 1f
        }
    }
    /**
     * Each show and hide helper reruns refreshBgColor, because the background depends on the reply
     * preview and the mention row together.
     */
    internal fun showReplyLayout() {
        binding.replyLayout.visibility = View.VISIBLE
        refreshBgColor()
    }


    private fun hideReplyLayout() {
        binding.replyLayout.visibility = View.GONE
        refreshBgColor()
    }

    private fun hideAtLayout() {
        binding.atRecyclerView.visibility = View.GONE
        refreshBgColor()
    }

    private fun showAtLayout() {
        binding.atRecyclerView.visibility = View.VISIBLE
        refreshBgColor()
    }

    /**
     * If neither the mention row nor the reply preview is visible, bgLayout is transparent. In
     * record mode, bgLayout gets the translucent rounded (10, 10, 0, 0) shape and the row is
     * transparent. In text mode, both bgLayout and a visible row get the #f7f7f7 shape of the same
     * radii.
     */
    private fun refreshBgColor() {
        if (binding.atRecyclerView.visibility == View.VISIBLE || binding.replyLayout.visibility == View.VISIBLE) {
            if (isRecord) {
                binding.bgLayout.background = ShapeBackgroundUtil.getRoundCornerDrawable(
                    UIUtils.getPixels(10f),
                    UIUtils.getPixels(10f), 0, 0, UIUtils.getColor(R.color.kaka_7fffffff)
                )
                binding.atRecyclerView.background = ColorDrawable(UIUtils.getColor(android.R.color.transparent))
            } else {
                binding.bgLayout.background = ShapeBackgroundUtil.getRoundCornerDrawable(
                    UIUtils.getPixels(10f),
                    UIUtils.getPixels(10f),
                    0,
                    0,
                    Color.parseColor("#f7f7f7")
                )
                if (binding.atRecyclerView.visibility == View.VISIBLE) {
                    binding.atRecyclerView.background = ShapeBackgroundUtil.getRoundCornerDrawable(
                        UIUtils.getPixels(10f),
                        UIUtils.getPixels(10f),
                        0,
                        0,
                        Color.parseColor("#f7f7f7")
                    )
                } else {
                    binding.atRecyclerView.background = ColorDrawable(UIUtils.getColor(android.R.color.transparent))
                }
            }
        } else {
            binding.bgLayout.background = ColorDrawable(UIUtils.getColor(android.R.color.transparent))
        }
    }

    override fun observeData() = Unit

    override fun load() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forces the keyboard open as soon as the view exists.
        KeyBoardUtil.showSoftKeyboardForce(requireActivity(), binding.inputEditText)
    }

    /**
     * When hidden, the record preview stops and the panel and keyboard close. When shown again,
     * the pager is re-pointed at the page for isRecord without animation, the preview restarts or
     * the reply preview is rechecked, and the keyboard is forced open.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            //录制页面隐藏时停止预览
            if (isRecord && recordFragment.isAdded) {
                recordFragment.stopPreview()
            }
            getOnPageInputListener()?.panel?.hidePanelAndKeyboard()
        } else {
            isNeedPlaySwitchAnim = false
            if (isRecord) {
                binding.viewPager.j(1, false)
                if (recordFragment.isAdded) {
                    recordFragment.startPreView()
                }
                hideReplyLayout()
            } else {
                binding.viewPager.j(0, false)
                checkIsShowReplyLayout()
            }
            refreshView(isRecord)
            KeyBoardUtil.showSoftKeyboardForce(requireActivity(), binding.inputEditText)
        }
    }

    override fun onDestroy(){
        g.a.a.d.c.j(binding.inputEditText)
        super.onDestroy()
    }

    /**
     * True in record mode, as set from initView and onPageSelected.
     */
    fun onInterceptSendViewEvent(intercept: Boolean) {
        binding.recordLayout.setIntercept(intercept)
    }

    /**
     * The typed text becomes the media caption and uses the same mention filtering as a text send;
     * replyChatData is neither passed nor cleared.
     */
    override fun onRecordSuccess(param: Args.MediaParam) {
        val msg = binding.inputEditText.text.trim().toString()
        param.msg = msg
        val mAtList = atList.filter { msg.contains("@${it.name}") }
        getOnPageInputListener()?.onRecordSuccess(param, mAtList)
        binding.inputEditText.setText("")
        atList.clear()
    }

    /**
     * Only stores values, which take effect in initView, so this must run before the view is
     * created; memberList is kept by reference.
     */
    fun setData(isRecord: Boolean, draft: String, memberList: MutableList<UserInfoBean>, replyChatData: ChatData? = null) {
        this.isRecord = isRecord
        this.draft = draft
        this.memberList = memberList
        this.replyChatData = replyChatData
    }

    /**
     * Does not move the pager itself; the new isRecord takes effect through onHiddenChanged or the
     * next initView, while the reply preview is rechecked at once.
     */
    fun refreshData(isRecord: Boolean, replyChatData: ChatData? = null) {
        this.isRecord = isRecord
        this.replyChatData = replyChatData
        checkIsShowReplyLayout()
    }

    private fun bindAtEventHook() {
        atListAdapter.addEventHook(object : ClickBinder<CementViewHolder>(CementViewHolder::class.java) {
            override fun onBindMany(viewHolder: CementViewHolder) = listOf(viewHolder.itemView)
            override fun onClick(v: View, holder: CementViewHolder, position: Int, model:CementModel<*>) {
                if (model is ChatAtItemModel && currentAtIndex >= 0) {
                    atList.add(model.userInfoBean)
                    binding.inputEditText.text.replaceRange(
                        currentAtIndex + 1, binding.inputEditText.selectionStart,
                        "${model.userInfoBean.name} "
                    ).also { binding.inputEditText.setText(it) }

                    binding.inputEditText.setSelection(currentAtIndex + model.userInfoBean.name.length + 2)
                }
            }
        })
    }


    private fun showAtList(msg: String) {
        val selectionStart = binding.inputEditText.selectionStart
        if (selectionStart == 0) {
            hideAtLayout()
            return
        }
        if (msg.isNotEmpty() && memberList.isNotEmpty()) {
            val checkString = msg.subSequence(0, selectionStart)
            if (checkString.contains("@")) {
                var atIndex = -1
                for (i in checkString.length - 1 downTo 0) {
                    if (checkString[i] == '@') {
                        atIndex = i
                        break
                    }
                }
                if (atIndex != -1) {
                    if (atIndex != msg.length - 1) {
                        //不是最后一个，匹配关键字
                        val key = checkString.subSequence(atIndex + 1, selectionStart)
                        //判断是否有空格，有就不显示了
                        if (key.contains(" ") || key.isEmpty() || key.length > 5) {
                            hideAtLayout()
                            return
                        }
                        val result = memberList.filter {
                            it.name.contains(key) || it.remark.contains(key)
                        }
                        if (result.isNotEmpty()) {
                            currentAtIndex = atIndex
                            showAtLayout()
                            atListAdapter.updateDataList(result.map {
                                ChatAtItemModel(it)
                            })
                        } else {
                            hideAtLayout()
                        }
                    } else {
                        //是最后一个
                        currentAtIndex = atIndex
                        showAtLayout()
                        atListAdapter.updateDataList(memberList.map {
                            ChatAtItemModel(it)
                        })
                    }
                    return
                }
            }
        }
        // Reached for empty text, an empty member list, or no '@' before the cursor.
        hideAtLayout()
    }
}
