package com.zenmerex.vchat.base.data.db;

import androidx.room.i_2;
import androidx.room.l_2;
import androidx.room.n_2;
import androidx.room.w.g_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  private volatile UserProfileDao _userProfileDao;

  private volatile GroupProfileDao _groupProfileDao;

  private volatile RequestUserDao _requestUserDao;

  private volatile GifDao _gifDao;

  @Override
  protected g.i.a.c createOpenHelper(androidx.room.c config) {
    // Schema version 16. Changing any entity needs a new version and a matching identity hash, or
    // validation fails on open.
    final n_2 _openHelper = new n_2(config, new n_2.a(16) {
      @Override
      public void createAllTables(g.i.a.b _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`id` TEXT NOT NULL, `oid` TEXT NOT NULL, `name` TEXT NOT NULL, `avatar` TEXT NOT NULL, `school` TEXT NOT NULL, `job` TEXT NOT NULL, `imgDes` TEXT NOT NULL, `instruction` TEXT NOT NULL, `friendStatus` INTEGER NOT NULL, `remark` TEXT NOT NULL, `photo` TEXT NOT NULL, `isBlock` INTEGER NOT NULL, `gender` TEXT NOT NULL, `jobTitle` TEXT NOT NULL, `deny` TEXT, `status` INTEGER NOT NULL, `official` INTEGER NOT NULL, `officialDesc` TEXT NOT NULL, `company` TEXT NOT NULL, `city` TEXT NOT NULL, `birthday` INTEGER NOT NULL, `likeStatus` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `group_info` (`gid` TEXT NOT NULL, `gname` TEXT NOT NULL, `avatar` TEXT NOT NULL, `memberCount` INTEGER NOT NULL, `owner` TEXT NOT NULL, `memberList` TEXT NOT NULL, `remarkList` TEXT NOT NULL, `colorList` TEXT NOT NULL, `memberIds` TEXT NOT NULL, `code` TEXT NOT NULL, `inviteToggle` INTEGER NOT NULL, PRIMARY KEY(`gid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `friend_req` (`time` INTEGER NOT NULL, `msg` TEXT NOT NULL, `user` TEXT NOT NULL, `id` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `gif_info` (`id` TEXT NOT NULL, `groupId` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `rangeIndex` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room reads this table and the row with id 42 to compare the stored identity hash against
        // the hash passed below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash argument at the end of the open helper. A mismatch
        // with an existing file means the schema is treated as changed.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a016bcb880e61333224fbeb64d24dee8')");
      }

      @Override
      public void dropAllTables(g.i.a.b _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user_info`");
        _db.execSQL("DROP TABLE IF EXISTS `group_info`");
        _db.execSQL("DROP TABLE IF EXISTS `friend_req`");
        _db.execSQL("DROP TABLE IF EXISTS `gif_info`");
        // Registered callbacks run after the tables are dropped, so they see an empty schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void onCreate(g.i.a.b _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onOpen(g.i.a.b _db) {
        // mDatabase is set before the invalidation tracker starts and before callbacks run, so
        // both work on the database that was just opened.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(g.i.a.b _db) {
        // Runs before migrations so the migration code does not trip over foreign keys.
        androidx.room.w.c.a(_db);
      }

      @Override
      public void onPostMigrate(g.i.a.b _db) {
      }

      @Override
      protected n_2.b onValidateSchema(g.i.a.b _db) {
        // The capacity of 22 equals the column count. Each entry must match the CREATE statement
        // above in type, NOT NULL and primary-key position, or the equals check below fails.
        final HashMap<String, g_2.a> _columnsUserInfo = new HashMap<String, g_2.a>(22);
        _columnsUserInfo.put("id", new g_2.a("id", "TEXT", true, 1, null, 1));
        _columnsUserInfo.put("oid", new g_2.a("oid", "TEXT", true, 0, null, 1));
        _columnsUserInfo.put("name", new g_2.a("name", "TEXT", true, 0, null, 1));
        _columnsUserInfo.put("avatar", new g_2.a("avatar", "TEXT", true, 0, null, 1));
        _columnsUserInfo.put("school", new g_2.a("school", "TEXT", true, 0, null, 1));
        _columnsUserInfo.put("job", new g_2.a("job", "TEXT", true, 0, null, 1));
        _columnsUserInfo.put("imgDes", new g_2.a("imgDes", "TEXT", true, 0, null, 1));
        _columnsUserInfo.put("instruction", new g_2.a("instruction", "TEXT", true, 0, null, 1));
        _columnsUserInfo.put("friendStatus", new g_2.a("friendStatus", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("remark", new g_2.a("remark", "TEXT", true, 0, null, 1));
        _columnsUserInfo.put("photo", new g_2.a("photo", "TEXT", true, 0, null, 1));
        _columnsUserInfo.put("isBlock", new g_2.a("isBlock", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("gender", new g_2.a("gender", "TEXT", true, 0, null, 1));
        _columnsUserInfo.put("jobTitle", new g_2.a("jobTitle", "TEXT", true, 0, null, 1));
        // deny is the only user_info column that may be null, matching the CREATE statement, where
        // it lacks NOT NULL.
        _columnsUserInfo.put("deny", new g_2.a("deny", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("status", new g_2.a("status", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("official", new g_2.a("official", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("officialDesc", new g_2.a("officialDesc", "TEXT", true, 0, null, 1));
        _columnsUserInfo.put("company", new g_2.a("company", "TEXT", true, 0, null, 1));
        _columnsUserInfo.put("city", new g_2.a("city", "TEXT", true, 0, null, 1));
        _columnsUserInfo.put("birthday", new g_2.a("birthday", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("likeStatus", new g_2.a("likeStatus", "TEXT", true, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysUserInfo = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesUserInfo = new HashSet<g_2.d>(0);
        final g_2 _infoUserInfo = new g_2("user_info", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        final g_2 _existingUserInfo = g_2.a(_db, "user_info");
        // The first table that does not match stops validation. The message shows the expected and
        // found table info so the drift can be traced.
        if (! _infoUserInfo.equals(_existingUserInfo)) {
          return new n_2.b(false, "user_info(com.zenmerex.vchat.base.bean.UserInfoBean).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        // Same check for group_info: 11 columns, with gid as the only primary key.
        final HashMap<String, g_2.a> _columnsGroupInfo = new HashMap<String, g_2.a>(11);
        _columnsGroupInfo.put("gid", new g_2.a("gid", "TEXT", true, 1, null, 1));
        _columnsGroupInfo.put("gname", new g_2.a("gname", "TEXT", true, 0, null, 1));
        _columnsGroupInfo.put("avatar", new g_2.a("avatar", "TEXT", true, 0, null, 1));
        _columnsGroupInfo.put("memberCount", new g_2.a("memberCount", "INTEGER", true, 0, null, 1));
        _columnsGroupInfo.put("owner", new g_2.a("owner", "TEXT", true, 0, null, 1));
        _columnsGroupInfo.put("memberList", new g_2.a("memberList", "TEXT", true, 0, null, 1));
        _columnsGroupInfo.put("remarkList", new g_2.a("remarkList", "TEXT", true, 0, null, 1));
        _columnsGroupInfo.put("colorList", new g_2.a("colorList", "TEXT", true, 0, null, 1));
        _columnsGroupInfo.put("memberIds", new g_2.a("memberIds", "TEXT", true, 0, null, 1));
        _columnsGroupInfo.put("code", new g_2.a("code", "TEXT", true, 0, null, 1));
        _columnsGroupInfo.put("inviteToggle", new g_2.a("inviteToggle", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysGroupInfo = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesGroupInfo = new HashSet<g_2.d>(0);
        final g_2 _infoGroupInfo = new g_2("group_info", _columnsGroupInfo, _foreignKeysGroupInfo, _indicesGroupInfo);
        final g_2 _existingGroupInfo = g_2.a(_db, "group_info");
        if (! _infoGroupInfo.equals(_existingGroupInfo)) {
          return new n_2.b(false, "group_info(com.zenmerex.vchat.base.bean.GroupInfoBean).\n"
                  + " Expected:\n" + _infoGroupInfo + "\n"
                  + " Found:\n" + _existingGroupInfo);
        }
        // friend_req declares id fourth, but it is still the primary key at position 1. Column
        // order in this map does not matter.
        final HashMap<String, g_2.a> _columnsFriendReq = new HashMap<String, g_2.a>(5);
        _columnsFriendReq.put("time", new g_2.a("time", "INTEGER", true, 0, null, 1));
        _columnsFriendReq.put("msg", new g_2.a("msg", "TEXT", true, 0, null, 1));
        _columnsFriendReq.put("user", new g_2.a("user", "TEXT", true, 0, null, 1));
        _columnsFriendReq.put("id", new g_2.a("id", "TEXT", true, 1, null, 1));
        _columnsFriendReq.put("type", new g_2.a("type", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysFriendReq = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesFriendReq = new HashSet<g_2.d>(0);
        final g_2 _infoFriendReq = new g_2("friend_req", _columnsFriendReq, _foreignKeysFriendReq, _indicesFriendReq);
        final g_2 _existingFriendReq = g_2.a(_db, "friend_req");
        if (! _infoFriendReq.equals(_existingFriendReq)) {
          return new n_2.b(false, "friend_req(com.zenmerex.vchat.base.bean.network.RequestUserBean).\n"
                  + " Expected:\n" + _infoFriendReq + "\n"
                  + " Found:\n" + _existingFriendReq);
        }
        // Column set for gif_info. It must stay in step with the insert statement and the cursor
        // reads in GifDao_Impl.
        final HashMap<String, g_2.a> _columnsGifInfo = new HashMap<String, g_2.a>(9);
        _columnsGifInfo.put("id", new g_2.a("id", "TEXT", true, 1, null, 1));
        _columnsGifInfo.put("groupId", new g_2.a("groupId", "TEXT", true, 0, null, 1));
        _columnsGifInfo.put("name", new g_2.a("name", "TEXT", true, 0, null, 1));
        _columnsGifInfo.put("url", new g_2.a("url", "TEXT", true, 0, null, 1));
        _columnsGifInfo.put("thumbnailUrl", new g_2.a("thumbnailUrl", "TEXT", true, 0, null, 1));
        _columnsGifInfo.put("width", new g_2.a("width", "INTEGER", true, 0, null, 1));
        _columnsGifInfo.put("height", new g_2.a("height", "INTEGER", true, 0, null, 1));
        _columnsGifInfo.put("rangeIndex", new g_2.a("rangeIndex", "INTEGER", true, 0, null, 1));
        _columnsGifInfo.put("status", new g_2.a("status", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysGifInfo = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesGifInfo = new HashSet<g_2.d>(0);
        final g_2 _infoGifInfo = new g_2("gif_info", _columnsGifInfo, _foreignKeysGifInfo, _indicesGifInfo);
        final g_2 _existingGifInfo = g_2.a(_db, "gif_info");
        if (! _infoGifInfo.equals(_existingGifInfo)) {
          return new n_2.b(false, "gif_info(com.zenmerex.vchat.base.bean.network.GifInfoBean).\n"
                  + " Expected:\n" + _infoGifInfo + "\n"
                  + " Found:\n" + _existingGifInfo);
        }
        // All four tables matched, so the database opens without a migration error.
        return new n_2.b(true, null);
      }
    }, "a016bcb880e61333224fbeb64d24dee8", "6dfe1301342ba2a0284e6adbfa22ef6d");
    // The factory from the config builds the SQLite helper, using this open helper as its callback
    // so the create, open and validate steps above run.
    final g.i.a.c.b.a _sqliteConfig = g.i.a.c.b.a(config.b);
    _sqliteConfig.c(config.c);
    _sqliteConfig.b(_openHelper);
    return config.a.a(_sqliteConfig.a());
  }

  @Override
  protected i_2 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these four tables are watched. A query on any other table would never refresh a
    // LiveData built on this tracker.
    return new i_2(this, _shadowTablesMap, _viewTables, "user_info","group_info","friend_req","gif_info");
  }

  @Override
  public void clearAllTables() {
    // Deleting all rows and running VACUUM block, so calling this on the main thread is refused.
    super.assertNotMainThread();
    final g.i.a.b _db = super.getOpenHelper().x();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_info`");
      _db.execSQL("DELETE FROM `group_info`");
      _db.execSQL("DELETE FROM `friend_req`");
      _db.execSQL("DELETE FROM `gif_info`");
      // The deletes are all-or-nothing: if one fails, none of the tables is emptied.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint runs even after a failed transaction, so deleted pages reach the main
      // file before VACUUM.
      _db.z("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        // VACUUM cannot run inside a transaction. When this call is nested in an outer
        // transaction, VACUUM is skipped.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserProfileDao userProfileDao() {
    // Double-checked lazy creation. The volatile field makes the unsynchronized read see a fully
    // built DAO, and the lock ensures only one instance is created.
    if (_userProfileDao != null) {
      return _userProfileDao;
    } else {
      synchronized(this) {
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
