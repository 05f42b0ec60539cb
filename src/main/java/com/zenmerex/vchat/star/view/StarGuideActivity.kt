/*
 * Guide screen that walks the user through adding the app's home-screen widget. It rounds the
 * guide panels and button, asks for the widget to be pinned once the button is laid out, and its
 * button sends the user to the home screen.
 */
package com.zenmerex.vchat.star.view

import android.view.LayoutInflater
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.ActivityStarGuideBinding
import com.zenmerex.vchat.star.WidgetUtils
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.dp

class StarGuideActivity : BaseImplActivity<ActivityStarGuideBinding>() {
    override fun inflateBinding(): (LayoutInflater) -> ActivityStarGuideBinding =
        ActivityStarGuideBinding::inflate

    override fun initEvent() {
        binding.guideBtn.setSafeOnClickListener {
            WidgetUtils.gotoHomeScreen(this)
        }
    }

    override fun initView() {
        binding.guideBackground1.setRadius(20.dp)
        binding.guideBackground2.setRadius(20.dp)
        binding.guideBackground3.setRadius(20.dp)
        binding.guideBtn.setRadius(30.dp)
        // Posting delays the pin request until guideBtn is attached and laid out, so it follows
        // the screen's first display.
        binding.guideBtn.post {
            WidgetUtils.pinWidget()
        }
    }

    override fun load() {
    }

    override fun observeData() {
    }

}
