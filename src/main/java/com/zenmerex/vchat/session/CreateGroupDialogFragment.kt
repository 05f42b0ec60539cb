/*
 * Shows a bottom sheet where the user picks friends to start a group chat with. The view model's
 * friend list fills the adapter with one SelectUserItemModel per non-official friend. Tapping a
 * row toggles it in mSelectList, then refreshCount restyles the create button and
 * refreshTopSelectView fills up to six avatar slots in the order rows were picked. The button
 * sends a comma-joined id string only once two or more friends are picked. A successful creation
 * saves the group, closes the sheet and opens the chat for the new gid.
 */
package com.zenmerex.vchat.session

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvetra.android.mm.cement2.CementAdapter
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.setModels
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.base.ui.BaseBottomDialogFragment
import com.zenmerex.vchat.base.util.AnimUtils
import com.zenmerex.vchat.base.util.ErrorDialogHelper
import com.zenmerex.vchat.base.util.IContextWrap
import com.zenmerex.vchat.base.util.ShapeBackgroundUtil
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.doubleclick.OnSafeClickEventHook
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.FragmentCreateGroupBinding
import com.zenmerex.vchat.utils.ext.startChatActivity

/**
 * The sheet height is 90% of the screen height, truncated to an Int; for example, a 2000px screen
 * gives 1800.
 */
class CreateGroupDialogFragment :
    BaseBottomDialogFragment(
        (UIUtils.getScreenHeight() * 0.9).toInt()
    ) {

    /**
     * Scoped to this fragment, so the friend list and create result live as long as the dialog
     * does.
     */
    private val viewModel by viewModels<CreateGroupViewModel>()

    private lateinit var binding: FragmentCreateGroupBinding

    private var friendListAdapter = CementAdapter()

    /**
     * Kept in tap order: entry i is drawn in avatar slot i + 1, and removal matches the
     * UserInfoBean by equality.
     */
    private var mSelectList = mutableListOf<UserInfoBean>()

    // 保存头像position和对应的url[position, url]
    private var mMemberPositionUrl = HashMap<Int, String>()

    // 是否展示新增头像的动画
    private var mIsShowAddAnim = false

    /**
     * Keeps every friend returned, official ones included, while the adapter shows only the
     * non-official ones.
     */
    private var friendList = listOf<UserInfoBean>()

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreateGroupBinding.inflate(inflater)

        return binding.root
    }

    override fun initEvent() {
        binding.ivClose.setSafeOnClickListener {
            dismissAllowingStateLoss()
        }
        // Guarded here as well as by refreshCount's styling, so a tap with zero or one friend
        // picked sends nothing.
        binding.tvCreateGroupAction.setSafeOnClickListener {
            if (mSelectList.size < 2) {
                return@setSafeOnClickListener
            }
            // Ids go in tap order; for example, picks with ids 12, 34 and 56 become "12,34,56".
            viewModel.createGroup(
                mSelectList.map { item -> item.id }.joinToString(separator = ",")
            )
        }
    }

    override fun initView() {
        bindAdapterItemClickEvent()

        // Gives the button the same grey, under-two styling that refreshCount applies, so it looks
        // disabled before any row is tapped.
        binding.tvCreateGroupAction.setBackground(
            ShapeBackgroundUtil.getRoundCornerDrawable(
                UIUtils.dipToPx(25F),
                Color.parseColor("#f4f6f9")
            )
        )
        binding.tvCreateGroupAction.setTextColor(Color.parseColor("#b1b2b8"))

        binding.rvFriendList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvFriendList.adapter = friendListAdapter

    }

    override fun load() {
        viewModel.getFriendList()

        ImageLoadUtils.loadImage(
            binding.ivSelf,
            AccountManager.getLoginUserAvatar(),
            R.drawable.ic_placeholder
        )
    }

    override fun observeData() {
        // On success the full list is stored but official friends are filtered out before the rows
        // are built; errors go to the shared error dialog.
        viewModel.friendList.observe(this) {
            when (it) {
                is WResult.Success -> {
                    this.friendList = it.data.list
                    friendListAdapter.setModels(this.friendList.filter { item ->
                        !item.official
                    }.map { item ->
                        SelectUserItemModel(item)
                    })
                }
                is WResult.Error -> {
                    ErrorDialogHelper.dealWithError(activity as? IContextWrap, it)
                }
                else -> {}
            }
        }

        // Loading shows the spinner; on success the group is saved before the sheet is dismissed
        // and the chat screen is opened for the returned gid.
        viewModel.createGroupResult.observe(this) {
            when (it) {
                is WResult.Loading -> {
                    showLoading()
                }
                is WResult.Success -> {
                    viewModel.saveGroupInfo(it.data)
                    hideLoading()

                    dismissAllowingStateLoss()

                    // Opens the chat screen for the new group's gid, passing 2 as the first
                    // argument.
                    startChatActivity(Args.ChatArgs(
                        2,
                        it.data.gid
                    ))
                }
                is WResult.Error -> {
                    ErrorDialogHelper.dealWithError(activity as? IContextWrap, it)
                    hideLoading()
                }
                else -> {}
            }
        }
    }

    /**
     * The hook listens on each row's whole item view, so a tap anywhere on the row toggles it.
     */
    private fun bindAdapterItemClickEvent() {
        friendListAdapter.addEventHook(object :
            OnSafeClickEventHook<CementViewHolder>(CementViewHolder::class.java) {
            override fun onBindMany(viewHolder: CementViewHolder): List<View> {
                return listOf(viewHolder.itemView)
            }

            override fun onClick(
                v: View,
                holder: CementViewHolder,
                position: Int,
                model: CementModel<*>
            ) {
                // Both checks are needed to reach the model's isCheck flag and the holder's
                // checkbox.
                if (model is SelectUserItemModel && holder is SelectUserItemModel.ItemHolder) {
                    // The model flag and the visible checkbox are flipped together so both show
                    // the same state.
                    if (model.isCheck) {
                        model.isCheck = false
                        holder.binding.checkbox.isChecked = false
                        mSelectList.remove(model.userInfoBean)
                        // mIsShowAddAnim is read later in loadMemberAvatar's success callback, so
                        // only loads caused by an addition animate.
                        mIsShowAddAnim = false
                        if (mSelectList.size == 4) {
                            showNarrowRangAnim()
                        }
                    } else {
                        model.isCheck = true
                        holder.binding.checkbox.isChecked = true
                        mSelectList.add(model.userInfoBean)
                        mIsShowAddAnim = true
                        if (mSelectList.size == 5) {
                            showZoomRangAnim()
                        }

                    }

                    refreshCount()
                    refreshTopSelectView()
                }
            }
        })
    }

    /**
     * Skips the load when the slot already holds this URL, so avatars that did not move are not
     * reloaded or re-animated.
     */
    private fun loadMemberAvatar(imageView: ImageView, url: String, position: Int) {
        // A slot with no stored URL compares as an empty string, so the first URL for that slot is
        // loaded.
        val oldUrl = mMemberPositionUrl[position] ?: ""
        if (oldUrl == url) {
            return
        }

        mMemberPositionUrl[position] = url
        ImageLoadUtils.loadImage(imageView, url, R.drawable.ic_placeholder, -1, object :
            ImageLoadUtils.ImageLoadListener {
            override fun onSuccess(resource: Bitmap): Boolean {
                // Only the newest slot animates: for example, the third pick makes the size 3, so
                // slot 3 zooms in over 250 ms. The size is read when the image finishes loading,
                // not when the load starts.
                if (mIsShowAddAnim && position == mSelectList.size) {
                    val anim = AnimUtils.Animations.newZoomInAnimation(250)
                    anim.interpolator = DecelerateInterpolator()
                    imageView.startAnimation(anim)
                }
                return false
            }

            override fun onFailure() {
            }
        }, null)
    }

    /**
     * Sets the label, for example "聊天(3)" with three friends picked, and the clickable flag and
     * colours: grey under two, green with white text from two up.
     */
    private fun refreshCount() {
        if (mSelectList.isEmpty()) {
            binding.tvCreateGroupAction.text = "聊天"
        } else {
            binding.tvCreateGroupAction.text = "聊天" + "(" + mSelectList.size + ")"
        }

        if (mSelectList.size < 2) {
            binding.tvCreateGroupAction.isClickable = false
            binding.tvCreateGroupAction.setBackground(
                ShapeBackgroundUtil.getRoundCornerDrawable(
                    UIUtils.dipToPx(25F),
                    Color.parseColor("#f4f6f9")
                )
            )
            binding.tvCreateGroupAction.setTextColor(Color.parseColor("#b1b2b8"))
        } else {
            binding.tvCreateGroupAction.isClickable = true
            binding.tvCreateGroupAction.setBackground(
                ShapeBackgroundUtil.getRoundCornerDrawable(
                    UIUtils.dipToPx(25F),
                    Color.parseColor("#00d381")
                )
            )
            binding.tvCreateGroupAction.setTextColor(Color.WHITE)
        }
    }

    /**
     * Slots 1–6 mirror list indices 0–5, and picks beyond the sixth get no slot. Removing from the
     * middle shifts later avatars left; for example, removing B from [A, B, C] reloads slot 2 with
     * C's thumbnail, then clears slot 3 and forgets its URL.
     */
    private fun refreshTopSelectView() {
        val size = mSelectList.size
        if (size == 0) {
            // With nothing selected every slot URL is forgotten and slot 1, the only one that
            // can still show an avatar, is blanked.
            mMemberPositionUrl.clear()
            binding.ivMemberAvatar1.setImageDrawable(null)
            return
        }

        if (size >= 1) {
            loadMemberAvatar(binding.ivMemberAvatar1, mSelectList[0].photo.thumbnail, 1)
        } else {
            mMemberPositionUrl.remove(1)
            binding.ivMemberAvatar1.setImageDrawable(null)
        }

        if (size >= 2) {
            loadMemberAvatar(binding.ivMemberAvatar2, mSelectList[1].photo.thumbnail, 2)
        } else {
            mMemberPositionUrl.remove(2)
            binding.ivMemberAvatar2.setImageDrawable(null)
        }

        if (size >= 3) {
            loadMemberAvatar(binding.ivMemberAvatar3, mSelectList[2].photo.thumbnail, 3)
        } else {
            mMemberPositionUrl.remove(3)
            binding.ivMemberAvatar3.setImageDrawable(null)
        }

        if (size >= 4) {
            loadMemberAvatar(binding.ivMemberAvatar4, mSelectList[3].photo.thumbnail, 4)
        } else {
            mMemberPositionUrl.remove(4)
            binding.ivMemberAvatar4.setImageDrawable(null)
        }

        if (size >= 5) {
            loadMemberAvatar(binding.ivMemberAvatar5, mSelectList[4].photo.thumbnail, 5)
        } else {
            mMemberPositionUrl.remove(5)
            binding.ivMemberAvatar5.setImageDrawable(null)
        }

        if (size >= 6) {
            loadMemberAvatar(binding.ivMemberAvatar6, mSelectList[5].photo.thumbnail, 6)
        } else {
            mMemberPositionUrl.remove(6)
            binding.ivMemberAvatar6.setImageDrawable(null)
        }
    }

    /**
     * 滑动门变窄动画
     */
    private fun showNarrowRangAnim() {
        // Scales the range image horizontally from 1.2 back to 1.0 around its centre and leaves
        // the height unchanged.
        val animation = ScaleAnimation(
            1.2f,
            1.0f,
            1.0f,
            1.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        animation.interpolator = DecelerateInterpolator()
        animation.duration = 150
        // fillAfter keeps the final scale once the 150 ms animation ends, so the image stays at
        // its new width.
        animation.fillAfter = true

        binding.ivRange.startAnimation(animation)
    }

    /**
     * 滑动门变宽动画
     **/
    private fun showZoomRangAnim() {
        // Mirror of the narrowing animation: the horizontal scale goes from 1.0 to 1.2 around the
        // centre.
        val animation = ScaleAnimation(
            1.0f,
            1.2f,
            1.0f,
            1.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        animation.interpolator = DecelerateInterpolator()
        animation.duration = 150
        animation.fillAfter = true

        binding.ivRange.startAnimation(animation)
    }

    /**
     * Stops any zoom-in animation still running on the six avatar slots when the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.ivMemberAvatar1.clearAnimation()
        binding.ivMemberAvatar2.clearAnimation()
        binding.ivMemberAvatar3.clearAnimation()
        binding.ivMemberAvatar4.clearAnimation()
        binding.ivMemberAvatar5.clearAnimation()
        binding.ivMemberAvatar6.clearAnimation()
    }
}
