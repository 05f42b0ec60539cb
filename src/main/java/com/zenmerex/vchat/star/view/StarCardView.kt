/*
 * Shows one star content card: an image or a muted video, plus the poster's gender badge, name and
 * avatar. refresh binds a StarContentBean and keeps it in data. onPause and detaching stop the
 * video, and onResume restarts it from the kept data for video and burst_frames content, so
 * refresh must run first for resume to play anything.
 */
package com.zenmerex.vchat.star.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.star.StarContentBean
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.databinding.LayoutStarCardBinding

open class StarCardView : FrameLayout {

    /**
     * Inflated and attached in every constructor, so it is set before any other member uses it.
     */
    val binding: LayoutStarCardBinding

    constructor(context: Context) : super(context) {
        binding = LayoutStarCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
         binding = LayoutStarCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        binding = LayoutStarCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Last bean passed to refresh. onResume reads it, and it stays null until the first refresh.
     */
    var data: StarContentBean? = null


    fun refresh(starContentBean: StarContentBean) {
        this.data = starContentBean
        // Type values other than image, video and burst_frames change neither child's visibility,
        // so whatever was shown before stays as it was.
        when (starContentBean.content?.type) {
            "image" -> {
                binding.contentAlbum.load(starContentBean.content?.url ?: "", starContentBean.content?.icon ?: "", placeholder = R.color.kaka_4c000000)
                binding.contentAlbum.visibility = View.VISIBLE
                binding.contentVideo.visibility = View.GONE
            }

            "video" -> {
                binding.contentVideo.coverView.load(starContentBean.content?.icon ?: "", placeholder = R.color.kaka_4c000000)
                binding.contentVideo.visibility = View.VISIBLE
                binding.contentAlbum.visibility = View.GONE
                binding.contentVideo.play(starContentBean.content?.url ?: "")
                binding.contentVideo.setMuteMode(true)
            }
            "burst_frames" -> {
                binding.contentVideo.coverView.load(starContentBean.content?.icon ?: "", placeholder = R.color.kaka_4c000000)
                binding.contentVideo.visibility = View.VISIBLE
                binding.contentAlbum.visibility = View.GONE
                binding.contentVideo.play(starContentBean.content?.url ?: "")
                binding.contentVideo.setMuteMode(true)
            }
        }

        // Gender codes 1, 2 and 3 each pick an icon and a circle background. Any other value,
        // including null, hides the badge.
        var showSex = true
        when (starContentBean.user?.gender) {
            "1" -> {
                binding.ivUserSex.visibility = View.VISIBLE
                binding.ivUserSex.setImageResource(R.drawable.ic_match_male)
                binding.ivUserSex.setBackgroundResource(R.drawable.bg_beee8f5_circle)

            }
            "2" -> {
                binding.ivUserSex.visibility = View.VISIBLE
                binding.ivUserSex.setImageResource(R.drawable.ic_match_female)
                binding.ivUserSex.setBackgroundResource(R.drawable.bg_ffc3d6_circle)
            }
            "3" -> {
                binding.ivUserSex.visibility = View.VISIBLE
                binding.ivUserSex.setImageResource(R.drawable.ic_match_rainbow)
                binding.ivUserSex.setBackgroundResource(R.drawable.bg_d2efaa_circle)
            }
            else -> {
                showSex = false
            }
        }
        if (!showSex) {
            binding.ivUserSex.visibility = View.GONE
        }
        // A null name clears the text. A missing avatar thumbnail is loaded as an empty string.
        binding.starCardName.text = starContentBean.user?.displayName
        binding.starCardAvatar.load(starContentBean.user?.photo?.thumbnail ?: "")
    }


    /**
     * Stops playback before leaving the window, so a removed card does not keep playing.
     */
    override fun onDetachedFromWindow() {
        binding.contentVideo.stop()
        super.onDetachedFromWindow()
    }

    fun onPause() {
        binding.contentVideo.stop()
    }

    fun onResume() {
        // Returns early when nothing has been bound yet or the bean has no content.
        val content = data?.content ?: return
        if (content.type == "video" || content.type == "burst_frames") {
            binding.contentVideo.play(content.url)
            // Mute is set again after each play call, the same as in refresh.
            binding.contentVideo.setMuteMode(true)
        }
    }
}
