/*
 * Hosts RecordFragment in fragment_container and finishes once a feed is published. The parcel
 * args' record type is copied onto the fragment before the transaction commits, and
 * SingleFeedViewModel comes from the application-wide store, so publish results posted to that
 * shared instance reach this screen.
 */
package com.zenmerex.vchat.recorder.camera

import android.view.LayoutInflater
import androidx.lifecycle.ViewModelLazy
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.ApplicationViewModelFactory
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.databinding.ActivityCameraAlbumBinding
import com.zenmerex.vchat.feed.viewmodel.SingleFeedViewModel
import com.zenmerex.vchat.ui.BaseImplActivity

class CameraAlbumActivity : BaseImplActivity<ActivityCameraAlbumBinding>() {
    // Shared view model held in the application-wide store
    private val singleFeedViewModel: SingleFeedViewModel by ViewModelLazy(
        SingleFeedViewModel::class,
        { ApplicationViewModelFactory.viewModelStore },
        { ApplicationViewModelFactory.viewModelFactory }
    )
    /**
     * parcelArgs must be a CameraArgs or null; any other type makes this cast throw on first
     * access.
     */
    val args: Args.CameraArgs? by lazyX { parcelArgs as Args.CameraArgs? }
    private val recordFragment = RecordFragment()

    override fun initEvent() {
        binding.apply {
            ivBack.setOnClickListener {
                onBackPressed()
            }
        }
    }

    override fun initView() {
        // Without args, the fragment keeps its default record type.
        args?.let {
            recordFragment.recordType = it.recordType
        }
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_container, recordFragment)
        }.commit()
    }

    override fun observeData() {
        singleFeedViewModel.publishFeedSuccessLiveData.observe(this) {
            // Only true finishes the activity; false is ignored.
            if (it) {
                finish()
            }
        }
    }

    override fun inflateBinding(): (LayoutInflater) -> ActivityCameraAlbumBinding {
        return ActivityCameraAlbumBinding::inflate
    }

    override fun load() {

    }


}
