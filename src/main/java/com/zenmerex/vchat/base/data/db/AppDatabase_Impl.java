/*
 * Implements the Room database for four tables, user_info, group_info, friend_req and gif_info, at
 * schema version 16. createOpenHelper builds a RoomOpenHelper whose delegate creates, drops and
 * validates those tables and passes lifecycle events on to registered callbacks. The SQLite helper
 * itself comes from the factory in the configuration. createInvalidationTracker watches the same
 * four tables, so observers of DAO queries hear about writes to them. Each DAO accessor builds its
 * implementation on first use and caches it, with double-checked locking on this database.
 */
package com.zenmerex.vchat.base.data.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is set at most once, inside synchronized(this). volatile lets
   * threads that read it without the lock see the fully built object.
   */
  private volatile UserProfileDao _userProfileDao;

  private volatile GroupProfileDao _groupProfileDao;

  private volatile RequestUserDao _requestUserDao;

  private volatile GifDao _gifDao;

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
    // The 16 given to the delegate is the schema version that RoomOpenHelper compares with the
    // stored database version on open. The first hash passed after the delegate is the same value
    // that createAllTables writes into room_master_table, so the two must stay equal whenever the
    // schema changes.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(16) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Table names, column names, types, NOT NULL flags and primary keys here must match the
        // TableInfo objects built in onValidateSchema, or validation fails. In user_info only deny
        // may hold NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`id` TEXT NOT NULL, `oid` TEXT NOT NULL, `name` TEXT NOT NULL, `avatar` TEXT NOT NULL, `school` TEXT NOT NULL, `job` TEXT NOT NULL, `imgDes` TEXT NOT NULL, `instruction` TEXT NOT NULL, `friendStatus` INTEGER NOT NULL, `remark` TEXT NOT NULL, `photo` TEXT NOT NULL, `isBlock` INTEGER NOT NULL, `gender` TEXT NOT NULL, `jobTitle` TEXT NOT NULL, `deny` TEXT, `status` INTEGER NOT NULL, `official` INTEGER NOT NULL, `officialDesc` TEXT NOT NULL, `company` TEXT NOT NULL, `city` TEXT NOT NULL, `birthday` INTEGER NOT NULL, `likeStatus` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `group_info` (`gid` TEXT NOT NULL, `gname` TEXT NOT NULL, `avatar` TEXT NOT NULL, `memberCount` INTEGER NOT NULL, `owner` TEXT NOT NULL, `memberList` TEXT NOT NULL, `remarkList` TEXT NOT NULL, `colorList` TEXT NOT NULL, `memberIds` TEXT NOT NULL, `code` TEXT NOT NULL, `inviteToggle` INTEGER NOT NULL, PRIMARY KEY(`gid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `friend_req` (`time` INTEGER NOT NULL, `msg` TEXT NOT NULL, `user` TEXT NOT NULL, `id` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `gif_info` (`id` TEXT NOT NULL, `groupId` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `rangeIndex` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Inserting at a fixed id with INSERT OR REPLACE keeps a single row in room_master_table,
        // so running this again overwrites the stored hash instead of adding a second row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a016bcb880e61333224fbeb64d24dee8')");
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user_info`");
        _db.execSQL("DROP TABLE IF EXISTS `group_info`");
        _db.execSQL("DROP TABLE IF EXISTS `friend_req`");
        _db.execSQL("DROP TABLE IF EXISTS `gif_info`");
        // The tables are already gone when the callbacks run, so each callback sees the emptied
        // database. mCallbacks is null when no callbacks were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker started before any user callback runs, so
        // a callback that queries or observes through this database finds it ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before migration steps run. This schema declares no FTS
        // tables, and onPostMigrate does nothing.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Each table is checked by comparing an expected TableInfo with the one read from the live
        // database. The method returns on the first mismatch, so later tables are not checked. In
        // each Column the boolean is the NOT NULL flag and the following int is the primary key
        // position: 1 for the key column, 0 for all others. The map capacity, 22, equals the
        // column count.
        final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(22);
        _columnsUserInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsUserInfo.put("oid", new TableInfo.Column("oid", "TEXT", true, 0, null, 1));
        _columnsUserInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsUserInfo.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, 1));
        _columnsUserInfo.put("school", new TableInfo.Column("school", "TEXT", true, 0, null, 1));
        _columnsUserInfo.put("job", new TableInfo.Column("job", "TEXT", true, 0, null, 1));
        _columnsUserInfo.put("imgDes", new TableInfo.Column("imgDes", "TEXT", true, 0, null, 1));
        _columnsUserInfo.put("instruction", new TableInfo.Column("instruction", "TEXT", true, 0, null, 1));
        _columnsUserInfo.put("friendStatus", new TableInfo.Column("friendStatus", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("remark", new TableInfo.Column("remark", "TEXT", true, 0, null, 1));
        _columnsUserInfo.put("photo", new TableInfo.Column("photo", "TEXT", true, 0, null, 1));
        _columnsUserInfo.put("isBlock", new TableInfo.Column("isBlock", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("gender", new TableInfo.Column("gender", "TEXT", true, 0, null, 1));
        _columnsUserInfo.put("jobTitle", new TableInfo.Column("jobTitle", "TEXT", true, 0, null, 1));
        // This is the only column declared nullable, matching the CREATE TABLE statement for
        // user_info.
        _columnsUserInfo.put("deny", new TableInfo.Column("deny", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("official", new TableInfo.Column("official", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("officialDesc", new TableInfo.Column("officialDesc", "TEXT", true, 0, null, 1));
        _columnsUserInfo.put("company", new TableInfo.Column("company", "TEXT", true, 0, null, 1));
        _columnsUserInfo.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, 1));
        _columnsUserInfo.put("birthday", new TableInfo.Column("birthday", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("likeStatus", new TableInfo.Column("likeStatus", "TEXT", true, 0, null, 1));
        // No foreign keys or indices are expected, so both sets are empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfo = new TableInfo("user_info", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        final TableInfo _existingUserInfo = TableInfo.read(_db, "user_info");
        if (! _infoUserInfo.equals(_existingUserInfo)) {
          // The message names the entity class and prints both the expected and the found schema,
          // so a mismatch can be traced to the exact column.
          return new RoomOpenHelper.ValidationResult(false, "user_info(com.zenmerex.vchat.base.bean.UserInfoBean).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        // group_info is keyed by gid, and its column list mirrors the CREATE TABLE statement with
        // all 11 columns NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsGroupInfo = new HashMap<String, TableInfo.Column>(11);
        _columnsGroupInfo.put("gid", new TableInfo.Column("gid", "TEXT", true, 1, null, 1));
        _columnsGroupInfo.put("gname", new TableInfo.Column("gname", "TEXT", true, 0, null, 1));
        _columnsGroupInfo.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, 1));
        _columnsGroupInfo.put("memberCount", new TableInfo.Column("memberCount", "INTEGER", true, 0, null, 1));
        _columnsGroupInfo.put("owner", new TableInfo.Column("owner", "TEXT", true, 0, null, 1));
        _columnsGroupInfo.put("memberList", new TableInfo.Column("memberList", "TEXT", true, 0, null, 1));
        _columnsGroupInfo.put("remarkList", new TableInfo.Column("remarkList", "TEXT", true, 0, null, 1));
        _columnsGroupInfo.put("colorList", new TableInfo.Column("colorList", "TEXT", true, 0, null, 1));
        _columnsGroupInfo.put("memberIds", new TableInfo.Column("memberIds", "TEXT", true, 0, null, 1));
        _columnsGroupInfo.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
        _columnsGroupInfo.put("inviteToggle", new TableInfo.Column("inviteToggle", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupInfo = new TableInfo("group_info", _columnsGroupInfo, _foreignKeysGroupInfo, _indicesGroupInfo);
        final TableInfo _existingGroupInfo = TableInfo.read(_db, "group_info");
        if (! _infoGroupInfo.equals(_existingGroupInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "group_info(com.zenmerex.vchat.base.bean.GroupInfoBean).\n"
                  + " Expected:\n" + _infoGroupInfo + "\n"
                  + " Found:\n" + _existingGroupInfo);
        }
        // id is the primary key at position 1 even though it is listed fourth. Map order does not
        // matter, because columns are matched by name.
        final HashMap<String, TableInfo.Column> _columnsFriendReq = new HashMap<String, TableInfo.Column>(5);
        _columnsFriendReq.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsFriendReq.put("msg", new TableInfo.Column("msg", "TEXT", true, 0, null, 1));
        _columnsFriendReq.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, 1));
        _columnsFriendReq.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsFriendReq.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFriendReq = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFriendReq = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFriendReq = new TableInfo("friend_req", _columnsFriendReq, _foreignKeysFriendReq, _indicesFriendReq);
        final TableInfo _existingFriendReq = TableInfo.read(_db, "friend_req");
        if (! _infoFriendReq.equals(_existingFriendReq)) {
          return new RoomOpenHelper.ValidationResult(false, "friend_req(com.zenmerex.vchat.base.bean.network.RequestUserBean).\n"
                  + " Expected:\n" + _infoFriendReq + "\n"
                  + " Found:\n" + _existingFriendReq);
        }
        // gif_info holds 9 NOT NULL columns keyed by id, matching what GifDao_Impl binds and
        // reads.
        final HashMap<String, TableInfo.Column> _columnsGifInfo = new HashMap<String, TableInfo.Column>(9);
        _columnsGifInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsGifInfo.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 0, null, 1));
        _columnsGifInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsGifInfo.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsGifInfo.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", true, 0, null, 1));
        _columnsGifInfo.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
        _columnsGifInfo.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
        _columnsGifInfo.put("rangeIndex", new TableInfo.Column("rangeIndex", "INTEGER", true, 0, null, 1));
        _columnsGifInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGifInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGifInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGifInfo = new TableInfo("gif_info", _columnsGifInfo, _foreignKeysGifInfo, _indicesGifInfo);
        final TableInfo _existingGifInfo = TableInfo.read(_db, "gif_info");
        if (! _infoGifInfo.equals(_existingGifInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "gif_info(com.zenmerex.vchat.base.bean.network.GifInfoBean).\n"
                  + " Expected:\n" + _infoGifInfo + "\n"
                  + " Found:\n" + _existingGifInfo);
        }
        // Reached only when all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a016bcb880e61333224fbeb64d24dee8", "6dfe1301342ba2a0284e6adbfa22ef6d");
    // The RoomOpenHelper is installed as the SQLite callback, so the delegate methods above run
    // when the factory's helper creates, upgrades or opens the file named in config.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfig.name(config.name);
    _sqliteConfig.callback(_openHelper);
    return config.sqliteOpenHelperFactory.create(_sqliteConfig.build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The maps are empty because the schema has no FTS shadow tables and no views. The table names
    // listed must match the tables created above, or writes to a missing one would not notify
    // observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_info","group_info","friend_req","gif_info");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction. If any delete throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back every delete.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_info`");
      _db.execSQL("DELETE FROM `group_info`");
      _db.execSQL("DELETE FROM `friend_req`");
      _db.execSQL("DELETE FROM `gif_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs only for its side effect, so the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // If the caller already holds an outer transaction, the nested transaction above leaves it
      // open. VACUUM cannot run inside a transaction, so it is skipped in that case.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserProfileDao userProfileDao() {
    // Fast path without taking the lock once the DAO exists.
    if (_userProfileDao != null) {
      return _userProfileDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads racing past the first check still create
        // only one instance. The three accessors below follow the same pattern.
        if(_userProfileDao == null) {
          _userProfileDao = new UserProfileDao_Impl(this);
        }
        return _userProfileDao;
      }
    }
  }

  @Override
  public GroupProfileDao groupProfileDao() {
    if (_groupProfileDao != null) {
      return _groupProfileDao;
    } else {
      synchronized(this) {
        if(_groupProfileDao == null) {
          _groupProfileDao = new GroupProfileDao_Impl(this);
        }
        return _groupProfileDao;
      }
    }
  }

  @Override
  public RequestUserDao requestUserDao() {
    if (_requestUserDao != null) {
      return _requestUserDao;
    } else {
      synchronized(this) {
        if(_requestUserDao == null) {
          _requestUserDao = new RequestUserDao_Impl(this);
        }
        return _requestUserDao;
      }
    }
  }

  @Override
  public GifDao gifDao() {
    if (_gifDao != null) {
      return _gifDao;
    } else {
      synchronized(this) {
        if(_gifDao == null) {
          _gifDao = new GifDao_Impl(this);
        }
        return _gifDao;
      }
    }
  }
}
