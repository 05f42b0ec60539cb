/*
 * Supplies the user ViewModelStore held by ApplicationViewModelFactory instead of an activity's
 * own store.
 */
package com.zenmerex.vchat.match.view

import androidx.lifecycle.ViewModelStore
import com.zenmerex.vchat.base.util.ApplicationViewModelFactory

internal object MatchResultUserViewModelStoreProvider : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ApplicationViewModelFactory.userViewModelStore
    }
}
