/*
 * Inflates the user profile screen's view binding from a given LayoutInflater, packaged as a
 * reusable function value.
 */
package com.zenmerex.vchat.profile.view

import android.view.LayoutInflater
import com.zenmerex.vchat.databinding.ActivityUserProfileBinding

private object ProfileBindingInflater : (LayoutInflater) -> ActivityUserProfileBinding {
    override fun invoke(inflater: LayoutInflater): ActivityUserProfileBinding {
        return ActivityUserProfileBinding.inflate(inflater)
    }
}
