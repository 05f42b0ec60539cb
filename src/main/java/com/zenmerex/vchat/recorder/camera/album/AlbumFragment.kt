/*
 * Shows a grid of local media for the album picked in the host toolbar, previews the tapped image
 * or video above the grid, and sends the selected items to be cropped before opening the publish
 * screen. onAttach creates the selection, initView sets up the selection spec, preview, app bar,
 * album spinner and grid, and onViewCreated starts loading albums. Each loaded or picked album
 * goes through doAlbumLoad and displayAlbum, which start an AlbumMediaCollection whose cursors
 * fill the grid adapter. The host's next button calls model.crop, and the observed crop result
 * launches PublishFeedActivity. displayAlbum dereferences mAdapter with !!, so initLoader must
 * have run before any album is displayed.
 */
package com.zenmerex.vchat.recorder.camera.album

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.zenmerex.vchat.R
import com.zenmerex.vchat.album.Matisse
import com.zenmerex.vchat.album.MimeType
import com.zenmerex.vchat.album.engine.impl.GlideEngine
import com.zenmerex.vchat.album.filter.AlbumImageFilter
import com.zenmerex.vchat.album.filter.AlbumVideoFilter
import com.zenmerex.vchat.album.internal.entity.Album
import com.zenmerex.vchat.album.internal.entity.Item
import com.zenmerex.vchat.album.internal.entity.SelectionSpec
import com.zenmerex.vchat.album.internal.model.AlbumCollection
import com.zenmerex.vchat.album.internal.model.AlbumMediaCollection
import com.zenmerex.vchat.album.internal.model.SelectedItemCollection
import com.zenmerex.vchat.album.internal.ui.MediaSelectionFragment
import com.zenmerex.vchat.album.internal.ui.adapter.AlbumMediaAdapter
import com.zenmerex.vchat.album.internal.ui.adapter.AlbumsAdapter
import com.zenmerex.vchat.album.internal.ui.widget.AlbumsSpinner
import com.zenmerex.vchat.album.internal.ui.widget.MediaGridInset
import com.zenmerex.vchat.album.internal.utils.UIUtils
import com.zenmerex.vchat.base.ALBUM_PREVIEW_HEIGHT
import com.zenmerex.vchat.base.ALBUM_PREVIEW_WIDTH
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.ui.AppBarStateChangeListener
import com.zenmerex.vchat.base.ui.BaseFragment
import com.zenmerex.vchat.base.util.PathUtils
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.video.Video
import com.zenmerex.vchat.base.util.video.VideoUtils
import com.zenmerex.vchat.databinding.ActivityCameraAlbumBinding
import com.zenmerex.vchat.databinding.FragmentAlbumBinding
import com.zenmerex.vchat.feed.view.PublishFeedActivity
import com.zenmerex.vchat.recorder.camera.CameraAlbumActivity
import androidx.core.view.isVisible
import ui.mainthread.MainThreadPoster

/**
 * Acts as its own loader callbacks, spinner listener, grid check and click listener, and selection
 * provider, so every callback lands back in this fragment.
 */
class AlbumFragment : BaseFragment(),
    AlbumMediaCollection.AlbumMediaCallbacks, AdapterView.OnItemSelectedListener,
    AlbumMediaAdapter.CheckStateListener, AlbumMediaAdapter.OnMediaClickListener, AlbumCollection.AlbumCallbacks,
    MediaSelectionFragment.SelectionProvider {

    companion object {
        fun newInstance() = AlbumFragment()

        val EXTRA_ALBUM = "extra_album"
    }


    /**
     * Null when the host is not a CameraAlbumActivity, in which case every toolbar call below does
     * nothing.
     */
    val activityBinding: ActivityCameraAlbumBinding? get() = (activity as? CameraAlbumActivity)?.binding
    /**
     * Created in onAttach and restored in onViewCreated; mCollectionType == 1 decides whether the
     * crop skips the video preview offset.
     */
    lateinit var mSelectedCollection: SelectedItemCollection
    private var mRecyclerView: RecyclerView? = null
    private var mAdapter: AlbumMediaAdapter? = null
    private lateinit var mAlbumsSpinner: AlbumsSpinner
    private lateinit var mAlbumsAdapter: AlbumsAdapter
    private val model: AlbumViewModel by viewModels()
    private var mAlbumMediaCollection: AlbumMediaCollection? = null
    private val mAlbumCollection = AlbumCollection()
    lateinit var binding: FragmentAlbumBinding
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Set to this in onAttach; initLoader reads it with !!, so it must be attached first.
     */
    private var mSelectionProvider: MediaSelectionFragment.SelectionProvider? = null
    /**
     * Starts as EXPANDED and is updated by the app bar listener; expandPreviewImage uses it to
     * skip re-expanding.
     */
    private var mAppBarState: AppBarStateChangeListener.State = AppBarStateChangeListener.State.EXPANDED

    override fun load() {

    }

    override fun getBindRoot(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAlbumBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initEvent() {
        activityBinding?.tvNext?.setOnClickListener {
            // Saves the crop of the item currently shown, so the latest adjustment is in
            // cropInfoMap before it is read.
            binding.mPreview.storeCurrentCropInfo()
            // When the type is 1 the offset is fixed at (0, 0); otherwise the video preview's
            // current offset is used.
            val cropOffset = if (mSelectedCollection.mCollectionType == 1) {
                Pair(0f, 0f)
            } else {
                binding.mVideoPreview.getOffset()
            }
            // The duration comes from the first selected item, or 0 if nothing is selected.
            model.crop(
                mSelectedCollection.asListOfString(),
                binding.mPreview.cropInfoMap,
                mSelectedCollection.mCollectionType == 1,
                mSelectedCollection.asList().getOrNull(0)?.duration ?: 0,
                cropOffset
            )
        }
        binding.mAppBarContainer.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State) {
                mAppBarState = state
            }
        })
        activityBinding?.tvTitle?.setOnClickListener {
            // The album popup is sized to the current height of the media grid.
            mAlbumsSpinner.showWindow(binding.recyclerview.height)
        }

    }

    override fun initView() {
        // setup must come first, since it fills the SelectionSpec singleton that initLoader reads
        // for the column count.
        setup()
        mRecyclerView = binding.recyclerview
        binding.mAppBarContainer.outlineProvider = null
        setupPreview()
        setupAppBar()
        initSpinner()
        initLoader()
    }

    override fun observeData() {
        // On a successful crop, the first result path, or "" for an empty list, goes in as the
        // single path, and the whole list goes in alongside it.
        model.cropListLiveData.observe(this, WResultObserver(this, {
            val param = Args.MediaParam(
                false,
                null,
                mSelectedCollection.mCollectionType == 1,
                true,
                null,
                it.data.getOrNull(0) ?: "",
                it.data,
                0,
                0,
                0
            )
            val intent = Intent(activity, PublishFeedActivity::class.java)
            val bundle = Bundle()
            // The parcel key is the string form of the PublishFeedActivity class, so the receiver
            // must read it with the same key.
            bundle.putParcelable(PublishFeedActivity::class.java.toString(), param)
            intent.putExtras(bundle)
            startActivity(intent)

        }))
    }

    override fun setRetainInstance(retain: Boolean) {
        super.setRetainInstance(retain)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created here so it exists before onViewCreated restores it from savedInstanceState.
        mSelectedCollection = SelectedItemCollection(context)
        mSelectionProvider = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSelectedCollection.onCreate(savedInstanceState)

        // Restores the previously chosen album index before loading, so doAlbumLoad reopens the
        // same album after recreation.
        mAlbumCollection.onCreate(this, this)
        mAlbumCollection.onRestoreInstanceState(savedInstanceState)
        mAlbumCollection.loadAlbums()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops both loaders with the view, so no cursor reaches an adapter after its view is
        // gone.
        mAlbumMediaCollection?.onDestroy()
        mAlbumCollection.onDestroy()
    }

    override fun onAlbumLoad(cursor: Cursor?) {
        // The spinner adapter gets the album list first, because doAlbumLoad reads the chosen row
        // from this cursor.
        mAlbumsAdapter.swapCursor(cursor)
        // select default album.
        doAlbumLoad(cursor)
    }

    override fun onAlbumReset() {
        mAlbumsAdapter.swapCursor(null)
    }

    override fun onAlbumMediaLoad(cursor: Cursor) {
        mAdapter?.swapCursor(cursor)
    }

    override fun onAlbumMediaReset() {
        mAdapter?.swapCursor(null)
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Clears the grid at once, so items from the previous album are not shown while the new
        // one loads.
        mAdapter?.swapCursor(null)
        // Records the index, because doAlbumLoad moves the cursor to currentSelection, not to
        // position.
        mAlbumCollection.setStateCurrentSelection(position)
        mAlbumsAdapter.cursor.moveToPosition(position)
        val album: Album = Album.valueOf(mAlbumsAdapter.cursor)
        if (album.isAll && SelectionSpec.getInstance().capture) {
            album.addCaptureCount()
        }
        doAlbumLoad(mAlbumsAdapter.cursor)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    private fun initLoader() {
        // The grid adapter shares the fragment's selection through the provider, so checks in the
        // grid update mSelectedCollection.
        mAdapter = AlbumMediaAdapter(
            requireContext(),
            mSelectionProvider!!.provideSelectedItemCollection(),
            mRecyclerView
        )
        val selectionSpec = SelectionSpec.getInstance()
        val columnNum: Int
        // A positive gridExpectedSize wins and the column count is derived from it; otherwise
        // spanCount is used, which setup sets to 3.
        if (selectionSpec.gridExpectedSize > 0) {
            columnNum = UIUtils.spanCount(context, selectionSpec.gridExpectedSize)
        } else {
            columnNum = selectionSpec.spanCount
        }
        layoutManager = GridLayoutManager(context, columnNum)
        mRecyclerView?.layoutManager = layoutManager
        val spacing: Int = resources.getDimensionPixelSize(R.dimen.media_grid_spacing)
        mRecyclerView?.addItemDecoration(MediaGridInset(columnNum, spacing, false))
    }

    private fun initSpinner() {
        // Starts with no cursor; onAlbumLoad swaps in the album list later.
        mAlbumsAdapter = AlbumsAdapter(requireContext(), null, false)
        mAlbumsSpinner = AlbumsSpinner(requireContext())
        mAlbumsSpinner.setOnItemSelectedListener(this)
        // The toolbar title shows the current album name, and the popup is anchored under the
        // toolbar.
        mAlbumsSpinner.setSelectedTextView(activityBinding?.tvTitle)
        mAlbumsSpinner.setPopupAnchorView(activityBinding?.toolbar)
        mAlbumsSpinner.setAdapter(mAlbumsAdapter)
    }


    override fun provideSelectedItemCollection(): SelectedItemCollection {
        return mSelectedCollection
    }

    override fun onUpdate() {
        // toggle the next button and show the selected count on it
        activityBinding?.tvNext?.let { it.isVisible = mSelectedCollection.count() > 0 }
        // For example, 2 selected with maxSelectable 9 gives "继续2/9".
        activityBinding?.tvNext?.text = "继续${mSelectedCollection.count()}/${SelectionSpec.getInstance().maxSelectable}"
    }

    override fun onMediaClick(album: Album?, item: Item, adapterPosition: Int) {
        // The grid is scrolled back into view before the tapped item is shown in the preview.
        expandPreviewImage(item)
        displayImageOrVideo(item)

    }

    private fun setup() {
        // Fills the shared SelectionSpec: 3 columns, at most 9 items, a single media type, and
        // image and video filters; both listeners only log.
        Matisse.from(this)
            .choose(MimeType.ofWowo(), true)
            .spanCount(3)
            .countable(true)
            .addFilter(AlbumImageFilter())
            .addFilter(AlbumVideoFilter())
            .maxSelectable(9)
            .showPreview(false)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .setOnSelectedListener { uriList, pathList ->
                WowoLog.d(
                    "onSelected\n" +
                            "                                    onSelected: pathList=$pathList"
                )
            }
            .showSingleMediaType(true)
            .originalEnable(false)
            .autoHideToolbarOnSingleTap(true)
            .setOnCheckedListener { isChecked ->
                WowoLog.d(
                    "isChecked,\n" +
                            "                        onCheck: isChecked=$isChecked"
                )
            }
    }

    private fun setupAppBar() {
        val mAppBarContainer = binding.mAppBarContainer
        var mContainerBehavior = (mAppBarContainer.layoutParams as CoordinatorLayout.LayoutParams)
        // A behavior whose drag callback refuses dragging, so touches on the app bar itself cannot
        // move it; setExpanded still moves it.
        val behavior = AppBarLayout.Behavior()
        behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return false
            }
        })
        mContainerBehavior.behavior = behavior
        mAppBarContainer.layoutParams = mContainerBehavior
    }

    fun doAlbumLoad(cursor: Cursor?) {
        // Moves to the saved album index; a null cursor is passed on to Album.valueOf unchanged.
        cursor?.moveToPosition(mAlbumCollection.currentSelection)
        val album: Album = Album.valueOf(cursor)
        if (album.isAll && SelectionSpec.getInstance().capture) {
            album.addCaptureCount()
        }
        displayAlbum(album)
        // After 200 ms the first grid item, if the adapter has one by then, is shown in the
        // preview; if the grid is still empty, nothing is shown.
        MainThreadPoster.postDelayed(object : Runnable {
            override fun run() {
                mAdapter?.getItem(0)?.run { displayImageOrVideo(this) }
            }
        }, 200)

    }

    private fun displayAlbum(album: Album) {
        // Returns without touching the adapter when the fragment is detached or the provider is
        // not set yet.
        if (context == null || mSelectionProvider == null || activity == null) return
        mAdapter!!.registerCheckStateListener(this@AlbumFragment)
        mAdapter!!.registerOnMediaClickListener(this@AlbumFragment)
        mRecyclerView?.let {
            it.setHasFixedSize(true)
            it.setAdapter(mAdapter)
        }
        // The old media loader is destroyed before a new one is created, so only one loader feeds
        // the adapter.
        mAlbumMediaCollection?.onDestroy()
        mAlbumMediaCollection = AlbumMediaCollection()
        mAlbumMediaCollection?.onCreate(requireActivity(), this@AlbumFragment)
        mAlbumMediaCollection?.load(album, SelectionSpec.getInstance().capture)
    }

    //滚动距离顶部高度
    private fun expandPreviewImage(item: Item) {
        // Does nothing when the bar is already fully expanded.
        if (mAppBarState == AppBarStateChangeListener.State.EXPANDED) return
        binding.mAppBarContainer.setExpanded(true, true)
        // After 60 ms the tapped item is scrolled to the top of the grid, so it stays visible
        // below the expanded preview.
        MainThreadPoster.postDelayed(object : Runnable {
            override fun run() {
                layoutManager.scrollToPositionWithOffset(item.position, 0)
            }
        }, 60)
    }

    private fun displayImageOrVideo(item: Item) {
        if (item.isVideo) {
            displayVideo(item)
        } else {
            displayImage(item)
        }
    }

    private fun displayImage(item: Item) {
        binding.mPreview.visibility = View.VISIBLE
        binding.mVideoPreview.visibility = View.GONE
        // A playing video is paused when switching to an image, because the video view is only
        // hidden, not released.
        binding.mVideoPreview.pause()
        val path = PathUtils.getPath(requireContext(), item.uri)
        binding.mPreview.load(path)

    }

    /**
     * The video view is sized so its shorter side equals ALBUM_PREVIEW_WIDTH and the aspect ratio
     * is kept.
     */
    private fun displayVideo(item: Item) {
        binding.mPreview.visibility = View.GONE
        binding.mVideoPreview.visibility = View.VISIBLE
        val path = PathUtils.getPath(requireContext(), item.uri)
        val video = Video(path)
        // Fills the video's width and height from its metadata; the reads below depend on this
        // call running first.
        VideoUtils.getVideoFixMetaInfo(video)
        val width = video.width
        val height = video.height
        var videoViewWidth = width
        var videoViewHeight = height

        // 计算短边到 ALBUM_PREVIEW_WIDTH 需要缩放的比例
        if (width > height) {
            // For example, 1920×1080 gives a scale of about 1.78, so the view is about
            // 1.78·ALBUM_PREVIEW_WIDTH wide and ALBUM_PREVIEW_WIDTH tall.
            val scale = width.toFloat() / height.toFloat()
            val targetHeight = ALBUM_PREVIEW_WIDTH
            val targetWidth = scale * targetHeight
            videoViewWidth = targetWidth.toInt()
            videoViewHeight = ALBUM_PREVIEW_WIDTH
        } else {
            // Portrait and square videos take this branch; a square one ends up
            // ALBUM_PREVIEW_WIDTH on both sides.
            val scale = height.toFloat() / width.toFloat()
            val targetWidth = ALBUM_PREVIEW_WIDTH
            val targetHeight = scale * targetWidth
            videoViewHeight = targetHeight.toInt()
            videoViewWidth = ALBUM_PREVIEW_WIDTH
        }
        binding.mVideoPreview.setVideoViewSize(videoViewWidth, videoViewHeight)
        binding.mVideoPreview.load(path)
    }

    private fun setupPreview() {
        // Fixes the preview box at ALBUM_PREVIEW_WIDTH by ALBUM_PREVIEW_HEIGHT; the layout params
        // are set again so the new size takes effect.
        binding.previewLayout.apply {
            val layoutParams = this.layoutParams
            layoutParams.width = ALBUM_PREVIEW_WIDTH
            layoutParams.height = ALBUM_PREVIEW_HEIGHT
            this.layoutParams = layoutParams
        }
    }
}
