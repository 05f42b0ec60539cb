/*
 * Room access to user_info rows keyed by id. Users can be read in batches through an IN clause
 * built from an id list, scanned in full or filtered to friends, observed through LiveData, or
 * read once with blocking, which gives null when the row is absent. Inserts replace rows with the
 * same key, and deletes match by key for one row or for a list.
 */
package com.zenmerex.vchat.base.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zenmerex.vchat.base.bean.UserInfoBean

@Dao
interface UserProfileDao {

    /**
     * A null id gives false, since = NULL matches no row.
     */
    @Query("SELECT EXISTS(SELECT * FROM user_info WHERE id = :id)")
    fun isExists(id: String?): Boolean

    /**
     * 查找id查找 ids
     * @param id 用户id
     */
    @Query("SELECT * FROM user_info where id in (:id)")
    fun findUsersById(id: List<String>): List<UserInfoBean>

    /**
     * 查找所有
     */
    @Query("SELECT * FROM user_info")
    fun getAll(): List<UserInfoBean>

    /**
     * 查找所有好友
     */
    @Query("SELECT * FROM user_info where isFriend = 1")
    fun getAllFriends(): List<UserInfoBean>

    /**
     * 查找id的用户
     * @param id 用户id
     */
    @Query("SELECT * FROM user_info where id = :id")
    fun findById(id: String?): LiveData<UserInfoBean?>?

    @Transaction
    @Query("SELECT * FROM user_info where id = :id")
    fun findById2(id: String): UserInfoBean?

    /**
     * 插入
     * @param info user info
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(info: UserInfoBean)

    /**
     * A row whose id already exists is overwritten as a whole, not merged.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(infos: List<UserInfoBean>)

    @Delete
    fun delete(info: UserInfoBean)

    @Delete
    fun delete(info: List<UserInfoBean>)

}
