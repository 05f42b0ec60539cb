/*
 * Test screen that plays a fixed local video file, muted, in the binding's videoView while
 * resumed, and stops it on pause.
 */
package com.zenmerex.vchat.setting

import android.view.LayoutInflater
import app.util.DebugLogger
import com.zenmerex.vchat.databinding.ActivityTestVideoBinding
import com.zenmerex.vchat.ui.BaseImplActivity
import java.io.File

class TestVideoActivity : BaseImplActivity<ActivityTestVideoBinding>() {
    /**
     * Absolute path on the app's external storage; when the file is absent, onResume only logs a
     * message and plays nothing.
     */
    val testUrl =
        "/storage/emulated/0/Android/data/com.zenmerex.vchat/cache/kaka/users/momentvideo/tempVideo/1607678549780.mp4"

    override fun inflateBinding(): (LayoutInflater) -> ActivityTestVideoBinding =
        ActivityTestVideoBinding::inflate

    override fun load() {

    }

    override fun onPause() {
        super.onPause()
        binding.videoView.stop()
    }

    override fun onResume() {
        super.onResume()

        val file = File(testUrl)
        // The existence check runs on every resume, so a file that appears later starts playing on
        // the next resume.
        if (file.exists()) {
            binding.videoView.setScaleType(4)
            binding.videoView.play(file.absolutePath)
            binding.videoView?.setMuteMode(true)
        } else {
            DebugLogger.log("File not found")
        }
    }

    override fun initView() {
    }

    override fun initEvent() {
    }

    override fun observeData() {
    }
}
