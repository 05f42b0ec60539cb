/*
 * Shows a group's invitation code in a bottom dialog and lets the user copy it or share it to a
 * horizontal row of share targets. initView reads the group id from the arguments and sets up the
 * list, and load then sends that id to the view model, so initView must run first. Results come
 * back through three LiveData observers: share config fills the share text and target list, group
 * info shows the code and owner-only controls, and a successful reset requests the share config
 * again. Every copy and share action uses mShareText, not the displayed code.
 */
package com.zenmerex.vchat.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.data.InvitationCodeParams
import com.zenmerex.vchat.base.data.ShareConfigParams
import com.zenmerex.vchat.base.ui.BaseActivity
import com.zenmerex.vchat.base.ui.BaseBottomDialogFragment
import com.zenmerex.vchat.base.util.IContextWrap
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.doubleclick.OnSafeClickEventHook
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.share.ShareUtils
import com.zenmerex.vchat.chat.adapter.ShareItemModel
import com.zenmerex.vchat.chat.viewmodel.InvitationCodeViewModel
import com.zenmerex.vchat.databinding.DialogGroupInvitationCodeBinding
import com.zenmerex.vchat.utils.KaDialog

class InvitationCodeDialogFragment : BaseBottomDialogFragment(UIUtils.getPixels(415f)),
    IContextWrap {
    companion object {
        const val EXTRA_GID = "gid"
        /**
         * Stores the group id under EXTRA_GID. If the arguments lack it, initView falls back to an
         * empty id.
         */
        fun getInstance(gid: String): InvitationCodeDialogFragment {
            val bundle = Bundle()
            bundle.putString(EXTRA_GID, gid)
            val fragment = InvitationCodeDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val viewModel: InvitationCodeViewModel by viewModels()
    private var adapter = CementAdapter()
    /**
     * Stays empty until initView runs, so load and reset requests made before then would send an
     * empty group id.
     */
    private var mGid = ""
    private var mCode = ""
    /**
     * Empty until the share config request succeeds. Share item clicks return early while it is
     * empty, but the copy buttons copy it regardless.
     */
    var mShareText = ""
    /**
     * Adds one click hook that covers each holder's whole item view. Only rows backed by
     * ShareItemModel react to the click.
     */
    private fun bindAdapterItemClickEvent() {
        adapter.addEventHook(object : OnSafeClickEventHook<CementViewHolder>(CementViewHolder::class.java) {
            override fun onBindMany(viewHolder: CementViewHolder): MutableList<View> {
                return mutableListOf(viewHolder.itemView)
            }

            override fun onClick(
                view: View,
                viewHolder: CementViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                if (rawModel is ShareItemModel) {
                    val item = rawModel.item
                    if (mShareText.isEmpty()) return
                    // "weixin" and "wefriend" copy the text and open WeChat after the dialog's
                    // right button is pressed, and "qqzone" and "qq" do the same for QQ. Any other
                    // id hands the text to the generic text share.
                    when (item.id) {
                        "weixin" -> {
                            WowoKit.setClipboardText(mShareText, "")
                            KaDialog.showNormalDialog(requireActivity(), "邀请码已复制，即将打开微信", "", onRightClick = {
                                ShareUtils.shareToWechat(requireActivity())
                            })
                        }

                        "wefriend" -> {
                            WowoKit.setClipboardText(mShareText, "")
                            KaDialog.showNormalDialog(requireActivity(), "邀请码已复制，即将打开微信", "", onRightClick = {
                                ShareUtils.shareToWechat(requireActivity())
                            })
                        }

                        "qqzone" -> {
                            WowoKit.setClipboardText(mShareText, "")
                            KaDialog.showNormalDialog(requireActivity(), "邀请码已复制，即将打开QQ", "", onRightClick = {
                                ShareUtils.shareToQQ(requireActivity())
                            })
                        }

                        "qq" -> {
                            WowoKit.setClipboardText(mShareText, "")
                            KaDialog.showNormalDialog(requireActivity(), "邀请码已复制，即将打开QQ", "", onRightClick = {
                                ShareUtils.shareToQQ(requireActivity())
                            })
                        }

                        else -> {
                            ShareUtils.shareText(activityInstance, mShareText)
                        }
                    }
                }
            }
        })
    }

    /**
     * Throws if the fragment is detached or its host activity is not a BaseActivity.
     */
    override val activityInstance: BaseActivity<*> get() {
        return activity as BaseActivity<*>
    }

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned only here. Because it is lateinit, touching it from any callback
        // before this point throws.
        binding = DialogGroupInvitationCodeBinding.inflate(inflater)
        return binding.root
    }

    override fun initEvent() {
        binding.ivClose.setSafeOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvResetCode.setSafeOnClickListener {
            // The reset result arrives through resetCodeLiveData, whose success handler reloads
            // the share config so the text matches the new code.
            viewModel.resetGroupCode(InvitationCodeParams(mGid))
        }
        binding.tvCopyCode.setSafeOnClickListener {
            WowoKit.setClipboardText(mShareText, "已复制")
        }
        binding.tvInvitationCode.setSafeOnClickListener {
            WowoKit.setClipboardText(mShareText, "已复制")
        }
    }

    override fun initView() {
        mGid = arguments?.getString(EXTRA_GID) ?: ""
        bindAdapterItemClickEvent()
        // Lays out the share targets horizontally in a single scrolling row.
        binding.rvShare.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        adapter.setHasStableIds(false)
        binding.rvShare.adapter = adapter
    }

    override fun load() {
        viewModel.groupProfileId.value = mGid
        // The "group" type and the group id select which share text and platforms the server
        // returns.
        viewModel.getShareConfig(ShareConfigParams("group", mGid))

    }

    override fun observeData() {
        // On success, takes the share text and maps each platform to a row; a null platform list
        // gives an empty row. Any error closes the dialog, because it cannot share without this
        // config.
        viewModel.shareConfig.observe(this, WResultObserver(this, onSuccess = {
            mShareText = it.data.text
            val list = it.data.platforms?.map {
                ShareItemModel(it)
            } ?: emptyList()
            adapter.updateDataList(list)
        }, onError = {
            dismissAllowingStateLoss()
        }, showLoading = false))
        viewModel.groupInfoLiveData.observe(this) {
            it?.let {
                binding.tvInvitationCode.text = it.code
                mCode = it.code
                // Only the group owner sees the reset button. The owner's copy button gets the
                // drawable ending in 10 and other members get the one ending in 25; for example, a
                // non-owner sees the reset button hidden and the 25 variant.
                if (it.owner.id == AccountManager.getLoginUserId()) {
                    binding.tvResetCode.visibility = View.VISIBLE
                    binding.tvCopyCode.background = UIUtils.getDrawable(R.drawable.bg_00d381_corners_10)
                } else {
                    binding.tvResetCode.visibility = View.GONE
                    binding.tvCopyCode.background = UIUtils.getDrawable(R.drawable.bg_00d381_corners_25)
                }
            }
        }
        // No error handler is passed here, so a failed reset leaves the current code and share
        // text unchanged.
        viewModel.resetCodeLiveData.observe(this, WResultObserver(this, onSuccess = {
            viewModel.getShareConfig(ShareConfigParams("group", mGid))
        }, showLoading = false))
    }

    private lateinit var binding: DialogGroupInvitationCodeBinding
}
