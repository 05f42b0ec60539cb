/*
 * Shows the about screen: a version line built from the outer and inner version codes, and a list
 * of link rows. The list starts with a fixed feedback entry, followed by any about entries cached
 * in SettingGotoManager. Each entry is wrapped in a SettingItemModel and handed to a
 * CementAdapter. Clicking a row marks its key as read, redraws that row, and passes the entry's
 * goto string to GotoExecutor.
 */
package com.zenmerex.vchat.profile.view

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.talvetra.android.mm.cement2.CementAdapter
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.zenmerex.vchat.base.bean.network.SettingBean
import com.zenmerex.vchat.base.util.BaseDeviceUtils
import com.zenmerex.vchat.base.util.doubleclick.OnSafeClickEventHook
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.ActivityAboutKakaBinding
import com.zenmerex.vchat.profile.itemmodel.SettingItemModel
import com.zenmerex.vchat.setting.SettingGotoManager
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.go.GotoExecutor

class AboutKakaActivity : BaseImplActivity<ActivityAboutKakaBinding>() {

    private val adapter = CementAdapter()

    /**
     * Holds the entries in display order for building the models in initView.
     */
    private val list = arrayListOf<SettingBean>()
    override fun initEvent() {
        binding.ivBack
            .setSafeOnClickListener {
                finish()
            }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.tvVersion.text =
            "版本号：1.8.4 (" + BaseDeviceUtils.getOutVersionCode() + " / " + BaseDeviceUtils.getInnerVersionCode() + ")"
        initAdapter()

        // Added before the settings entries, so the feedback row always comes first. Its goto URI
        // opens the chat with id 10000.
        this.list.add(
            SettingBean(
                "",
                "用户反馈",
                "viewchat://goto_user_chat?chat_id=10000",
                false,
                0,
                "", 0, 0, ""
            )
        )


        // If the settings list has not been loaded, only the feedback row is shown.
        if (SettingGotoManager.settingListBean != null) {
            this.list.addAll(SettingGotoManager.settingListBean!!.settingAbout)
        }

        val models = ArrayList<CementModel<*>>()
        for (settingBean in list) {
            // Every entry's icon is blanked before wrapping, including the entries that come from
            // settings.
            settingBean.icon = ""
            models.add(
                SettingItemModel(
                    settingBean
                )
            )
        }
        adapter.addDataList(models)
    }

    private fun initAdapter() {
        // The click hook is registered on the adapter before any data is added, and the
        // RecyclerView gets its layout manager and adapter at the end of this method.
        adapter.addEventHook(object :
            OnSafeClickEventHook<CementViewHolder>(CementViewHolder::class.java) {
            override fun onClick(
                view: View,
                viewHolder: CementViewHolder,
                position: Int,
                cementModel: CementModel<*>
            ) {
                // A row with an empty key skips the read-mark and the refresh, but still navigates
                // to its goto target.
                if (cementModel is SettingItemModel) {
                    var key = cementModel.settingBean.key
                    if (!TextUtils.isEmpty(key)) {
                        SettingGotoManager.readSettingKey(key)
                        adapter.notifyModelChanged(cementModel)
                    }
                    GotoExecutor.goto(
                        this@AboutKakaActivity,
                        cementModel.settingBean.goto
                    )
                }
            }

            // Returning the whole item view makes the entire row the click target.
            override fun onBind(viewHolder: CementViewHolder): View {
                return viewHolder.itemView
            }
        })
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this@AboutKakaActivity)
        recyclerView.adapter = adapter

    }

    override fun inflateBinding(): (LayoutInflater) -> ActivityAboutKakaBinding {
        return ActivityAboutKakaBinding::inflate
    }

    override fun load() {

    }

    override fun observeData() {

    }

}
