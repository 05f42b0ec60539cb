/*
 * Supplies pager pages: the page count and a fragment, possibly null, for each position.
 */
package com.zenmerex.vchat.base.ui

import androidx.fragment.app.Fragment

interface PagerAdapterInterface {
    fun getItem(position: Int): Fragment?
    fun getCount(): Int
}
