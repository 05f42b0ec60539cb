/*
 * Stores saved view hierarchy state for list view holders, keyed by each holder's item id. save
 * and restore copy a holder's itemView hierarchy into or out of a ViewState, which is a
 * SparseArray of Parcelables keyed by view id; the entry is created on the first save. Both levels
 * are Parcelable: the outer map writes a count followed by id and ViewState pairs, and each
 * ViewState writes a count, a key array and a parcelable array, so each creator must read in that
 * same order.
 */
package com.zenmerex.vchat.session.itemmodel

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import androidx.collection.LongSparseArray
import com.talvetra.android.mm.cement2.CementViewHolder
import com.zenmerex.vchat.R

/**
 * 封装了对RecyclerView.ViewHolder中View层次中每个View状态的保存和恢复支持。这个对象可以
 * 序列化和反序列化以保存ViewHolder状态，甚至可以在方向更改时保存或在活动重新启动时保存。
 */
class ViewHolderState @JvmOverloads constructor(
    initialCapacity: Int = 10
): LongSparseArray<ViewHolderState.ViewState>(initialCapacity), Parcelable {

    /**
     * Does nothing for a null holder, for a holder whose shouldSaveViewState is false, or for an
     * item id that has no saved state yet.
     */
    fun restore(holder: CementViewHolder?) {
        val internalHolder = holder ?: return
        if (!internalHolder.shouldSaveViewState()) return
        val state: ViewState = get(internalHolder.itemId) ?: return
        state.restore(internalHolder.itemView)
    }

    fun save(holder: CementViewHolder?) {
        val internalHolder = holder ?: return
        if (!internalHolder.shouldSaveViewState()) return
        // Reusing the existing ViewState lets repeated saves overwrite per-view entries in place;
        // the put is still needed to store a newly created one.
        val state = get(internalHolder.itemId) ?: ViewState()
        state.save(internalHolder.itemView)
        put(internalHolder.itemId, state)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val size = size()
        parcel.writeInt(size)
        for (index in 0 until size) {
            parcel.writeLong(keyAt(index))
            parcel.writeParcelable(valueAt(index), 0)
        }
    }

    /**
     * The private constructor is used only by the parcel creator, with parallel keys and values
     * arrays; the public no-argument constructor starts empty with capacity 10.
     */
    class ViewState private constructor(
        initialCapacity: Int,
        keys: IntArray? = null,
        values: Array<Parcelable?>? = null
    ): SparseArray<Parcelable>(initialCapacity), Parcelable {

        constructor() : this(10)

        init {
            if (keys != null && values != null) {
                // initialCapacity is used here as the entry count, so keys and values must each
                // hold at least that many elements.
                for (i in 0 until initialCapacity) {
                    put(keys[i], values[i])
                }
            }
        }

        /**
         * Android saves and restores only views whose id is not NO_ID, so the root view gets a
         * fixed resource id for the duration of the call.
         */
        private fun setIdIfNoneExists(view: View) {
            if (view.id == View.NO_ID) {
                view.id = R.id.view_model_state_saving_id
            }
        }

        fun restore(view: View) {
            val viewId: Int = view.id
            setIdIfNoneExists(view)
            view.restoreHierarchyState(this)
            // Puts the original id back, even when it was NO_ID, so the temporary id does not stay
            // on the view.
            view.id = viewId
        }

        fun save(view: View) {
            val viewId = view.id
            setIdIfNoneExists(view)
            view.saveHierarchyState(this)
            view.id = viewId
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val size = size()
            val keys = IntArray(size)
            val values = arrayOfNulls<Parcelable>(size)
            for (index in 0 until size) {
                keys[index] = keyAt(index)
                values[index] = valueAt(index)
            }
            parcel.writeInt(size)
            parcel.writeIntArray(keys)
            parcel.writeParcelableArray(values, flags)
        }

        companion object CREATOR: Parcelable.ClassLoaderCreator<ViewState> {

            override fun newArray(size: Int): Array<ViewState?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel?): ViewState? {
                return createFromParcel(parcel, null)
            }

            override fun createFromParcel(parcel: Parcel?, loader: ClassLoader?): ViewState? {
                if (parcel == null) return null
                val size = parcel.readInt()
                val keys = IntArray(size)
                parcel.readIntArray(keys)
                val values = parcel.readParcelableArray(loader)
                // A null values array yields null instead of a ViewState.
                return if (values != null) ViewState(size, keys, values) else null
            }

        }
    }

    companion object CREATOR : Parcelable.Creator<ViewHolderState> {

        override fun newArray(size: Int): Array<ViewHolderState?> {
            return arrayOfNulls(size)
        }

        /**
         * The instance is sized from the stored count, then one id and ViewState pair is read per
         * entry, using ViewState's class loader to unparcel it.
         */
        override fun createFromParcel(parcel: Parcel): ViewHolderState {
            val size = parcel.readInt()
            val viewHolderState = ViewHolderState(size)
            for (i in 0 until size) {
                viewHolderState.put(
                    parcel.readLong(),
                    parcel.readParcelable(ViewState::class.java.classLoader)
                )
            }
            return viewHolderState
        }

    }
}
