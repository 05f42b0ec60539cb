/*
 * Hands back the activity's default ViewModel factory when invoked, read at call time rather than
 * construction.
 */
package com.zenmerex.vchat.match.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class MatchResultDefaultViewModelFactoryProvider(
  private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

  override fun invoke(): ViewModelProvider.Factory {
    return activity.defaultViewModelProviderFactory
  }
}
