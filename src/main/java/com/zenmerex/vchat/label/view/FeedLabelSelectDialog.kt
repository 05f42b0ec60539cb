/*
 * Bottom-sheet picker that loads the signed-in user's labels through the activity-scoped
 * MyLabelViewModel and lists them in a two-column grid. Loaded labels are split into an
 * in-progress section and a finished section, framed by a default row and an end row. The selected
 * id is kept in one field, and each row's isSelect is computed from it when the list is built and
 * again after a tap. A tap stores the id, rebinds every row, hands the label to the onSelect
 * callback and closes the sheet.
 */
package com.zenmerex.vchat.label.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.event.ClickBinder
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.network.label.LabelBeanList
import com.zenmerex.vchat.base.bean.network.label.LabelDetailBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.ui.BaseBottomDialogFragment
import com.zenmerex.vchat.base.util.ShapeBackgroundUtil
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.DialogFeedSelectLabelBinding
import com.zenmerex.vchat.label.viewmodel.MyLabelViewModel
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.utils.getScreenHeight
import java.util.ArrayList
import java.util.LinkedHashSet

/**
 * The base sheet receives the screen height minus 90 dp.
 */
class FeedLabelSelectDialog : BaseBottomDialogFragment(getScreenHeight() - getDp(90)) {

    private lateinit var binding: DialogFeedSelectLabelBinding

    private var onSelect: ((LabelDetailBean) -> Unit)? = null

    private val viewModel by activityViewModels<MyLabelViewModel>()

    private var adapter: CementAdapter = CementAdapter()
    /**
     * Holds the currently chosen label id; newInstance sets it before showing, and each tap
     * overwrites it.
     */
    private var selectId: String = ""
        get() {
            return field
        }
        set

    private val lastSelectId: String
        get() = selectId

    /**
     * Saving must come first, because setSelect reads lastSelectId. The full notify then rebinds
     * every row so that stale borders clear.
     */
    private fun refreshSelect(id: String) {
        saveSelectId(id)

        adapter.getModels().forEach {
            if (it is BaseSelectLabelItemModel<*>) {
                setSelect(it)
            }
        }
        adapter.notifyDataSetChanged()
    }

    private fun saveSelectId(id: String) {
        selectId = id
    }

    private fun setSelect(item: BaseSelectLabelItemModel<*>) {
        // Every call recomputes the flag, clearing it on rows whose id no longer matches.
        item.isSelect = item.data.id == lastSelectId
    }

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFeedSelectLabelBinding.inflate(inflater)
        return binding.root
    }

    override fun initEvent() {
        binding.ivClose.setSafeOnClickListener {
            dismiss()
        }

        adapter.addEventHook(object :
            ClickBinder<BaseSelectLabelItemModel.ViewHolder>(BaseSelectLabelItemModel.ViewHolder::class.java) {
            override fun onBind(viewHolder: BaseSelectLabelItemModel.ViewHolder): View =
                viewHolder.itemView

            override fun onClick(
                v: View,
                holder: BaseSelectLabelItemModel.ViewHolder,
                position: Int,
                model: CementModel<*>
            ) {
                // Only label rows react, and the callback runs before the sheet is dismissed.
                if (model is BaseSelectLabelItemModel<*>) {
                    val item = model as BaseSelectLabelItemModel<*>
                    refreshSelect(item.data.id)
                    onSelect?.invoke(item.data)
                    dismiss()

                }
            }
        })
    }

    override fun initView() {
        // Clearing the default sheet background lets the rounded white drawable on the root show
        // its corners.
        dialog?.window?.findViewById<View>(
            R.id.design_bottom_sheet
        )?.background = ColorDrawable(Color.TRANSPARENT)

        binding.root.background = ShapeBackgroundUtil.getRoundCornerDrawable(
            UIUtils.getPixels(10f),
            UIUtils.getPixels(10f),
            Color.TRANSPARENT,
            Color.TRANSPARENT,
            Color.WHITE
        )

        binding.recyclerView.layoutManager =
            GridLayoutManager(activityInstance, 2).also {
                it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val item = adapter.getModel(position)
                        // Default, title, end and divider rows span both columns. Any other model,
                        // such as a label row, takes one column, so labels sit two per row.
                        return if (item is DefaultLabelSelectItemModel || item is LabelSelectTitleItemModel || item is LabelSelectEndItemModel || item is LabelSelectDivItemModel) 2 else 1
                    }

                }
            }
        // With no item animator, the full-data refreshes redraw rows without a change animation.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
    }

    override fun load() {
        // A missing login id becomes an empty string instead of skipping the request.
        viewModel.getMyLabelList(AccountManager.getLoginUserId() ?: "")
    }

    override fun observeData() {
        viewModel.getLabelListLiveData.observe(this, WResultObserver(this, { data: WResult.Success<LabelBeanList> ->
            val list = ArrayList<CementModel<*>>()

            val finishLabelList = ArrayList<LabelDetailBean>()
            // A linked set keeps first-seen order and drops labels that are equal under
            // LabelDetailBean's equals; finished labels use a plain list with no such step.
            val changingLabelList = LinkedHashSet<LabelDetailBean>()
            data.data.labelList.forEach {
                // Any status other than exactly "FINISH", including null, counts as in progress.
                if (it.status == "FINISH") {
                    finishLabelList.add(it)
                } else {
                    changingLabelList.add(it)
                }
            }

            // A blank LabelDetailBean backs the default row, which always comes first and goes
            // through the same id match.
            val defaultLabel = LabelDetailBean()
            val defaultItem = DefaultLabelSelectItemModel(defaultLabel)
            setSelect(defaultItem)
            list.add(defaultItem)

            if (changingLabelList.isNotEmpty()) {
                list.add(LabelSelectTitleItemModel("正在点亮中 ${changingLabelList.size}"))
                changingLabelList.forEach {
                    val item = NormalLabelSelectItemModel(it)
                    setSelect(item)
                    list.add(item)
                }
                // The divider appears only when both sections have items.
                if (finishLabelList.isNotEmpty()) {
                    list.add(LabelSelectDivItemModel())
                }
            }

            if (finishLabelList.isNotEmpty()) {
                list.add(LabelSelectTitleItemModel("已点亮 ${finishLabelList.size}"))
                finishLabelList.forEach {
                    val item = NormalLabelSelectItemModel(it)
                    setSelect(item)
                    list.add(item)
                }
            }

            // Example: 2 in-progress and 3 finished labels give 10 models: default, title, 2 rows,
            // divider, title, 3 rows, and this end row.
            list.add(LabelSelectEndItemModel())

            adapter.updateDataList(list)

        }))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The keyboard stays hidden when the sheet opens, and the window is not resized if the
            // keyboard appears.
            this.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            )
        }
    }

    companion object {

        /**
         * The callback and initial id are set straight on the new instance, and the id is matched
         * against label ids when the list is built.
         */
        fun newInstance(onSelect: ((LabelDetailBean) -> Unit)?, selectId: String = ""): FeedLabelSelectDialog {
            val dialog = FeedLabelSelectDialog()
            dialog.onSelect = onSelect
            dialog.selectId = selectId
            return dialog
        }
    }
}
