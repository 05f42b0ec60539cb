/*
 * Room database over four entity tables at schema version 16, kept as one shared instance per
 * process. init must run before getInstance returns anything. It builds the database once and
 * applies the RoomMigration steps in order. close releases the database and clears the reference,
 * so init can open it again, possibly under another file name. Callers reach the tables only
 * through the DAO accessors on the instance.
 */
package com.zenmerex.vchat.base.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.zenmerex.vchat.base.bean.GroupInfoBean
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.GifInfoBean
import com.zenmerex.vchat.base.bean.network.RequestUserBean

/**
 * Raising version needs a matching Migration added in init. With no path to the new number, the
 * destructive fallback wipes the rows of every table.
 */
@Database(entities = [UserInfoBean::class, RequestUserBean::class, GroupInfoBean::class, GifInfoBean::class], version = 16, exportSchema = false)
@TypeConverters(Converters::class, GroupConverters::class)
abstract class AppDatabase : RoomDatabase() {

    companion object {

        @Volatile
        private var instance: AppDatabase? = null

        /**
         * A second call while a database is open is ignored, even with a different dbName.
         */
        fun init(context: Context, dbName: String) {
            if (instance != null) return
            instance = Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                dbName
            ).addMigrations(
                RoomMigration.MIGRATION_1_2,
                RoomMigration.MIGRATION_2_3,
                RoomMigration.MIGRATION_3_4,
                RoomMigration.MIGRATION_4_5,
                RoomMigration.MIGRATION_5_6,
                RoomMigration.MIGRATION_6_7,
                RoomMigration.MIGRATION_7_8,
                RoomMigration.MIGRATION_8_9,
                RoomMigration.MIGRATION_9_10,
                RoomMigration.MIGRATION_10_11,
                RoomMigration.MIGRATION_11_12,
                RoomMigration.MIGRATION_12_13,
                RoomMigration.MIGRATION_13_14,
                RoomMigration.MIGRATION_14_15,
                RoomMigration.MIGRATION_15_16
            )
                //...........↑数据库字段迁移
                .fallbackToDestructiveMigration()
                // Profiles are read synchronously while rows bind (KAKAUserCache.getUser/getGroup).
                .allowMainThreadQueries()
                .build()
        }

        /**
         * Null before init and after close.
         */
        fun getInstance() = instance

        /**
         * 关闭数据库
         */
        fun close() {
            instance?.close()
            instance = null
        }

    }

    abstract fun userProfileDao(): UserProfileDao

    abstract fun requestUserDao(): RequestUserDao

    abstract fun groupProfileDao(): GroupProfileDao

    abstract fun gifDao(): GifDao

}
