/*
 * Implements GifDao for the gif_info table, turning GifInfoBean objects into rows and back. Two
 * statement adapters are built once in the constructor: one inserts or replaces a row, the other
 * deletes by id. insertGif and deleteGif run them over a whole list inside one transaction. Both
 * reads use the same query for up to 32 rows of a group with the highest rangeIndex. getGifList
 * runs it once on the calling thread, while getGifListLiveData runs it again each time the
 * invalidation tracker reports a change to gif_info.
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

import com.zenmerex.vchat.base.bean.network.GifInfoBean;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class GifDao_Impl implements GifDao {
  private final RoomDatabase __db;

  /**
   * Both adapters are bound to __db and reused for every call, so each statement is compiled once
   * per adapter and not once per row.
   */
  private final EntityInsertionAdapter<GifInfoBean> __insertionAdapterOfGifInfoBean;

  private final EntityDeletionOrUpdateAdapter<GifInfoBean> __deletionAdapterOfGifInfoBean;

  public GifDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGifInfoBean = new EntityInsertionAdapter<GifInfoBean>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE swaps out any existing row with the same id, so insertGif also serves
        // as an update. The placeholders 1 to 9 follow this column order in bind below.
        return "INSERT OR REPLACE INTO `gif_info` (`id`,`groupId`,`name`,`url`,`thumbnailUrl`,`width`,`height`,`rangeIndex`,`status`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GifInfoBean value) {
        // The string columns are declared NOT NULL, so a bean with a null string field makes
        // SQLite reject the row. Callers must supply non-null values for id, groupId, name, url
        // and thumbnailUrl.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThumbnailUrl());
        }
        // Numeric fields are bound as longs. rangeIndex is the field that sets the sort order in
        // both reads.
        stmt.bindLong(6, value.getWidth());
        stmt.bindLong(7, value.getHeight());
        stmt.bindLong(8, value.getRangeIndex());
        stmt.bindLong(9, value.getStatus());
      }
    };
    this.__deletionAdapterOfGifInfoBean = new EntityDeletionOrUpdateAdapter<GifInfoBean>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so all other bean fields are ignored. An id with no matching row
        // deletes nothing.
        return "DELETE FROM `gif_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GifInfoBean value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insertGif(List<GifInfoBean> list) {
    // Throws if called from inside a suspending Room transaction, where this blocking call is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element is written inside the one transaction. If any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back all of them. An empty
      // list commits nothing.
      __insertionAdapterOfGifInfoBean.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteGif(List<GifInfoBean> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows that handleMultiple returns is discarded.
      __deletionAdapterOfGifInfoBean.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<GifInfoBean>> getGifListLiveData(String groupId) {
    // The group id is matched exactly, and at most 32 rows are returned. A null groupId matches
    // no rows.
    final String _sql = "SELECT * FROM gif_info WHERE groupId = ? ORDER BY rangeIndex DESC LIMIT 32";
    // The statement is taken from Room's pool and must outlive this method, because the LiveData
    // runs it again on every invalidation. It is released in finalize only when the callable is
    // garbage collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // Observers are re-queried only when gif_info changes. false means each refresh runs the query
    // without wrapping it in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"gif_info"}, false, new Callable<List<GifInfoBean>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<GifInfoBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are found by name on each run, so the order of SELECT * columns does
          // not matter. A missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfRangeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "rangeIndex");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          // The list is sized from the row count, which the LIMIT caps at 32.
          final List<GifInfoBean> _result = new ArrayList<GifInfoBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GifInfoBean _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpThumbnailUrl;
            _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final long _tmpRangeIndex;
            // rangeIndex is read as a long, while width, height and status are read as ints,
            // matching the constructor parameters.
            _tmpRangeIndex = _cursor.getLong(_cursorIndexOfRangeIndex);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item = new GifInfoBean(_tmpId,_tmpGroupId,_tmpName,_tmpUrl,_tmpThumbnailUrl,_tmpWidth,_tmpHeight,_tmpRangeIndex,_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public List<GifInfoBean> getGifList(String groupId) {
    // This is the same query and binding as getGifListLiveData, but it runs once, synchronously,
    // on the calling thread.
    final String _sql = "SELECT * FROM gif_info WHERE groupId = ? ORDER BY rangeIndex DESC LIMIT 32";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // The check comes after binding and before the query, so a misuse throws before any database
    // access.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfRangeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "rangeIndex");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<GifInfoBean> _result = new ArrayList<GifInfoBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GifInfoBean _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpThumbnailUrl;
        _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final long _tmpRangeIndex;
        _tmpRangeIndex = _cursor.getLong(_cursorIndexOfRangeIndex);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item = new GifInfoBean(_tmpId,_tmpGroupId,_tmpName,_tmpUrl,_tmpThumbnailUrl,_tmpWidth,_tmpHeight,_tmpRangeIndex,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the statement are both released here, because nothing reuses this statement
      // after the single run.
      _cursor.close();
      _statement.release();
    }
  }
}
