/*
 * Room type converters for user-related columns. A user reference is stored only as its id, or
 * several as comma-joined ids. On read they are rebuilt through KAKAUserCache, with one IMDBHelper
 * batch lookup for ids the cache lacks, so reading these columns triggers further lookups. Photo,
 * image-description and Deny values are stored as Moshi JSON text, and a null value maps to null
 * in both directions.
 */
package com.zenmerex.vchat.base.data.db

import androidx.room.TypeConverter
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.Deny
import com.zenmerex.vchat.base.bean.UserImgDes
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.UserPhoto
import com.zenmerex.vchat.base.data.cache.KAKAUserCache
import com.zenmerex.vchat.base.im.IMDBHelper
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class Converters {

    @TypeConverter
    fun fromUserInfoBean2(user: UserInfoBean?): String? {
        return user?.id
    }

    @TypeConverter
    fun fromUserInfoBean(users: List<UserInfoBean>?): String? {
        // Ids "a","b" give "a,b"; an empty list gives "", which toUserInfoBean reads back as an
        // empty list.
        return users?.map { it.id }?.joinToString(",")
    }

    @TypeConverter
    fun toUserInfoBean2(date: String?): UserInfoBean? {
        return date?.let {
            KAKAUserCache.getUser(it)
        }
    }

    @TypeConverter
    fun toUserInfoBean(date: String?): List<UserInfoBean?> {
        if (date.isNullOrEmpty()) return emptyList()
        val args = date.split(",")
        val result = mutableMapOf<String, UserInfoBean>()
        val queryIds = mutableListOf<String>()
        // Cached users go straight into result; misses are collected so that they are fetched
        // together in one batch below.
        args.forEach {
            val user = KAKAUserCache.getCacheUser(it)
            if (user != null) {
                result[it] = user
            } else {
                queryIds.add(it)
            }
        }
        if (queryIds.isNotEmpty()) {
            // A null return leaves those ids unresolved. Each fetched profile is also put into the
            // cache, so the next read of that id skips the query.
            IMDBHelper.getUserProfileList(queryIds)?.forEach {
                result[it.id] = it
                KAKAUserCache.insert(it.id, it)
            }
        }
        // Output keeps the stored order and length with nulls for gaps: "a,b,c" with b cached, a
        // fetched and c found nowhere gives [a, b, null].
        return mutableListOf<UserInfoBean?>().apply {
            args.forEach {
                add(result[it])
            }
        }
    }


    @TypeConverter
    fun fromUserPhotoBean(photo: UserPhoto?): String? {
        return photo?.let {
            val type = Moshi.Builder().apply {
                add(KotlinJsonAdapterFactory())
            }.build()
            type.adapter(UserPhoto::class.java).toJson(it)
        }
    }

    @TypeConverter
    fun toUserPhotoBean(photo: String?): UserPhoto? {
        return photo?.let {
            val type = Moshi.Builder().apply {
                add(KotlinJsonAdapterFactory())
            }.build()
            // JSON that parses to null, such as the text "null", yields an empty UserPhoto rather
            // than null. The same holds for Deny below, but not for the image-description list.
            type.adapter(UserPhoto::class.java).fromJson(it) ?: UserPhoto()
        }
    }

    @TypeConverter
    fun fromDenyBean(photo: Deny?): String? {
        return photo?.let { WowoKit.moshi.adapter(Deny::class.java).toJson(it) }
    }

    @TypeConverter
    fun toDenyBean(photo: String?): Deny? {
        return photo?.let {
            WowoKit.moshi.adapter(Deny::class.java).fromJson(it) ?: Deny()
        }
    }

    @TypeConverter
    fun fromUserImgDes(imgDes: MutableList<UserImgDes>?): String? {
        if (imgDes == null) return null
        return Moshi.Builder().apply {
            add(KotlinJsonAdapterFactory())
        }.build().run {
            val type = Types.newParameterizedType(MutableList::class.java, UserImgDes::class.java)
            adapter<MutableList<UserImgDes>>(type)
        }.let {
            it.toJson(imgDes)
        }
    }

    @TypeConverter
    fun toUserImgDes(date: String?): MutableList<UserImgDes>? {
        if (date == null) return null
        return Moshi.Builder().apply {
            add(KotlinJsonAdapterFactory())
        }.build().run {
            val type = Types.newParameterizedType(MutableList::class.java, UserImgDes::class.java)
            adapter<MutableList<UserImgDes>>(type)
        }.let {
            it.fromJson(date)
        }
    }

}
