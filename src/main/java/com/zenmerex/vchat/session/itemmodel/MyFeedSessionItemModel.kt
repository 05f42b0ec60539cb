/*
 * Renders the session-list row for the user's own feed: the login user's name and avatar, plus the
 * latest feed's cover and time, or a plain color when the feed id is empty. bindData fills the row
 * and stores the holder in mHolder. It also re-registers userInfoObserve on the shared
 * myProfileChangeLiveData, with the item view's context as lifecycle owner, and each true emission
 * refreshes the profile through mHolder. unbind removes that observer and clears mHolder, so
 * updates stop once the row is unbound. A click on the cover opens moment detail, and a click on
 * the publish area goes to clickListener.
 */
package com.zenmerex.vchat.session.itemmodel

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.im.BaseSessionSortData
import com.zenmerex.vchat.base.myProfileChangeLiveData
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.chat.bean.MyFeedSessionData
import com.zenmerex.vchat.databinding.ItemSessionMyFeedNoticeBinding
import com.zenmerex.vchat.moment.view.MomentDetailActivity
import com.zenmerex.vchat.utils.RvClickListener
import com.zenmerex.vchat.utils.TimeUtils

class MyFeedSessionItemModel(sessionData: MyFeedSessionData) :
    BaseSessionItemModel(sessionData) {

    override fun getLayoutRes(): Int {
        return R.layout.item_session_my_feed_notice
    }

    override fun getViewHolderCreator(): ViewHolderCreator<out BaseViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    /**
     * Set by the owner and invoked with this row's session data and adapter position when
     * publishLayout is clicked; while it is null those clicks do nothing.
     */
    var clickListener:RvClickListener<BaseSessionSortData>? = null

    /**
     * Holder of the latest bind, read by userInfoObserve and cleared in unbind.
     */
    private var mHolder: ViewHolder? = null

    override fun bindData(holder: BaseViewHolder) {
        super.bindData(holder)
        val myFeedHolder = holder as ViewHolder
        mHolder = myFeedHolder
        val data = sessionData as MyFeedSessionData

        refreshMyProfile(myFeedHolder)
        // Removing first keeps a single registration when the row is bound again. The cast below
        // throws if the context is not a LifecycleOwner.
        myProfileChangeLiveData.removeObserver(userInfoObserve)
        myProfileChangeLiveData.observe(holder.itemView.context as LifecycleOwner,userInfoObserve)

        val feed = data.bean
        if(feed!=null) {
            if (feed.feedId.isEmpty()) {
                // No feed yet: show a plain colored background instead of a cover
                myFeedHolder.binding.tvTime.text = ""
                myFeedHolder.binding.ivBackGround.setImageDrawable(ColorDrawable(Color.parseColor("#8BD19A")))
            } else {
                // timeStamp is multiplied by 1000, so it is taken as seconds and passed as
                // milliseconds; for example 1700000000 becomes 1700000000000.
                myFeedHolder.binding.tvTime.text = TimeUtils.getTimeFormat3(feed.timeStamp * 1000L)
                // The cover is the first content item's icon, and an empty content list loads an
                // empty string.
                myFeedHolder.binding.ivBackGround.load(feed.content.getOrNull(0)?.icon ?: "")
                myFeedHolder.binding.ivBackGround.setSafeOnClickListener {
                    val context = myFeedHolder.binding.root.context
                    val args = Args.MomentDetailArgs("session", feed.feedId, null)
                    val intent = Intent(context, MomentDetailActivity::class.java)
                    // Starting an activity from a non-Activity context needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    val data = Bundle()
                    // The key is the class's toString(), which is "class " followed by the full
                    // class name, so the reader of the extras must build the same key.
                    data.putParcelable(MomentDetailActivity::class.java.toString(), args)
                    intent.putExtras(data)
                    context.startActivity(intent)
                }
            }
        }

        myFeedHolder.binding.publishLayout.setSafeOnClickListener {
            clickListener?.onClick(it,sessionData,holder.adapterPosition)
        }


    }

    private val userInfoObserve = object :Observer<Boolean>{
        override fun onChanged(t: Boolean) {
            // Refreshes only on true emissions and only while a holder is bound.
            if(t == true && mHolder != null){
                refreshMyProfile(mHolder!!)
            }
        }

    }
    private fun refreshMyProfile(holder: ViewHolder) {
        holder.binding.tvUserName.text = AccountManager.getLoginUserName()
        holder.binding.ivSingleIcon.load(AccountManager.getLoginUserAvatar() ?: "")
    }

    override fun unbind(holder: BaseViewHolder) {
        super.unbind(holder)
        myProfileChangeLiveData.removeObserver(userInfoObserve)
        mHolder = null
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding = ItemSessionMyFeedNoticeBinding.bind(itemView)

        init {
            itemView.isClickable = true
        }
    }

}
