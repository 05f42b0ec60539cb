/*
 * Shows one location, received as parcel arguments, on an AMap 2D map with a custom marker.
 * initView takes the map from the MapView and fills the name and address labels from the
 * arguments. load turns off the my-location dot and zoom controls, drops the marker and animates
 * the camera onto it. The location button repeats that camera move. The activity forwards its
 * lifecycle callbacks to the MapView so the map is created, paused, resumed, saved and destroyed
 * along with the screen.
 */
package com.zenmerex.vchat.location

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.CameraPosition
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.MarkerOptions
import com.amap.api.maps2d.model.MyLocationStyle
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.ActivityLocationDetailBinding
import com.zenmerex.vchat.ui.BaseImplActivity

class LocationDetailActivity : BaseImplActivity<ActivityLocationDetailBinding>() {

    /**
     * Map handle, set once from the MapView in initView; every later use is a safe call, so map
     * work is skipped while it is still null.
     */
    private var aMap: AMap? = null

    private val viewModel by viewModels<LocationViewModel>()

    /**
     * The labels accept missing arguments, but addMark and moveMapToMark use !! and so require
     * them.
     */
    val args by lazyX { getParcelArgs<Args.LocationDetailArgs>() }


    override fun inflateBinding(): (LayoutInflater) -> ActivityLocationDetailBinding {
        return ActivityLocationDetailBinding::inflate
    }

    override fun initEvent() {
        binding.toolbar.setNavigationOnClickListener { this.finish() }
        binding.ivLocation.setSafeOnClickListener { moveMapToMark() }
    }

    override fun initView() {
        StatusBarUtil.transparencyBar(this)
        binding.toolbar.setPadding(0,UIUtils.getStatusBarHeight(),0,0)
        if (aMap == null) {
            aMap = binding.mapView.map
        }
        binding.tvAddressName.text = args?.locationBean?.name
        binding.tvAddress.text = args?.locationBean?.address
        binding.llLocation.setRadius(UIUtils.getPixels(10F))
    }

    override fun load() {
        // 自定义系统定位蓝点
        val myLocationStyle = MyLocationStyle().apply {
            // Hides the blue my-location dot; the anchor of 0.5, 0.5 centres its icon on the
            // position.
            showMyLocation(false)
            anchor(0.5f, 0.5f)
        }
        // 自定义系统定位蓝点
        aMap?.setMyLocationStyle(myLocationStyle)
        aMap?.uiSettings?.isZoomControlsEnabled = false
        aMap?.isMyLocationEnabled = false
        addMark()
    }

    override fun observeData() {

    }

    private fun addMark() {
        val markerOptions = MarkerOptions().apply {
            position(LatLng(args!!.locationBean.lat, args!!.locationBean.lng))
            // The marker can be dragged, but nothing here reads its new position, so the camera
            // helper still targets the stored coordinates.
            draggable(true)
            icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.ic_location2)))
        }
        aMap?.addMarker(markerOptions)
        moveMapToMark()
    }

    private fun moveMapToMark() {
        val latLng = LatLng(args!!.locationBean.lat, args!!.locationBean.lng)
        // The CameraPosition arguments are target, zoom 18, tilt 30 degrees and bearing 0, so the
        // view is a close, slightly tilted, north-up view centred on the marker.
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition(latLng, 18F, 30F, 0F))
        aMap?.animateCamera(cameraUpdate)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the MapView the saved bundle so it can restore its own state; the map is reached
        // through binding.mapView.map.
        binding.mapView.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onDestroy() {
        // The map is torn down before super.onDestroy, the reverse of the order in the other
        // forwarded callbacks.
        binding.mapView.onDestroy()
        super.onDestroy()
    }
}
