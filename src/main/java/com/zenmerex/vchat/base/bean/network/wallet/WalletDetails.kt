/*
 * Pairs wallet info with its fund list, and neither may be null.
 */
package com.zenmerex.vchat.base.bean.network.wallet

class WalletDetails(
    val walletInfoBean: WalletInfoBean,
    val fundListBean: FundListBean
)
