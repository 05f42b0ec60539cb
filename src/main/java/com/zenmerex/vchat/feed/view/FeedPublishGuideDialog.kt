/*
 * Shows a transparent, full-screen guide dialog that highlights a target view and offers two ways
 * into FeedShootActivity. showDialog stores the target view on the dialog before showing it.
 * bindView then runs initView and initEvent against the binding that onCreateView inflated.
 * initView waits for the target to be laid out, reads its screen position and passes a highlight
 * rectangle to guideMask. Each publish button starts FeedShootActivity with a FeedShootArgs source
 * string and then dismisses the dialog.
 */
package com.zenmerex.vchat.feed.view

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.ui.dialog.base.BaseDialogFragment
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.DialogFeedPublishGuideBinding
import com.zenmerex.vchat.utils.getDp

class FeedPublishGuideDialog : BaseDialogFragment() {
    companion object {
        /**
         * targetView must be assigned before show so that initView can read it, and any exception
         * thrown here is logged instead of being passed to the caller.
         */
        fun showDialog(fragmentManager: FragmentManager, targetView: View) {
            val dialog = FeedPublishGuideDialog()
            try {
                dialog.targetView = targetView
                dialog.show(fragmentManager)
            } catch (e: Exception) {
                WowoLog.i(e)
            }
        }
    }
    /**
     * Kept only in this field and not in the fragment arguments, so a dialog instance created any
     * other way has null here, and initView then skips the mask highlight.
     */
    private var targetView: View? = null


    private lateinit var binding: DialogFeedPublishGuideBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated before super runs so that binding is already set when getDialogView reads
        // binding.root, because reading a lateinit property before it is set throws.
        binding = DialogFeedPublishGuideBinding.inflate(inflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getTheme(): Int {
        return R.style.TransparentFullScreenDialog
    }

    override fun getLayoutRes() = 0

    /**
     * Read by the rootView click handler, so a tap on the empty area dismisses the dialog while
     * this stays true.
     */
    override var isCancelableOutside = true

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val decorParams = window?.attributes
        decorParams?.dimAmount = 0.0f
        // Matching the window to the screen with a transparent background lets guideMask draw over
        // the whole screen, status bar area included.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        // Both branches lay content under the status bar, and on API 23 and later the
        // light-status-bar flag also switches the status bar icons to dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        } else {
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = android.graphics.Color.TRANSPARENT
        window?.statusBarColor = android.graphics.Color.TRANSPARENT
    }

    override fun bindView(view: View) {
        initView()
        initEvent()
    }

    override fun getDialogView(): View {
        return binding.root
    }

    private fun initEvent() {
        // The args are stored under the class's toString() as the key, so the receiving activity
        // has to read that same key; this button sends the source "guide_tips".
        binding.guideAction.setSafeOnClickListener {
            val intent = Intent(activity, FeedShootActivity::class.java)
            intent.putExtras(Bundle().apply {
                putParcelable(FeedShootActivity::class.java.toString(), Args.FeedShootArgs("guide_tips"))
            })
            startActivity(intent)
            dismiss()
        }
        binding.guideClose.setSafeOnClickListener {
            dismiss()
        }
        binding.rootView.setSafeOnClickListener {
            if (isCancelableOutside) dismiss()
        }
        // Works the same way as guideAction but sends the source "ins_square".
        binding.guidePublish.setSafeOnClickListener {
            val intent = Intent(activity, FeedShootActivity::class.java)
            intent.putExtras(Bundle().apply {
                putParcelable(FeedShootActivity::class.java.toString(), Args.FeedShootArgs("ins_square"))
            })
            startActivity(intent)
            dismiss()
        }
    }

    private fun initView() {
        binding.guideBackground.setRadius(15.getDp())
        binding.guideAction.setRadius(30.getDp())

        // A null account, null user info or non-male user all take the else branch.
        val accountUser = AccountManager.getAccountUser()
        if (accountUser?.userInfo?.isMale == true) {
            binding.guideTitle.text = "记录此刻  遇到她"
            binding.guideImage.setImageResource(R.drawable.ic_feed_guide_female)
        } else {
            binding.guideTitle.text = "记录此刻  遇到他"
            binding.guideImage.setImageResource(R.drawable.ic_feed_guide_male)
        }
        // post defers the work until the target has been laid out, so its screen position is
        // final. For example, a target at (100, 200) gives left 100−10dp, top 200−10dp, right
        // 100+60dp and bottom 200+50dp. The box is always 70dp by 60dp, whatever size the target
        // actually is.
        targetView?.let {
            it.post {
                val location = UIUtils.getLocationOnScreen(it)
                binding.guideMask.initRect(
                    location[0].toFloat() - 10.getDp(),
                    location[1].toFloat() - 10.getDp(),
                    location[0].toFloat() + 60.getDp(),
                    location[1].toFloat() + 50.getDp(),
                    // 设定8个角的弧线弧度
                    floatArrayOf(30.getDp().toFloat(),30.getDp().toFloat(),30.getDp().toFloat(),30.getDp().toFloat(),
                        30.getDp().toFloat(),30.getDp().toFloat(),30.getDp().toFloat(),30.getDp().toFloat())
                )
            }
        }
    }
}
