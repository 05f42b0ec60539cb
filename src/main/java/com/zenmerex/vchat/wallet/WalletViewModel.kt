/*
 * Loads a wallet summary and a paged fund list in separate coroutines and merges them into one
 * WalletDetails result. Each fetch stores its WResult in a private field and then calls
 * loadDetail. loadDetail publishes an error as soon as either field holds one, and the combined
 * success only once both hold successes. Withdrawals run on their own and publish to a separate
 * LiveData.
 */
package com.zenmerex.vchat.wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenmerex.vchat.base.bean.network.wallet.FundListBean
import com.zenmerex.vchat.base.bean.network.wallet.WalletDetails
import com.zenmerex.vchat.base.bean.network.wallet.WalletInfoBean
import com.zenmerex.vchat.base.bean.network.wallet.WithdrawResultBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.FundListParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.data.WithdrawMoneyParams
import com.zenmerex.vchat.base.domain.wallet.GetFundListUseCase
import com.zenmerex.vchat.base.domain.wallet.GetWalletInfoUseCase
import com.zenmerex.vchat.base.domain.wallet.GetWithdrawMoneyUseCase
import com.zenmerex.vchat.base.util.ext.launchX

class WalletViewModel : ViewModel() {

    /**
     * Offset for the next fund-list page; reset to 0 on refresh and advanced after each successful
     * page.
     */
    var index = 0
    val count = 20
    var refresh = false

    private val getWalletInfoUseCase = GetWalletInfoUseCase(WRepository)
    private val _walletInfo = MutableLiveData<WResult<WalletDetails>>()
    val walletInfo: LiveData<WResult<WalletDetails>> = _walletInfo

    private val getWithdrawMoneyUseCase = GetWithdrawMoneyUseCase(WRepository)
    private val _withdrawMoney = MutableLiveData<WResult<WithdrawResultBean>>()
    val withdrawMoney: LiveData<WResult<WithdrawResultBean>> = _withdrawMoney

    private val getFundListUseCase = GetFundListUseCase(WRepository)
    private val _getFundList = MutableLiveData<WResult<FundListBean>>()
    val getFundList: LiveData<WResult<FundListBean>> = _getFundList

    /**
     * Latest results of the two fetches; null means that fetch has not finished since the last
     * reset, so loadDetail publishes nothing yet.
     */
    private var walletInfoResult: WResult<WalletInfoBean>? = null
    private var withdrawMoneyResult: WResult<FundListBean>? = null

    /**
     * A wallet-info error wins over a fund-list error; whichever fetch finishes last calls this
     * again and completes the merge.
     */
    private fun loadDetail() {
        if (walletInfoResult is WResult.Error) {
            _walletInfo.value = WResult.Error((walletInfoResult as WResult.Error).exception)
            return
        }

        if (withdrawMoneyResult is WResult.Error) {
            _walletInfo.value = WResult.Error((withdrawMoneyResult as WResult.Error).exception)
            return
        }

        if (walletInfoResult is WResult.Success && withdrawMoneyResult is WResult.Success) {
            val walletInfoData = (walletInfoResult as WResult.Success<WalletInfoBean>).data
            val fundListData = (withdrawMoneyResult as WResult.Success<FundListBean>).data
           _walletInfo. value = WResult.Success(WalletDetails(walletInfoData,  fundListData))
        }
    }

    fun getFundList(refresh: Boolean) {
        this.refresh = refresh
        viewModelScope.launchX {
            if (refresh) {
                index = 0
            }
            // Example: a refresh sends FundListParams(0, 20); if the success reports a count of
            // 20, index becomes 20 and the next call sends FundListParams(20, 20). A failure
            // leaves index unchanged.
            withdrawMoneyResult = getFundListUseCase.executeNow(FundListParams(index, count))

            (withdrawMoneyResult as? WResult.Success<FundListBean>)?.let {
                index += it.data.count
            }
             loadDetail()
        }
    }


    fun withdrawMoney(id: String) {
        viewModelScope.launchX {
            // The use case receives the LiveData itself, so results reach withdrawMoney observers
            // and never walletInfo.
            getWithdrawMoneyUseCase(WithdrawMoneyParams(id), _withdrawMoney)
        }
    }

    fun getWalletDetailInfo() {
        // Clearing both first stops loadDetail from pairing a new result with one from an earlier
        // load.
        walletInfoResult = null
        withdrawMoneyResult = null
        fetchWalletInfo()
        getFundList(true)
    }

    fun fetchWalletInfo() {
        viewModelScope.launchX {
            walletInfoResult = getWalletInfoUseCase.executeNow(Unit)
            loadDetail()
        }
    }

}
