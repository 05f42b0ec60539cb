/*
 * Runs CementAdapter in a RecyclerView laid out by hand at 720 by 1280 and checks what it binds
 * and reports. The tests cover row content, click hooks, positions behind a header, partial binds
 * on a payload, the empty model and the load-more row. Each row is a location item built from a
 * name, with an address derived from that name, so every row's text is easy to assert.
 */
package com.talvetra.android.mm.cement2

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.event.ClickBinder
import com.zenmerex.vchat.base.bean.network.LocationBean
import com.zenmerex.vchat.location.LocationPoiItemModel
import com.zenmerex.vchat.utils.item.CommonEmptyItemModel
import com.zenmerex.vchat.widget.LoadMoreItemModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CementAdapterTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun poi(name: String) = LocationPoiItemModel(LocationBean(name = name, address = "$name Road"))

    /**
     * Measuring and laying out directly binds the rows without attaching the list to a window. The
     * tests call it again after each change so the list catches up with the adapter.
     */
    private fun RecyclerView.layOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        layout(0, 0, 720, 1280)
    }

    private fun show(adapter: CementAdapter) = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        this.adapter = adapter
    }.layOut()

    /**
     * Fails with a cast error if the row at that position is not a location item.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position) as LocationPoiItemModel.ViewHolder

    /** Records each click as position and model; views() picks the views of a row it listens on. */
    private class Clicks(val views: (LocationPoiItemModel.ViewHolder) -> List<View>) :
        ClickBinder<LocationPoiItemModel.ViewHolder>(LocationPoiItemModel.ViewHolder::class.java) {
        /**
         * Each click is stored as a position and model pair, in the order the clicks happen.
         */
        val seen = mutableListOf<Pair<Int, CementModel<*>>>()
        /**
         * The hook listens only on the views this returns, which lets a test choose the whole row
         * or a single child.
         */
        override fun onBindMany(viewHolder: LocationPoiItemModel.ViewHolder) = views(viewHolder)
        override fun onClick(view: View, holder: LocationPoiItemModel.ViewHolder, position: Int, model: CementModel<*>) {
            seen += position to model
        }
    }

    @Test
    fun poiListBindsEachRowAndTheClickHookGetsTheTappedModel() {
        val adapter = CementAdapter()
        val clicks = Clicks { listOf(it.itemView) }
        adapter.addEventHook(clicks)
        val pois = listOf(poi("Museum"), poi("Park"), poi("Station"))
        adapter.updateDataList(pois)
        val list = show(adapter)

        // All three rows fit in 1280 pixels, so each one is laid out as a child.
        assertEquals(3, list.childCount)
        assertEquals("Park", list.row(1).binding.tvPoiName.text.toString())
        assertEquals("Park Road", list.row(1).binding.tvAddress.text.toString())
        list.row(1).itemView.performClick()
        // The recorded pair holds the adapter position and the very model object that was added.
        assertEquals(listOf(1 to pois[1]), clicks.seen)
    }

    @Test
    fun replaceAndRemoveKeepPositionsBehindAHeader() {
        val adapter = CementAdapter()
        val header = poi("Header")
        val (a, b, c) = listOf(poi("A"), poi("B"), poi("C"))
        // The header sits at position 0, ahead of every data model.
        adapter.addHeader(header)
        adapter.updateDataList(listOf(a, b, c))
        val list = show(adapter)

        val b2 = poi("B2")
        // replaceModel takes the new model first and the one it replaces second.
        adapter.replaceModel(b2, b)
        adapter.removeModel(a)
        list.layOut()

        assertEquals(listOf(header, b2, c), adapter.models)
        // dataList leaves the header out, while models holds every row in order.
        assertEquals(listOf(b2, c), adapter.dataList)
        assertEquals(listOf("Header", "B2", "C"), (0..2).map { list.row(it).binding.tvPoiName.text.toString() })
    }

    @Test
    fun hookFindsItsChildViewAndReadsThePositionAtClickTime() {
        val adapter = CementAdapter()
        val clicks = Clicks { listOf(it.binding.checkbox) }
        adapter.addEventHook(clicks)
        val (a, b) = listOf(poi("A"), poi("B"))
        adapter.updateDataList(listOf(a, b))
        val list = show(adapter)
        val rowOfB = list.row(1)

        // The hook is on the checkbox only, so tapping the row itself records nothing.
        rowOfB.itemView.performClick()
        // Removing A moves B from position 1 to 0, and the click that follows must report 0, not
        // the 1 that B had when it was bound.
        adapter.removeModel(a)
        list.layOut()
        rowOfB.binding.checkbox.performClick()

        assertEquals(listOf(0 to b), clicks.seen)
    }

    @Test
    fun payloadChangeTakesThePartialBind() {
        val adapter = CementAdapter()
        val park = poi("Park")
        adapter.updateDataList(listOf(park))
        val list = show(adapter)

        park.locationBean.name = "Renamed"
        // true asks for a partial update. The checkbox turning checked while the name still shows
        // Park shows that only the partial bind ran.
        adapter.notifyModelChanged(park, true)
        list.layOut()

        assertTrue(list.row(0).binding.checkbox.isChecked)
        assertEquals("Park", list.row(0).binding.tvPoiName.text.toString())
    }

    @Test
    fun emptyModelShowsOnlyWhileThereIsNoData() {
        val adapter = CementAdapter()
        val empty = CommonEmptyItemModel("Nothing here")
        adapter.setEmptyViewModel(empty)
        // With no data, the empty model is the only row.
        assertEquals(listOf(empty), adapter.models)

        val park = poi("Park")
        adapter.addModel(park)
        assertEquals(listOf(park), adapter.models)

        // Clearing the data brings the empty model back in place of the rows.
        adapter.clearData()
        assertEquals(listOf(empty), adapter.models)
        assertFalse(adapter.models.contains(park))
    }

    @Test
    fun loadMoreRowFollowsTheFlagAndShowsTheLoadState() {
        val adapter = CementAdapter()
        val loadMore = LoadMoreItemModel()
        adapter.setLoadMoreModel(loadMore)
        val park = poi("Park")
        // true turns load-more on, which appends the load-more model after the data.
        adapter.updateDataList(listOf(park), true)
        val list = show(adapter)
        assertEquals(listOf(park, loadMore), adapter.models)

        // The row already bound at position 1 takes the failed state and shows the retry text.
        adapter.loadMoreFailed()
        val row = list.findViewHolderForAdapterPosition(1) as LoadMoreItemModel.ViewHolder
        assertEquals("点击重试", row.loadMoreText.text.toString())

        // Turning load-more off takes its row out of models.
        adapter.setLoadMoreEnabled(false)
        assertEquals(listOf(park), adapter.models)
    }
}
