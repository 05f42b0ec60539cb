/*
 * Shows a full-screen, see-through guide dialog that highlights a target view with a circular mask
 * and shows a label guide card from a LabelGuideBean. Callers go through showDialog, which sets
 * targetView and data before show(), so both are ready when bindView runs initView and initEvent.
 * The card's buttons either open FeedShootActivity for the label or deep-link to the profile label
 * tab, and each then dismisses the dialog. onStart makes the window transparent and full-screen
 * each time the dialog starts.
 */
package com.zenmerex.vchat.profile

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.label.LabelDetailBean
import com.zenmerex.vchat.base.bean.network.label.LabelGuideBean
import com.zenmerex.vchat.base.ui.dialog.base.BaseDialogFragment
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.DialogProfileGuideBinding
import com.zenmerex.vchat.feed.view.FeedShootActivity
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.utils.go.GotoExecutor

class ProfileGuideDialog : BaseDialogFragment() {

    private lateinit var binding: DialogProfileGuideBinding

    private var targetView: View? = null
    private var data: LabelGuideBean? = null

    /**
     * Backing field for isCancelableOutside; it defaults to true, so a tap on the root area
     * dismisses the dialog unless this is set to false.
     */
    private var cancelableOutside = true;

    private fun initEvent() {
        binding.guideAction.setSafeOnClickListener {
            // When data is null, the label id falls back to an empty string rather than failing.
            val args = Args.FeedShootArgs(
                "",
                LabelDetailBean(data?.id ?: "")
            )
            val intent = Intent(activity, FeedShootActivity::class.java)
            val bundle = Bundle()
            // The args are stored under the activity class's toString() as the key, so
            // FeedShootActivity must read them back with that same key.
            bundle.putParcelable(FeedShootActivity::class.java.toString(), args)
            intent.putExtras(bundle)
            startActivity(intent)
            dismiss()
        }
        binding.guideClose.setSafeOnClickListener {
            dismiss()
        }
        // The root view fills the window, so this handles taps outside the card.
        binding.rootView.setSafeOnClickListener {
            if (isCancelableOutside) {
                dismiss()
            }
        }
        binding.guideTab.setSafeOnClickListener {
            (activity as? AppCompatActivity)?.run {
                GotoExecutor.goto(this, "viewchat://tab?location=myinfo&sub_location=label")
            }
            dismiss()
        }
    }

    private fun initView() {
        binding.guideBackground.setRadius(getDp(15))
        binding.guideAction.setRadius(getDp(30))
        binding.guideImageBackground.setRadius(getDp(20))
        // Without data the card keeps the layout's default texts and image.
        data?.run {
            binding.guideImage.load(this.icon)
            binding.guideTitle.text = this.guideTitle
            binding.guideSubtitle.text = this.guideText
            binding.guideAction.text = this.guideBtnText
        }

        // Place the mask's circle over the left part of the target view
        targetView?.let {
            // Posting waits for a layout pass, so the screen location and height are measured
            // values. For example, a target at screen (100, 400) with height 60 and getDp(25) = 75
            // px gives a circle centred at (175, 430) with radius 75.
            it.post {
                val locationOnScreen = UIUtils.getLocationOnScreen(it)
                val randomX =
                    (locationOnScreen[0] + getDp(25))
                val randomY =
                    (locationOnScreen[1] + it.height / 2)
                binding.guideMask.initCircle(
                    randomX, randomY, getDp(25)
                )
            }
        }
    }

    override fun bindView(view: View) {
        initView()
        initEvent()
    }

    override fun getDialogView(): View {
        return binding.root
    }

    override var isCancelableOutside: Boolean
        get() = cancelableOutside
        set(value) { cancelableOutside = value }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // getDialogView and bindView read the lateinit binding, so it is inflated before
        // delegating to super; reading it before this assignment would throw.
        binding = DialogProfileGuideBinding.inflate(inflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.attributes?.also {
            // A zero dim amount leaves the screen behind undimmed, so only the guide mask shades
            // it.
            it.dimAmount = 0.0f
        }
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light status bar flag exists only from API 23, so older versions get just the
            // full-screen layout flag.
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = Color.TRANSPARENT
        window?.statusBarColor = Color.TRANSPARENT

    }

    override fun getLayoutRes(): Int {
        return 0;
    }

    override fun getTheme(): Int {
        return R.style.TransparentFullScreenDialog
    }

    companion object {
        fun showDialog(
            fragmentManager: FragmentManager,
            targetView: View,
            data: LabelGuideBean
        ) {
            val dialog = ProfileGuideDialog()
            // Any exception while setting up or showing the dialog is logged and swallowed, so the
            // caller never sees the failure.
            try {
                dialog.targetView = targetView
                dialog.data = data
                dialog.show(fragmentManager)
            } catch (e: Exception) {
                WowoLog.i(e)
            }
        }
    }
}
