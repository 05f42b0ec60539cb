/*
 * Fragment pager adapter that gets its page count and page fragments from a PagerAdapterInterface
 * and remembers which fragment sits at each position. instantiateItem records the fragment it
 * returns and destroyItem drops it, so getRegisterFragment returns the live fragment, or null for
 * a page not currently instantiated.
 */
package com.zenmerex.vchat.base.ui

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class BasePagerAdapter(fragmentManager: FragmentManager, behavior: Int,private val adapterInterface: PagerAdapterInterface) : FragmentPagerAdapter(fragmentManager, behavior) {
    /**
     * 已经注册了的fragment
     */
    private val registerFragments = SparseArray<Fragment>()
    override fun getCount(): Int {
        return adapterInterface.getCount()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        registerFragments.remove(position)
        super.destroyItem(container, position, obj)
    }

    override fun getItem(position: Int): Fragment {
        // Throws NullPointerException if the interface returns null for the position.
        return adapterInterface.getItem(position)!!
    }

    fun getRegisterFragment(position: Int): Fragment? {
        return registerFragments[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // super may return a fragment the FragmentManager already holds rather than a new getItem
        // result, and recording that instance keeps the map pointing at the displayed fragment.
        val fragment = super.instantiateItem(container, position) as Fragment
        registerFragments.put(position, fragment)
        return fragment
    }
}
