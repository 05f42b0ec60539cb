/*
 * Runs the camera preview on a SurfaceView and passes capture to RecordViewModel, which is also
 * the RecordLayout listener. Preview starts only when it is not already running, the fragment is
 * resumed and the surface exists. surfaceCreated and onStart each schedule an attempt 300 ms
 * later, and onStop stops the preview. A capture result with a path opens PublishFeedActivity and
 * closes the host activity, while an empty path shows a failure toast.
 */
package com.zenmerex.vchat.recorder.camera

import ui.mainthread.MainThreadPoster
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.zenmerex.vchat.base.DIALOG_HEIGHT
import com.zenmerex.vchat.base.DIALOG_WIDTH
import com.zenmerex.vchat.base.bean.result.event.EventObserver
import com.zenmerex.vchat.base.ui.BaseFragment
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.FragmentRecordBinding
import com.zenmerex.vchat.feed.view.PublishFeedActivity
import com.zenmerex.vchat.utils.ext.setKeepScreenOn
import com.zenmerex.vchat.utils.ext.withCameraRecordPermission
import com.tencent.mmkv.MMKV
import base.kit.common.ui.Toaster

class RecordFragment : BaseFragment() {
    private val viewModel: RecordViewModel by viewModels()
    lateinit var binding: FragmentRecordBinding
    /**
     * initView reads this for the button state and hint, so set it before the view is created, as
     * CameraAlbumActivity does.
     */
    @RecordLayout.Type
    var recordType = 259


    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecordBinding.inflate(inflater, container, false)
        setupSurface()
        return binding.root
    }

    override fun initEvent() {
        binding.recordLayout.captureLisenter = viewModel
        binding.surfaceView.setOnTouchListener { _, event ->
            if (viewModel.isPreview) {
                viewModel.gestureUtils.onTouchEvent(event)
            }
            // Every touch is consumed, and gestures reach the view model only while previewing.
            true
        }
        binding.switchCamera.setOnClickListener {
            viewModel.switchCamera()
        }
        // The 720x720 buffer is independent of the on-screen size from setupSurface, and
        // surfaceChanged gives the recorder the same preview size.
        binding.surfaceView.holder.setFixedSize(720, 720)
        binding.surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                // Set before scheduling, since startPreView refuses to run without a created
                // surface.
                viewModel.surfaceCrete = true
                postPreview()
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
                viewModel.recorder.setPreviewSize(720, 720)
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // Clearing this makes any attempt that is still pending do nothing.
                viewModel.surfaceCrete = false
            }
        })
    }

    override fun initView() {
        binding.apply {
            recordLayout.setButtonState(recordType)
            // 257 shows the tap-for-photo hint, 258 the hold-to-record hint and 259 both; other
            // values leave the hint as laid out.
            when (recordType) {
                257 -> {
                    recordHint.text = "点击拍照"
                }
                259 -> {
                    recordHint.text = "点击拍照 长按录制"
                }
                258 -> {
                    recordHint.text = "长按录制"
                }
            }
        }
        viewModel.recorder.setMute(false)
        binding.surfaceView.setRadius(
            UIUtils.dipToPx(10F)
        )
    }

    override fun observeData() {
        viewModel.switchCameraEvent.observe(this, EventObserver {
            // Outside preview the event is ignored. Otherwise 0 is stored for the front camera and
            // 1 for any other, and then the recorder is reset.
            if (viewModel.isPreview) {
                //保存下最后一个相机位置，等下次录制只能默认这个
                MMKV.defaultMMKV().encode(
                    "app.last.camera",
                    if (viewModel.recorder.isFrontCamera()) 0 else 1
                )
                viewModel.recorder.reset()
            }
        })
        viewModel.takePhotoEvent.observe(this, EventObserver { event ->
            viewModel.isTakingPhoto.getAndSet(false)
            // isTakingPhoto is cleared above on both outcomes. A null or empty path counts as
            // failure, and isPhoto picks the toast wording.
            if (!TextUtils.isEmpty(event.path)) {
                //保存完成
                startActivity(Intent(activity, PublishFeedActivity::class.java).apply {
                    putExtras(Bundle().apply {
                        // The key is Class.toString(), for example "class
                        // com.zenmerex.vchat.feed.view.PublishFeedActivity", so the reader must
                        // use the same string.
                        putParcelable(PublishFeedActivity::class.java.toString(), event)
                    })
                })
                requireActivity().finish()
            } else {
                Toaster.show( if (event.isPhoto) "拍摄失败" else "录制失败")

            }
        })

    }

    private fun postPreview() {
        // Removing the pending attempt first keeps at most one queued, so surfaceCreated and
        // onStart firing within 300 ms give a single start.
        MainThreadPoster.removeCallbacksWithTag(viewModel.TAG_PREVIEW)
        MainThreadPoster.postDelayedWithTag(viewModel.TAG_PREVIEW, Runnable {
            startPreView()
        }, 300L)
    }


    private fun setupSurface() {
        binding.surfaceView.layoutParams.apply {
            width = DIALOG_WIDTH
            height = DIALOG_HEIGHT
        }.let {
            binding.surfaceView.layoutParams = it
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.release()
    }

    override fun onStart() {
        super.onStart()
        requireActivity().setKeepScreenOn(true)
        // If the fragment is still not resumed when the delayed attempt runs, nothing retries
        // until the next onStart or surfaceCreated.
        if (!viewModel.isPreview) {
            postPreview()
        }
    }

    override fun onStop() {
        super.onStop()
        requireActivity().setKeepScreenOn(false)
        if (viewModel.isPreview) {
            stopPreview()
        }
    }

    private fun startPreView() {
        if (viewModel.isPreview.not() && isResumed && viewModel.surfaceCrete) {
            // Set before the permission request, so a second attempt while the request is pending
            // is rejected by the check above.
            viewModel.isPreview = true
            requireActivity().withCameraRecordPermission {
                doStartPreview()
            }
        }
    }

    /**
     * 启动相机预览
     */
    private fun doStartPreview() {
        binding.recordLayout.updateState(true)
        viewModel.startPreview(
            viewModel.recorder,
            binding.surfaceView.holder,
            requireActivity()
        )
    }

    override fun load() {

    }

    private fun stopPreview() {
        // Clearing the flag lets the next onStart schedule a new preview.
        viewModel.isPreview = false
        binding.recordLayout.updateState(false)
        viewModel.stopRecord(viewModel.recorder)
    }
}
