/*
 * Holds a user's profile as decoded from JSON by a generated Moshi adapter, and writes its
 * Parcelable form by hand so the object can be passed between Android components. writeToParcel
 * and Creator.createFromParcel must walk the fields in exactly the same order. Lists are prefixed
 * by their size, and nullable objects by a 1/0 presence flag. The properties and functions after
 * the companion build display strings from the raw fields, picking fallbacks such as remark over
 * name, or the first two non-empty details, and leaving blanks out.
 */
package com.zenmerex.vchat.base.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.zenmerex.vchat.base.bean.network.UserOnlineStatusBean
import com.zenmerex.vchat.base.bean.network.badge.BadgeBean
import com.zenmerex.vchat.base.util.UserUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class UserInfoBean(
    var id: String = "",
    var oid: String = "",
    var name: String = "",
    var avatar: String = "",
    var school: String = "",
    var job: String = "",
    @Json(name = "img_desc")
    var imgDes: MutableList<UserImgDes> = mutableListOf(),
    var instruction: String = "",
    @Json(name = "friend_status")
    var friendStatus: Int = 0,
    var remark: String = "",
    var photo: UserPhoto = UserPhoto(),
    @Json(name = "is_block")
    var isBlock: Boolean = false,
    var gender: String = "",
    @Json(name = "job_title")
    var jobTitle: String = "",
    var deny: Deny? = null,
    var status: Int = 0,
    var official: Boolean = false,
    @Json(name = "official_desc")
    var officialDesc: String = "",
    @Json(name = "open_chat")
    var openChat: Boolean = false,
    @Json(name = "privacy_account")
    var privacyAccount: Boolean = false,
    var company: String = "",
    var city: String = "",
    var birthday: Long = 0,
    //是否在线
    @Transient
    var onlineStatus: UserOnlineStatusBean? = null,
    @Json(name = "like_status")
    //喜欢string
    var likeStatus: String = NONE,

    @Json(name = "badges")
    var badges: MutableList<BadgeBean> = mutableListOf(),
) : Parcelable {
    class Creator : Parcelable.Creator<UserInfoBean> {
        /**
         * Reads values in the same order writeToParcel wrote them, so any added, removed or
         * reordered field must be changed in both methods, or every later read lands on the wrong
         * data. The !! on each readString holds because writeToParcel only ever writes non-null
         * strings.
         */
        override fun createFromParcel(`in`: Parcel): UserInfoBean {
            return UserInfoBean(
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                mutableListOf<UserImgDes>().apply {
                    // The size is written first by writeToParcel, so a size of 0 leaves the list
                    // empty and no element reads happen.
                    val size = `in`.readInt()
                    repeat(size) {
                        add(UserImgDes.CREATOR.createFromParcel(`in`))
                    }
                },
                `in`.readString()!!,
                `in`.readInt(),
                `in`.readString()!!,
                UserPhoto.CREATOR.createFromParcel(`in`),
                `in`.readInt() != 0,
                `in`.readString()!!,
                `in`.readString()!!,
                if (`in`.readInt() != 0) parcelableCreator<Deny>().createFromParcel(`in`) else null,
                `in`.readInt(),
                `in`.readInt() != 0,
                `in`.readString()!!,
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readLong(),
                if (`in`.readInt() != 0) parcelableCreator<UserOnlineStatusBean>().createFromParcel(`in`) else null,
                `in`.readString()!!,
                mutableListOf<BadgeBean>().apply {
                    val size = `in`.readInt()
                    repeat(size) {
                        add(parcelableCreator<BadgeBean>().createFromParcel(`in`))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<UserInfoBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Strings and ints go in constructor order, booleans as 1/0 ints, and lists as a size followed
     * by each element. photo is written with no flag because it is never null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(oid)
        parcel.writeString(name)
        parcel.writeString(avatar)
        parcel.writeString(school)
        parcel.writeString(job)
        parcel.writeInt(imgDes.size)
        imgDes.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeString(instruction)
        parcel.writeInt(friendStatus)
        parcel.writeString(remark)
        photo.writeToParcel(parcel, 0)
        parcel.writeInt(if (isBlock) 1 else 0)
        parcel.writeString(gender)
        parcel.writeString(jobTitle)
        // A 1 flag precedes deny when it is present, and a lone 0 is written when it is null.
        // createFromParcel reads that flag to decide whether to build a Deny.
        deny?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: let {
            parcel.writeInt(0)
        }
        parcel.writeInt(status)
        parcel.writeInt(if (official) 1 else 0)
        parcel.writeString(officialDesc)
        parcel.writeInt(if (openChat) 1 else 0)
        parcel.writeInt(if (privacyAccount) 1 else 0)
        parcel.writeString(company)
        parcel.writeString(city)
        parcel.writeLong(birthday)
        // Uses the same flag scheme as deny, so a null onlineStatus costs only one int in the
        // parcel.
        onlineStatus?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: let {
            parcel.writeInt(0)
        }
        parcel.writeString(likeStatus)
        parcel.writeInt(badges.size)
        badges.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    companion object {
        const val NONE = "NONE"
        const val LIKE = "LIKE" //已喜欢
        const val BOTH = "BOTH"  //互相喜欢
        const val BE_LIKED = "BE_LIKED" //你喜欢过我

        @JvmField
        val CREATOR: Parcelable.Creator<UserInfoBean> = Creator()
    }

    /**
     * True only for gender "1" or "3"; any other value, including empty, gives false.
     */
    val isMale
        get() = "1" == gender || "3" == gender

    val cityString: String
        get() {
            // Keeps at most the first two space-separated parts of city, joined by " | ". For
            // example, "A B C" gives "A | B" and "A" stays "A". An empty city splits into one
            // empty part and returns "".
            var result = if (city.isNotEmpty()) {
                city
            } else ""

            val strings = result.split(" ")
            if (strings.isNotEmpty()) {
                result = strings[0]
                if (strings.size >= 2) {
                    result = "$result | ${strings[1]}"
                }
            }
            return result
        }

    /**
     * A non-empty personal remark always wins over the name.
     */
    val displayName: String
        get() = if (remark.isEmpty()) name else remark

    /**
     * "2" gives the feminine pronoun; every other value, including empty, gives the masculine one.
     */
    val displayHeOrHer: String
        get() = when (gender) {
            "2" -> "她"
            else -> "他"
        }

    /**
     * Priority is personal remark, then the passed group remark, then name. For example, remark ""
     * with groupRemark "G" gives "G".
     */
    fun getGroupDisplayName(groupRemark: String): String = run {
        var ret = groupRemark
        if (remark.isNotEmpty()) {
            ret = remark
        } else if (ret.isEmpty()) {
            ret = name
        }
        ret
    }

    fun getBirthdayText(default: String): String {
        return UserUtils.getBirthdayText(birthday, default)
    }

    val momentCardDes: String
        get() {
            // Candidates are added in a fixed order: online, birthday gap, city, job, jobTitle,
            // company, school. Only the first two survive, joined by "·". For example, an online
            // user with no birthday, city "X" and job "Y" yields "在线·X".
            val list = mutableListOf<String>()

            onlineStatus?.let {
                if (it.online == 1) {
                    list.add("在线")
                }
            }
            // A birthday of 0 is treated as unset and skips the gap lookup; a blank gap is dropped
            // too.
            if (birthday > 0) {
                val gap = UserUtils.getBirthdayGap(birthday, "")
                if (gap.isNotBlank()) {
                    list.add(gap)
                }
            }
            if (!TextUtils.isEmpty(city)) {
                list.add(city)
            }
            if (!TextUtils.isEmpty(job)) {
                list.add(job)
            }
            if (!TextUtils.isEmpty(jobTitle)) {
                list.add(jobTitle)
            }
            if (!TextUtils.isEmpty(company)) {
                list.add(company)
            }

            if (!TextUtils.isEmpty(school)) {
                list.add(school)
            }
            return if (list.size > 2) {
                list.subList(0, 2).joinToString(separator = "·")
            } else {
                list.joinToString(separator = "·")
            }
        }

    fun getBusinessCardDes(showKaka: Boolean = true): String {
        // Applies the same first-two rule, joined with " | ". The oid label comes last, so it only
        // shows when fewer than two of job, jobTitle, company and school are set. With job "J" and
        // company "C" the result is "J | C" and the oid is dropped.
        val data = mutableListOf<String>()
        if (!TextUtils.isEmpty(job)) {
            data.add(job)
        }
        if (!TextUtils.isEmpty(jobTitle)) {
            data.add(jobTitle)
        }
        if (!TextUtils.isEmpty(company)) {
            data.add(company)
        }
        if (!TextUtils.isEmpty(school)) {
            data.add(school)
        }
        if (showKaka) {
            data.add(
                "咔咔号: $oid"
            )
        }
        return if (data.size > 2) {
            data.subList(0, 2).joinToString(" | ")
        } else {
            data.joinToString(" | ")
        }
    }

    /**
     * The separator is added only when both sides are non-empty, so a missing birthday gives just
     * the city string with no leading dot.
     */
    fun getBirthdayAndCity(): String {
        var ret = getBirthdayText("")
        val cityString = cityString
        if (ret.isNotEmpty() && cityString.isNotEmpty()) {
            ret += " · "
        }
        ret += cityString
        return ret
    }

    /**
     * Needs exactly 3, while isFans needs exactly 9, so the two are never true together.
     */
    val isFriend: Boolean get() = friendStatus == 3

    val isFans: Boolean get() = friendStatus == 9

    val isBothLike: Boolean get() = likeStatus == BOTH

    /**
     * No file descriptors are written into the parcel, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }
}
