/*
 * Screen for composing a feed post from captured media: either one video shown in a player view,
 * or a horizontal row of photos ending in an "add more" footer. Media arrives through the launch
 * arguments in initView and later through onNewIntent, and both go through initUi. initUi either
 * appends a photo or switches to video mode. pathList and videoPath hold what publishing sends.
 * When publish is tapped, a video path is sent alone if one is set; otherwise the photo list is
 * sent.
 */
package com.zenmerex.vchat.feed.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.util.KeyBoardUtil
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.ActivityCaptureFeedBinding
import com.zenmerex.vchat.feed.itemmodel.PublishFeedItemModel
import com.zenmerex.vchat.feed.itemmodel.PublishFeedMoreItemModel
import com.zenmerex.vchat.feed.viewmodel.PublishFeedViewModel
import com.zenmerex.vchat.recorder.camera.CameraAlbumActivity
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.KaDialog
import com.zenmerex.vchat.utils.getDp
import com.talvetra.android.mm.cement2.CementAdapter
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder

class PublishFeedActivity : BaseImplActivity<ActivityCaptureFeedBinding>() {

    /**
     * Read lazily from the launch extras; when null, initView leaves both the photo row and the
     * player untouched.
     */
    private val args by lazyX {
        getParcelArgs<Args.MediaParam>()
    }
    private val viewModel: PublishFeedViewModel by viewModels()
    private val photoListAdapter = CementAdapter()
    /**
     * Mirrors the photo models in photoListAdapter in the same order; addPhoto and removePhoto
     * each update both so they stay in step.
     */
    private val pathList = mutableListOf<String>()
    /**
     * Empty means no video has been chosen; any non-empty value makes publishing send the video
     * instead of pathList.
     */
    private var videoPath = ""


    private fun addPhoto(path: String) {
        pathList.add(path)
        photoListAdapter.addDataList(listOf(PublishFeedItemModel(path)))
        // A full row drops the footer so nothing more can be added; otherwise a footer is added
        // only when absent, keeping at most one. Example: the 8th photo keeps the footer and the
        // 9th removes it.
        when {
            //图片最多9张
            pathList.size >= 9 -> {
                photoListAdapter.removeAllFooters()
            }
            photoListAdapter.getFooters().isEmpty() -> {
                photoListAdapter.addFooter(PublishFeedMoreItemModel())
            }
        }
    }

    private fun initAdapter() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        photoListAdapter.setOnItemClickListener(object : CementAdapter.OnItemClickListener {
            override fun onClick(itemView: View, viewHolder: CementViewHolder, i1: Int, model: CementModel<*>) {

                if (model is PublishFeedMoreItemModel) {
                    // camera/album mode flags
                    var mode = if (pathList.isEmpty()) {
                        259
                    } else {
                        257
                    }
                    val intent = Intent(this@PublishFeedActivity, CameraAlbumActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val bundle = Bundle()
                    // The extras key is the target class's toString(), the same convention
                    // onNewIntent uses with this activity's own class.
                    bundle.putParcelable(CameraAlbumActivity::class.java.toString(), Args.CameraArgs("feed_list", mode))
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        })

        photoListAdapter.setOnItemLongClickListener(object : CementAdapter.OnItemLongClickListener {
            override fun onLongClick(itemView: View, viewHolder: CementViewHolder, i: Int, model: CementModel<*>): Boolean {
                if (model is PublishFeedItemModel) {
                    // Shows a single-option list; picking the delete entry removes that photo.
                    KaDialog.showListDialog(this@PublishFeedActivity, listOf("删除"), false, { holder, _, s ->
                        holder?.setText(R.id.text, s)
                    }, { _, data, _ ->
                        when (data) {
                            "删除" -> {
                                removePhoto(model)
                            }
                        }
                    })
                }

                // Returning true consumes the long press on every item, including the footer.
                return true

            }
        })
        binding.recyclerView.adapter = photoListAdapter
    }

    private fun initUi(param: Args.MediaParam) {
        // A photo is appended to the existing row rather than replacing it, and any earlier video
        // path is cleared.
        if (param.isPhoto) {
            binding.recyclerView.visibility = View.VISIBLE
            addPhoto(param.path)
            videoPath = ""
        } else {
            binding.playerVideoView.visibility = View.VISIBLE
            binding.playerVideoView.setRadius(10.getDp())
            binding.playerVideoView.playVideo(param.path)

            videoPath = param.path
        }
    }

    /**
     * Works for any photo; if the row was full, removing one brings the footer back, e.g. 9 photos
     * become 8 with "add more" restored.
     */
    fun removePhoto(model: PublishFeedItemModel) {
        pathList.remove(model.path)
        photoListAdapter.removeModel(model)
        if (photoListAdapter.getFooters().isEmpty()) {
            photoListAdapter.addFooter(PublishFeedMoreItemModel())
        }
    }

    override fun inflateBinding(): (LayoutInflater) -> ActivityCaptureFeedBinding = ActivityCaptureFeedBinding::inflate

    override fun initEvent() {
        binding.tvPublish.setOnClickListener {
            // Blocks publishing with a toast when neither a video nor any photo has been chosen.
            if (TextUtils.isEmpty(videoPath) && pathList.isEmpty()) {
                base.kit.common.ui.Toaster.show("请拍摄图片或视频才能发布")
                return@setOnClickListener
            }

            // The video wins when both exist; the boolean tells publishFeed whether the paths are
            // photos, and the text is trimmed first.
            if (!TextUtils.isEmpty(videoPath)) {
                viewModel.publishFeed(listOf(videoPath), false, binding.etContent.text.toString().trim())
            } else {
                viewModel.publishFeed(pathList, true, binding.etContent.text.toString().trim())
            }
        }

        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun initView() {
        binding.tvPublish.setRadius(16.getDp())
        initAdapter()

        args?.let {
            initUi(it)
        }
    }

    override fun load() {
    }

    override fun observeData() {
        // On success, shows a toast and closes the screen.
        viewModel.publishFeedResult.observe(this, WResultObserver(this, onSuccess = {
            base.kit.common.ui.Toaster.show("发布成功")
            finish()
        }))
    }

    override fun onDestroy() {
        // Releases the player before the base class tears the activity down.
        binding.playerVideoView.releaseVideo()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // New media delivered to this existing instance goes through initUi again, so photos
        // accumulate in the row.
        intent?.extras?.getParcelable<Args.MediaParam>(PublishFeedActivity::class.java.toString())?.let {
            initUi(it)
        }
    }

    override fun onPause() {
        // Hides the keyboard before pausing; the video is paused only in video mode.
        KeyBoardUtil.hideSoftKeyboardNotAlways(this, binding.etContent)
        super.onPause()
        if (!TextUtils.isEmpty(videoPath)) {
            binding.playerVideoView.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!TextUtils.isEmpty(videoPath)) {
            // Resumes only a paused video, so a player that is already running is not restarted.
            if (!binding.playerVideoView.isPlaying) {
                binding.playerVideoView.resume()
            }
        }

        // Posted to the field's queue so focusing and showing the keyboard run after the resume
        // pass completes.
        binding.etContent.post {
            KeyBoardUtil.showSoftKeyboardForce(binding.etContent)
        }
    }
}
