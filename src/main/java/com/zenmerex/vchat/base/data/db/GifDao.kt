/*
 * Room access to gif_info rows of one groupId. Both reads return at most the 32 rows with the
 * highest rangeIndex: one as LiveData that re-emits when the table changes, the other blocking.
 * Inserts replace rows that share a primary key.
 */
package com.zenmerex.vchat.base.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenmerex.vchat.base.bean.network.GifInfoBean

@Dao
interface GifDao {

    @Query("SELECT * FROM gif_info where groupId = :groupId Order By rangeIndex desc limit 32 ")
    fun getGifListLiveData(groupId: String): LiveData<List<GifInfoBean>>

    @Query("SELECT * FROM gif_info where groupId = :groupId Order By rangeIndex desc limit 32")
    fun getGifList(groupId: String): List<GifInfoBean>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGif(gifList: List<GifInfoBean>)

    @Delete
    fun deleteGif(gifList: List<GifInfoBean>)

}
