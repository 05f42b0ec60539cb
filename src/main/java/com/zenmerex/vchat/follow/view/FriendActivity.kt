/*
 * Shows the logged-in user's three pages in a ViewPager under three tab TextViews and keeps the
 * tabs in step with the pager. A tab click sets the pager's current item and restyles the tabs. A
 * swipe reaches onPageSelected, which restyles the tabs and shows the add button only on the
 * friend page. Each page fragment gets a callback that writes its count into its own tab label.
 * initView builds the adapter before it sets the starting page, which comes from the parcel args
 * and defaults to friend.
 */
package com.zenmerex.vchat.follow.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.ui.BasePagerAdapter
import com.zenmerex.vchat.base.ui.PagerAdapterInterface
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.ext.setTextBord
import com.zenmerex.vchat.base.util.ext.setTextNormal
import com.zenmerex.vchat.base.util.ext.setTextStringColor
import com.zenmerex.vchat.databinding.ActivityFriendBinding
import com.zenmerex.vchat.friend.AddFriendActivity
import com.zenmerex.vchat.ui.BaseImplActivity

class FriendActivity : BaseImplActivity<ActivityFriendBinding>() {
    private var fragmentAdapter : BasePagerAdapter? = null
    /**
     * Read lazily from getParcelArgs; null means the start page falls back to friend.
     */
    val args : Args.FriendArgs? by lazyX { getParcelArgs() as Args.FriendArgs? }

    companion object {
        /**
         * These page indices must match getItem's cases and getCount's 3 pages: 0, 1 and 2.
         */
        val friend = 0
        val follow = 1
        val fans = 2
    }

    override fun inflateBinding(): (LayoutInflater) -> ActivityFriendBinding {
       return ActivityFriendBinding::inflate
    }

    override fun initEvent() {
        // Context here is always this Activity, so the NEW_TASK flag branch never runs.
        binding.ivAddFriendEnter.setSafeOnClickListener {
            val context: Context = this@FriendActivity
            val intent = Intent(this@FriendActivity, AddFriendActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        binding.tvFollowFriendTab.setSafeOnClickListener {
            // Styles the tabs directly because onPageSelected does not fire when the clicked page
            // is already current; when the page does change, selectFriend runs twice, which gives
            // the same result.
            binding.viewPager.currentItem = friend
            selectFriend(friend)
        }

        binding.tvFollowFollowTab.setSafeOnClickListener {
            binding.viewPager.currentItem = follow
            selectFriend(follow)
        }

        binding.tvFollowFansTab.setSafeOnClickListener {
            binding.viewPager.currentItem = fans
            selectFriend(fans)
        }
    }

    override fun initView() {
        StatusBarUtil.transparencyBar(this)
        binding.root.setPadding(0, UIUtils.getStatusBarHeight(), 0, 0)
        // With three pages, a limit of 2 keeps every other page attached from any position, so no
        // page's fragment is destroyed by paging.
        binding.viewPager.offscreenPageLimit = 2
        initViewPager()
        // Both lines must use the same fallback; e.g. null args gives page 0 and tab 0 styled as
        // selected.
        binding.viewPager.currentItem = args?.position?: friend
        selectFriend(args?.position?: friend)
    }

    override fun load() {

    }

    override fun observeData() {

    }


    private fun initViewPager() {
        fragmentAdapter = BasePagerAdapter(
            this.supportFragmentManager,
            1,
            object : PagerAdapterInterface {
                override fun getCount(): Int {
                    return 3
                }

                override fun getItem(position: Int): Fragment {
                    return when (position) {
                        // An empty user id is passed when no user is logged in.
                        friend -> FriendFragment.newInstance(AccountManager.getLoginUserId() ?: "")
                            .apply {
                                // A count above zero is appended after a space (5 gives the label
                                // plus " 5"); zero or a negative count restores the bare label.
                                callback = {
                                    if (it > 0) {
                                        binding.tvFollowFriendTab.text = "\u597d\u53cb $it"
                                    } else {
                                        binding.tvFollowFriendTab.text = "\u597d\u53cb"
                                    }
                                }
                            }
                        follow -> FollowListFragment.newInstance(AccountManager.getLoginUserId() ?: "")
                            .apply {
                                callback = {
                                    if (it > 0) {
                                        binding.tvFollowFollowTab.text = "\u5173\u6ce8 $it"
                                    } else {
                                        binding.tvFollowFollowTab.text = "\u5173\u6ce8"
                                    }
                                }
                            }
                        else -> FansListFragment.newInstance(AccountManager.getLoginUserId() ?: "")
                            .apply {
                                callback = {
                                    if (it > 0) {
                                        binding.tvFollowFansTab.text = "\u7c89\u4e1d $it"
                                    } else {
                                        binding.tvFollowFansTab.text = "\u7c89\u4e1d"
                                    }
                                }
                            }
                    }
                }

            })
        binding.viewPager.adapter = fragmentAdapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Runs for swipes and for programmatic moves to a different page.
            override fun onPageSelected(position: Int) {
                selectFriend(position)
                binding.ivAddFriendEnter.visibility = if (position == friend) View.VISIBLE else View.GONE
            }

        })
    }

    /**
     * Selected tabs get the darker color and bold text; others get the lighter color and normal
     * weight.
     */
    private fun refreshTab(textView: TextView, select: Boolean) {
        if (select) {
            textView.setTextStringColor("#212121")
            textView.setTextBord()
        } else {
            textView.setTextStringColor("#666666")
            textView.setTextNormal()
        }
    }

    /**
     * Exactly one tab is selected for positions 0 to 2; any other position leaves all three
     * unselected.
     */
    private fun selectFriend(position: Int) {
        refreshTab(binding.tvFollowFriendTab, position == friend)
        refreshTab(binding.tvFollowFollowTab, position == follow)
        refreshTab(binding.tvFollowFansTab, position == fans)
    }

}
