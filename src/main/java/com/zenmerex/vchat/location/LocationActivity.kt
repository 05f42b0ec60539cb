/*
 * Shows a map centred on the device, lists nearby points of interest, lets the user search for and
 * pick a place, and returns the chosen place as a LocationBean in the activity result. load()
 * turns on the map's my-location layer, and each non-zero fix becomes currentLocation and requests
 * a nearby list, which observeData feeds into adapter. Typing in the search box runs a 500 ms
 * debounced search whose pages fill searchAdapter. Picking an item in either list moves
 * currentLocation and drops a marker there. Send asks the view model for a map thumbnail, and only
 * when that succeeds does the activity attach the url, set RESULT_OK under the "location" extra
 * and finish.
 */
package com.zenmerex.vchat.location

import base.kit.common.ui.Toaster
import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.Marker
import com.amap.api.maps2d.model.MarkerOptions
import com.amap.api.maps2d.model.MyLocationStyle
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.LocationBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.LocationParams
import com.zenmerex.vchat.base.util.KeyBoardUtil
import com.zenmerex.vchat.base.util.ShapeBackgroundUtil
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.doubleclick.OnSafeClickEventHook
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.ActivityLocationBinding
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.widget.LoadMoreItemModel
import com.zenmerex.vchat.widget.LoadMoreRecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class LocationActivity : BaseImplActivity<ActivityLocationBinding>() {
    companion object {
        /**
         * Reads the same "location" extra that the locationMapResult observer puts; returns null
         * when the result carries no such extra.
         */
        fun parseResult(intent: Intent): LocationBean? {
            return intent.getParcelableExtra("location")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MapView needs each lifecycle event forwarded; onResume, onPause, onSaveInstanceState and
        // onDestroy below do the same for their events.
        binding.mapView.onCreate(savedInstanceState)
    }

    /**
     * Set once in initView; every use is null-safe, so calls made before that do nothing.
     */
    private var aMap: AMap? = null
    /**
     * The place Send will return; it is overwritten by each location fix, by a tap in either list,
     * and by deselection, and it is null when no location could be read.
     */
    private var currentLocation: LocationBean? = null
    /**
     * The marker for a picked place; addMark destroys the old one before adding a new one, so at
     * most one exists.
     */
    private var locationMarker: Marker? = null
    /**
     * The pending debounced search; each new keystroke cancels it before starting another.
     */
    private var searchJob: Job? = null

    private val viewModel: LocationViewModel by viewModels()
    private val adapter = CementAdapter()
    private val searchAdapter = CementAdapter()
    /**
     * Adapter index of the selected nearby item, or -1 when nothing is selected; the click hook
     * uses it to clear the previous selection.
     */
    private var currentSelectPosition = -1
    /**
     * Both parameter objects are reused and changed in place; searchPoiListParams.index is
     * advanced by the observer, so load-more continues from where the last page ended.
     */
    private val poiListParams = LocationParams()
    private val searchPoiListParams = LocationParams()


    override fun inflateBinding(): (LayoutInflater) -> ActivityLocationBinding =
        ActivityLocationBinding::inflate


    override fun initEvent() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.tvSend.setSafeOnClickListener {
            currentLocation?.let {
                // A zero latitude or longitude counts as no fix. This only requests the thumbnail;
                // the result and finish happen in the locationMapResult observer. If
                // currentLocation is null, nothing happens.
                if (it.lat != 0.0 && it.lng != 0.0) {
                    viewModel.getLocationMap(
                        LocationParams(
                            lng = it.lng,
                            lat = it.lat
                        )
                    )
                } else {
                    Toaster.show("定位失败，请重试")
                }
            }

        }
        binding.searchLayout.setSafeOnClickListener {
            showSearchLayout()
        }
        binding.ivLocation.setSafeOnClickListener {
            // Clears the picked marker and runs load() again, which turns my-location back on
            // after addMark turned it off.
            locationMarker?.let {
                it.showInfoWindow()
                it.destroy()
            }
            load()
        }

        binding.rvSearchPoi.setOnLoadMoreListener(object : LoadMoreRecyclerView.OnLoadMoreListener {
            override fun loadMore() {
                // Reuses searchPoiListParams as last updated, so the keyword stays the same and
                // the index points past the rows already shown.
                viewModel.searchPoi(searchPoiListParams)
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

            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, including the setText("") in hideSearchLayout; empty text
                // reaches searchLocation and clears the search list.
                searchLocation(s?.toString() ?: "")
            }
        })

        binding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Uses the trimmed text. This cancels the untrimmed search that afterTextChanged
                // already queued and starts a new one, which still waits 500 ms. The action is
                // consumed only for the search key.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val key = binding.etSearch.text.toString().trim()
                    if (!TextUtils.isEmpty(key)) {
                        KeyBoardUtil.hideSoftKeyboardNotAlways(this@LocationActivity, binding.etSearch)
                        searchLocation(key)
                    }
                    return true
                }
                return false
            }
        })
    }

    private fun searchLocation(keyword: String) {
        // Only the last call made within 500 ms reaches searchPoi. For example, typing three
        // letters quickly starts three jobs, and the first two are cancelled during their delay.
        searchJob?.cancel()
        searchJob = launchX {
            // debounce typing before searching
            withContext(Dispatchers.IO) {
                delay(500)
            }
            if (keyword.isEmpty()) {
                searchAdapter.clearData(false)
            } else {
                // An index of 0 marks a new query, and the observer then replaces the list instead
                // of appending to it. Coordinates fall back to 0.0 until a fix exists.
                searchPoiListParams.index = 0
                searchPoiListParams.lat = currentLocation?.lat ?: 0.0
                searchPoiListParams.lng = currentLocation?.lng ?: 0.0
                searchPoiListParams.keyword = keyword
                viewModel.searchPoi(searchPoiListParams)
            }

        }
    }

    override fun initView() {
        StatusBarUtil.transparencyBar(this)
        // The status bar is made transparent, so both the toolbar and the search overlay are
        // pushed down by its height to keep content out from under it.
        binding.toolbar.setPadding(0, UIUtils.getStatusBarHeight(), 0, 0)
        binding.searchListLayout.setPadding(0, UIUtils.getStatusBarHeight(), 0, 0)
        if (aMap == null) {
            aMap = binding.mapView.map
        }
        binding.searchLayout.setRadius(UIUtils.getPixels(22f))
        binding.searchPoiLayout.setRadius(UIUtils.getPixels(22f))
        binding.tvSend.background = ShapeBackgroundUtil.getRoundCornerDrawable(
            UIUtils.dipToPx(25f),
            Color.parseColor("#00d382")
        )

        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        adapter.addEventHook(onItemClickListener)
        binding.recyclerview.adapter = adapter

        binding.rvSearchPoi.layoutManager = LinearLayoutManager(this)
        searchAdapter.addEventHook(onSearchItemClickListener)
        // Only the search list gets a load-more footer; the nearby list is refreshed whole by
        // location fixes.
        searchAdapter.setLoadMoreModel(LoadMoreItemModel())
        binding.rvSearchPoi.adapter = searchAdapter
    }

    override fun load() {
        val style = MyLocationStyle()
        style.myLocationIcon(
            BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.ic_location2
                )
            )
        ) // 设置 小蓝点的图标

        style.strokeColor(android.R.color.transparent) // 设置圆形的边框颜色
        style.radiusFillColor(android.R.color.transparent)// 设置圆形的填充颜色
        // Milliseconds between location updates.
        style.interval(2000)

        // 定位一次，且将视角移动到地图中心点。
        style.myLocationType(1)

        style.showMyLocation(true)
        style.anchor(0.5f, 0.5f)
        aMap?.setMyLocationStyle(style)

        aMap?.getUiSettings()?.setZoomControlsEnabled(false)
        aMap?.setMyLocationEnabled(true)
        aMap?.animateCamera(CameraUpdateFactory.zoomTo(17f));
        // Each usable fix resets the selection and asks for the first 50 nearby places with
        // refresh set to true. The adapter is replaced, so any earlier selection index would be
        // stale. addMark turns my-location off before it places a picked point.
        aMap?.setOnMyLocationChangeListener { location ->
            if (location.latitude != 0.0 && location.longitude != 0.0) {
                currentLocation = covertLocation(location)
                currentSelectPosition = -1
                poiListParams.index = 0
                poiListParams.count = 50
                poiListParams.lng = location.longitude
                poiListParams.lat = location.latitude
                viewModel.getPoiList(this, poiListParams, true)
            }
        }
    }

    override fun observeData() {
        viewModel.poiListResult.observe(this, Observer {
            val poiList = it.loadMoreList.map { LocationPoiItemModel(it) }
            // When refresh is set, the whole list is replaced, as on a new fix; otherwise the rows
            // are appended, as after a search pick.
            if (it.refresh) {
                adapter.updateDataList(poiList)
            } else {
                adapter.addDataList(poiList)
            }
        })
        viewModel.searchPoiListResult.observe(this, Observer {
            if (it is WResult.Success) {
                val poiList = it.data.list.map { LocationPoiItemModel(it) }
                // Index 0 means this is the first page of a new query. The list scrolls to the
                // first row after the headers and is replaced; later pages are appended. hasMore()
                // decides whether the footer keeps offering more.
                if (searchPoiListParams.index == 0) {
                    binding.rvSearchPoi.scrollToPosition(searchAdapter.getHeaders().size)
                    searchAdapter.updateDataList(poiList, it.data.hasMore())
                } else {
                    searchAdapter.addDataList(poiList, it.data.hasMore())
                }
                // The next request starts after the rows received. For example, a first page with
                // count 20 makes the next load-more ask from index 20.
                searchPoiListParams.index += it.data.count
                binding.rvSearchPoi.setLoadMoreComplete()
            } else if (it is WResult.Error) {
                binding.rvSearchPoi.setLoadMoreFailed()
            }
        })
        // Only a success finishes the activity; errors are ignored here, so the user stays on the
        // screen. If currentLocation is null by then, no result is set.
        viewModel.locationMapResult.observe(this, Observer {
            if (it is WResult.Success) {
                currentLocation?.let { location ->
                    location.thumbnailUrl = it.data.url
                    val intent = Intent()
                    intent.putExtra("location", location)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        })
    }


    /**
     * Toggles an item while keeping at most one item selected. For example, with item 2 selected,
     * tapping item 5 clears item 2, stores 5 and marks item 5 on the map. Tapping item 5 again
     * deselects it, and currentLocation goes back to the device location.
     */
    private val onItemClickListener =
        object :
            OnSafeClickEventHook<CementViewHolder>(CementViewHolder::class.java) {
            override fun onBindMany(viewHolder: CementViewHolder): List<View> {
                return listOf(viewHolder.itemView)
            }

            override fun onClick(
                v: View,
                viewHolder: CementViewHolder, position: Int, rawModel: CementModel<*>
            ) {
                if (rawModel is LocationPoiItemModel) {
                    val isSelected = !rawModel.isSelected
                    rawModel.isSelected = isSelected
                    if (isSelected) {
                        if (currentSelectPosition >= 0) {
                            // Looks up the earlier selection by its stored index and redraws it as
                            // unselected.
                            val pre = adapter.getModel(currentSelectPosition) as LocationPoiItemModel
                            pre.isSelected = false
                            adapter.notifyModelChanged(pre, false)
                        }
                        currentSelectPosition = position
                        currentLocation = rawModel.locationBean
                        addMark(rawModel.locationBean.lng, rawModel.locationBean.lat)
                    } else {
                        currentSelectPosition = -1
                        // covertLocation returns null when the map has no location yet; Send then
                        // does nothing.
                        currentLocation = covertLocation(aMap?.myLocation)
                    }
                    adapter.notifyModelChanged(rawModel, isSelected)
                }
            }
        }


    /**
     * A search pick becomes the only row of the nearby list and is pre-selected at position 0,
     * which matches currentSelectPosition. A non-refresh getPoiList then appends the places around
     * it below that row.
     */
    private val onSearchItemClickListener =
        object :
            OnSafeClickEventHook<CementViewHolder>(CementViewHolder::class.java) {
            override fun onBindMany(viewHolder: CementViewHolder): List<View> {
                return listOf(viewHolder.itemView)
            }

            override fun onClick(
                v: View,
                viewHolder: CementViewHolder, position: Int, rawModel: CementModel<*>
            ) {
                if (rawModel is LocationPoiItemModel) {
                    currentLocation = rawModel.locationBean
                    addMark(rawModel.locationBean.lng, rawModel.locationBean.lat)
                    currentSelectPosition = 0
                    poiListParams.index = 0
                    poiListParams.lng = rawModel.locationBean.lng
                    poiListParams.lat = rawModel.locationBean.lat
                    val item = LocationPoiItemModel(rawModel.locationBean).apply { this.isSelected = true }
                    adapter.updateDataList(listOf(item))
                    viewModel.getPoiList(this@LocationActivity, poiListParams, false)
                    hideSearchLayout()
                }
            }
        }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
        // Hides the soft keyboard so it does not stay open when the activity is left.
        KeyBoardUtil.hideSoftKeyboardNotAlways(this)
    }


    override fun onDestroy() {
        // The map is torn down before the activity's own destroy.
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    /**
     * The overlay is made visible first so the slide to translation 0 can be seen. The keyboard is
     * forced open only after the 300 ms animation ends.
     */
    private fun showSearchLayout() {
        binding.searchListLayout.visibility = View.VISIBLE
        binding.searchListLayout.animate().translationY(0f)
            .setDuration(300).setInterpolator(DecelerateInterpolator())
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    KeyBoardUtil.showSoftKeyboardForce(
                        this@LocationActivity,
                        binding.etSearch
                    )
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            }).start()
    }

    /**
     * Clears the text and results first, then slides the overlay down by 301 scaled pixels over
     * 250 ms. It is set to GONE only when the animation ends, so it stays visible while it moves.
     */
    private fun hideSearchLayout() {
        KeyBoardUtil.hideSoftKeyboardNotAlways(this@LocationActivity, binding.etSearch)
        binding.etSearch.setText("")
        searchAdapter.clearData(false)
        binding.searchListLayout.animate().translationY(UIUtils.getPixels(301f).toFloat())
            .setDuration(250)
            .setInterpolator(DecelerateInterpolator())
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.searchListLayout.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            }).start()
    }


    /**
     * The parameters arrive as longitude then latitude, but LatLng takes latitude first. The map's
     * own dot is turned off and the camera flies to zoom 17 on a draggable marker that uses the
     * same icon as the dot.
     */
    private fun addMark(longitude: Double, latitude: Double) {
        aMap?.setMyLocationEnabled(false)
        locationMarker?.destroy()
        val options = MarkerOptions()
        val latLng = LatLng(latitude, longitude)
        options.position(latLng)
        aMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17f))
        options.draggable(true)
        options.icon(
            BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.ic_location2
                )
            )
        )
        locationMarker = aMap?.addMarker(options);
    }

    /**
     * Builds a LocationBean from a map fix, reading address fields from the fix's extras under
     * these keys and using an empty string when a key is missing. The first field is always empty,
     * and a null fix gives null.
     */
    private fun covertLocation(location: Location?): LocationBean? {
        if (location != null) {
            val lat = location.latitude
            val lng = location.longitude
            val province = location.extras.getString("Province", "")
            val city = location.extras.getString("City", "")
            val district = location.extras.getString("District", "")
            val address = location.extras.getString("Address", "")
            val name = location.extras.getString("PoiName", "")
            return LocationBean(
                "",
                lat,
                lng,
                province,
                city,
                district,
                address,
                name
            )
        }
        return null

    }
}
