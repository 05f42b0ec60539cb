/*
 * Stores and reads RequestUserBean rows in the friend_req table through Room. The constructor
 * builds an upsert adapter that writes time, msg, user, id and type, plus a delete adapter keyed
 * on id. The user field is encoded to text by a Converters instance, and the same instance decodes
 * it when rows are read. Single requests are written and deleted by suspend functions and batches
 * by a blocking insertAll; reads come as a suspend list, a LiveData list, a LiveData single lookup
 * and a blocking existence check. Every lookup by id here uses exact equality.
 */
package com.zenmerex.vchat.base.data.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zenmerex.vchat.base.bean.UserInfoBean;
import com.zenmerex.vchat.base.bean.network.RequestUserBean;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class RequestUserDao_Impl implements RequestUserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RequestUserBean> __insertionAdapterOfRequestUserBean;

  private final EntityDeletionOrUpdateAdapter<RequestUserBean> __deletionAdapterOfRequestUserBean;

  /**
   * Shared by bind and every reader, so user text written through fromUserInfoBean2 is decoded
   * with toUserInfoBean2.
   */
  private final Converters __converters = new Converters();

  public RequestUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRequestUserBean = new EntityInsertionAdapter<RequestUserBean>(__db) {
      @Override
      public String createQuery() {
        // A conflicting key replaces the existing row, so re-inserting a request updates it.
        return "INSERT OR REPLACE INTO `friend_req` (`time`,`msg`,`user`,`id`,`type`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RequestUserBean value) {
        // time and type are primitives and are always bound; msg, user and id become SQL NULL when
        // absent.
        stmt.bindLong(1, value.getTime());
        if (value.getMsg() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMsg());
        }
        final String _tmp = __converters.fromUserInfoBean2(value.getUser());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
        stmt.bindLong(5, value.getType());
      }
    };
    this.__deletionAdapterOfRequestUserBean = new EntityDeletionOrUpdateAdapter<RequestUserBean>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row; a null id matches nothing, since id = NULL is never
        // true.
        return "DELETE FROM `friend_req` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RequestUserBean value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public Object insert(final RequestUserBean req, kotlin.coroutines.Continuation<? super Unit> p1) {
    // Suspend form: Room runs the callable off the caller's thread and resumes the continuation
    // with Unit, and the true flag puts it on Room's transaction executor. The Object return
    // follows the Kotlin suspend convention and may be the suspended marker rather than a value.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit begin and commit make a failed insert roll back; endTransaction in finally
        // runs on both paths.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRequestUserBean.insert(req);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object delete(final RequestUserBean req, kotlin.coroutines.Continuation<? super Unit> p1) {
    // Same suspend pattern as insert; deleting a request whose id matches no row leaves the table
    // unchanged.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfRequestUserBean.handle(req);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public void insertAll(List<RequestUserBean> list) {
    // Blocking batch write: the entire list commits or rolls back together, and the call is
    // refused inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRequestUserBean.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object findAll2(kotlin.coroutines.Continuation<? super List<RequestUserBean>> p0) {
    final String _sql = "SELECT * FROM friend_req";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs once per call, and the false flag means the read is not wrapped in a transaction; the
    // statement is released in the callable's finally because it is not reused.
    return CoroutinesRoom.execute(__db, false, new Callable<List<RequestUserBean>>() {
      @Override
      public List<RequestUserBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // Presized to the row count; an empty table gives an empty list, never null.
          final List<RequestUserBean> _result = new ArrayList<RequestUserBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RequestUserBean _item;
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpMsg;
            _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfUser);
            final UserInfoBean _tmpUser;
            // A NULL user column is passed to toUserInfoBean2 as null.
            _tmpUser = __converters.toUserInfoBean2(_tmp);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            // Constructor order matches the column order the insert writes: time, msg, user, id,
            // type.
            _item = new RequestUserBean(_tmpTime,_tmpMsg,_tmpUser,_tmpId,_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p0);
  }

  @Override
  public LiveData<List<RequestUserBean>> findAll() {
    final String _sql = "SELECT * FROM friend_req";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Repeats the mapping of findAll2 whenever friend_req is invalidated while observed, emitting
    // a whole new list each time.
    return __db.getInvalidationTracker().createLiveData(new String[]{"friend_req"}, false, new Callable<List<RequestUserBean>>() {
      @Override
      public List<RequestUserBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final List<RequestUserBean> _result = new ArrayList<RequestUserBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RequestUserBean _item;
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpMsg;
            _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfUser);
            final UserInfoBean _tmpUser;
            _tmpUser = __converters.toUserInfoBean2(_tmp);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item = new RequestUserBean(_tmpTime,_tmpMsg,_tmpUser,_tmpId,_tmpType);
            _result.add(_item);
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
  public LiveData<RequestUserBean> findById(String id) {
    // Exact "=" match on id, so only the request stored under that id is returned.
    final String _sql = "SELECT * FROM friend_req WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"friend_req"}, false, new Callable<RequestUserBean>() {
      @Override
      public RequestUserBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final RequestUserBean _result;
          // Emits null when no request has this id, including after the matching row is deleted,
          // since the delete invalidates friend_req.
          if(_cursor.moveToFirst()) {
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpMsg;
            _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfUser);
            final UserInfoBean _tmpUser;
            _tmpUser = __converters.toUserInfoBean2(_tmp);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _result = new RequestUserBean(_tmpTime,_tmpMsg,_tmpUser,_tmpId,_tmpType);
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
  public boolean isExists(String id) {
    // Exact "=" match, like findById; EXISTS always returns one row holding 0 or 1.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM friend_req WHERE id = ? LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Blocking check on the calling thread; a null id yields 0, so the result is false.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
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
}
