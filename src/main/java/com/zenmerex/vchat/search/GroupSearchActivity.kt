/*
 * Screen for finding a group by a code typed into the search field. Pressing the keyboard's search
 * action passes the text to GroupSearchViewModel, whose searchResult LiveData drives the result
 * card. The card shows the group name, member count and owner. Its button either asks for a join
 * reason and submits an application or opens the group chat, depending on isMoveOutGroup. The
 * keyboard is raised on each resume and hidden on pause.
 */
package com.zenmerex.vchat.search

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.zenmerex.vchat.base.util.KeyBoardUtil
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.ActivityGroupSearchBinding
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.KaDialog
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.utils.getStatusBarHeight
import com.zenmerex.vchat.utils.ext.startChatActivity

class GroupSearchActivity : BaseImplActivity<ActivityGroupSearchBinding>() {
    private val viewModel: GroupSearchViewModel by viewModels()

    override fun inflateBinding(): (LayoutInflater) -> ActivityGroupSearchBinding =
        ActivityGroupSearchBinding::inflate

    override fun initView() {
        StatusBarUtil.transparencyBar(this)
        // The status bar is made transparent just above, so the root is padded by its height to
        // keep content from drawing under it.
        binding.root.setPadding(0, getStatusBarHeight(), 0, 0)
        binding.ivClear.setRadius(12.getDp())
        binding.ivGroupTitle.setRadius(30.getDp())
        binding.tvGroupOwnerName.setRadius(7.getDp())
        binding.ivNoGroup.setRadius(60.getDp())
    }

    override fun load() {

    }

    override fun initEvent() {
        binding.ivBack.setSafeOnClickListener {
            finish()
        }
        binding.ivClear.setSafeOnClickListener {
            binding.etSearch.setText("")
        }
        binding.etSearch.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun afterTextChanged(p0: Editable?) {
                    // The clear button shows only when the text is non-empty; a null Editable
                    // counts as length 0 and hides it.
                    binding.ivClear.isVisible = (p0?.length?:0)>0
                }
            })
            // Only the search action is consumed; returning false for other actions leaves them to
            // the default handling.
            setOnEditorActionListener { _, p1, _ ->
                if (p1 == EditorInfo.IME_ACTION_SEARCH) {
                    searchGroup()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }
        binding.tvJoinGroup.setSafeOnClickListener {
            val value = viewModel.searchResult.value
            // With no current result the tap does nothing.
            if (value!=null){
                // The button label set in observeData uses the same check, so the action taken
                // matches the text shown.
                if (value.isMoveOutGroup()){
                    KaDialog.showEditTextDialog(this,"申请加群",hintText = "输入进群理由",confirmClick = { _, content ->
                        viewModel.applyGroup(this, value.code, content)
                    })
                }else{
                    startChatActivity(Args.ChatArgs(2, value.gid))
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun observeData() {
        viewModel.searchResult.observe(this, Observer {
            if (it != null) {
                binding.layoutGroupResult.isVisible = true
                // An empty display name falls back to a fixed group label.
                binding.tvGroupName.text = if (it.getDisplayName().isNotEmpty()) it.getDisplayName() else "群聊"
                binding.tvGroupMemberCount.text = it.memberCount.toString()+"人已加入"
                binding.tvGroupOwnerName.text = "群主："+it.owner.name
                binding.tvJoinGroup.text = if (it.isMoveOutGroup()) "加入群聊" else "进入聊天"

            } else {
                binding.layoutGroupResult.isVisible = false
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Posting runs the keyboard request after the current main-thread message rather than
        // inside onResume itself.
        binding.etSearch.post {
            KeyBoardUtil.showSoftKeyboardForce(binding.etSearch)
        }
    }

    override fun onPause() {
        super.onPause()
        KeyBoardUtil.hideSoftKeyboardNotAlways(this, binding.etSearch)
    }

    private fun searchGroup() {
        // The text is passed untrimmed, so an empty or space-only key is still sent as a search.
        val key = binding.etSearch.text.toString()
        viewModel.searchGroup(this, key)
    }
}
