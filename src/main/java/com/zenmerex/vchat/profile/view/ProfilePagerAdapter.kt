/*
 * Two-page pager adapter for the profile: position 0 builds the user's label fragment, and any
 * other position builds the feed fragment. Each fragment reports its list size through a callback
 * that rewrites the matching tab caption in the activity's binding. The label callback may also
 * switch the pager to the feed page once, driven by the activity's move flag.
 */
package com.zenmerex.vchat.profile.view

import androidx.fragment.app.Fragment
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.ui.PagerAdapterInterface
import com.zenmerex.vchat.feed.view.ProfileFeedFragment
import com.zenmerex.vchat.label.view.ProfileLabelFragment

class ProfilePagerAdapter(
    private val activity: UserProfileActivity,
    private val userInfoBean: UserInfoBean
) : PagerAdapterInterface {

    override fun getCount(): Int {
        return 2
    }

    override fun getItem(position: Int): Fragment {
        return when(position) {
            0 -> {
                val labelFragment = ProfileLabelFragment.newInstance(userInfoBean.id, userInfoBean)
                labelFragment.labelListCallback = { size ->
                    // While the move flag is set, switch once to the feed tab if there are no labels
                    if (activity.move) {
                        // The flag is cleared before the size is checked, so later label reloads
                        // do not switch pages again unless the flag is set once more.
                        activity.move = false
                        if (size <= 0) {
                            activity.binding.viewPager.currentItem = 1
                        }
                    }
                    if (size > 0) {
                        // With zero labels this caption is left as it was.
                        activity.binding.profileLabelTab.text = "标签 $size"
                    }
                }
                labelFragment
            }

            else -> {
                val feedFragment = ProfileFeedFragment.newInstance(userInfoBean.id)
                feedFragment.feedListCallback = { size ->
                    if (size > 0) {
                        // Same cap as the single-page adapter, e.g. 1000 shows as 999+.
                        val tabName =
                            if (size > 999) "999+" else size.toString()
                        activity.binding.profileFeedTab.text = "时刻 $tabName"
                    }
                }
                feedFragment
            }
        }
    }
}
