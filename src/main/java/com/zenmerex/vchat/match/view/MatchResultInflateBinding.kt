/*
 * Function object that inflates the match result screen's view binding from a given
 * LayoutInflater, without a parent view.
 */
package com.zenmerex.vchat.match.view

import android.view.LayoutInflater
import com.zenmerex.vchat.databinding.ActivityMatchResultBinding

internal object MatchResultInflateBinding : (LayoutInflater) -> ActivityMatchResultBinding {

  override fun invoke(layoutInflater: LayoutInflater): ActivityMatchResultBinding {
    return ActivityMatchResultBinding.inflate(layoutInflater)
  }
}
