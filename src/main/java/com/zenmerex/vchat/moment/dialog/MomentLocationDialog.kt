/*
 * Lets the user pick a location for a moment inside a bottom dialog that embeds a map. It gets a
 * centre point either from the cached map data in LocationHelper or from a live location fix, then
 * loads nearby POIs around it. A sliding search panel offers paged keyword results around the same
 * point. Both lists end in selectLocation, which asks LocationViewModel for a map image of the
 * chosen coordinates; when that result arrives, the image url is put on currentLocation, which is
 * handed to the shared PublishViewModel before the dialog closes. currentLocation and
 * currentSelectPosition are written by load and the click listeners and read by the search and the
 * map-result observer.
 */
package com.zenmerex.vchat.moment.dialog

import android.animation.Animator
import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.model.MyLocationStyle
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.CementAdapter.OnItemClickListener
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.LocationBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.data.LocationParams
import com.zenmerex.vchat.base.ui.BaseBottomDialogFragment
import com.zenmerex.vchat.base.util.ApplicationViewModelFactory
import com.zenmerex.vchat.base.util.KeyBoardUtil
import com.zenmerex.vchat.base.util.ShapeBackgroundUtil
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.FragmentMomentLoactionBinding
import com.zenmerex.vchat.location.LocationPoiItemModel
import com.zenmerex.vchat.location.LocationViewModel
import com.zenmerex.vchat.match.viewmodel.PublishViewModel
import com.zenmerex.vchat.utils.LocationHelper
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.utils.getScreenHeight
import com.zenmerex.vchat.widget.LoadMoreItemModel
import com.zenmerex.vchat.widget.LoadMoreRecyclerView
import app.util.DebugLogger

/**
 * The base dialog is given the screen height minus 100 dp.
 */
class MomentLocationDialog : BaseBottomDialogFragment(getScreenHeight() - getDp(100)) {

    private lateinit var binding: FragmentMomentLoactionBinding

    /**
     * PublishViewModel is taken from ApplicationViewModelFactory.userViewModelStore rather than
     * from this fragment. Any other component that gets PublishViewModel from that store sees the
     * location chosen here.
     */
    private val viewModel: PublishViewModel by ViewModelLazy(
        PublishViewModel::class,
        { ApplicationViewModelFactory.userViewModelStore },
        { ApplicationViewModelFactory.viewModelFactory }
    )
    /**
     * Scoped to this fragment, so the POI, search and map results live only as long as the dialog.
     */
    private val locationViewModel by viewModels<LocationViewModel>()

    /**
     * Nearby POIs and search results use separate adapters, so closing the search panel clears
     * only the search results.
     */
    private val adapter = CementAdapter()
    private val searchAdapter = CementAdapter()

    private val poiListParams = LocationParams()
    /**
     * The index here is the search paging cursor. searchLocation resets it to 0, and the search
     * observer advances it after each successful page.
     */
    private val searchPoiListParams = LocationParams()

    private var aMap: AMap? = null

    /**
     * The point the nearby list is centred on, later replaced by the picked item's bean. Null
     * means the user has deselected everything.
     */
    private var currentLocation: LocationBean? = null

    /**
     * Adapter position of the selected nearby item, or -1 when none is selected. It is used to
     * unselect the previous item, so at most one nearby item is marked selected.
     */
    private var currentSelectPosition = -1

    override fun getTheme(): Int {
        return R.style.TransparentFullScreenDialog
    }

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMomentLoactionBinding.inflate(inflater)
        // MapView must receive onCreate with the saved state before use; the other lifecycle
        // callbacks are forwarded further down.
        binding.mapView.onCreate(savedInstanceState)
        return binding.root
    }

    override fun initEvent() {
        binding.layoutTop.setSafeOnClickListener {
            dismiss()
        }

        binding.searchLayout.setSafeOnClickListener {
            showSearchLayout()
        }

        // Requests the next search page with the current searchPoiListParams, whose index the
        // search observer has already advanced.
        binding.rvSearchPoi.setOnLoadMoreListener(object : LoadMoreRecyclerView.OnLoadMoreListener {
            override fun loadMore() {
                locationViewModel.searchPoi(searchPoiListParams)
            }
        })

        binding.tvCancel.setSafeOnClickListener {
            hideSearchLayout()
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every edit starts a fresh search from index 0 with the untrimmed text. This includes
            // the empty text set when the panel is hidden.
            override fun afterTextChanged(s: Editable?) {
                val str = s?.toString() ?: ""
                searchLocation(str)
            }
        })

        // On the IME search action, non-blank trimmed text hides the keyboard and searches.
        // Returning true consumes the action even when the text is blank.
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val str = binding.etSearch.text.toString().trim()
                if (!TextUtils.isEmpty(str)) {
                    KeyBoardUtil.hideSoftKeyboardNotAlways(requireActivity(), binding.etSearch)
                    searchLocation(str)
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    override fun initView() {
        // load reads aMap. If it is null, the live-location branch sets nothing up, because every
        // call goes through aMap?.
        aMap = binding.mapView.map

        binding.layoutNearby.background =
            ShapeBackgroundUtil.getRoundCornerDrawable(getDp(20), getDp(20), 0, 0, Color.WHITE)
        binding.searchListLayout.background =
            ShapeBackgroundUtil.getRoundCornerDrawable(getDp(20), getDp(20), 0, 0, Color.WHITE)

        binding.searchLayout.setRadius(getDp(22))
        binding.searchPoiLayout.setRadius(getDp(22))

        binding.recyclerview.layoutManager = LinearLayoutManager(requireContext())
        adapter.setOnItemClickListener(onItemClickListener)
        binding.recyclerview.adapter = adapter

        binding.rvSearchPoi.layoutManager = LinearLayoutManager(requireContext())
        searchAdapter.setOnItemClickListener(onSearchItemClickListener)
        // The load-more footer model lets rvSearchPoi fire its load-more listener for further
        // pages.
        searchAdapter.setLoadMoreModel(LoadMoreItemModel())
        binding.rvSearchPoi.adapter = searchAdapter
    }

    override fun load() {
        // Cached branch: it reuses LocationHelper.mapData without waiting for a fix. If that data
        // is null, no POIs are requested.
        if (LocationHelper.isUseLastMap()){
            val locationBean = LocationHelper.mapData
            currentLocation = locationBean
            if (locationBean != null) {
                currentSelectPosition = -1
                // Starts from the first page, asking for 50 POIs around the cached point.
                poiListParams.index = 0
                poiListParams.count = 50
                poiListParams.lng = locationBean.lng
                poiListParams.lat = locationBean.lat
                locationViewModel.getPoiList(this, poiListParams, true)
            }
        }else {
            val locationStyle = MyLocationStyle()
            // Requests location updates every 2000 ms. showMyLocation(false) keeps the location
            // marker off the map.
            locationStyle.interval(2000)
            locationStyle.myLocationType(1)
            locationStyle.showMyLocation(false)
            aMap?.setMyLocationStyle(locationStyle)
            aMap?.isMyLocationEnabled = true
            aMap?.setOnMyLocationChangeListener { location ->
                if (location.latitude == 0.0 || location.longitude == 0.0) {
                    return@setOnMyLocationChangeListener
                }
                // Address parts come from the location extras and default to "". The District
                // value is passed in the areaCode position of LocationBean.
                val province = location.extras.getString("Province", "")
                val city = location.extras.getString("City", "")
                val areaCode = location.extras.getString("District", "")
                val address = location.extras.getString("Address", "")
                val poi = location.extras.getString("PoiName", "")
                currentLocation = LocationBean("", location.latitude, location.longitude, province, city, areaCode, address, poi)
                // Records the fix and the current time in LocationHelper.
                LocationHelper.mapData = currentLocation
                LocationHelper.lastMapTime = System.currentTimeMillis()

                // Each accepted update clears the selection and reloads the first 50 POIs around
                // the new point.
                currentSelectPosition = -1
                poiListParams.index = 0
                poiListParams.count = 50
                poiListParams.lng = location.longitude
                poiListParams.lat = location.latitude
                locationViewModel.getPoiList(this, poiListParams, true)
            }
        }
    }

    override fun observeData() {
        // A refresh result replaces the nearby list; any other result is appended.
        locationViewModel.poiListResult.observe(this, Observer {
            val list = it.loadMoreList.map { bean ->
                LocationPoiItemModel(bean)
            }
            if (it.refresh) {
                adapter.updateDataList(list)
            } else {
                adapter.addDataList(list)
            }
        })

        locationViewModel.searchPoiListResult.observe(this, Observer {
            if (it is WResult.Success) {
                val newList = it.data.list.map { bean -> LocationPoiItemModel(bean) }
                // Index 0 means a new keyword, so the list scrolls to the first item after the
                // headers and is replaced. Otherwise the page is appended. For example, a first
                // page reporting count 20 moves index to 20, and the next load-more asks from 20.
                if (searchPoiListParams.index == 0) {
                    binding.rvSearchPoi.scrollToPosition(searchAdapter.getHeaders().size)
                    searchAdapter.updateDataList(newList, it.data.hasMore())
                } else {
                    searchAdapter.addDataList(newList, it.data.hasMore())
                }
                searchPoiListParams.index += it.data.count
                binding.rvSearchPoi.setLoadMoreComplete()
            }
            // An error marks the load-more footer as failed; results other than Success and Error
            // change nothing.
            if (it is WResult.Error) {
                binding.rvSearchPoi.setLoadMoreFailed()
            }
        })

        locationViewModel.locationMapResult.observe(this, WResultObserver(this, {
            // Acts only if currentLocation is still set: it stores the returned url as the
            // thumbnail, publishes the bean and closes the dialog.
            currentLocation?.let { bean ->
                bean.thumbnailUrl = it.data.url
                viewModel.selectLocation(bean)
                dismiss()
            }

        }))
    }

    private fun searchLocation(str: String) {
        searchPoiListParams.index = 0
        // Before any location is known, the search is centred on 0.0, 0.0.
        searchPoiListParams.lat = currentLocation?.lat ?: 0.0
        searchPoiListParams.lng = currentLocation?.lng ?: 0.0
        searchPoiListParams.keyword = str
        locationViewModel.searchPoiDelay(searchPoiListParams)
    }

    private fun showSearchLayout() {
        binding.searchListLayout.visibility = View.VISIBLE
        // Slides the panel up to translation 0 over 300 ms. The keyboard is shown only at the end
        // of the animation.
        binding.searchListLayout.animate().translationY(0f)
            .setDuration(300)
            .setInterpolator(DecelerateInterpolator())
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    // Skips the keyboard if the fragment has lost its activity by the end of the
                    // animation, since requireActivity would throw.
                    if (activity == null) return
                    // Open the keyboard only once the search panel has slid in
                    KeyBoardUtil.showSoftKeyboardForce(requireActivity(), binding.etSearch)
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }
            })
            .start()
    }

    private fun hideSearchLayout() {
        KeyBoardUtil.hideSoftKeyboardNotAlways(requireActivity(), binding.etSearch)
        // Clearing the text also fires afterTextChanged, which starts a search with an empty
        // keyword.
        binding.etSearch.setText("")
        searchAdapter.clearData(false)
        // Slides the panel down by 301 units converted through UIUtils.getPixels. The panel is set
        // to GONE only when the animation ends.
        binding.searchListLayout.animate().translationY(UIUtils.getPixels(301f).toFloat())
            .setDuration(250)
            .setInterpolator(DecelerateInterpolator())
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    binding.searchListLayout.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }
            })
            .start()
    }

    /**
     * Toggles selection on nearby items. Example: item 3 is selected and the user taps item 5.
     * Item 3 is unselected and refreshed, currentSelectPosition becomes 5, and currentLocation
     * becomes item 5's bean. Tapping 5 again sets -1 and null. selectLocation runs after every
     * click, so a deselect publishes null and closes the dialog.
     */
    private val onItemClickListener = object : OnItemClickListener {
        override fun onClick(v: View, holder: CementViewHolder, position: Int, model: CementModel<*>) {
            if (model is LocationPoiItemModel) {
                val select = !model.isSelected
                model.isSelected = select
                if (select) {
                    if (currentSelectPosition >= 0) {
                        val item = adapter.getModel(currentSelectPosition) as LocationPoiItemModel
                        item.isSelected = false
                        adapter.notifyModelChanged(item, false)
                    }
                    currentSelectPosition = position
                    currentLocation = model.locationBean
                } else {
                    currentSelectPosition = -1
                    currentLocation = null
                }
                adapter.notifyModelChanged(model, select)
            }
            selectLocation()
        }
    }

    /**
     * The chosen point is not published here. The map request's result, handled in observeData,
     * completes the selection.
     */
    private fun selectLocation() {
        val locationBean = currentLocation
        if (locationBean != null) {
            // A zero coordinate only logs and returns, leaving the dialog open with the current
            // selection.
            if (locationBean.lat == 0.0 || locationBean.lng == 0.0) {
                DebugLogger.log("\u5b9a\u4f4d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5")
                return
            }
            // LocationParams receives longitude first, then latitude.
            locationViewModel.getLocationMap(LocationParams(locationBean.lng, locationBean.lat))
        } else {
            viewModel.selectLocation(null)
            dismiss()
        }
    }

    private val onSearchItemClickListener = object : OnItemClickListener {
        // Unlike the nearby list, a search pick does not change currentSelectPosition or any
        // selection flags.
        override fun onClick(v: View, holder: CementViewHolder, position: Int, model: CementModel<*>) {
            if (model is LocationPoiItemModel) {
                currentLocation = model.locationBean
                selectLocation()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // On API 24 and above, the layout may extend behind the status bar, and the window
            // draws the system bar backgrounds itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                window?.apply {
                    decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                }
            }
        }
    }

    override fun onDestroy() {
        // MapView is destroyed before the fragment's own teardown.
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map state is saved into the same bundle that getBindRoot later passes to
        // mapView.onCreate.
        binding.mapView.onSaveInstanceState(outState)
    }
}
