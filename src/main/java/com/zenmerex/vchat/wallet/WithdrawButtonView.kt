/*
 * A custom view for one withdrawal option: the amount as title, the tip as an optional subtitle,
 * and a cover over the button when the option is not enabled. Every constructor inflates the same
 * layout into this view and rounds its root corners by 20 dp.
 */
package com.zenmerex.vchat.wallet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.growingio.android.sdk.autoburry.VdsAgent
import com.zenmerex.vchat.base.bean.network.wallet.WithdrawBean
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.LayoutWithdrawButtonBinding
import com.zenmerex.vchat.utils.getDp

open class WithdrawButtonView: FrameLayout {
  val binding: LayoutWithdrawButtonBinding
  /**
   * Holds the bean last passed to refresh; it is null until then or after refresh(null).
   */
  var data: WithdrawBean? = null
  constructor(context: Context): super(context) {
    binding = LayoutWithdrawButtonBinding.inflate(LayoutInflater.from(context), this, true)
    binding.withdrawRoot.setRadius(20.getDp)
  }

  constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
    binding = LayoutWithdrawButtonBinding.inflate(LayoutInflater.from(context), this, true)
    binding.withdrawRoot.setRadius(20.getDp)
  }

  constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle) {
    binding = LayoutWithdrawButtonBinding.inflate(LayoutInflater.from(context), this, true)
    binding.withdrawRoot.setRadius(20.getDp)
  }

  /**
   * Passing null clears both texts, hides the subtitle and shows the cover.
   */
  fun refresh(data: WithdrawBean?) {
    this.data = data
    binding.btnTitle.text = data?.amount ?: ""
    binding.btnSubtitle.text = data?.tip ?: ""
    // An empty tip is treated like a missing one and hides the subtitle.
    val subtitleVisibility = if (data?.tip.isNullOrEmpty()) View.GONE else View.VISIBLE
    binding.btnSubtitle.visibility = subtitleVisibility
    // Visibility changes are reported to the analytics agent
    VdsAgent.onSetViewVisibility(binding.btnSubtitle, subtitleVisibility)
    // The cover is hidden only when enable is exactly true, so a null bean leaves the button
    // covered.
    val coverVisibility = if (data?.enable == true) View.GONE else View.VISIBLE
    binding.unableCover.visibility = coverVisibility
    VdsAgent.onSetViewVisibility(binding.unableCover, coverVisibility)
  }
}
