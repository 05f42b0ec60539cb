/*
 * Room access to friend_req rows keyed by uid. findAll2, insert and delete are suspend functions
 * that Room runs off the calling thread, while insertAll blocks. findAll and findById return
 * LiveData that re-emits when the table changes. Inserts replace a row with the same key.
 */
package com.zenmerex.vchat.base.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenmerex.vchat.base.bean.network.RequestUserBean

@Dao
interface RequestUserDao {

    /**
     * A null id gives false, since = NULL matches no row.
     */
    @Query("SELECT EXISTS(SELECT * FROM friend_req WHERE uid = :id)")
    fun isExists(id: String?): Boolean

    @Query("SELECT * FROM friend_req")
    fun findAll(): LiveData<List<RequestUserBean>>

    @Query("SELECT * FROM friend_req")
    suspend fun findAll2(): List<RequestUserBean>

    /**
     * 查找id的用户
     * @param id 用户id
     */
    @Query("SELECT * FROM friend_req where uid = :id")
    fun findById(id: String?): LiveData<RequestUserBean?>?

    /**
     * 插入
     * @param info user info
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(info: RequestUserBean)

    /**
     * 批量插入
     * @param reqList user list
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(reqList: List<RequestUserBean>)

    @Delete
    suspend fun delete(info: RequestUserBean)

}
