/*
 * Bottom-sheet dialog, 340 dp via getDp, where the user picks a match filter: all, male or female.
 * The current choice lives in select and is shown in the UI by the select helpers. Each helper
 * calls resetView first, so one option at most looks highlighted. initView restores the choice
 * stored in MMKV under "user.match.filer_select", or derives one from the user's gender. Confirm
 * writes select back and posts a FilterEvent that is built without arguments, so the chosen value
 * reaches others only through MMKV.
 */
package com.zenmerex.vchat.match.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.event.like.FilterEvent
import com.zenmerex.vchat.base.ui.BaseBottomDialogFragment
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.DialogMatchFilterBinding
import com.zenmerex.vchat.utils.getDp
import org.greenrobot.eventbus.EventBus

class MatchFilterDialog :
    BaseBottomDialogFragment(getDp(340)) {

    private lateinit var binding: DialogMatchFilterBinding

    /**
     * Empty until initView calls a helper; after that it holds ALL, MALE or FEMALE, and confirm
     * stores whichever it holds.
     */
    var select: String = ""

    companion object {
        /**
         * These strings are both stored and matched against stored values, so renaming one sends
         * older stored choices to the else branch, which selects ALL.
         */
        const val ALL = "all"
        const val MALE = "male"
        const val FEMALE = "female"
    }

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogMatchFilterBinding.inflate(inflater)
        return binding.root
    }

    override fun initView() {
        // This local shadows the field and only picks which helper to call; the helper sets the
        // field. A null MMKVUser() also yields "", which leads to the gender default.
        val select = MMKVUser()?.decodeString("user.match.filer_select", "") ?: ""
        if (select.isEmpty()) {
            // No stored choice: default to the opposite gender of the current user
            val userInfo = AccountManager.getAccountUser()?.userInfo
            // For example, gender "1" selects FEMALE and "2" selects MALE, while any other value
            // or no logged-in user selects ALL.
            when (userInfo?.gender) {
                "1" -> selectFemale()
                "2" -> selectMale()
                else -> selectAll()
            }
        } else {
            when (select) {
                ALL -> selectAll()
                MALE -> selectMale()
                FEMALE -> selectFemale()
                else -> selectAll()
            }
        }
    }

    override fun initEvent() {
        // Taps only change the in-dialog selection; nothing is stored until confirm, so closing
        // the dialog any other way keeps the last confirmed value.
        binding.matchFilterAll.setSafeOnClickListener {
            selectAll()
        }

        binding.matchFilterFemale.setSafeOnClickListener {
            selectFemale()
        }


        binding.matchFilterMale.setSafeOnClickListener {
            selectMale()
        }
        binding.matchFilterConfirm.setOnClickListener {
            dismiss()
            // The write comes before the post, so a receiver that reads this key on FilterEvent
            // sees the new choice.
            MMKVUser()?.encode("user.match.filer_select", select)
            EventBus.getDefault().post(FilterEvent())
        }
    }

    override fun observeData() {
    }

    override fun load() {
    }

    /**
     * Each select helper follows the same steps: clear all three options, then give one the
     * selected background, the green text, the check mark and the selected icon, and record its
     * constant.
     */
    private fun selectAll() {
        resetView()
        binding.matchFilterAll.setBackgroundResource(R.drawable.bg_match_filter_select)
        binding.matchAllTv.setTextColor(Color.parseColor("#93DD2C"))
        binding.filterAllCheck.isVisible = true
        binding.matchAllIv.setImageResource(R.drawable.ic_match_filter_all_select)
        select = ALL

    }

    private fun selectMale() {
        resetView()
        binding.matchFilterMale.setBackgroundResource(R.drawable.bg_match_filter_select)
        binding.matchMaleTv.setTextColor(Color.parseColor("#93DD2C"))
        binding.filterMaleCheck.isVisible = true
        binding.matchMaleIv.setImageResource(R.drawable.ic_match_filter_male_select)
        select = MALE
    }

    private fun selectFemale(){
        resetView()
        binding.matchFilterFemale.setBackgroundResource(R.drawable.bg_match_filter_select)
        binding.matchFemaleTv.setTextColor(Color.parseColor("#93DD2C"))
        binding.filterFemaleCheck.isVisible = true
        binding.matchFemaleIv.setImageResource(R.drawable.ic_match_filter_female_select)
        select = FEMALE
    }

    /**
     * Puts all three options back in the unselected style: background, icon, dark text and hidden
     * check mark.
     */
    private fun resetView() {
        binding.matchFilterAll.setBackgroundResource(R.drawable.bg_match_filter_unselect)
        binding.matchFilterFemale.setBackgroundResource(R.drawable.bg_match_filter_unselect)
        binding.matchFilterMale.setBackgroundResource(R.drawable.bg_match_filter_unselect)
        binding.matchAllIv.setImageResource(R.drawable.ic_match_filter_all_unselect)
        binding.matchFemaleIv.setImageResource(R.drawable.ic_match_filter_female_unselect)
        binding.matchMaleIv.setImageResource(R.drawable.ic_match_filter_male_unselect)
        binding.matchAllTv.setTextColor(Color.parseColor("#ff212121"))
        binding.matchFemaleTv.setTextColor(Color.parseColor("#ff212121"))
        binding.matchMaleTv.setTextColor(Color.parseColor("#ff212121"))
        binding.filterAllCheck.isVisible = false
        binding.filterFemaleCheck.isVisible = false
        binding.filterMaleCheck.isVisible = false
    }

}
