/*
 * Step migrations from schema version 1 to 16, which AppDatabase registers so Room can chain them.
 * A database at version 12 runs 12_13, 13_14, 14_15 and 15_16 in that order. Most steps add
 * columns whose type, nullability and default must match the entity classes, because Room checks
 * the schema after migrating and fails on any mismatch. @JvmField exposes each object as a plain
 * static field.
 */
package com.zenmerex.vchat.base.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object RoomMigration {

    // 数据库版本升级， 自1升级到2
    @JvmField
    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite refuses to add a NOT NULL column whose default is NULL, so each added NOT
            // NULL column carries a default, and existing rows take that value, here 0.
            database.execSQL("ALTER TABLE user_info  ADD COLUMN isBlock INTEGER NOT NULL DEFAULT 0")
        }
    }

    //.............................................................................修改数据库版本需要更改注解version = x句柄
    @JvmField
    val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // gender is text, so existing rows get the string '0', not a number.
            database.execSQL("ALTER TABLE user_info  ADD COLUMN gender TEXT NOT NULL DEFAULT '0'")
        }
    }

    @JvmField
    val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE friend_req  ADD COLUMN type INTEGER NOT NULL DEFAULT 0")
        }
    }

    @JvmField
    val MIGRATION_4_5 = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite's ALTER TABLE adds one column per statement, hence four calls.
            database.execSQL("ALTER TABLE user_info ADD COLUMN jobTitle TEXT NOT NULL DEFAULT ''")
            database.execSQL("ALTER TABLE user_info ADD COLUMN status INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE user_info ADD COLUMN official INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE user_info ADD COLUMN officialDesc TEXT NOT NULL DEFAULT ''")
        }
    }

    @JvmField
    val MIGRATION_5_6 = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE group_info ADD COLUMN remarkList TEXT NOT NULL DEFAULT ''")
        }
    }

    @JvmField
    val MIGRATION_6_7 = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE user_info ADD COLUMN company TEXT NOT NULL DEFAULT ''")
        }
    }

    @JvmField
    val MIGRATION_7_8 = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE group_info ADD COLUMN memberIds TEXT NOT NULL DEFAULT ''")
            database.execSQL("ALTER TABLE group_info ADD COLUMN code TEXT NOT NULL DEFAULT ''")
            database.execSQL("ALTER TABLE group_info ADD COLUMN inviteToggle INTEGER NOT NULL DEFAULT 0")
        }
    }

    @JvmField
    val MIGRATION_8_9 = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // This step only deletes data: every stored group row is dropped and the schema stays
            // as it was.
            database.execSQL("DELETE FROM group_info")
        }
    }

    @JvmField
    val MIGRATION_9_10 = object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // IF NOT EXISTS keeps this step from failing when gif_info already exists. id is the
            // primary key that GifDao's REPLACE inserts and deletes match on.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS gif_info(" +
                        "id TEXT PRIMARY KEY NOT NULL DEFAULT ''," +
                        "groupId TEXT NOT NULL DEFAULT ''," +
                        "name TEXT NOT NULL DEFAULT ''," +
                        "url TEXT NOT NULL DEFAULT ''," +
                        "thumbnailUrl TEXT NOT NULL DEFAULT ''," +
                        "width INTEGER NOT NULL DEFAULT 0," +
                        "height INTEGER NOT NULL DEFAULT 0," +
                        "rangeIndex INTEGER NOT NULL DEFAULT 0)"
            )
        }
    }

    @JvmField
    val MIGRATION_10_11 = object : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // status comes in its own step, so databases already at version 10 also gain the
            // column.
            database.execSQL("ALTER TABLE gif_info ADD COLUMN status INTEGER NOT NULL DEFAULT 0")
        }
    }

    @JvmField
    val MIGRATION_11_12 = object : Migration(11, 12) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE group_info ADD COLUMN colorList TEXT NOT NULL DEFAULT ''")
        }
    }

    @JvmField
    val MIGRATION_12_13 = object : Migration(12, 13) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Unlike the other added columns, this one is nullable with no default, so existing
            // rows hold NULL here.
            database.execSQL("ALTER TABLE user_info ADD COLUMN deny TEXT")
        }
    }

    @JvmField
    val MIGRATION_13_14 = object : Migration(13, 14) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE user_info ADD COLUMN city TEXT NOT NULL DEFAULT ''")
        }
    }

    @JvmField
    val MIGRATION_14_15 = object : Migration(14, 15) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing users get birthday 0.
            database.execSQL("ALTER TABLE user_info ADD COLUMN birthday INTEGER NOT NULL DEFAULT 0")
        }
    }

    @JvmField
    val MIGRATION_15_16 = object : Migration(15, 16) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing rows get the text 'NONE' as their like state.
            database.execSQL("ALTER TABLE user_info ADD COLUMN likeStatus TEXT NOT NULL DEFAULT 'NONE'")
        }
    }


}
