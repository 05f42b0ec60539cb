/*
 * Room access to group_info rows keyed by gid. A group can be observed through LiveData or read
 * once with blocking, and the blocking read gives null when no row matches. Inserts replace a row
 * with the same key. The remark and color reads return the raw column text with no converter
 * applied, so the caller must parse it.
 */
package com.zenmerex.vchat.base.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zenmerex.vchat.base.bean.GroupInfoBean

@Dao
interface GroupProfileDao {

    /**
     * A null gid matches nothing, since = NULL is never true in SQL.
     */
    @Query("SELECT EXISTS(SELECT * FROM group_info WHERE gid = :gid)")
    fun isExists(gid: String?): Boolean

    /**
     * 查找id的群组
     * @param id 群组id
     */
    @Query("SELECT * FROM group_info where gid = :id")
    fun findById(id: String): LiveData<GroupInfoBean>

    @Transaction
    @Query("SELECT * FROM group_info where gid = :id")
    fun findById2(id: String): GroupInfoBean?

    /**
     * 插入
     * @param info group info
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(info: GroupInfoBean)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(infos: List<GroupInfoBean>)

    @Delete
    fun delete(info: GroupInfoBean)

    @Query("select remarkList from group_info where gid = :id")
    fun findGroupRemarkList(id: String): String

    @Query("select colorList from group_info where gid = :id")
    fun findGroupColorList(id: String): String

}
