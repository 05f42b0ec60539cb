/*
 * Gives BaseFragment's four lifecycle hooks empty bodies, so subclasses override only the ones
 * they need but must still supply getBindRoot.
 */
package com.zenmerex.vchat.base.ui

import android.os.Bundle
import android.view.View

abstract class BaseImpFragment : BaseFragment() {
    override fun initView() {
    }

    override fun initEvent() {
    }

    override fun observeData() {
    }

    override fun load() {
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }



}
