/*
 * Returns the wrapped activity's own ViewModelStore on each call, scoping ViewModels to that
 * activity.
 */
package com.zenmerex.vchat.match.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class MatchResultActivityViewModelStoreProvider(
  private val activity: ComponentActivity
) : () -> ViewModelStore {

  override fun invoke(): ViewModelStore {
    return activity.viewModelStore
  }
}
