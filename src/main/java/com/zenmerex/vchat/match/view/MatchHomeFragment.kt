/*
 * Runs the match home screen: it shows the chosen topic with one random description line, embeds a
 * camera capture child fragment once permissions allow, and slides the header away before opening
 * the publish screen. Topic data moves through MatchViewModel: load() fetches the list, the
 * topicList observer reorders it and asks the view model to decide a topic, and each selectedTopic
 * value is displayed and saved as JSON in MMKV. The view model comes from an application-level
 * store, so its topic state lives beyond this fragment. onResume restores hidden views, tries to
 * attach the camera and may reload topics.
 */
package com.zenmerex.vchat.match.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelLazy
import com.zenmerex.vchat.MainActivity
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.PERMISSION_RECORD
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.screenWidth
import com.zenmerex.vchat.base.util.ApplicationViewModelFactory
import com.zenmerex.vchat.base.bean.network.match.SelectTopicBean
import com.zenmerex.vchat.base.bean.network.match.TopicListBean
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.bean.result.event.EventObserver
import com.zenmerex.vchat.base.im.CustomMsgUtil
import com.zenmerex.vchat.base.ui.BaseFragment
import com.zenmerex.vchat.base.util.AnimUtils
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.anim.OnAnimationEndListener
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.ext.setSurfaceRadius
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.base.util.permission.PermissionUtil
import com.zenmerex.vchat.databinding.FragmentMatchHomeBinding
import com.zenmerex.vchat.match.viewmodel.MatchViewModel
import com.zenmerex.vchat.utils.KaDialog
import com.zenmerex.vchat.utils.dp
import com.zenmerex.vchat.utils.ext.withCameraRecordPermission
import ui.mainthread.MainThreadPoster
import app.util.DebugLogger
import kotlin.math.abs

class MatchHomeFragment : BaseFragment() {

    private lateinit var binding: FragmentMatchHomeBinding

    /**
     * Scoped to ApplicationViewModelFactory.userViewModelStore instead of this fragment, so the
     * same instance and its fields are kept when the fragment is recreated.
     */
    private val viewModel: MatchViewModel by ViewModelLazy(
        MatchViewModel::class,
        { ApplicationViewModelFactory.userViewModelStore },
        { ApplicationViewModelFactory.viewModelFactory })

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is started. Setting selectedTopic here triggers the observer in
     * observeData, which displays and saves the topic.
     */
    private val selectTopicLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val topic: SelectTopicBean? =
                    result.data?.extras?.getParcelable("RESULT_TOPIC_SELECTION")

                // A missing extra gives index 0; the index is applied only together with a
                // non-null topic.
                val index =
                    result.data?.extras?.getInt("RESULT_TOPIC_SELECTION_INDEX")
                        ?: 0

                topic?.let {
                    viewModel.selectedTopic.value = it
                    viewModel.matchTopicIndex = index
                }

            }
        }

    /**
     * Set once in tryShowCamera and never reset here, so the automatic permission request on
     * resume happens at most once per fragment instance; the permission buttons call
     * checkPermission directly and are not limited.
     */
    private var requestPermission = false

    /**
     * Non-null while the capture child fragment is in place; it is the guard in showCamera and is
     * cleared by the back-stack listener in initView.
     */
    private var captureFragment: MatchCaptureFragment? = null

    /**
     * Denial shows permissionLayout and grant hides it before running onSuccess; nothing happens
     * when the fragment has no activity.
     */
    private fun checkPermission(onSuccess: () -> Unit) {
        activity?.let {
            withCameraRecordPermission(it, "", {
                DebugLogger.log("相机权限获取失败")
                binding.permissionLayout.visibility = View.VISIBLE
            }, {
                binding.permissionLayout.visibility = View.GONE
                onSuccess()
            })
        }
    }

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMatchHomeBinding.inflate(inflater)
        return binding.root
    }

    /**
     * The underline spans the whole "#name" text. Kotlin's random() throws on an empty list, so
     * topic.description must hold at least one line.
     */
    private fun displayTopic(topic: SelectTopicBean) {
        // topic
        val content = "#${topic.name}"
        val ss = SpannableString(content).apply {
            setSpan(UnderlineSpan(), 0, content.length, 0)
        }
        binding.tvTopic.text = ss

        // desc: one randomly picked description line
        val richText = CustomMsgUtil.parseRichText(
            topic.description.random(),
            Color.parseColor("#7b7d89")
        )
        binding.tvDesc.text = richText

        // wait for update
        MainThreadPoster.postDelayed(Runnable {
            setupTopic()
        }, 100)
    }

    override fun initEvent() {
        binding.ivTextArrow.setSafeOnClickListener {
            GIOBuilder()
                .track("select_topic_btn")
                .build()
            val intent = Intent(activity, SelectThemeActivity::class.java)
            viewModel.selectedTopic.value?.let { selected ->
                intent.putExtra("KEY_TOPIC_SELECT", selected)
            }
            selectTopicLauncher.launch(intent)
        }
        // Same action as the arrow: opens the topic picker with the current topic passed as the
        // preselection.
        binding.tvTopic.setSafeOnClickListener {
            GIOBuilder()
                .track("select_topic_btn")
                .build()
            val intent = Intent(activity, SelectThemeActivity::class.java)
            viewModel.selectedTopic.value?.let { selected ->
                intent.putExtra("KEY_TOPIC_SELECT", selected)
            }
            selectTopicLauncher.launch(intent)
        }
        binding.ivRightTop.setSafeOnClickListener {
            // 弹出性别偏好设置弹窗
            val mmkv = MMKVUser()
            // Falls back to 0 when the key is missing or MMKVUser() gives null; the dialog
            // callback writes the picked index back under the same key.
            val filter = mmkv?.getInt("user.match.gender.filter", 0) ?: 0

            KaDialog.showMatchFilterDialog(requireActivity(), filter) { index ->
                val mmkv = MMKVUser()
                mmkv?.putInt("user.match.gender.filter", index)
            }
        }

        // Both permission links retry the check and attach the camera when it succeeds.
        binding.tvMicPermission.setSafeOnClickListener {
            checkPermission {
                showCamera()
            }
        }

        binding.tvCameraPermission.setSafeOnClickListener {
            checkPermission {
                showCamera()
            }
        }

    }

    private fun hasCameraPermission(): Boolean {
        val permissions = PermissionUtil.getInstance().checkSelfPermission(
            activity, *PERMISSION_RECORD.toTypedArray()
        )
        // An empty result is taken to mean every permission in PERMISSION_RECORD is already
        // granted.
        return permissions.isEmpty()
    }

    override fun initView() {
        // Capping the container height at the screen width keeps the preview no taller than it is
        // wide.
        binding.container.layoutParams = (binding.container.layoutParams as ConstraintLayout.LayoutParams).apply {
            matchConstraintMaxHeight = screenWidth
        }
        binding.tvTopic.layoutParams =
            (binding.tvTopic.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Leaves 14 dp plus 76 dp of the screen width for the views around the topic text.
                matchConstraintMaxWidth = (screenWidth - 14.dp - 76.dp)
            }

        // 圆角
        binding.container.setRadius(50.dp)

        // Any size change of the container recomputes the surface's rounded clip.
        binding.container.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            resetSurfaceView()
        }

        // An empty child back stack means the capture fragment was removed, so the field is
        // cleared to let showCamera add a new one.
        childFragmentManager.addOnBackStackChangedListener {
            if (childFragmentManager.backStackEntryCount == 0) {
                captureFragment = null
            }
        }
    }

    /**
     * Example: screenWidth 1080 and container 1080x900 give topMargin (1080-900)/2 = 90 and
     * leftMargin 0; a square 1080x1080 container gives 0 for both. Nothing happens while the width
     * is 0 or before the capture fragment's SurfaceView is inside the container.
     */
    private fun resetSurfaceView() {
        val width = binding.container.width
        val height = binding.container.height

        if (width > 0) {
            val surfaceView = binding.container.findViewById<SurfaceView>(R.id.surfaceView) ?: return
            val topMargin = if (abs(height - screenWidth) > 0) {
                ((screenWidth - height) / 2f).toInt()
            } else 0
            val leftMargin = ((screenWidth - width) / 2f).toInt()
            surfaceView.setSurfaceRadius(topMargin, leftMargin, 50.dp.toFloat())
        }
    }

    override fun load() {
        // The time is stored before loading so tryLoadTopicIfAfterTenMinutes has a reference
        // point.
        viewModel.lastLoadTopicTime = System.currentTimeMillis()
        viewModel.loadTopicList()
    }

    /**
     * Every header view and tabView slides out in 200 ms, but only ivRightTop's animation has a
     * listener, so the publish screen is started once, after that animation ends. The args travel
     * under the class's toString() as key, which the receiving activity has to read with the same
     * key.
     */
    private fun playAnimationAndGotoPublish(params: Args.MatchPublishArgs?) {
        tabView?.let { AnimUtils.Default.hideToBottom(it, false, 200, null) }
        AnimUtils.Default.hideToTop(binding.ivArrow, false, 200, null)
        AnimUtils.Default.hideToTop(binding.ivTitle, false, 200, null)
        AnimUtils.Default.hideToTop(binding.tvTopic, false, 200, null)
        AnimUtils.Default.hideToTop(binding.ivTextArrow, false, 200, null)
        AnimUtils.Default.hideToTop(binding.tvDesc, false, 200, null)
        AnimUtils.Default.hideToTop(binding.ivRightTop, false, 200, object : OnAnimationEndListener() {
            override fun onAnimationEnd(animation: Animation?) {
                val intent = Intent(activity, MatchPublishActivity::class.java)
                params?.let {
                    val bundle = Bundle()
                    bundle.putParcelable(MatchPublishActivity::class.java.toString(), it)
                    intent.putExtras(bundle)
                }
                startActivity(intent)
                // Replaces the default activity transition with a fade.
                requireActivity().overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
            }

        })
    }

    private fun restoreAnimation() {
        // ivArrow's visibility is the only check for whether the hide animation ran, so the views
        // are shown again just once after returning from publish.
        if (binding.ivArrow.visibility != View.VISIBLE) {
            tabView?.let { AnimUtils.Default.showFromBottom(it, 200) }
            AnimUtils.Default.showFromTop(binding.ivArrow, 200)
            AnimUtils.Default.showFromTop(binding.ivTitle, 200)
            AnimUtils.Default.showFromTop(binding.tvTopic, 200)
            AnimUtils.Default.showFromTop(binding.ivTextArrow, 200)
            AnimUtils.Default.showFromTop(binding.tvDesc, 200)
            AnimUtils.Default.showFromTop(binding.ivRightTop, 200)
        }
    }

    override fun observeData() {
        // resetTopics runs before decideTopic so the view model already holds the reordered list
        // and the server update time when a topic is picked.
        viewModel.topicList.observe(this, WResultObserver(this,
            { data ->
                resetTopics(data.data)
                viewModel.matchTopicTimeStamp = data.data.updateTime
                viewModel.decideTopic()
            }, null, null, false
        ))

        viewModel.selectedTopic.observe(this) {
            displayTopic(it)
            saveTopicToMMKV(it)
        }

        viewModel.changeTopic.observe(this, EventObserver<Boolean> { change ->
            if (change) {
                // A true event moves on to the next index and lets the view model decide again.
                viewModel.matchTopicIndex += 1
                viewModel.decideTopic()
            }
        })

        viewModel.gotoPublish.observe(this, EventObserver<Args.MatchPublishArgs> { params ->
            playAnimationAndGotoPublish(params)
        })
    }

    private fun resetTopics(topicSet: TopicListBean) {
        // 处理一下， 将常驻话题放在后面
        val residentTopics = mutableListOf<SelectTopicBean>()
        val dayTopics = mutableListOf<SelectTopicBean>()
        // A stable split, e.g. [r1, d1, r2, d2] with r resident becomes [d1, d2, r1, r2]; copy
        // keeps the other fields of the bean, such as updateTime.
        topicSet.list.forEach {
            if (it.topicType == "resident") {
                residentTopics.add(it)
            } else {
                dayTopics.add(it)
            }
        }
        val list = mutableListOf<SelectTopicBean>().apply {
            addAll(dayTopics)
            addAll(residentTopics)
        }
        viewModel.topics = topicSet.copy(list = list)
    }

    private fun saveTopicToMMKV(topic: SelectTopicBean) {
        try {
            val adapter = WowoKit.moshi.adapter(SelectTopicBean::class.java)
            val json = adapter.toJson(topic)
            // A blank result is not written, and any serialization error is logged without being
            // rethrown.
            if (!json.isBlank()) {
                val mmkv = MMKVUser()
                mmkv?.putString("user.match.topic.json", json)
            }
        } catch (e: Exception) {
            WowoLog.e(e)
        }
    }

    private fun setupTopic() {
        val count = binding.tvTopic.lineCount
        if (count > 0) {
            binding.ivTextArrow.visibility = View.VISIBLE
            val line = 1.coerceAtMost(count - 1)
            val width = binding.tvTopic.layout.getLineWidth(line) + 20.dp
            (binding.ivTextArrow.layoutParams as ConstraintLayout.LayoutParams).apply {
                marginStart = width.toInt()
                binding.ivTextArrow.layoutParams = this
            }
        }
    }

    private fun tryShowCamera() {
        // 检测权限
        if (captureFragment == null && hasCameraPermission()) {
            binding.permissionLayout.visibility = View.GONE
            showCamera()
        } else {
            if (requestPermission) return
            requestPermission = true

            checkPermission {
                showCamera()
            }
        }

    }

    /**
     * The early return keeps a second capture fragment from being added.
     */
    private fun showCamera() {
        if (captureFragment != null) {
            return
        }
        captureFragment = MatchCaptureFragment().apply {
            this@MatchHomeFragment.activity?.let {
                // The cast assumes the host activity is MainActivity.
                momentEffectPanel = (it as MainActivity).effectPanel
            }
        }
        childFragmentManager.commit {
            replace(R.id.container, captureFragment!!)
            // Adding to the back stack is what lets the listener in initView notice when the
            // capture fragment goes away.
            addToBackStack(null)
        }
    }

    override fun onResume() {
        super.onResume()
        restoreAnimation()

        // 显示录制页面
        tryShowCamera()

        // 间隔十分钟重新加载话题
        viewModel.tryLoadTopicIfAfterTenMinutes()
    }

    /**
     * Hidden and shown together with the header views; when it is null those calls are skipped.
     */
    var tabView: View? = null
}
