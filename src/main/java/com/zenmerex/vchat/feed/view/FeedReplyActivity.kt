/*
 * Hosts FeedReplyCaptureFragment full screen, but only once camera and record permission is
 * granted; if it is refused, the activity finishes. The fragment receives a close listener and the
 * reply args. Back presses go to the fragment first.
 */
package com.zenmerex.vchat.feed.view

import android.view.LayoutInflater
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.KeyBoardUtil
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.databinding.ActivityFragmentBinding
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.ext.withCameraRecordPermission

class FeedReplyActivity: BaseImplActivity<ActivityFragmentBinding>() {

    override fun inflateBinding(): (LayoutInflater) -> ActivityFragmentBinding ={
        ActivityFragmentBinding.inflate(it)
    }

    /**
     * Cast with as, so a missing parcel gives null, but a parcel of a different type throws
     * ClassCastException.
     */
    private val args by lazyX { parcelArgs as Args.FeedReplyArgs? }

    /**
     * A single instance is created together with the activity, so the permission callback and
     * onBackPressed both use the same fragment.
     */
    private val feedReplyCaptureFragment = FeedReplyCaptureFragment()
    override fun initView() {
        StatusBarUtil.transparencyBar(this)
        withCameraRecordPermission(this, onFail = {
            // failed
            finish()
        }, onSuccess = {
            // success
            binding.fragmentContainer.post {
                supportFragmentManager.beginTransaction().replace(R.id.fragment_container, feedReplyCaptureFragment).commit()
            }
            feedReplyCaptureFragment.captureListener = chatCaptureListener
            // 初始化参数
            feedReplyCaptureFragment.args = args
        })
    }

    private val chatCaptureListener: FeedReplyCaptureFragment.OnChatCaptureListener = object : FeedReplyCaptureFragment.OnChatCaptureListener {
        // The soft keyboard is hidden before finish so it does not stay open after the activity
        // closes.
        override fun closeCapture() {
            //这里关闭拍摄页面，要隐藏键盘
            KeyBoardUtil.hideSoftKeyboardNotAlways(this@FeedReplyActivity)
            finish()
        }
    }

    override fun onBackPressed() {
        // The fragment returns true when it has handled back itself, and only otherwise does the
        // activity's default back run.
        if (!feedReplyCaptureFragment.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun load() {

    }

    override fun initEvent() {

    }

    override fun observeData() {

    }

}
