/*
 * Shows a bottom dialog where the user picks a mood from a four-column grid. It uses a
 * PublishViewModel taken from a user-level ViewModel store, so the choice reaches whichever screen
 * shares that store. It observes the current mood and the mood list, and builds one item model per
 * mood, preselecting the one whose id matches the current mood. It also puts an item with a null
 * bean at the front. A tap toggles the selection, sends the chosen mood, or null, through
 * editMomentMood, and closes the dialog.
 */
package com.zenmerex.vchat.moment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import com.talvetra.android.mm.cement2.CementAdapter.OnItemClickListener
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.base.bean.network.MoodBean
import com.zenmerex.vchat.base.ui.BaseBottomDialogFragment
import com.zenmerex.vchat.base.util.ApplicationViewModelFactory
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.FragmentMomentMoodSelectBinding
import com.zenmerex.vchat.match.viewmodel.PublishViewModel
import com.zenmerex.vchat.moment.itemmodel.MomentMoodItemModel
import com.zenmerex.vchat.utils.getDp

class MomentMoodDialog : BaseBottomDialogFragment(getDp(543)) {

    private lateinit var binding : FragmentMomentMoodSelectBinding
    private var moodBean : MoodBean? = null
    // 用户级共享的ViewModel
    private val viewModel: PublishViewModel by ViewModelLazy(PublishViewModel::class, {
        ApplicationViewModelFactory.userViewModelStore
    }, {
        ApplicationViewModelFactory.viewModelFactory
    })

    private val adapter = CementAdapter()
    private var selectMoodItemModel: MomentMoodItemModel? = null

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMomentMoodSelectBinding.inflate(inflater)
        return binding.root
    }

    override fun load() {

    }

    override fun initEvent() {
        binding.ivClose.setSafeOnClickListener { dismiss() }
    }

    override fun initView() {
        binding.ivClose.setRadius(getDp(16))
        binding.rvMood.layoutManager = GridLayoutManager(requireContext(), 4)
        adapter.setOnItemClickListener(onItemClickListener)
        binding.rvMood.adapter = adapter
    }

    override fun observeData() {
        // moodBean is read only when the list is rebuilt, so preselection works only if the
        // current mood arrives before the list emits, or if the list emits again afterwards.
        viewModel.momentMoodLiveData.observe(this) {
            moodBean = it
        }
        viewModel.momentMoodListLiveData.observe(this) {
            val finalList = mutableListOf<CementModel<*>>()
            it.forEach { bean ->
                val model = MomentMoodItemModel(bean)
                // Only beans from the observed list are compared, so the leading null-bean item
                // added below is never preselected here.
                if (bean.id == moodBean?.id) {
                    model.setSelected(true)
                    selectMoodItemModel = model
                }
                finalList.add(model)
            }
            // The null-bean item is inserted after the loop at index 0, so it is always the first
            // cell in the grid.
            finalList.add(0, MomentMoodItemModel(null))
            adapter.updateDataList(finalList)
        }
    }

    private val onItemClickListener = object : OnItemClickListener {
        override fun onClick(
            itemView: View,
            viewHolder: CementViewHolder,
            position: Int,
            model: CementModel<*>
        ) {
            if (model is MomentMoodItemModel) {
                when {
                    // Tapping the item that is already selected clears the selection, so
                    // editMomentMood then receives null.
                    model == selectMoodItemModel -> {
                        model.setSelected(false)
                        selectMoodItemModel = null
                    }
                    else -> {
                        // The previous item is deselected before the new one is selected, so at
                        // most one item is ever marked selected.
                        selectMoodItemModel?.setSelected(false)
                        selectMoodItemModel = model
                        selectMoodItemModel?.setSelected(true)
                    }
                }

            }
            // This runs for every tap, including taps on models that are not MomentMoodItemModel.
            // The selected mood is sent first, and only then is the dialog dismissed.
            viewModel.editMomentMood(selectMoodItemModel?.moodBean)
            dismiss()
        }
    }

}
