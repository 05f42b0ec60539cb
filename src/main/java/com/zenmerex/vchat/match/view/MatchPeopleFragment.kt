/*
 * Runs the daily match board. It loads the remaining match count and the match config through the
 * view model, and observers update the count text or open dialogs. Tapping the count-add button
 * shows the explain dialog from the cached config, or sets click and refetches so the config
 * observer opens it. The match button asks for a match, and a result with a user updates the count
 * and shows the result dialog.
 */
package com.zenmerex.vchat.match.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.ui.BaseFragment
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.databinding.FragmentMatchPeopleBinding
import com.zenmerex.vchat.match.viewmodel.MatchPeopleViewModel
import com.zenmerex.vchat.utils.dp
import com.zenmerex.vchat.utils.go.GotoExecutor
import app.util.DebugLogger

/**
 * 匹配看板
 */
class MatchPeopleFragment : BaseFragment() {
    /**
     * Time of the last count refresh in onResume. It starts at 0, so the first resume always
     * passes the 30-second check.
     */
    private var lastTime: Long = 0
    /**
     * Set only when a tap had to fetch the config. This lets the config observer open the dialog
     * for taps but not for the fetch in load(). It is cleared after every config result.
     */
    private var click = false
    private val viewModel : MatchPeopleViewModel by viewModels()
    private lateinit var binding : FragmentMatchPeopleBinding

    override fun getBindRoot(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMatchPeopleBinding.inflate(inflater)
        return binding.root
    }

    override fun initEvent() {
        binding.apply {
            matchCountAdd.setSafeOnClickListener {
                if(viewModel.matchDialogBean != null){
                    MatchExplainDialog.newInstance(viewModel.matchDialogBean!!).show(parentFragmentManager, null)
                }else{
                    click = true
                    viewModel.getConfig()
                }
            }
            labelBackground.setSafeOnClickListener {
                (activity as? AppCompatActivity)?.let {
                    GotoExecutor.goto(it, "viewchat://tab?location=myinfo&sub_location=label")
                }
            }
            matchPeopleFilter.setSafeOnClickListener {
                MatchFilterDialog().show(parentFragmentManager, null)
            }
            matchPeopleBtn.setSafeOnClickListener {
                viewModel.matchPeople()
                GIOBuilder().track("user_match").build()
            }
        }
    }

    override fun initView() {
        // Moves content below the status bar.
        binding.root.setPadding(0, UIUtils.getStatusBarHeight(), 0, 0)
        binding.labelBackgroundMask.setRadius(10.dp)
    }

    override fun load() {
        viewModel.getMatchCount()
        viewModel.getConfig()
    }

    override fun observeData() {
        //匹配次数数据回调
        viewModel.matchCountResult.observe(this, WResultObserver(this, {
            binding.matchPeopleCount.text = "今日剩余匹配机会：${it.data.matchCount}"
        }))
        viewModel.matchConfigResult.observe(this,  WResultObserver(this, {
            // Without the click flag, the config fetched in load() would pop the dialog unasked.
            if(click){
                MatchExplainDialog.newInstance(it.data).show(parentFragmentManager, null)
            }
            click = false
        }))
        viewModel.matchPeople.observe(this, WResultObserver(this, {
            // A null user means no match was found, so the count text is left as it was.
            if(it.data.user != null){
                binding.matchPeopleCount.text = "今日剩余匹配机会：${it.data.matchCount}"
                MatchPeopleResultDialog.showDialog(it.data, parentFragmentManager)
                GIOBuilder().track("user_match_card").build()
            } else  DebugLogger.log("匹配失败")
        }))
    }

    override fun onPause() {
        super.onPause()
        // The effect view is paused and resumed with the fragment's lifecycle.
        binding.matchPeopleEffectView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.matchPeopleEffectView.onResume()
        // Throttles count refreshes, for example a resume 20 s after the last refresh skips it,
        // one 31 s after refetches.
        if((System.currentTimeMillis() - lastTime) > (30 * 1000)){
            lastTime = System.currentTimeMillis()
            viewModel.getMatchCount()
        }
    }
}
