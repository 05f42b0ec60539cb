/*
 * Shows a bottom-sheet settings list whose rows each open a screen, follow a route, or log the
 * user out. initView puts the fixed rows into a CementAdapter and keeps a reference to the logout
 * row. showCustomItem later inserts server-provided rows just above that row, fed from the cached
 * SettingGotoManager.settingListBean in load or from SettingViewModel's live data after
 * getSettingGoto. A single click hook dispatches on each row's title, then records or clears its
 * badge and redraws that row. Logout goes through the activity-scoped ProfileViewModel, and its
 * observed result ends the session and closes the dialog.
 */
package com.zenmerex.vchat.profile.dialog

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.app.AccountInfoHelper
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.network.SettingBean
import com.zenmerex.vchat.base.bean.network.SettingListBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.ui.BaseBottomDialogFragment
import com.zenmerex.vchat.base.util.ErrorDialogHelper
import com.zenmerex.vchat.base.util.IContextWrap
import com.zenmerex.vchat.base.util.ShapeBackgroundUtil
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.doubleclick.OnSafeClickEventHook
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.DialogUserSettingBinding
import com.zenmerex.vchat.profile.itemmodel.SettingItemModel
import com.zenmerex.vchat.profile.view.AboutKakaActivity
import com.zenmerex.vchat.profile.view.AgreementActivity
import com.zenmerex.vchat.profile.view.CommonSettingActivity
import com.zenmerex.vchat.profile.view.SecrecySettingActivity
import com.zenmerex.vchat.profile.viewmodel.ProfileViewModel
import com.zenmerex.vchat.profile.viewmodel.SettingViewModel
import com.zenmerex.vchat.setting.LabActivity
import com.zenmerex.vchat.setting.SettingGotoManager
import com.zenmerex.vchat.setting.ui.AccountActivity
import com.zenmerex.vchat.utils.dp
import com.zenmerex.vchat.utils.go.GotoExecutor
import app.util.StringUtils
import app.util.DebugLogger

class UserSettingDialog : BaseBottomDialogFragment(515.dp) {

    private lateinit var binding: DialogUserSettingBinding
    /**
     * Scoped to the host activity, so the logout request and its result are shared with other
     * fragments of that activity that use ProfileViewModel.
     */
    private val viewModel: ProfileViewModel by activityViewModels()
    /**
     * Scoped to this dialog only; it fetches the server setting list when no cached copy exists.
     */
    private val settingViewModel: SettingViewModel by viewModels()
    private val adapter: CementAdapter = CementAdapter()
    /**
     * Anchor for inserting server rows; it must be assigned in initView before showCustomItem
     * runs, or the lateinit access throws.
     */
    private lateinit var logoutItemModel: SettingItemModel

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Keeps the binding for the other lifecycle methods, which reach every view through it.
        return DialogUserSettingBinding.inflate(inflater).apply {
            binding = this
        }.root
    }

    override fun initEvent() {
        binding.ivClose.setSafeOnClickListener {
            dismiss()
        }
    }

    override fun initView() {
        binding.ivClose.setRadius(16.dp)
        // Two radii of 10, converted by UIUtils.getPixels, and two of zero give the white
        // background partly rounded corners.
        binding.root.background = ShapeBackgroundUtil.getRoundCornerDrawable(
            UIUtils.getPixels(10f),
            UIUtils.getPixels(10f),
            0,
            0,
            Color.WHITE
        )
        initAdapter()

        val settingItemList = ArrayList<SettingItemModel>()
        // The certification row exists only when the account has a certification goto; its title
        // and action come from that bean, so a click on it normally falls through to the
        // GotoExecutor branch.
        AccountInfoHelper.accountInfo.certificationGotoBean?.let {
            val bean = SettingBean(
                icon = "res://ic_student_certify",
                title = it.title,
                goto = it.action
            )

            settingItemList.add(SettingItemModel(bean))
        }

        val editBean = SettingBean(
            icon = "res://ic_edit_profile",
            title = "编辑资料"
        )
        settingItemList.add(SettingItemModel(editBean))

        val commonBean = SettingBean(
            icon = "res://ic_common",
            title = "通用设置"
        )
        settingItemList.add(SettingItemModel(commonBean))

        val secrecyBean = SettingBean(
            icon = "res://ic_secrecy",
            title = "隐私设置"
        )
        settingItemList.add(SettingItemModel(secrecyBean))

        val accountBean = SettingBean(
            icon = "res://ic_account",
            title = "账号信息"
        )
        settingItemList.add(SettingItemModel(accountBean))

        // Built positionally; the route is the about deep link, and the last argument is 1 when
        // SettingGotoManager.isShowAboutRedPoint() returns true, else 0.
        val bean = SettingBean(
            "res://ic_about",
            "关于咖咖",
            "viewchat://goto_about",
            true,
            0,
            "",
            0,
            if (SettingGotoManager.isShowAboutRedPoint()) 1 else 0
        )
        settingItemList.add(SettingItemModel(bean))

        val agreementBean = SettingBean(
            icon = "res://ic_agreement",
            title = "协议与隐私"
        )
        settingItemList.add(SettingItemModel(agreementBean))

        val logoutBean = SettingBean(
            icon = "res://ic_setting_logout",
            title = "退出登录",
            textColor = Color.parseColor("#ff7f62")
        )

        // Kept in a field because showCustomItem inserts server rows before this model, so logout
        // remains the last row.
        logoutItemModel = SettingItemModel(logoutBean)
        settingItemList.add(logoutItemModel)
        adapter.addDataList(settingItemList)
    }

    private fun initAdapter() {
        // One hook covers every row by binding to the whole itemView, so any tap on a row reaches
        // onClick with that row's model.
        adapter.addEventHook(object : OnSafeClickEventHook<CementViewHolder>(CementViewHolder::class.java) {
            override fun onBind(viewHolder: CementViewHolder): View? {
                return viewHolder.itemView
            }

            override fun onClick(
                v: View,
                holder: CementViewHolder,
                position: Int,
                item: CementModel<*>
            ) {
                if (item is SettingItemModel) {
                    // Rows are matched by their displayed title, so a server row whose title
                    // equals one of these strings triggers the built-in action instead of its own
                    // goto.
                    when (item.settingBean.title) {
                        "退出登录" -> {
                            val currentUserId = AccountManager.getLoginUserId()
                            // Logout is requested only for a logged-in account with a non-blank
                            // user id; otherwise only a debug message is logged and the dialog
                            // stays open.
                            if (AccountManager.isLogin() && currentUserId != null && !currentUserId.isBlank()) {
                                viewModel.logout()
                            } else {
                                DebugLogger.log("数据错误，请重试")
                            }
                        }
                        "编辑资料" -> {
                            val dialog = EditProfileDialog()
                            // Uses the parent fragment manager, not this dialog's child manager.
                            dialog.show(parentFragmentManager, null)
                        }
                        "关于咖咖" -> {
                            // Falls back to the cached setting list, then to an empty list when
                            // none has loaded yet, so the about screen always receives its argument.
                            val settingAbout =
                                (settingViewModel.settingListLiveData.value
                                    ?: SettingGotoManager.settingListBean)?.settingAbout ?: listOf()
                            val args = Args.SettingListArgs(settingAbout)
                            startActivity(Intent(activity, AboutKakaActivity::class.java).apply {
                                putExtras(Bundle().apply {
                                    putParcelable(
                                        AboutKakaActivity::class.java.toString(),
                                        args
                                    )
                                })
                            })
                        }
                        "协议与隐私" -> {
                            startActivity(Intent(activity, AgreementActivity::class.java))
                        }
                        "隐私设置" -> {
                            startActivity(Intent(activity, SecrecySettingActivity::class.java))
                        }
                        "通用设置" -> {
                            startActivity(Intent(activity, CommonSettingActivity::class.java))
                        }
                        "账号信息" -> {
                            startActivity(Intent(activity, AccountActivity::class.java))
                        }
                        "实验室"->{
                            startActivity(Intent(activity, LabActivity::class.java))
                        }else -> {
                            // Any other title, including the certification row and unmatched
                            // server rows, is handed to GotoExecutor with the row's goto string;
                            // the cast throws if the host activity is not an AppCompatActivity.
                            GotoExecutor.goto(
                                requireActivity() as AppCompatActivity,
                                item.settingBean.goto
                            )
                        }
                    }
                    // A row with a key has its read state recorded through SettingGotoManager; a
                    // row without a key has its bubble count cleared locally.
                    if (!StringUtils.isEmpty(item.settingBean.key)) {
                        SettingGotoManager.readSettingKey(item.settingBean.key)
                    } else {
                        item.settingBean.bubbleCount = 0
                    }
                    // Redraws only the clicked row so a cleared badge disappears at once.
                    adapter.notifyModelChanged(item)
                }
            }
        })

        // Wired after the event hook is added, so every bound row already carries the click
        // handler.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    override fun load() {
        // A cached list is shown at once; otherwise the fetched result arrives through the
        // settingListLiveData observer in observeData.
        if (SettingGotoManager.settingListBean != null) {
            showCustomItem(SettingGotoManager.settingListBean!!)
        } else {
            settingViewModel.getSettingGoto()
        }

    }

    override fun observeData() {
        // Observed with the dialog as lifecycle owner, so results stop arriving once it is
        // destroyed.
        viewModel.logoutResult.observe(this, Observer {
            when (it) {
                is WResult.Success -> {
                    // The local session is ended only after a successful logout result, and then
                    // the dialog closes.
                    AccountManager.loginOut()
                    dismiss()
                }
                is WResult.Error -> {
                    // The error helper gets the context only when it implements IContextWrap;
                    // otherwise null is passed.
                    ErrorDialogHelper.dealWithError(context as? IContextWrap, it)
                }
                else -> Unit
            }
        })

        settingViewModel.settingListLiveData.observe(this, Observer {
            showCustomItem(it)
        })
    }

    /**
     * When settingMore is empty the list is left unchanged; otherwise each bean becomes a
     * SettingItemModel in the server's order.
     */
    private fun showCustomItem(settingListBean: SettingListBean) {
        if (settingListBean.settingMore.isNotEmpty()) {
            val listItem = ArrayList<SettingItemModel>()
            for (settingBean in settingListBean.settingMore) {
                listItem.add(SettingItemModel(settingBean))
            }
            // For example, with the fixed rows ending in about, agreement, logout, two server rows
            // A and B give about, agreement, A, B, logout.
            adapter.addModelsBefore(listItem, logoutItemModel)
        }
    }
}
