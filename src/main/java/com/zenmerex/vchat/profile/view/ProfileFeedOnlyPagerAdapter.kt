/*
 * Single-page pager adapter showing the user's feed fragment, whose reported item count becomes
 * the activity's feed tab caption.
 */
package com.zenmerex.vchat.profile.view

import androidx.fragment.app.Fragment
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.ui.PagerAdapterInterface
import com.zenmerex.vchat.feed.view.ProfileFeedFragment

class ProfileFeedOnlyPagerAdapter(
    private val activity: UserProfileActivity,
    private val userInfoBean: UserInfoBean
) : PagerAdapterInterface {

    override fun getCount(): Int {
        return 1
    }

    override fun getItem(position: Int): Fragment {
        val feedFragment = ProfileFeedFragment.newInstance(userInfoBean.id)
        feedFragment.feedListCallback = { size ->
            if (size > 0) {
                val tabName =
                    if (size > 999) "999+" else size.toString()
                activity.binding.profileFeedTab.text = "时刻 $tabName"
            }
        }
        return feedFragment
    }
}
