/*
 * Fills the header of a nearby feed item from a FeedDetailBean: avatar, display name, optional
 * location and user badges. The view keeps no state besides its binding, so refresh must be called
 * again for every feed it shows.
 */
package com.zenmerex.vchat.nearby.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.databinding.LayoutNearbyFeedTopBinding

class NearbyFeedTopView : FrameLayout {
  val binding = LayoutNearbyFeedTopBinding.inflate(LayoutInflater.from(context), this, true)

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

  fun refresh(feed: FeedDetailBean) {
    ImageLoadUtils.loadImage(binding.feedAvatar, feed.user?.photo?.thumbnail, R.color.kaka_fffafafc)
    binding.feedName.text = feed.user?.displayName
    // The location text and its icon appear only when the feed has a location; otherwise both are
    // GONE so they take no space.
    if (feed.locationBean != null) {
      binding.feedLocation.visibility = View.VISIBLE
      binding.feedLocationIcon.visibility = View.VISIBLE
      binding.feedLocation.text = feed.locationBean?.name
    } else {
      binding.feedLocation.visibility = View.GONE
      binding.feedLocationIcon.visibility = View.GONE
    }
    // badgeView is refreshed only when both the user and its badge list are non-null.
    feed.user?.badges?.let {
      binding.badgeView.refresh("small", it)
    }
  }

}
