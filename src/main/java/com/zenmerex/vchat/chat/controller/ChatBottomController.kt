/*
 * Runs the chat screen's bottom input area: the text field, the camera-message recorder, the
 * effect, bubble, emoji and "more" panels, the @-mention strip and the reply bar. The constructor
 * wires every listener. From then on, text edits drive @-suggestions and automatic bubble or
 * effect matching, and the record button either feeds the recording fragment or grows the font of
 * a text message. The shared state is captureMode, the chosen bubble and effect, and the reply
 * target. Every send path builds a ChatData, passes it to callback.sendMsg, then clears the reply
 * and the text and calls resetEffect.
 */
package com.zenmerex.vchat.chat.controller

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.PERMISSION_RECORD
import com.zenmerex.vchat.base.PREVIEW_HEIGHT
import com.zenmerex.vchat.base.PREVIEW_WIDTH
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.GifInfoBean
import com.zenmerex.vchat.base.bean.network.chat.ChatBubbleBean
import com.zenmerex.vchat.base.bean.network.chat.ChatDynamicBubbleBean
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.image.GlideApp
import com.zenmerex.vchat.base.mSoftKeyboardHeight
import com.zenmerex.vchat.base.recoder.EffectManager
import com.zenmerex.vchat.base.recoder.EffectType
import com.zenmerex.vchat.base.util.ColorUtils
import com.zenmerex.vchat.base.util.singleViewModels
import com.zenmerex.vchat.base.util.KeyBoardUtil
import com.zenmerex.vchat.base.util.MediaFileUtils
import com.zenmerex.vchat.base.util.doubleclick.OnSafeClickEventHook
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.gone
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.ext.visible
import com.zenmerex.vchat.base.util.permission.PermissionUtil
import com.zenmerex.vchat.chat.adapter.ChatAtItemModel
import com.zenmerex.vchat.chat.ui.ChatActivity
import com.zenmerex.vchat.chat.ui.ChatRecordFragment
import com.zenmerex.vchat.chat.util.PokeUtils
import com.zenmerex.vchat.chat.view.ChatBubblePanel
import com.zenmerex.vchat.chat.view.ChatMoreInputPanel
import com.zenmerex.vchat.chat.view.ChatRecordLayout
import com.zenmerex.vchat.chat.view.DynamicChatBubblePanel
import com.zenmerex.vchat.chat.viewmodel.ChatViewModel
import com.zenmerex.vchat.databinding.IncludeChatBottomAtBinding
import com.zenmerex.vchat.databinding.IncludeChatBottomInputBinding
import com.zenmerex.vchat.databinding.IncludeChatBottomPanelBinding
import com.zenmerex.vchat.utils.BubbleUtils
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.base.screenWidth
import com.zenmerex.vchat.videoeffect.EffectViewModel
import com.zenmerex.vchat.widget.input.EmojiInputChildPanel
import app.util.StringUtils
import app.util.AppContextHolder
import kotlin.math.min

class ChatBottomController(
    callback: IChatCallback,
    private val ivChuoBg: ImageView,
    internal val inputBinding: IncludeChatBottomInputBinding,
    private val panelBinding: IncludeChatBottomPanelBinding,
    private val atBinding: IncludeChatBottomAtBinding,
    moreInputCallback: ChatMoreInputPanel.IChatMoreInputCallback,
    val bottomCallback: BottomControllerCallback,
    owner: LifecycleOwner
) :
    BaseChatController(callback) {

    /**
     * Created eagerly but added to recordContainer only on the first switch to capture mode;
     * initRecordFragment records whether that has happened.
     */
    internal val recordFragment = ChatRecordFragment()

    /**
     * Backs the horizontal @-mention suggestion strip in atBinding.rvAtUser.
     */
    private val atListAdapter = CementAdapter()

    private val atList = ArrayList<UserInfoBean>()

    /**
     * The animated bubble in use, or null. Setting it here also suppresses automatic matching in
     * triggerEffect until it is reset.
     */
    var dynamicBubbleBean: ChatDynamicBubbleBean? = null

    /**
     * Group members offered for @-mentions. While it is empty, showAtList always hides the strip.
     */
    var memberList: List<UserInfoBean> = emptyList()

    /**
     * Message being replied to. Its fields fill replyMsg on the next capture or text send.
     */
    private var replyChatData: ChatData? = null

    /**
     * Index of the '@' the suggestion strip was opened for. It stays -1 until a strip is shown,
     * and clicks are ignored while it is negative.
     */
    private var currentAtIndex = -1

    /**
     * Position in the IM effect list of the chosen effect. -1 means none yet and 0 is treated as
     * "no effect" by selectEffect.
     */
    private var selectedEffectPos = -1

    /**
     * Static bubble id. It is restored from MMKV in init and persisted whenever the user picks a
     * static bubble.
     */
    var bubbleId = ""

    /**
     * Duration in milliseconds of the last finished camera recording, passed to the fragment on
     * finish.
     */
    private var recordTime = 0L

    // 切换视频和文字
    private var captureMode = true

    // 第一次切换录像时才初始化fragment
    var initRecordFragment = false

    // 手动更换了气泡
    var isManuallyChoose = false

    /**
     * Recording limit of 30,000 ms handed to the fragment when a recording starts.
     */
    private val maxProgress = 30 * 1000L

    /**
     * Gif picker launcher. A RESULT_OK result with a data Uri is forwarded to
     * bottomCallback.uploadGif.
     */
    internal val mSelectLauncher: ActivityResultLauncher<Intent>

    /**
     * Shared effect view model that supplies the IM effect list, download progress and the
     * effect-to-bubble mapping.
     */
    private val effectViewModel: EffectViewModel by singleViewModels()

    /**
     * Registration and listener setup all happen here, so the controller must be built while the
     * activity is being created: registerForActivityResult fails once the activity has reached
     * STARTED.
     */
    init {
        effectViewModel.getEffectListLiveData(EffectType.IM).observe(owner) {
            panelBinding.layoutEffectPanel.showEffectPanel(it)
        }
        effectViewModel.effectChangeLiveData.observe(owner) {
            panelBinding.layoutEffectPanel.updateEffectPanel(it)

            // An effect chosen before its assets existed only starts a download (see
            // selectEffect). When the download reports status 1 and the position is still the
            // selected one, the effect is applied now.
            if (it.downloadStatus == 1) {
                val targetPos = effectViewModel.getPosition(it.id, EffectType.IM)
                if (targetPos == selectedEffectPos) {
                    recordFragment.onEffectSelected(targetPos)
                }
            }
        }
        effectViewModel.loadEffectList(EffectType.IM)

        mSelectLauncher =
            callback.getActivity().registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result?.resultCode == Activity.RESULT_OK) {
                    result.data?.data?.let {
                        bottomCallback.uploadGif(it)
                    }
                }
            }

        // The fragment reports finished media back here. Closing the capture view closes all
        // panels and the keyboard and folds the input row.
        recordFragment.chatCaptureListener = object : ChatRecordFragment.OnChatCaptureListener {
            override fun onEffectIconClick(position: Int) {
            }

            override fun onRecordSuccess(param: Args.MediaParam) {
                sendCaptureMsg(param)
            }

            override fun closeCapture() {
                resetPanel()
                foldInputView(true)
            }
        }

        // 根据场景设置发送文字
        showTextInput(false)

        panelBinding.layoutMorePanel.callback = moreInputCallback
        panelBinding.layoutBubblePanel.setBubbleCallback(object :
            ChatBubblePanel.IChatBubbleCallback {
            // Choosing a static bubble counts as a manual choice, which stops auto-matching. It
            // drops any animated bubble and saves the id so the next chat starts with it.
            override fun onSelectBubble(bubbleBean: ChatBubbleBean) {
                isManuallyChoose = true
                dynamicBubbleBean = null
                bubbleId = bubbleBean.bubbleId
                MMKVUser()?.encode("user.chat.bubble.id", bubbleBean.bubbleId)
                inputBinding.bgMessage.setImageDrawable(BubbleUtils.getDrawableByBubbleID(bubbleBean.bubbleId))
            }
        })
        panelBinding.layoutBubblePanel.setDynamicBubbleCallback(object :
            DynamicChatBubblePanel.IChatBubbleCallback {
            override fun onSelectBubble(bubbleBean: ChatDynamicBubbleBean) {
                isManuallyChoose = true
                // The "none" entry clears the animated bubble but, passing false, leaves the
                // panel's own selection as it is.
                if (bubbleBean.bubbleId == "none") {
                    // 选择none 代表取消所有气泡
                    resetDynamicBubble(false)
                } else {
                    selectDynamicBubbleBean(bubbleBean, true)
                }
            }
        })

        bubbleId = MMKVUser()?.decodeString("user.chat.bubble.id", "") ?: ""
        panelBinding.layoutBubblePanel.setStaticBubbleId(bubbleId)
        // No animated bubble is selected at start, matching dynamicBubbleBean being null.
        panelBinding.layoutBubblePanel.setSelectDynamicBubbleId("none")

        panelBinding.layoutEmojiPanel.emojiInputCallback = object :
            EmojiInputChildPanel.EmojiInputCallback {
            override fun onDelete() {
                val editText = inputBinding.inputEditText
                // If the field is unfocused, the cursor is first moved to the end, so the
                // synthetic DEL key removes the last character rather than acting at a stale
                // position.
                if (!editText.isFocused) {
                    editText.requestFocus()
                    editText.setSelection(editText.text?.length ?: 0)
                }
                editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
            }

            override fun onSelect(emoji: String) {
                val editText = inputBinding.inputEditText
                val editable = editText.text
                if (editable is Editable) {
                    // Inserts at the cursor when the text is editable and falls back to appending
                    // otherwise.
                    editable.insert(editText.selectionStart, emoji)
                } else {
                    editText.append(emoji)
                }
            }

            override fun onSendClick() {

            }
        }

        // The custom gif section of the emoji panel is handled by a separate callback object that
        // gets this controller.
        panelBinding.layoutEmojiPanel.customGifCallback = ChatBottomCustomGifCallback(this, callback)

        inputBinding.bgMessage.setImageDrawable(BubbleUtils.getDrawableByBubbleID(bubbleId))

        // Intercept is set to true up front; setRecordLayoutInterceptByCase recomputes it on each
        // mode change and text edit.
        inputBinding.recordLayout.setIntercept(true)
        inputBinding.recordLayout.setOnRecordListener(object :
            ChatRecordLayout.OnRecordListener {
            // Capture mode forwards progress to the recorder. Text mode turns hold time into font
            // size: 1000 ms gives 22 + 1000/55.56 ≈ 40, and the 54 cap is reached after about 1778
            // ms.
            override fun onProgress(proMs: Long) {
                if (captureMode) {
                    recordFragment.onProgress(proMs)
                } else {
                    setEditTextSize(min(MIN_FONT_SIZE + proMs / INCREASE_FONT_SIZE_INTERVAL, MAX_FONT_SIZE))
                }
            }

            // In capture mode the record button is hidden while the fragment records. In both
            // modes the mode buttons are disabled until cancel or finish re-enables them.
            override fun onStartRecord() {
                if (captureMode) {
                    recordFragment.onStartRecord(maxProgress)
                    inputBinding.recordLayout.gone()
                }
                setPanelEnable(false)
            }

            override fun onReleaseCancelPrompt() {
                if (captureMode) {
                    recordFragment.onReleaseCancelPrompt()
                }
            }

            override fun onUpCancelPrompt() {
                if (captureMode) {
                    recordFragment.onUpCancelPrompt()
                }
            }

            override fun onRecordCancel() {
                if (captureMode) {
                    recordFragment.onRecordCancel()
                    inputBinding.recordLayout.visible()
                } else {
                    // A cancelled hold in text mode sends nothing and returns the field to the
                    // minimum size.
                    setEditTextSize(MIN_FONT_SIZE)
                }
                setPanelEnable(true)
            }

            override fun onRecordFinish(proMs: Long) {
                if (captureMode) {
                    recordTime = proMs
                    recordFragment.onRecordFinish(recordTime)
                    inputBinding.recordLayout.visible()
                } else {
                    // The same size formula as onProgress is used, so the message is sent at the
                    // size shown when the finger lifted. The field then resets to 22.
                    sendTextMsg(min(MIN_FONT_SIZE + proMs / INCREASE_FONT_SIZE_INTERVAL, MAX_FONT_SIZE))
                    setEditTextSize(MIN_FONT_SIZE)
                }
                setPanelEnable(true)
            }

            // A tap, as opposed to a hold, takes a photo in capture mode and sends the text at the
            // default size in text mode.
            override fun onTakePhoto() {
                if (captureMode) {
                    recordFragment.onTakePhoto()
                } else {
                    sendTextMsg()
                }
            }
        })

        inputBinding.ivTextMode.setSafeOnClickListener {
            changeCaptureMode()
        }
        inputBinding.ivEmojiMode.setSafeOnClickListener {
            showEmojiPanel()
        }
        // Clicks are debounced for 1500 ms. The animation is positioned from the bottom edge of
        // the button on screen, and the poke is sent only when the host is a ChatActivity.
        inputBinding.ivChuo.setSafeOnClickListener(1500) {
            val pos = intArrayOf(0, 0)
            inputBinding.ivChuo.getLocationOnScreen(pos)
            PokeUtils.adjustLocationThenPlayChuo(
                inputBinding.ivChuo,
                pos[1] + inputBinding.ivChuo.height,
                ivChuoBg
            )
            (activity as? ChatActivity)?.pokeMsg()
        }
        // One button with two roles: the effect panel in capture mode and the bubble panel in text
        // mode.
        inputBinding.ivBubbleMode.setSafeOnClickListener {
            if (captureMode) {
                showCaptureEffectPanel(selectedEffectPos)
            } else {
                showBubblePanel()

            }
        }
        inputBinding.ivMoreMode.setSafeOnClickListener {
            showMorePanel()
        }
        // Passing null clears the reply target and hides the reply bar.
        inputBinding.ivCloseReply.setSafeOnClickListener {
            replyMsg(null)
        }
        // Picking an effect by hand marks the choice as manual. If the effect has a matching
        // animated bubble, that bubble is shown and highlighted too, keeping the two panels in
        // sync.
        panelBinding.layoutEffectPanel.selectListener = {
            selectEffect(it, true)
            // 选中效果 同时选中对应气泡
            val bean = effectViewModel.getDynamicBubbleByPos(it, EffectType.IM)
            bean?.let {
                onDynamicBubbleSelected(bean)
                panelBinding.layoutBubblePanel.setSelectDynamicBubbleId(bean.bubbleId)
            }
        }

        // The divider is added only if the drawable resolves. The layout manager and adapter are
        // set regardless.
        val divider_ = DividerItemDecoration(callback.getActivity(), DividerItemDecoration.HORIZONTAL)
        ContextCompat.getDrawable(callback.getActivity(), R.drawable.bg_chat_at_divider)?.let {
            divider_.setDrawable(it)
            atBinding.rvAtUser.addItemDecoration(divider_)
        }
        atBinding.rvAtUser.layoutManager = LinearLayoutManager(
            callback.getActivity(),
            RecyclerView.HORIZONTAL, false
        )
        bindAtEventHook()
        atBinding.rvAtUser.adapter = atListAdapter

        // Caps the field at 500 words through the field's own setMaxWords.
        inputBinding.inputEditText.setMaxWords(500)

        // Runs on every edit in this order: intercept state, @-suggestions, then automatic bubble
        // or effect matching.
        inputBinding.inputEditText.addTextChangedListener(afterTextChanged = {
            val input = it?.toString() ?: ""
            setRecordLayoutInterceptByCase()
            showAtList(input)
            triggerEffect(input)
        })

        // The spacer starts at the last known keyboard height and is resized in onKeyBoardShow
        // whenever the keyboard appears.
        val lpKeyboard = panelBinding.spaceKeyboard.layoutParams as ViewGroup.MarginLayoutParams
        lpKeyboard.height = mSoftKeyboardHeight
        panelBinding.spaceKeyboard.layoutParams = lpKeyboard
    }

    private fun bindAtEventHook() {
        atListAdapter.addEventHook(object : OnSafeClickEventHook<CementViewHolder>(CementViewHolder::class.java) {
            override fun onClick(
                view: View,
                viewHolder: CementViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                (rawModel as? ChatAtItemModel)?.let {
                    if (currentAtIndex < 0) return
                    atList.add(it.userInfoBean)
                    inputBinding.inputEditText.setText(
                        inputBinding.inputEditText.text?.replaceRange(
                            currentAtIndex + 1,
                            inputBinding.inputEditText.selectionStart,
                            "${it.userInfoBean.name} "
                        )
                    )
                    inputBinding.inputEditText.setSelection(currentAtIndex + it.userInfoBean.name.length + 2)
                }
            }

            override fun onBindMany(viewHolder: CementViewHolder): List<View> {
                return listOf(viewHolder.itemView)
            }
        })
    }

    /**
     * In text mode with only whitespace typed, intercept is turned off. Every other case, and any
     * capture-mode case, turns it on.
     */
    internal fun setRecordLayoutInterceptByCase() {
        val inputStr = inputBinding.inputEditText.text.toString().trim()
        if (!captureMode) {
            if (StringUtils.isEmpty(inputStr)) {
                inputBinding.recordLayout.setIntercept(false)
            } else {
                inputBinding.recordLayout.setIntercept(true)
            }
        } else {
            inputBinding.recordLayout.setIntercept(true)
        }
    }

    /**
     * The first switch into capture mode adds the fragment through initCaptureFragment, which
     * calls showCaptureInput after the add. Later switches just show it. The posted call makes the
     * fragment's UI visible again once the container has been laid out.
     */
    private fun changeCaptureMode() {
        captureMode = !captureMode
        if (captureMode) {
            if (initRecordFragment) {
                showCaptureInput()
            } else {
                recordFragment.setUiViewVisible(true)
                initCaptureFragment()
            }
            inputBinding.recordContainer.post {
                recordFragment.setUiViewVisible(true)
            }
        } else {
            showTextInput()
        }
    }

    /**
     * Auto-matching stops once the user has chosen by hand, until resetEffect clears the flag.
     * Emptying the text drops an auto-picked bubble and returns to effect 0. With no bubble set,
     * the text is looked up for a bubble, and a bubble that is already set stays while text
     * remains.
     */
    internal fun triggerEffect(input: String) {
        if (isManuallyChoose) {
            return
        }
        if (input.isEmpty() && dynamicBubbleBean != null) {
            resetDynamicBubble()
            selectEffect(0)
        } else if (dynamicBubbleBean == null) {
            val targetDynamicBubbleBean = BubbleUtils.targetDynamicBubbleBean(input)
            targetDynamicBubbleBean?.let {
                selectDynamicBubbleBean(it)
            }
        }
    }

    // 选中了动态气泡，action = true即是手动点击的
    private fun selectDynamicBubbleBean(
        it: ChatDynamicBubbleBean,
        action: Boolean = false
    ) {
        // The bubble is shown even when its sticker has no effect in the list, which gives a
        // negative position.
        val targetPos = effectViewModel.getPosition(it.stickerId, EffectType.IM)
        if (targetPos >= 0) {
            selectEffect(targetPos, action)
        }
        onDynamicBubbleSelected(it)
        // 选中气泡 同时选中对应效果
        panelBinding.layoutBubblePanel.setSelectDynamicBubbleId(it.bubbleId)
    }

    /**
     * Position 0, or an effect whose mask model is present, is applied at once. Any other effect
     * only starts a download and is applied later by the effectChangeLiveData observer.
     * selectedEffectPos is updated in both cases so that observer can match it.
     */
    private fun selectEffect(position: Int, action: Boolean = false) {
        if (action) {
            isManuallyChoose = true
        }
        if (position != 0 && !effectViewModel.hasMaskModel(position, EffectType.IM)) {
            effectViewModel.downloadEffectSource(position, EffectType.IM)
        } else {
            recordFragment.onEffectSelected(position)
        }
        selectedEffectPos = position
    }

    private fun onDynamicBubbleSelected(it: ChatDynamicBubbleBean) {
        // The bean is stored even while the background is hidden, so showTextInput can draw it
        // later.
        dynamicBubbleBean = it
        // 气泡背景隐藏时不加载
        if (inputBinding.bgMessage.isGone) return
        inputBinding.bgMessage.setImageDrawable(null)
        val color = ColorUtils.getSafeColor(it.textBg)
        inputBinding.bgMessage.setBackgroundColor(color)
        // Static and animated WebP images both get 8 dp rounded corners. The solid textBg colour
        // is set as the view background beneath the image.
        GlideApp.with(AppContextHolder.getContext())
            .load(it.url)
            .transform(RoundedCorners(getDp(8)))
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(RoundedCorners(getDp(8))))
            .into(inputBinding.bgMessage)
    }

    /**
     * Returns the background to the static bubble. An animated WebP drawable is stopped and its
     * callback detached before it is replaced.
     */
    private fun resetDynamicBubble(resetChoose: Boolean = true) {
        dynamicBubbleBean = null
        if (resetChoose) {
            panelBinding.layoutBubblePanel.setSelectDynamicBubbleId("none")
        }
        val drawable = inputBinding.bgMessage.drawable
        if (drawable is WebpDrawable) {
            drawable.callback = null
            drawable.stop()
        }
        inputBinding.bgMessage.setImageDrawable(
            BubbleUtils.getDrawableByBubbleID(
                bubbleId
            )
        )
    }

    /**
     * Called after every text or camera send. If the chosen effect belongs to an animated bubble,
     * the effect goes back to 0; in capture mode showCaptureEffectPanel then runs, with
     * selectedEffectPos already 0. Finally the manual flag is cleared so auto-matching applies to
     * the next message.
     */
    private fun resetEffect() {
        resetDynamicBubble()
        val list = EffectManager.getEffectsByType(EffectType.IM)
        if (selectedEffectPos > 0 && selectedEffectPos < list.size) {
            val selectedEffect = list[selectedEffectPos]
            for (bubble in BubbleUtils.dynamicBubbleOriginList) {
                if (selectedEffect.id == bubble.stickerId) {
                    selectEffect(0)
                    if (captureMode) {
                        showCaptureEffectPanel(selectedEffectPos)
                    }
                }
            }
        }
        isManuallyChoose = false
    }

    /**
     * Shows or hides the fragment only after initCaptureFragment has added it. In capture mode the
     * bubble background is hidden and the recorder container shown.
     */
    internal fun showCaptureInput(showKeyBoard: Boolean = true) {
        captureMode = true

        setRecordLayoutInterceptByCase()
        inputBinding.recordLayout.setRecordMode(true)

        inputBinding.ivBubbleMode.setImageResource(R.mipmap.ic_chat_effect)
        inputBinding.ivTextMode.setImageResource(R.mipmap.ic_chat_text_mode)
        inputBinding.animView.setImageResource(R.mipmap.ic_chat_capture)

        inputBinding.inputEditText.hint = "发送相机短信…"
        if (initRecordFragment) {
            activity.supportFragmentManager.beginTransaction().apply {
                show(recordFragment)
                commit()
            }
        }
        inputBinding.bgMessage.isGone = captureMode
        inputBinding.recordContainer.isGone = !captureMode

        if (showKeyBoard) {
            showKeyboard(true)
        }
    }

    /**
     * The background is made visible before onDynamicBubbleSelected runs, because that method
     * skips loading while the view is gone. Without an animated bubble the static bubble is drawn.
     */
    private fun showTextInput(showKeyBoard: Boolean = true) {
        captureMode = false

        setRecordLayoutInterceptByCase()
        inputBinding.recordLayout.setRecordMode(false)

        inputBinding.ivBubbleMode.setImageResource(R.mipmap.ic_chat_bubble_mode_normal)
        inputBinding.ivTextMode.setImageResource(R.mipmap.ic_chat_capture_mode)
        inputBinding.animView.setImageResource(R.mipmap.ic_chat_text)

        inputBinding.inputEditText.hint = "发送消息…"
        if (initRecordFragment) {
            activity.supportFragmentManager.beginTransaction().apply {
                hide(recordFragment)
                commit()
            }
        }
        inputBinding.bgMessage.isGone = captureMode
        if (!captureMode) {
            dynamicBubbleBean?.let {
                onDynamicBubbleSelected(it)
            } ?: run {
                inputBinding.bgMessage.setImageDrawable(
                    BubbleUtils.getDrawableByBubbleID(
                        bubbleId
                    )
                )
            }
        }
        inputBinding.recordContainer.isGone = !captureMode

        if (showKeyBoard) {
            showKeyboard(true)
        }
    }

    /**
     * The spacer reserves the keyboard's height below the input, so it is shown and hidden
     * together with the keyboard.
     */
    private fun showKeyboard(isShow: Boolean) {
        panelBinding.spaceKeyboard.isVisible = isShow
        if (isShow) {
            KeyBoardUtil.showSoftKeyboardForce(callback.getActivity(), inputBinding.inputEditText)
        } else {
            KeyBoardUtil.hideSoftKeyboardNotAlways(callback.getActivity())
        }
    }

    internal fun showAtList(input: String) {
        val cursorPos = inputBinding.inputEditText.selectionStart
        if (cursorPos == 0) {
            hideAtLayout()
            return
        }
        if (input.isNotEmpty() && memberList.isNotEmpty()) {
            val inputString = input.subSequence(0, cursorPos)
            if (inputString.contains("@")) {
                var atIndex = -1
                for (i in inputString.length - 1 downTo 0) {
                    if (inputString[i] == '@') {
                        atIndex = i
                        break
                    }
                }
                if (atIndex != -1) {
                    // 最后一个字符是@，显示全部成员
                    if (atIndex == input.length - 1) {
                        currentAtIndex = atIndex
                        showAtLayout()
                        val userInfoBean = memberList.map {
                            ChatAtItemModel(it)
                        }
                        atListAdapter.updateDataList(userInfoBean)
                    } else {
                        val shouldShowAtUser = inputString.subSequence(atIndex + 1, cursorPos)
                        if (!shouldShowAtUser.contains(" ") && shouldShowAtUser.isNotEmpty() && shouldShowAtUser.length <= 5) {
                            // 匹配
                            val matchUserList = memberList.filter {
                                (it.name.startsWith(shouldShowAtUser)
                                        || it.remark.startsWith(shouldShowAtUser))
                            }
                            if (matchUserList.isNotEmpty()) {
                                currentAtIndex = atIndex
                                showAtLayout()
                                val userInfoBean = matchUserList.map {
                                    ChatAtItemModel(it)
                                }
                                atListAdapter.updateDataList(userInfoBean)
                            } else {
                                // 有@但是没有找到符合条件的文字
                                hideAtLayout()
                            }
                        } else {
                            hideAtLayout()
                        }
                    }
                } else {
                    hideAtLayout()
                }
            } else {
                hideAtLayout()
            }
        } else {
            hideAtLayout()
        }
    }

    private fun showAtLayout() {
        atBinding.root.visible()
    }

    private fun hideAtLayout() {
        atBinding.root.gone()
    }

    // 是否有面板和键盘等底部UI
    private fun checkAnyPanelShow(): Boolean =
        panelBinding.layoutBubblePanel.isVisible
                || panelBinding.layoutEffectPanel.isVisible
                || panelBinding.layoutEmojiPanel.isVisible
                || panelBinding.layoutMorePanel.isVisible

    /**
     * Opening the keyboard closes panels without hiding the keyboard again, unfolds the row and
     * sizes the spacer. On close, the row folds only when no panel has taken the keyboard's place.
     */
    fun onKeyBoardShow(isShow: Boolean, softKeyBoardHeight: Int) {
        if (isShow) {
            resetPanel(false)
            foldInputView(false)
            panelBinding.spaceKeyboard.visible()
            val lpKeyboard =
                panelBinding.spaceKeyboard.layoutParams as ViewGroup.MarginLayoutParams
            lpKeyboard.height = softKeyBoardHeight
            panelBinding.spaceKeyboard.layoutParams = lpKeyboard
        } else {
            panelBinding.spaceKeyboard.gone()
            if (!checkAnyPanelShow()) {
                foldInputView(true)
            }
        }
    }

    /**
     * The permission check runs first. The fragment is added in a posted block so the container is
     * attached. Because commit() is asynchronous, showCaptureInput follows inside the same block.
     */
    private fun initCaptureFragment() {
        PermissionUtil.getInstance().checkSelfPermission(
            activity,
            PERMISSION_RECORD.toTypedArray()
        )
        inputBinding.recordContainer.post {
            activity.supportFragmentManager.beginTransaction().apply {
                add(inputBinding.recordContainer.id, recordFragment)
                commit()
            }
            initRecordFragment = true
            showCaptureInput()
        }

    }

    /**
     * A video path gets arg1 10002 and itemType 2, and anything else gets 10001 and 1. The trimmed
     * text becomes the caption. Duration is cut to whole seconds, so 2999 ms becomes 2. Without a
     * reply target the reply fields are empty strings.
     */
    private fun sendCaptureMsg(param: Args.MediaParam) {
        val data = ChatData()
        data.msgType = 1

        if (MediaFileUtils.isVideoFileType(param.path)) {
            data.arg1 = 10002
            data.itemType = 2
        } else {
            data.arg1 = 10001
            data.itemType = 1
        }
        data.localFile = param.path
        data.width = PREVIEW_WIDTH
        data.height = PREVIEW_HEIGHT

        val inputStr = inputBinding.inputEditText.text.toString().trim()
        data.msgText = inputStr

        val atUserIdList = atList.filter { inputStr.contains("@${it.name}") }.map { it.id }
        data.atList = atUserIdList

        data.isContinuousShooting = param.isContinuousShooting
        // This is always the opposite of isContinuousShooting.
        data.isContinuousShootingRendered = !param.isContinuousShooting
        data.isAdvanceConfig = param.isAdvanceConfig
        data.mediaSource = "camera"
        data.duration = (param.duration / 1000).toInt()
        data.replyMsg.apply {
            from = this@ChatBottomController.replyChatData?.from ?: ""
            id = this@ChatBottomController.replyChatData?.msgId ?: ""
            summary = this@ChatBottomController.replyChatData?.getReplyStr(false) ?: ""
            replyChatData = this@ChatBottomController.replyChatData
        }
        data.bubbleId = bubbleId

        callback.sendMsg(data)
        replyMsg(null)
        inputBinding.inputEditText.setText("")
        resetEffect()
    }

    /**
     * Gifs carry only the gif fields and the static bubble id, with no reply or @ data, and the
     * text field is left untouched.
     */
    internal fun sendGif(gifInfoBean: GifInfoBean) {
        val data = ChatData()
        data.msgType = 1
        data.arg1 = 10008
        data.itemType = 10
        data.gifId = gifInfoBean.id
        data.gifName = gifInfoBean.name
        data.url = gifInfoBean.url
        data.thumbnailUrl = gifInfoBean.thumbnailUrl
        data.width = gifInfoBean.width
        data.height = gifInfoBean.height
        data.bubbleId = bubbleId
        callback.sendMsg(data)
    }

    /**
     * Whitespace-only input sends nothing. A reply turns the message into msgType 1 with arg1
     * 10006. The font size is set only when positive, so tap sends keep the default.
     */
    private fun sendTextMsg(fontSize: Float = 0F) {
        val input = inputBinding.inputEditText.text.toString().trim()
        if (input.isEmpty()) {
            return
        }
        val data = ChatData()
        data.msgType = 2
        data.itemType = 0
        data.msgText = input
        data.replyMsg.apply {
            from = this@ChatBottomController.replyChatData?.from ?: ""
            id = this@ChatBottomController.replyChatData?.msgId ?: ""
            summary = this@ChatBottomController.replyChatData?.getReplyStr(false) ?: ""
            replyChatData = this@ChatBottomController.replyChatData
        }
        if (data.replyMsg.id.isNotEmpty()) {
            data.msgType = 1
            data.arg1 = 10006
        }
        if (fontSize > 0) {
            data.fontSize = fontSize
        }
        data.bubbleId = bubbleId
        data.dynamicBubbleBean = dynamicBubbleBean
        // 解析@
        val atUserIdList = atList.filter { input.contains("@${it.name}") }.map { it.id }
        data.atList = atUserIdList

        callback.sendMsg(data)
        replyMsg(null)
        atList.clear()
        inputBinding.inputEditText.setText("")
        resetEffect()
    }

    /**
     * A reply whose summary string comes out empty is treated like null. Otherwise the bar is
     * shown and the keyboard is opened 100 ms later.
     */
    fun replyMsg(chatData: ChatData?) {
        replyChatData = chatData
        if (chatData != null) {
            val remarkList = ChatViewModel.currentGroupInfoBean?.remarkList ?: mapOf()
            val replyStr = chatData.getReplyStr(true, remarkList)
            if (replyStr.isNotEmpty()) {
                inputBinding.layoutReply.visible()
                inputBinding.tvReply.visible()
                inputBinding.ivCloseReply.visible()
                inputBinding.tvReply.text = replyStr
                inputBinding.inputEditText.postDelayed({
                    showKeyboard(true)
                }, 100L)
            } else {
                inputBinding.tvReply.text = ""
                inputBinding.layoutReply.gone()
                inputBinding.tvReply.gone()
                inputBinding.ivCloseReply.gone()
            }
        } else {
            inputBinding.tvReply.text = ""
            inputBinding.layoutReply.gone()
            inputBinding.tvReply.gone()
            inputBinding.ivCloseReply.gone()
        }
    }

    fun setChatType(chatType: Int) {
        recordFragment.chatType = chatType
    }

    fun setCustomGifData(list: List<GifInfoBean>) {
        panelBinding.layoutEmojiPanel.setCustomData(list.toMutableList())
    }

    /**
     * Closes all four panels and restores their icons. The bubble or effect icon depends on the
     * current mode. Pass false to keep the keyboard open.
     */
    fun resetPanel(hideKyeBoard: Boolean = true) {
        panelBinding.layoutMorePanel.gone()
        panelBinding.layoutBubblePanel.gone()
        panelBinding.layoutEmojiPanel.gone()
        panelBinding.layoutEffectPanel.gone()
        inputBinding.ivEmojiMode.setImageResource(R.mipmap.ic_chat_emoji_mode_normal)
        inputBinding.ivMoreMode.setImageResource(R.mipmap.ic_chat_more_mode_normal)
        if (captureMode) {
            inputBinding.ivBubbleMode.setImageResource(R.mipmap.ic_chat_effect)
        } else {
            inputBinding.ivBubbleMode.setImageResource(R.mipmap.ic_chat_bubble_mode_normal)
        }
        if (hideKyeBoard) {
            showKeyboard(false)
        }
    }

    /**
     * Folding hides the record button and the fragment UI, limits the field to one line, hides the
     * @-strip and shrinks the recorder container to the input row's height. Unfolding gives it a
     * square of screenWidth. The reply views follow only while a reply is shown.
     */
    private fun foldInputView(isFold: Boolean) {
        inputBinding.recordLayout.isGone = isFold
        inputBinding.inputEditText.maxLines = if (isFold) 1 else 3
        recordFragment.setUiViewVisible(!isFold)

        if (inputBinding.tvReply.text.isNotEmpty()) {
            inputBinding.layoutReply.isGone = isFold
            inputBinding.tvReply.isGone = isFold
            inputBinding.ivCloseReply.isGone = isFold
        }
        if (isFold) {
            hideAtLayout()
            inputBinding.recordContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                height = inputBinding.spaceInput.height
            }
        } else {
            inputBinding.recordContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                height = screenWidth
            }
        }
    }

    /**
     * Toggles the panel: a second tap hides it and brings the keyboard back, and opening it closes
     * the other panels and the keyboard.
     */
    private fun showCaptureEffectPanel(position: Int) {
        selectedEffectPos = position
        if (panelBinding.layoutEffectPanel.isVisible) {
            panelBinding.layoutEffectPanel.gone()
            showKeyboard(true)
            inputBinding.ivBubbleMode.setImageResource(R.mipmap.ic_chat_effect)
        } else {
            resetPanel(true)
            panelBinding.layoutEffectPanel.visible()
            panelBinding.layoutEffectPanel.showEffectPanel(position)
            inputBinding.ivBubbleMode.setImageResource(R.mipmap.ic_moment_effect_selected)
            foldInputView(false)
        }

    }

    /**
     * The same toggle pattern as the effect panel: reopening returns to the keyboard, and opening
     * closes the other panels and unfolds the row.
     */
    private fun showBubblePanel() {
        if (panelBinding.layoutBubblePanel.isVisible) {
            panelBinding.layoutBubblePanel.gone()
            inputBinding.ivBubbleMode.setImageResource(R.mipmap.ic_chat_bubble_mode_normal)
            showKeyboard(true)
        } else {
            resetPanel(true)
            panelBinding.layoutBubblePanel.visible()
            panelBinding.layoutBubblePanel.showPanel()
            inputBinding.ivBubbleMode.setImageResource(R.mipmap.ic_chat_bubble_mode_selected)
            foldInputView(false)
        }
    }

    /**
     * The same toggle pattern for the emoji panel.
     */
    private fun showEmojiPanel() {
        if (panelBinding.layoutEmojiPanel.isVisible) {
            panelBinding.layoutEmojiPanel.gone()
            inputBinding.ivEmojiMode.setImageResource(R.mipmap.ic_chat_emoji_mode_normal)
            showKeyboard(true)
        } else {
            resetPanel(true)
            panelBinding.layoutEmojiPanel.visible()
            panelBinding.layoutEmojiPanel.showPanel()
            inputBinding.ivEmojiMode.setImageResource(R.mipmap.ic_chat_emoji_mode_selected)
            foldInputView(false)
        }

    }

    /**
     * Unlike the other panels, the input row stays folded while the more panel is open.
     */
    private fun showMorePanel() {
        foldInputView(true)

        if (panelBinding.layoutMorePanel.isVisible) {
            inputBinding.ivMoreMode.setImageResource(R.mipmap.ic_chat_more_mode_normal)
            panelBinding.layoutMorePanel.gone()
            foldInputView(true)
        } else {
            resetPanel()
            panelBinding.layoutMorePanel.visible()
            inputBinding.ivMoreMode.setImageResource(R.mipmap.ic_chat_more_mode_close)
        }
    }

    private fun setPanelEnable(enable: Boolean) {
        inputBinding.ivTextMode.isEnabled = enable
        inputBinding.ivEmojiMode.isEnabled = enable
        inputBinding.ivBubbleMode.isEnabled = enable
        inputBinding.ivMoreMode.isEnabled = enable
    }

    /**
     * Re-setting the text after the size change puts the cursor back at the start, so the cursor
     * is moved to the end again.
     */
    private fun setEditTextSize(size: Float) {
        inputBinding.inputEditText.textSize = size
        inputBinding.inputEditText.setText(inputBinding.inputEditText.text)
        inputBinding.inputEditText.setSelection(inputBinding.inputEditText.text?.length ?: 0)
    }

    /**
     * The fragment is hidden or shown only in capture mode. In text mode it is already hidden by
     * showTextInput.
     */
    fun hideInputView() {
        inputBinding.root.gone()
        if(captureMode){
            val transaction =  activity.supportFragmentManager.beginTransaction()
            transaction.hide(recordFragment)
            transaction.commit()
        }
    }

    fun showInputView() {
        inputBinding.root.visible()
        if(captureMode){
            val transaction =  activity.supportFragmentManager.beginTransaction()
            transaction.show(recordFragment)
            transaction.commit()
        }
    }

    /**
     * The font-size constants are in the units passed to TextView.textSize.
     */
    companion object {

        const val AT_TAG = "chat.play.message"

        const val AT_DELAY = 300L

        // 最小字号
        const val MIN_FONT_SIZE = 22f

        // 最大字号
        const val MAX_FONT_SIZE = 54.0f

        // 蓄力一步需要多少时间
        const val INCREASE_FONT_SIZE_INTERVAL = 55.555557f
    }

    /**
     * Implemented by the host. uploadGif receives the Uri picked through mSelectLauncher.
     */
    interface BottomControllerCallback {

        fun moveGifToFirst(gifInfoBean: GifInfoBean)

        fun deleteGif(gifInfoBean: GifInfoBean)

        fun uploadGif(uri: Uri)
    }

}
