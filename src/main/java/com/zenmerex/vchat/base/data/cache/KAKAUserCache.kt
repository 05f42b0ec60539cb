/*
 * Keeps in-memory caches of user profiles, group profiles, LiveData user profiles and a friend
 * map, filling misses from IMDBHelper. Lookups check an LruCache first and, on a miss, load from
 * IMDBHelper and store any non-null result. The insert methods skip empty ids and null values.
 * loadFriendMap reads friends on appScope and hands them to updateFriendMap, which rebuilds the
 * map on the main dispatcher, and getAllFriends returns a copy. clearCache empties the user,
 * live-user and friend entries but leaves groupCache as it is.
 */
package com.zenmerex.vchat.base.data.cache

import android.text.TextUtils
import android.util.LruCache

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zenmerex.vchat.base.bean.GroupInfoBean
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.im.IMDBHelper
import com.zenmerex.vchat.base.util.appScope
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.launchX
import com.mm.rifle.Rifle

import kotlinx.coroutines.Dispatchers

object KAKAUserCache {
    /**
     * Each LruCache counts entries, so these hold at most 1000 users, 10 groups and 100 LiveData
     * before the least recently used entry is evicted.
     */
    private val userCache = LruCache<String, UserInfoBean?>(1000)
    private val groupCache = LruCache<String, GroupInfoBean?>(10)
    private val liveUserCache = LruCache<String, LiveData<UserInfoBean?>>(100)
    /**
     * Rebuilt inside updateFriendMap's main-dispatcher coroutine and emptied by clearCache.
     */
    private val friendMap = HashMap<String, UserInfoBean>()

    /**
     * Rejects an empty id or a null value, so neither reaches a cache.
     */
    private fun invalid(key: String, obj: Any?): Boolean {
        if (TextUtils.isEmpty(key)) {
            return true
        }
        return obj == null
    }

    fun clearCache() {
        WowoLog.i("qubo clearCache ${Thread.currentThread().name}")
        liveUserCache.evictAll()
        userCache.evictAll()
        friendMap.clear()
    }

    /**
     * 获取用户缓存
     */
    fun getCacheUser(id: String): UserInfoBean? {
        return userCache[id]
    }

    /**
     * 如果是好友
     * @return 返回用户资料
     * @return 不是好友
     * @return null
     */
    fun getUserIfIsFriend(id: String): UserInfoBean? {
        return friendMap[id]
    }

    /**
     * 清除该用户的缓存并重新获取资料
     */
    fun refreshCacheUser(id: String) {
        // Both entries are dropped, so the next getUser or getLiveUser goes back to the database.
        // The LiveData from getNewUserProfile is not cached here, unlike in getLiveNewUser.
        userCache.remove(id)
        liveUserCache.remove(id)
        IMDBHelper.getNewUserProfile(id)
    }


    /**
     * 获取用户
     * 不读缓存，重新获取后写入缓存
     */
    fun getLiveNewUser(id: String): LiveData<UserInfoBean?> {
        val liveUser = IMDBHelper.getNewUserProfile(id)
        liveUser?.let {
            liveUserCache.put(id, it)
        }
        // When the helper returns null, an empty MutableLiveData is returned. It is not cached, so
        // the next call asks again.
        return liveUser ?: MutableLiveData()
    }

    /**
     * 获取用户
     * 优先从缓存拉：
     * 1. 缓存
     * 2. 数据库
     */
    fun getLiveUser(id: String): LiveData<UserInfoBean?> {
        // An id of "system" is only reported to Rifle, and the lookup still goes ahead.
        if ("system" == id) {
            Rifle.reportException(Exception("id is system"))
        }
        var user = liveUserCache[id]
        if (user == null) {
            user = IMDBHelper.getUserProfile(id)
            user?.let {
                liveUserCache.put(id, it)
            }
        }
        return user ?: MutableLiveData()
    }

    /**
     * 从本地拿用户资料 缓存有就直接返回，没有就从数据库取并写入缓存
     */
    fun getUser(id: String): UserInfoBean? {
        if ("system" == id) {
            Rifle.reportException(Exception("id is system"))
        }
        // A null from the cache means a miss. Null results are never inserted, so every lookup of
        // an unknown id reaches the database again.
        var user = userCache[id]
        if (user == null) {
            user = IMDBHelper.getUserProfile2(id)
            user?.let {
                insert(id, it)
            }
        }
        return user
    }

    /**
     * 从本地拿群聊资料
     */
    fun getGroup(id: String): GroupInfoBean? {
        var group = groupCache[id]
        if (group == null) {
            // The GroupInfoBean overload of insert is chosen here, so the result lands in
            // groupCache.
            group = IMDBHelper.getGroupProfile2(id)
            group?.let {
                insert(id, it)
            }
        }
        return group
    }

    fun insertLiveUser(id: String, liveUser: LiveData<UserInfoBean?>) {
        if (invalid(id, liveUser)) {
            return
        }
        liveUserCache.put(id, liveUser)
    }

    fun insert(id: String, user: UserInfoBean?) {
        if (invalid(id, user)) {
            return
        }
        userCache.put(id, user)
    }

    fun insert(id: String, group: GroupInfoBean?) {
        if (invalid(id, group)) {
            return
        }
        groupCache.put(id, group)
    }

    fun loadFriendMap() {
        // The database read runs asynchronously, so a caller right after this may still see the
        // old friend map.
        appScope.launchX {
            val allFriends = IMDBHelper.findAllFriendList()
            updateFriendMap(allFriends)
        }
    }

    fun updateFriendMap(friendUIInfo: List<UserInfoBean>?) {
        // Clearing and refilling happen together on the main dispatcher, so a null list leaves the
        // map empty.
        appScope.launchX(Dispatchers.Main) {
            friendMap.clear()
            if (friendUIInfo != null) {
                for (friendInfo in friendUIInfo) {
                    friendMap[friendInfo.id] = friendInfo
                }
            }
        }
    }

    /**
     * Returns a copy, so callers don't see later rebuilds.
     */
    fun getAllFriends(): Map<String, UserInfoBean> = friendMap.toMap()

}
