/*
 * Converts a square feed list response into display models and flags which items get rounded top
 * corners. getSquareItemModelList walks the entries in order, picks a feed or ad builder by theme
 * and then a layout class by style. Each builder runs the matching init function, which reads the
 * shared index and hasRight state to mark the first row's outer corners. The two and third
 * properties give item widths for the two- and three-column layouts.
 */
package com.zenmerex.vchat.square.item

import com.talvetra.android.mm.cement2.CementModel
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.bean.network.feed.SquareAdBean
import com.zenmerex.vchat.base.bean.network.feed.SquareBean
import com.zenmerex.vchat.base.bean.network.feed.SquareFeedListBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.utils.dp

object SquareItemHelper {


    const val ONE_THIRD = "ONE_THIRD"
    const val HALF = "HALF"
    const val TWO_THIRD = "TWO_THIRD"
    const val FEED = "FEED"
    const val ADVERTISEMENT = "ADVERTISEMENT"



    /**
     * Returns null for a null bean or an unknown style, so that entry adds nothing to the list.
     * Corner setup runs through also, and only on a model that was actually created.
     */
    private fun getAdItemModel(adBean: SquareAdBean?, style: String): BaseSquareAdItemModel<*>? {
        adBean ?: return null
        val model = when (style) {
            ONE_THIRD -> AdOneThirdItemModel(adBean).also(::oneThirdInit)
            HALF -> AdOneTwoItemModel(adBean).also(::ontTwoInit)
            TWO_THIRD -> AdTwoThirdItemModel(adBean).also(::twoThirdInit)
            else -> null
        }
        return model
    }

    private fun getFeedItemModel(
        feedDetailBean: FeedDetailBean?,
        style: String
    ): BaseSquareFeedItemModel<*>? {
        feedDetailBean ?: return null
        val model = when (style) {
            ONE_THIRD -> FeedOneThirdItemModel(feedDetailBean).also(::oneThirdInit)
            HALF -> FeedOneTwoItemModel(feedDetailBean).also(::ontTwoInit)
            TWO_THIRD -> FeedTwoThirdItemModel(feedDetailBean).also(::twoThirdInit)
            else -> null
        }
        return model
    }

    /**
     * For three equal columns, index 2 is the end of the first row. The hasRight check means only
     * the first item to reach that branch gets topRightRadius.
     */
    private fun oneThirdInit(item: BaseSquareItemModel<*>) {
        //第一行第一个带圆角
        when (index) {
            0 -> item.topLeftRadius = true
            2 -> {
                //第一行后面部分加圆角
                if (hasRight.not()) {
                    hasRight = true
                    item.topRightRadius = true
                }
            }
        }
    }

    /**
     * For two columns, index 1 ends the first row, so it takes the top-right corner and sets
     * hasRight.
     */
    private fun ontTwoInit(item: BaseSquareItemModel<*>) {
        //第一行
        when (index) {
            0 -> item.topLeftRadius = true
            1 -> {
                hasRight = true
                item.topRightRadius = true
            }
        }

    }

    private fun twoThirdInit(item: BaseSquareItemModel<*>) {
        //第一行
        when (index) {
            0 -> item.topLeftRadius = true
            1 -> {
                hasRight = true
                item.topRightRadius = true
            }
        }

    }

    /**
     * index is shared by all three init functions and is not reset in getSquareItemModelList. The
     * caller decides where counting starts.
     */
    var index = 0
    private var hasRight = false

    fun getSquareItemModelList(success: WResult.Success<SquareFeedListBean>): ArrayList<CementModel<*>> {
        // Cleared before each build so the new list can mark its own top-right item again.
        hasRight = false

        val result = arrayListOf<CementModel<*>>()
        success.data.list.forEach { bean ->
            val model = when (bean.theme) {
                FEED -> getFeedItemModel(bean.feed, bean.style)
                ADVERTISEMENT -> getAdItemModel(bean.ad, bean.style)
                else -> null
            }
            model?.let {
                result.add(model)
            }
            // index grows even when no model is made, so corner positions follow the raw list
            // order and not the filtered result.
            index++
        }
        return result
    }

    val two: Float
        get():Float {
            // Screen width minus two 15dp margins and a 2dp gap, split in half. If dp gave 3 px
            // per unit, a 1080 px screen would give (1080 - 96) / 2 = 492.
            return (UIUtils.getScreenWidth() - (15.dp + 15.dp + 2.dp)) / 2.0.toFloat()
        }


    val third: Float
        get():Float {
            // Same as two but with a 3dp gap, split three ways.
            return (UIUtils.getScreenWidth() - (15.dp + 15.dp + 3.dp)) / 3.0.toFloat()
        }
}
