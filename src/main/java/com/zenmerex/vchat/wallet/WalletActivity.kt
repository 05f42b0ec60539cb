/*
 * Shows a wallet screen as one list: a title item with the wallet details, then fund rows that
 * page in as the user scrolls. The first load and swipe-to-refresh call getWalletDetailInfo, and
 * scrolling to the end calls getFundList(false). Both results arrive through walletInfo, where
 * viewModel.refresh decides whether the list is rebuilt or a page is appended. A withdrawal
 * started from the title item returns an action string that leads to Alipay binding,
 * certification, a dialog or a reload. The Alipay and certification callbacks ask the view model
 * for wallet info again.
 */
package com.zenmerex.vchat.wallet

import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.util.DebugLogger
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementAdapter
import com.talvetra.android.mm.cement2.event.ClickBinder
import com.zenmerex.vchat.alipay.AlipayAuthActivity
import com.zenmerex.vchat.base.bean.network.account.AccountInfo
import com.zenmerex.vchat.base.bean.network.wallet.WalletDetails
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.databinding.ActivityWalletBinding
import com.zenmerex.vchat.utils.go.GotoExecutor
import com.zenmerex.vchat.wallet.item.WalletTitleItemModel
import com.zenmerex.vchat.wallet.item.WithdrawEmptyItemModel
import com.zenmerex.vchat.wallet.item.WithdrawEndItemModel
import com.zenmerex.vchat.wallet.item.WithdrawItemModel
import com.zenmerex.vchat.widget.LoadMoreItemModel
import com.zenmerex.vchat.widget.LoadMoreRecyclerView

open class WalletActivity : AlipayAuthActivity<ActivityWalletBinding>() {

    protected var adapter = CementAdapter()
    internal val viewModel: WalletViewModel by viewModels()
    /**
     * The empty and end items are kept as single instances, so loadFund can remove these same
     * objects before deciding whether to add them back.
     */
    private var withdrawEmptyItemModel = WithdrawEmptyItemModel()
    private var withdrawEndItemModel = WithdrawEndItemModel()
    /**
     * Created on the first successful load; later loads only replace its data, so the same model
     * stays in the adapter.
     */
    internal var walletTitleItemModel: WalletTitleItemModel? = null


    override fun initEvent() {
        binding.swipeRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                viewModel.getWalletDetailInfo()
            }
        })
        adapter.addEventHook(object :
            ClickBinder<WalletTitleItemModel.ViewHolder>(WalletTitleItemModel.ViewHolder::class.java) {
            // Only these three views of the title item send clicks to onClick below.
            override fun onBindMany(viewHolder: WalletTitleItemModel.ViewHolder): MutableList<View> {
                return mutableListOf(
                    viewHolder.binding.itemRuleTitle,
                    viewHolder.binding.itemAlipayInfo,
                    viewHolder.binding.itemAlipayTitle
                )
            }

            override fun onClick(
                view: View,
                viewHolder: WalletTitleItemModel.ViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                if (view == viewHolder.binding.itemRuleTitle) {
                    (rawModel as? WalletTitleItemModel)?.let {
                        GotoExecutor.goto(this@WalletActivity, it.data.ruleGoto)
                    }
                } else if (view == viewHolder.binding.itemAlipayInfo
                    || view == viewHolder.binding.itemAlipayTitle
                ) {
                    (rawModel as? WalletTitleItemModel)?.let {
                        // Binding starts only when no Alipay id is set; if an account is already
                        // bound, the click does nothing.
                        if (it.data.alipayId.isEmpty()) {
                            bindAlipay()
                        }
                    }
                }
            }

        })
        binding.recyclerView.setOnLoadMoreListener(object : LoadMoreRecyclerView.OnLoadMoreListener {
            override fun loadMore() {
                viewModel.getFundList(false)
            }
        })
    }

    override fun initView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@WalletActivity)
            itemAnimator = null
            this@WalletActivity.adapter.setLoadMoreModel(LoadMoreItemModel())
            // Load-more stays off until loadFund sees a fund page that reports more items.
            this@WalletActivity.adapter.setLoadMoreEnabled(false)
            adapter = this@WalletActivity.adapter
        }
    }

    override fun load() {
        viewModel.getWalletDetailInfo()
    }

    override fun observeData() {
        super.observeData()
        viewModel.walletInfo.observe(this, WResultObserver(this,
            onSuccess = {
                binding.swipeRefresh.isRefreshing = false
                if (viewModel.refresh) {
                    // A refresh empties the whole adapter so the title and fund rows are rebuilt;
                    // a load-more page keeps what is already shown.
                    adapter.clearData()
                }
                if (walletTitleItemModel == null) {
                    // The callback passes the chosen id to withdrawMoney, whose result is handled
                    // by the second observer in this method.
                    walletTitleItemModel = WalletTitleItemModel(it.data.walletInfoBean) { id ->
                        viewModel.withdrawMoney(id)
                    }
                } else {
                    walletTitleItemModel?.data = it.data.walletInfoBean
                }
                walletTitleItemModel?.let { titleModel ->
                    if (viewModel.refresh) {
                        // The title is added again only after a refresh cleared the list, so
                        // appending a page never duplicates it.
                        adapter.addModel(titleModel)
                    }
                }
                loadFund(it)

                if(!viewModel.refresh){
                    // Only a load-more request leaves the footer loading, so only then is it
                    // marked complete or failed.
                    binding.recyclerView.setLoadMoreComplete()
                }
            },
            onError = {
                binding.swipeRefresh.isRefreshing = false
                if(!viewModel.refresh){
                    binding.recyclerView.setLoadMoreFailed()
                }
            },
            showErrorToast = false))
        viewModel.withdrawMoney.observe(this,
            WResultObserver(this, onSuccess = {
                when (val action = it.data.action) {
                    "PUBLISH", "BIND_ALIPAY", "BIND_REAL_CERTIFICATION", "INVITE" -> {
                        if (action == "BIND_ALIPAY") {
                            bindAlipay()
                        } else if (action == "BIND_REAL_CERTIFICATION") {
                            certify()
                        } else {
                            // The dialog may be null, and then nothing is shown.
                            val dialog = it.data.dialog
                            dialog?.let {
                                WithdrawDialog.showDialog(dialog, supportFragmentManager)
                            }
                        }
                    }
                    // An empty action means the withdrawal went through
                    "" -> {
                        DebugLogger.log("提现成功")
                        viewModel.getWalletDetailInfo()
                    }
                    else -> {
                        // Any action not listed above is only logged, and the screen stays as it
                        // is.
                        DebugLogger.log("提现失败")
                    }
                }
            }))
    }

    /**
     * Turns one fund page into list rows and places the empty and end markers around them. For
     * example, a refresh that returns no items and no more pages adds the empty item, then the end
     * item, and turns load-more off. A later page of three items with more to come appends three
     * rows after the existing ones and leaves load-more on.
     */
    internal fun loadFund(it: WResult.Success<WalletDetails>) {
        val dataList = arrayListOf<WithdrawItemModel>().apply {
            it.data.fundListBean.list.forEach {
                add(WithdrawItemModel(it))
            }
        }
        // Both markers are removed first so they never sit between pages; the end item goes back
        // only at the bottom.
        adapter.removeModel(withdrawEmptyItemModel)
        adapter.removeModel(withdrawEndItemModel)
        if (viewModel.refresh) {
            // On refresh the old fund rows are dropped so the list restarts from the first page.
            val withdrawItemModelCollection =
                adapter.getDataList().filterIsInstance<WithdrawItemModel>()

            withdrawItemModelCollection.forEach {
                adapter.removeModel(it)
            }
            if (it.data.fundListBean.list.isEmpty()) {
                adapter.addModel(withdrawEmptyItemModel)
            }
        }
        adapter.addDataList(dataList)
        if (!it.data.fundListBean.hasMore()) {
            adapter.addModel(withdrawEndItemModel)
        }
        adapter.setLoadMoreEnabled(it.data.fundListBean.hasMore())
    }

    override fun onAlipayAuthSuccess(data: AccountInfo) {
        // Asks for wallet info again, then records an account_bind event whose source is the page
        // name from getPage().
        viewModel.fetchWalletInfo()
        GIOBuilder().track("account_bind")
            .withAttributeToString("source", getPage())
            .withAttributeToString("bind_function", "alipay")
            .build()
    }

    override fun onUnbindAlipaySuccess(data: AccountInfo) {
    }

    override fun onCertifySuccess(info: AccountInfo) {
        viewModel.fetchWalletInfo()
    }

    override fun inflateBinding(): (LayoutInflater) -> ActivityWalletBinding {
        return ActivityWalletBinding::inflate
    }

    override fun getPage(): String {
        return "wallet"
    }
}
