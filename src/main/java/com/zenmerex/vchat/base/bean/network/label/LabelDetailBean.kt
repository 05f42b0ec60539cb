/*
 * Holds one label and its progress counts, parsed from JSON by Moshi, and lets it pass between
 * Android components as a Parcelable. A Parcel stores no field names, so writeToParcel and
 * CREATOR.createFromParcel must handle all twelve fields in the same order and with matching
 * types. Adding or reordering a property means changing both methods together.
 */
package com.zenmerex.vchat.base.bean.network.label

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LabelDetailBean(
    @Json(name = "id") val id: String = "",
    @Json(name = "icon") val icon: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "pass_count") val passCount : Int = 0,
    @Json(name = "target_count") val targetCount: Int = 0,
    @Json(name = "total_count") val totalCount : Int = 0,
    @Json(name = "covers") val covers : List<String> = arrayListOf(),
    @Json(name = "status") val status: String = "",
    @Json(name = "lighten_condition") val lightenCondition: List<String> = arrayListOf(),
    @Json(name = "lighten_time") val lightenTime: Long = 0L,
    @Json(name = "condition_title") val conditionTitle: String = "",
    @Json(name = "common_label") val commonLabel: Boolean = false
):Parcelable{


    companion object {
        /**
         * These are the named status strings. The status field is a plain String, so other values
         * are not rejected here.
         */
        const val NONE = "NONE"
        const val IN_PROGRESS = "IN_PROGRESS"
        const val FINISH = "FINISH"

        @JvmField
        val CREATOR: Parcelable.Creator<LabelDetailBean> = object : Parcelable.Creator<LabelDetailBean> {
            override fun createFromParcel(source: Parcel): LabelDetailBean {
                // Reads by position, so each read must match the write at the same position in
                // writeToParcel; for example, the third readInt fills totalCount.
                return LabelDetailBean(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.createStringArrayList()!!,
                    source.readString()!!,
                    source.createStringArrayList()!!,
                    source.readLong(),
                    source.readString()!!,
                    source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<LabelDetailBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            writeString(id)
            writeString(icon)
            writeString(name)
            writeInt(passCount)
            writeInt(targetCount)
            writeInt(totalCount)
            // The read side pairs this with createStringArrayList, which rebuilds the list as an
            // ArrayList.
            writeStringList(covers)
            writeString(status)
            writeStringList(lightenCondition)
            writeLong(lightenTime)
            writeString(conditionTitle)
            writeInt(if (commonLabel) 1 else 0)
        }
    }
}
