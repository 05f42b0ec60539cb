/*
 * Stores and reads GroupInfoBean rows in the group_info table of a Room database. The constructor
 * builds two reusable statement adapters that turn a bean into SQL parameters: an upsert that
 * writes all eleven columns, and a delete keyed on gid. insert, insertAll and delete each run one
 * of these adapters inside its own transaction. Reads come as a LiveData that re-queries whenever
 * group_info changes and as a blocking single lookup; both rebuild the bean through the same two
 * converter instances, so the stored text of owner, memberList, remarkList, colorList and
 * memberIds must round-trip through those converters. isExists and the two column lookups answer
 * narrower questions without decoding anything.
 */
package com.zenmerex.vchat.base.data.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zenmerex.vchat.base.bean.GroupInfoBean;
import com.zenmerex.vchat.base.bean.UserInfoBean;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class GroupProfileDao_Impl implements GroupProfileDao {
  /**
   * Database handle used by both adapters and by every query; all statements and transactions go
   * through it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GroupInfoBean> __insertionAdapterOfGroupInfoBean;

  private final EntityDeletionOrUpdateAdapter<GroupInfoBean> __deletionAdapterOfGroupInfoBean;

  /**
   * Turns owner and memberList to and from the text stored in their columns; bind and both row
   * readers use this one instance, so encoding and decoding stay paired.
   */
  private final Converters __converters = new Converters();

  /**
   * Turns remarkList, colorList and memberIds to and from text; colorList goes through the same
   * remark-list methods as remarkList, since both are string-to-string maps.
   */
  private final GroupConverters __groupConverters = new GroupConverters();

  public GroupProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupInfoBean = new EntityInsertionAdapter<GroupInfoBean>(__db) {
      @Override
      public String createQuery() {
        // On a primary or unique key conflict SQLite drops the old row and inserts this one, so
        // insert also serves as an update; bind below fills the eleven placeholders in this column
        // order.
        return "INSERT OR REPLACE INTO `group_info` (`gid`,`gname`,`avatar`,`memberCount`,`owner`,`memberList`,`remarkList`,`colorList`,`memberIds`,`code`,`inviteToggle`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupInfoBean value) {
        // When a nullable string is absent it is bound as SQL NULL, and the readers later return
        // it as a null field.
        if (value.getGid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGid());
        }
        if (value.getGname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGname());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatar());
        }
        stmt.bindLong(4, value.getMemberCount());
        // Owner and member list are stored as converter-produced text; a null from the converter
        // becomes a NULL column, which the readers pass back into toUserInfoBean2 and
        // toUserInfoBean.
        final String _tmp = __converters.fromUserInfoBean2(value.getOwner());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = __converters.fromUserInfoBean(value.getMemberList());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2 = __groupConverters.fromRemarkList(value.getRemarkList());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3 = __groupConverters.fromRemarkList(value.getColorList());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        final String _tmp_4 = __groupConverters.fromMemberList(value.getMemberIds());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        if (value.getCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCode());
        }
        // SQLite has no boolean type, so the toggle is stored as 1 or 0; the readers treat any
        // nonzero value as true.
        final int _tmp_5 = value.getInviteToggle() ? 1 : 0;
        stmt.bindLong(11, _tmp_5);
      }
    };
    this.__deletionAdapterOfGroupInfoBean = new EntityDeletionOrUpdateAdapter<GroupInfoBean>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by gid alone; the other fields of the bean passed to delete are
        // ignored.
        return "DELETE FROM `group_info` WHERE `gid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupInfoBean value) {
        // With a null gid the statement compares gid = NULL, which is never true in SQL, so
        // nothing is deleted.
        if (value.getGid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGid());
        }
      }
    };
  }

  @Override
  public void insert(GroupInfoBean bean) {
    // Blocking call that refuses to run inside a suspending Room transaction. The write commits
    // only if the adapter returns normally; if it throws, setTransactionSuccessful is skipped and
    // endTransaction rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupInfoBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<GroupInfoBean> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so if any row fails none of them stay; an
      // empty list commits nothing.
      __insertionAdapterOfGroupInfoBean.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(GroupInfoBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle deletes the row whose gid matches the bean; if no row matches, nothing changes and
      // no error is raised.
      __deletionAdapterOfGroupInfoBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<GroupInfoBean> findById(String gid) {
    // SQLite LIKE treats % and _ in gid as wildcards and compares ASCII letters without regard to
    // case, so several rows can match and only the first one read is returned. A null gid makes
    // LIKE yield NULL, so the LiveData emits null.
    final String _sql = "SELECT * FROM group_info WHERE gid LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (gid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gid);
    }
    // The callable runs again whenever a write invalidates group_info while the LiveData is
    // observed, so observers get a fresh bean or null after each change. The false flag means the
    // query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"group_info"}, false, new Callable<GroupInfoBean>() {
      @Override
      public GroupInfoBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so the reader does not depend on the column
          // order of SELECT *; a missing column throws.
          final int _cursorIndexOfGid = CursorUtil.getColumnIndexOrThrow(_cursor, "gid");
          final int _cursorIndexOfGname = CursorUtil.getColumnIndexOrThrow(_cursor, "gname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfMemberList = CursorUtil.getColumnIndexOrThrow(_cursor, "memberList");
          final int _cursorIndexOfRemarkList = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkList");
          final int _cursorIndexOfColorList = CursorUtil.getColumnIndexOrThrow(_cursor, "colorList");
          final int _cursorIndexOfMemberIds = CursorUtil.getColumnIndexOrThrow(_cursor, "memberIds");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfInviteToggle = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteToggle");
          final GroupInfoBean _result;
          // No matching row yields null rather than an exception, so callers must handle an absent
          // group.
          if(_cursor.moveToFirst()) {
            final String _tmpGid;
            _tmpGid = _cursor.getString(_cursorIndexOfGid);
            final String _tmpGname;
            _tmpGname = _cursor.getString(_cursorIndexOfGname);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            final int _tmpMemberCount;
            _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfOwner);
            final UserInfoBean _tmpOwner;
            // Each encoded column is decoded with the converter method paired with the one bind
            // used; for example, owner text written by fromUserInfoBean2 is read back through
            // toUserInfoBean2.
            _tmpOwner = __converters.toUserInfoBean2(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMemberList);
            final List<UserInfoBean> _tmpMemberList;
            _tmpMemberList = __converters.toUserInfoBean(_tmp_1);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfRemarkList);
            final Map<String, String> _tmpRemarkList;
            _tmpRemarkList = __groupConverters.toRemarkList(_tmp_2);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfColorList);
            final Map<String, String> _tmpColorList;
            _tmpColorList = __groupConverters.toRemarkList(_tmp_3);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfMemberIds);
            final List<String> _tmpMemberIds;
            _tmpMemberIds = __groupConverters.toMemberList(_tmp_4);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final boolean _tmpInviteToggle;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfInviteToggle);
            _tmpInviteToggle = _tmp_5 != 0;
            // Constructor arguments follow the same eleven-column order the insert writes.
            _result = new GroupInfoBean(_tmpGid,_tmpGname,_tmpAvatar,_tmpMemberCount,_tmpOwner,_tmpMemberList,_tmpRemarkList,_tmpColorList,_tmpMemberIds,_tmpCode,_tmpInviteToggle);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused on every invalidation, so it is only released with the callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public GroupInfoBean findById2(String gid) {
    // Same LIKE match and row mapping as findById, but it runs once on the calling thread and
    // returns the bean or null directly.
    final String _sql = "SELECT * FROM group_info WHERE gid LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (gid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gid);
    }
    // Blocking read, so it is refused inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGid = CursorUtil.getColumnIndexOrThrow(_cursor, "gid");
      final int _cursorIndexOfGname = CursorUtil.getColumnIndexOrThrow(_cursor, "gname");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfMemberList = CursorUtil.getColumnIndexOrThrow(_cursor, "memberList");
      final int _cursorIndexOfRemarkList = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkList");
      final int _cursorIndexOfColorList = CursorUtil.getColumnIndexOrThrow(_cursor, "colorList");
      final int _cursorIndexOfMemberIds = CursorUtil.getColumnIndexOrThrow(_cursor, "memberIds");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfInviteToggle = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteToggle");
      final GroupInfoBean _result;
      if(_cursor.moveToFirst()) {
        final String _tmpGid;
        _tmpGid = _cursor.getString(_cursorIndexOfGid);
        final String _tmpGname;
        _tmpGname = _cursor.getString(_cursorIndexOfGname);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        final int _tmpMemberCount;
        _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfOwner);
        final UserInfoBean _tmpOwner;
        _tmpOwner = __converters.toUserInfoBean2(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfMemberList);
        final List<UserInfoBean> _tmpMemberList;
        _tmpMemberList = __converters.toUserInfoBean(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfRemarkList);
        final Map<String, String> _tmpRemarkList;
        _tmpRemarkList = __groupConverters.toRemarkList(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfColorList);
        final Map<String, String> _tmpColorList;
        _tmpColorList = __groupConverters.toRemarkList(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfMemberIds);
        final List<String> _tmpMemberIds;
        _tmpMemberIds = __groupConverters.toMemberList(_tmp_4);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final boolean _tmpInviteToggle;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfInviteToggle);
        _tmpInviteToggle = _tmp_5 != 0;
        _result = new GroupInfoBean(_tmpGid,_tmpGname,_tmpAvatar,_tmpMemberCount,_tmpOwner,_tmpMemberList,_tmpRemarkList,_tmpColorList,_tmpMemberIds,_tmpCode,_tmpInviteToggle);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This statement is used once, so it is released here, unlike the LiveData form, which keeps
      // its statement for repeated queries.
      _statement.release();
    }
  }

  @Override
  public boolean isExists(String gid) {
    // Uses exact = on gid, unlike the LIKE lookups, so for a gid that contains % or _ or differs
    // only in letter case this can return false while findById2 still finds a row. EXISTS always
    // yields one row holding 0 or 1, and a null gid gives 0.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM group_info WHERE gid = ? LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (gid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // EXISTS always produces a row, so the false branch is only a fallback.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String findGroupRemarkList(String gid) {
    // Returns the raw stored text of remarkList, not the decoded map, so callers must decode it
    // themselves. Null comes back both when no row matches and when the column holds NULL.
    final String _sql = "SELECT remarkList FROM group_info WHERE gid LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (gid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String findGroupColorList(String gid) {
    // Same as findGroupRemarkList but reads the colorList column, which is written with the same
    // remark-list encoding.
    final String _sql = "SELECT colorList FROM group_info WHERE gid LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (gid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
