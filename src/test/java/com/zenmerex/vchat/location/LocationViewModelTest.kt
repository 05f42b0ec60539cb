/*
 * Drives LocationViewModel against the stub server, with a user signed in by setUp. One call lists
 * the places around a fixed position. Two searches are then sent back to back, and only the last
 * keyword's result is expected. An empty keyword must then yield an empty success list.
 */
package com.zenmerex.vchat.location

import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.LocationParams
import com.zenmerex.vchat.next
import com.zenmerex.vchat.signInAs
import com.zenmerex.vchat.startOnline
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The location picker's lists against the backend stand-in: places around a position, and the debounced keyword search. */
// A sandbox of its own (its class loader reads the server address setting afresh), apart from tests that point it elsewhere.
@Config(instrumentedPackages = ["com.zenmerex.vchat.stub.server"])
@RunWith(RobolectricTestRunner::class)
class LocationViewModelTest {

    @Before
    fun setUp() {
        startOnline(RuntimeEnvironment.getApplication())
        signInAs("13900000301", "Walker", "1")
    }

    @Test
    fun placesAroundThePositionListAndOnlyTheLastKeywordIsSearched() {
        val vm = LocationViewModel()
        vm.getPoiList(null, LocationParams(lng = 116.39747, lat = 39.90882), clearList = true)
        val around = next(vm.poiListResult, null)
        assertTrue(around.refresh)
        // The single place around carries the latitude that was sent, within 1e-9.
        assertEquals(39.90882, around.list.single().lat, 1e-9)

        vm.searchPoiDelay(LocationParams(lng = 116.39747, lat = 39.90882, keyword = "天"))
        // Sent straight after the partial keyword, so only this full keyword's result is expected
        // back.
        vm.searchPoiDelay(LocationParams(lng = 116.39747, lat = 39.90882, keyword = "天安门"))
        val found = next(vm.searchPoiListResult, null) as WResult.Success
        assertEquals(listOf("天安门"), found.data.list.map { it.name })

        vm.searchPoiDelay(LocationParams(lng = 116.39747, lat = 39.90882, keyword = ""))
        // found is passed so that next waits for the result that comes after it, not the earlier
        // search's.
        val cleared = next(vm.searchPoiListResult, found) as WResult.Success
        assertTrue(cleared.data.list.isEmpty())
    }
}
