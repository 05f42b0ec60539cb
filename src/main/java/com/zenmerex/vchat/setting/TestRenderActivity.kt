/*
 * Test screen that hosts a TextureView from its binding and registers itself as that view's
 * surface listener in load. All other lifecycle hooks and surface callbacks, and the launched
 * coroutine, have empty bodies.
 */
package com.zenmerex.vchat.setting

import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TextureView
import androidx.lifecycle.lifecycleScope
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.databinding.ActivityTestRenderBinding
import com.zenmerex.vchat.ui.BaseImplActivity

class TestRenderActivity : BaseImplActivity<ActivityTestRenderBinding>(), TextureView.SurfaceTextureListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_render)
    }

    override fun inflateBinding(): (LayoutInflater) -> ActivityTestRenderBinding =
        ActivityTestRenderBinding::inflate

    /**
     * Resolved lazily from parcelArgs on first access; any other argument type makes the cast
     * throw ClassCastException.
     */
    val args: Args.TestRender by lazyX { parcelArgs as Args.TestRender }

    override fun initView() {

    }

    override fun load() {
        binding.videoProcessContent.surfaceTextureListener = this

        launchX(lifecycleScope) {

        }
    }

    override fun initEvent() {

    }

    override fun observeData() {

    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture?, width: Int, height: Int) {

    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture?) {

    }

    /**
     * Returning false tells the TextureView not to release the SurfaceTexture itself, so releasing
     * it is left to this listener.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean {
        return false
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture?, width: Int, height: Int) {

    }

}
