/*
 * Fills the selection list from the member list in the launch arguments, leaving out the logged-in
 * user and official accounts. Each remaining member becomes an item created with false.
 */
package com.zenmerex.vchat.chat.ui

import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.friend.select.BaseSelectUserActivity
import com.zenmerex.vchat.friend.select.item.SelectFriendItemModel

class DeleteGroupUserActivity : BaseSelectUserActivity() {
    override fun load() {
        // If args or memberList is null, the chain stops and nothing is added.
        args?.memberList?.filter {
            it.id != AccountManager.loginUserId && it.official.not()
        }?.map {
            SelectFriendItemModel(it, false)
        }?.let {
            adapter.addDataList(it)
        }
    }
    override fun observeData() {

    }
}
