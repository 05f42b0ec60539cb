/*
 * Drives a location screen's map, nearby POI list and keyword search, launching each request in
 * viewModelScope and publishing results through LiveData for observers. Map and search calls hand
 * their LiveData to the use case to fill, while the POI list result is unwrapped here. Keyword
 * search is debounced through one stored job, so only the latest input reaches the search.
 */
package com.zenmerex.vchat.location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.bean.network.LocationBean
import com.zenmerex.vchat.base.bean.network.LocationMapBean
import com.zenmerex.vchat.base.bean.network.PoiListBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.LocationParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.location.LocationMapUseCase
import com.zenmerex.vchat.base.domain.location.PoiListUseCase
import com.zenmerex.vchat.base.domain.location.SearchPoiUseCase
import com.zenmerex.vchat.base.util.ErrorDialogHelper
import com.zenmerex.vchat.base.util.IContextWrap
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.profile.bean.ShowListBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class LocationViewModel : ViewModel() {

    /**
     * Holds the pending debounced search and is replaced on every searchPoiDelay call.
     */
    private var searchJob: Job? = null
    private val poiListUseCase = PoiListUseCase(repository = WRepository)
    private val searchPoiListUseCase = SearchPoiUseCase(repository = WRepository)
    private val locationMapUseCase = LocationMapUseCase(repository = WRepository)

    val poiListResult: MutableLiveData<ShowListBean<LocationBean>> = MutableLiveData()
    val searchPoiListResult: MutableLiveData<WResult<PoiListBean>> = MutableLiveData()
    val locationMapResult: MutableLiveData<WResult<LocationMapBean>> = MutableLiveData()

    fun getLocationMap(locationParams: LocationParams) {
        viewModelScope.launchX {
            locationMapUseCase.invoke(locationParams, locationMapResult)
        }
    }

    fun getPoiList(contextWrap: IContextWrap?, locationParams: LocationParams, clearList: Boolean) {
        viewModelScope.launchX {
            val result = poiListUseCase.executeNow(locationParams)
            if (result is WResult.Success) {
                // clearList travels with the list to the observer; on error nothing is posted, so
                // the previous list value stays.
                poiListResult.value = ShowListBean(result.data.list, clearList)
            } else if (result is WResult.Error) {
                ErrorDialogHelper.dealWithError(contextWrap, result)
            }
        }
    }


    fun searchPoi(locationParams: LocationParams) {
        viewModelScope.launchX {
            searchPoiListUseCase.invoke(locationParams, searchPoiListResult)
        }
    }

    // Debounces keyword input: a newer call cancels the pending search.
    fun searchPoiDelay(locationParams: LocationParams) {
        // Cancelling before relaunching means typing "ca" then "caf" within 500 ms runs only the
        // "caf" search.
        searchJob?.cancel()
        searchJob = viewModelScope.launchX {
            withContext(Dispatchers.IO) {
                delay(500)
            }
            // An empty keyword posts a default PoiListBean as success instead of querying.
            if (locationParams.keyword.isEmpty()) {
                searchPoiListResult.value = WResult.Success(PoiListBean())
            } else {
                // searchPoi launches its own coroutine, outside searchJob, so a later cancel does
                // not stop a search already started here.
                searchPoi(locationParams)
            }
        }
    }

}
