/*
 * Shows a bottom sheet of the user's GIFs in a four-column grid: one leading "add" tile, then one
 * tile per GifInfoBean emitted by the activity-scoped GifPanelViewModel. load asks the view model
 * for the list, and observeData rebuilds the whole adapter on each emission and mirrors the
 * loading flag. Tapping a usable GIF hands it to the host activity and closes the sheet. Tapping
 * the add tile checks storage permissions, opens an image picker and passes the picked Uri to
 * uploadGif. Long-pressing a GIF offers "move to front" or "delete", both routed back to the view
 * model.
 */
package com.zenmerex.vchat.chat.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.CementAdapter
import com.karumi.dexter.Dexter
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.GifInfoBean
import com.zenmerex.vchat.base.ui.BaseBottomDialogFragment
import com.zenmerex.vchat.base.util.ShapeBackgroundUtil
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.doubleclick.OnSafeClickEventHook
import com.zenmerex.vchat.base.util.permission.KaAllPermissionFirstListener
import com.zenmerex.vchat.chat.adapter.GifPanelItemModel
import com.zenmerex.vchat.chat.viewmodel.GifPanelViewModel
import com.zenmerex.vchat.databinding.FragmentGifPanelBinding
import com.zenmerex.vchat.utils.KaDialog
import app.util.DebugLogger

/**
 * The sheet height is (screenHeight * 0.8).toInt(), so a 2000 px screen gives a 1600 px sheet.
 */
class GifPanelDialogFragment : BaseBottomDialogFragment((UIUtils.getScreenHeight() * 0.8).toInt()) {
    companion object {
        /**
         * 2 * 1024 * 1024 = 2,097,152 bytes, i.e. 2 MiB.
         */
        const val MAX_SIZE = 2 * 1024 * 1024
    }


    private lateinit var binding: FragmentGifPanelBinding

    /**
     * Scoped to the activity, so the GIF list and loading state are shared with the host and any
     * other fragment using this view model.
     */
    private val viewModel by activityViewModels<GifPanelViewModel>()

    private var adapter = CementAdapter()

    /**
     * The host activity implements this to receive the chosen GIF. onItemClick checks for it with
     * an is test.
     */
    interface OnGifItemClickListener {
        fun gifItemClick(gifInfoBean: GifInfoBean)
    }

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentGifPanelBinding.inflate(inflater)
        return binding.root
    }

    override fun initView() {

        // Binds the whole item view, so any tap on a tile reaches onClick with that tile's model.
        adapter.addEventHook(object : OnSafeClickEventHook<CementViewHolder>(CementViewHolder::class.java) {

            override fun onBindMany(holder: CementViewHolder): List<View>? {
                return listOf(holder.itemView)
            }

            override fun onClick(
                view: View,
                holder: CementViewHolder,
                position: Int,
                data: CementModel<*>
            ) {
                if (data is GifPanelItemModel) {
                    // Only the first tile built in observeData has addGifIcon set, so this branch
                    // means "add".
                    if (data.addGifIcon) {
                        uploadGif()
                    } else {
                        // Only status 0 counts as usable. Any other status just logs a message and
                        // leaves the sheet open.
                        if (data.gifInfoBean.status == 0) {
                            onItemClick(data.gifInfoBean)
                        } else {
                            DebugLogger.show("当前表情不可用")
                        }
                    }
                }
            }
        })
        // Long presses use the same whole-item binding as taps.
        adapter.addEventHook(object : com.talvetra.android.mm.cement2.event.LongClickBinder<CementViewHolder>(CementViewHolder::class.java) {

            override fun onBindMany(holder: CementViewHolder): List<View>? {
                return listOf(holder.itemView)
            }

            override fun onLongClick(
                view: View,
                holder: CementViewHolder,
                position: Int,
                data: CementModel<*>
            ): Boolean {
                if (data is GifPanelItemModel) {
                    if (!data.addGifIcon) {
                        showItemLongClick(data.gifInfoBean)
                        return true
                    }
                }
                // Returning false for the add tile leaves the press unconsumed, so that tile has
                // no long-press action.
                return false
            }
        })
        binding.indicatorView.background =
            ShapeBackgroundUtil.getRoundCornerDrawable(
                UIUtils.dipToPx(10f),
                Color.parseColor("#E9EBEE")
            )
        // Four columns: seven GIFs plus the add tile fill two rows.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.recyclerView.adapter = adapter
    }


    override fun initEvent() {

    }

    override fun load() {
        viewModel.getGifList(this)
    }

    override fun observeData() {
        // If the view model returns null LiveData, nothing is observed and the grid stays empty.
        viewModel.getGifInfoLiveData()?.observe(this, object : Observer<List<GifInfoBean>> {
            override fun onChanged(it: List<GifInfoBean>) {
                // The add tile always sits at index 0, so n GIFs give n + 1 items, and an empty
                // list still shows the add tile.
                val list = arrayListOf<GifPanelItemModel>()
                //添加
                list.add(
                    GifPanelItemModel(
                        GifInfoBean(), true
                    )
                )
                for (gifInfoBean in it) {
                    list.add(GifPanelItemModel(gifInfoBean))
                }
                adapter.updateDataList(list)
            }
        })

        viewModel.loadingLiveData.observe(this, object : Observer<Boolean> {
            override fun onChanged(loading: Boolean) {
                if (loading) showLoading() else hideLoading()
            }
        })
    }

    private fun onItemClick(gifInfoBean: GifInfoBean) {
        val activity = requireActivity()
        if (activity.isFinishing) return
        // If the activity does not implement the listener, the tap does nothing and the sheet
        // stays open.
        if (activity is OnGifItemClickListener) {
            activity.gifItemClick(gifInfoBean)
            // Allowing state loss avoids an exception if the activity has already saved its state.
            dismissAllowingStateLoss()
        }
    }

    private fun showItemLongClick(gifInfoBean: GifInfoBean) {
        val items = arrayListOf<String>()
        items.add("移到最前")
        items.add("删除")
        // The click handler compares the selected text with the same literals added above, so a
        // label change must be made in both places.
        KaDialog.showListDialog(requireActivity(), items, false,
            { holder, _, data ->
                holder?.setText(R.id.text, data)
            },
            { _, data, _ ->
                if (data == "移到最前") {
                    // 移到第一位
                    viewModel.moveGifToFirst(this@GifPanelDialogFragment, gifInfoBean)
                } else if (data == "删除") {
                    // 删除
                    viewModel.deleteGif(this@GifPanelDialogFragment, gifInfoBean)
                }
            })
    }

    private fun uploadGif() {
        Dexter.withContext(requireActivity()).withPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).withListener(
            KaAllPermissionFirstListener(
                listOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                {
                    val intent = Intent(Intent.ACTION_PICK);
                    intent.type = "image/*";
                    mSelectLauncher.launch(intent);
                },
                {
                    DebugLogger.show("请同意app使用外部存储权限")
                },
                {
                    val intent = Intent(Intent.ACTION_PICK);
                    intent.type = "image/*";
                    mSelectLauncher.launch(intent);
                })
        )
            .check()
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, before it is created, as registerForActivityResult requires.
     */
    private val mSelectLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result != null) {
                // Cancelled picks, results without an Intent and Intents without a Uri are all
                // ignored, so uploadGif only ever gets a non-null Uri.
                if (result.resultCode == Activity.RESULT_OK) {
                    val imageData = result.data
                    if (imageData != null) {
                        val selectedImage: Uri? = imageData.data
                        selectedImage?.let {
                            viewModel.uploadGif(this@GifPanelDialogFragment, it)
                        }
                    }
                }
            }
        }
}
