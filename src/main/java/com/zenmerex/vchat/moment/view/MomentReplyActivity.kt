/*
 * Hosts MomentReplyCaptureFragment across the whole screen once camera and record permission is
 * granted, and finishes if permission is refused. When permission is granted, the fragment gets
 * the close listener and the detail args right away. It is then placed into the container by a
 * posted transaction, after the layout pass, so it can get the root's measured height as
 * maxHeight. Closing the capture hides the keyboard and finishes the activity.
 */
package com.zenmerex.vchat.moment.view

import android.view.LayoutInflater

import androidx.fragment.app.commit
import com.zenmerex.vchat.base.util.KeyBoardUtil
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.databinding.ActivityMomentReplyBinding
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.ext.withCameraRecordPermission
import com.zenmerex.vchat.R

class MomentReplyActivity : BaseImplActivity<ActivityMomentReplyBinding>() {
    /**
     * The cast runs on first access and throws a ClassCastException if parcelArgs holds some other
     * Args type.
     */
    private val args by lazyX { parcelArgs as Args.MomentDetailArgs }
    val momentReplyCaptureFragment = MomentReplyCaptureFragment()
    override fun inflateBinding(): (LayoutInflater) -> ActivityMomentReplyBinding {
        return ActivityMomentReplyBinding::inflate
    }

    override fun initView() {
       StatusBarUtil.transparencyBar(this)
        withCameraRecordPermission(this@MomentReplyActivity, onFail =  {
            finish()
        } , onSuccess = {
            binding.layoutContainer.post {
                supportFragmentManager.commit {
                    replace(R.id.layout_container, momentReplyCaptureFragment.also {
                        it.maxHeight = binding.root.height
                    })
                }
            }
            momentReplyCaptureFragment.captureListener = chatCaptureListener
            momentReplyCaptureFragment.args = args
        })

    }

    override fun load() {

    }

    override fun initEvent() {

    }

    override fun observeData() {

    }

    private val chatCaptureListener = object : MomentReplyCaptureFragment.OnChatCaptureListener {
        override fun closeCapture() {
            KeyBoardUtil.hideSoftKeyboardNotAlways(this@MomentReplyActivity)
            finish()
        }
    }
}
