/*
 * Stores and reads UserInfoBean rows in the user_info table through a RoomDatabase. Writes go
 * through two adapters built once in the constructor: one binds all twenty-two fields into an
 * INSERT OR REPLACE, the other binds only the id into a DELETE, and every write method wraps its
 * adapter call in a transaction. Read methods bind their arguments into a RoomSQLiteQuery taken
 * from Room's pool, run it, look up each column by name and copy it into a new UserInfoBean. Three
 * fields go through a shared Converters instance, and stored integers become booleans. Every read
 * method closes its cursor in a finally block, and all except findById also release the statement
 * there; findById's LiveData reruns the same statement on each change to user_info.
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

import com.zenmerex.vchat.base.bean.UserInfoBean;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements UserProfileDao against the one RoomDatabase given to the constructor; all instance
 * state is final and is set in the constructor or in a field initializer.
 */
public final class UserProfileDao_Impl implements UserProfileDao {
  /**
   * Database that every query and transaction runs on; the adapters are built against this same
   * instance, so their writes join the transactions the write methods open on it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE used by insert and insertAll; when a new row conflicts with an
   * existing one on a uniqueness constraint, SQLite removes the old row and writes the new one, so
   * these calls act as upserts rather than failing.
   */
  private final EntityInsertionAdapter<UserInfoBean> __insertionAdapterOfUserInfoBean;

  /**
   * Shared by the writing and reading paths: its from methods flatten the imgDes, photo and deny
   * fields into strings for storage, and its to methods rebuild them from those strings, so the
   * two directions must stay matched for a bean to survive a round trip.
   */
  private final Converters __converters = new Converters();

  /**
   * Holds the DELETE keyed by id that both delete overloads use; only each bean's id is read, so
   * its other fields have no effect on which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<UserInfoBean> __deletionAdapterOfUserInfoBean;

  /**
   * Nothing touches the database here; the two anonymous adapters only carry their SQL text and
   * binding rules until a write method hands them a bean.
   */
  public UserProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserInfoBean = new EntityInsertionAdapter<UserInfoBean>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes parameter positions 1 to 22, and bind below must fill exactly
        // those positions in the same order; moving a column here without moving its bind call
        // would store each shifted value in the wrong column.
        return "INSERT OR REPLACE INTO `user_info` (`id`,`oid`,`name`,`avatar`,`school`,`job`,`imgDes`,`instruction`,`friendStatus`,`remark`,`photo`,`isBlock`,`gender`,`jobTitle`,`deny`,`status`,`official`,`officialDesc`,`company`,`city`,`birthday`,`likeStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfoBean value) {
        // Every nullable string follows this pattern: a null value is bound as SQL NULL instead of
        // being passed to bindString, which does not accept null. Position 1 is the id, the same
        // key the delete statement matches on.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getOid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOid());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvatar());
        }
        if (value.getSchool() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSchool());
        }
        if (value.getJob() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getJob());
        }
        // imgDes is stored as whatever string the converter returns, and a null from the converter
        // becomes SQL NULL; the read paths hand that stored string, or null, back to toUserImgDes.
        final String _tmp = __converters.fromUserImgDes(value.getImgDes());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        if (value.getInstruction() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getInstruction());
        }
        // friendStatus comes from a primitive int getter and is widened to long, so this column is
        // never written as NULL; getAllFriends filters on the value stored here.
        stmt.bindLong(9, value.getFriendStatus());
        if (value.getRemark() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRemark());
        }
        // photo is flattened by the converter the same way as imgDes, with a null result stored as
        // SQL NULL in position 11.
        final String _tmp_1 = __converters.fromUserPhotoBean(value.getPhoto());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        // SQLite has no boolean type, so isBlock is written as 1 or 0; the read paths turn any
        // nonzero integer back into true, which gives the same value back for what this code
        // writes.
        final int _tmp_2 = value.isBlock() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        if (value.getGender() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getGender());
        }
        if (value.getJobTitle() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getJobTitle());
        }
        // deny is converted to a string like imgDes and photo, and a null result becomes NULL in
        // position 15.
        final String _tmp_3 = __converters.fromDenyBean(value.getDeny());
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_3);
        }
        // status, like friendStatus, is a primitive int, so it is always stored as an integer and
        // never as NULL.
        stmt.bindLong(16, value.getStatus());
        // official is stored as 1 or 0 for the same reason as isBlock and is read back with the
        // same nonzero test.
        final int _tmp_4 = value.getOfficial() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        if (value.getOfficialDesc() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOfficialDesc());
        }
        if (value.getCompany() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCompany());
        }
        if (value.getCity() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCity());
        }
        // birthday is a primitive long written straight into the integer column, so its full range
        // is kept and it is never NULL.
        stmt.bindLong(21, value.getBirthday());
        if (value.getLikeStatus() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getLikeStatus());
        }
      }
    };
    // Binds one parameter per bean; handle and handleMultiple run this statement once for each
    // bean they are given.
    this.__deletionAdapterOfUserInfoBean = new EntityDeletionOrUpdateAdapter<UserInfoBean>(__db) {
      @Override
      public String createQuery() {
        // Rows match on exact id equality. A bean whose id is null binds NULL, and because NULL =
        // NULL is not true in SQL, such a bean deletes nothing.
        return "DELETE FROM `user_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfoBean value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void delete(UserInfoBean userInfoBean) {
    // Room rejects this blocking call while a coroutine-based transaction is suspended on the
    // database; the check runs before beginTransaction, so a failed check leaves no transaction
    // open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE for this one bean; an id with no stored row removes nothing and does not
      // throw.
      __deletionAdapterOfUserInfoBean.handle(userInfoBean);
      // Marking success is what commits; if handle throws, this line is skipped and the
      // endTransaction in finally rolls the transaction back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<UserInfoBean> findById(final String id) {
    // Matching uses LIKE rather than =, so SQLite treats % and _ inside the id as wildcards and
    // compares ASCII letters without regard to case.
    final String _sql = "SELECT * FROM user_info WHERE id LIKE ?";
    // Acquires a statement with one argument slot from Room's pool; unlike the blocking finders,
    // this method does not release it after one run, because the LiveData below runs the same
    // statement again on every refresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and NULL LIKE anything is never true, so the LiveData then always
    // yields null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Subscribes to changes on user_info: while the LiveData is active, each write that Room's
    // invalidation tracker sees on that table reruns the callable off the main thread, and the new
    // result is posted to observers. The false argument means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_info"}, false, new Callable<UserInfoBean>() {
      @Override
      protected void finalize() {
        // Returns the statement to the pool only when the garbage collector finalizes this
        // callable, since call may run any number of times before then and each run reuses the
        // bound statement.
        _statement.release();
      }

      @Override
      public UserInfoBean call() throws Exception {
        // Runs on every refresh. The false argument means the cursor is used directly rather than
        // copied first, and null means no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions are looked up by column name, so the mapping below does not depend on the
          // table's physical column order; a missing column throws IllegalArgumentException before
          // any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOid = CursorUtil.getColumnIndexOrThrow(_cursor, "oid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
          final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(_cursor, "job");
          final int _cursorIndexOfImgDes = CursorUtil.getColumnIndexOrThrow(_cursor, "imgDes");
          final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
          final int _cursorIndexOfFriendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "friendStatus");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfIsBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlock");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
          final int _cursorIndexOfDeny = CursorUtil.getColumnIndexOrThrow(_cursor, "deny");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfOfficial = CursorUtil.getColumnIndexOrThrow(_cursor, "official");
          final int _cursorIndexOfOfficialDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "officialDesc");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfLikeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "likeStatus");
          final UserInfoBean _result;
          // Only the first row is mapped. If the LIKE pattern matches several ids, the query has
          // no ORDER BY, so which of those rows comes first is not fixed.
          if(_cursor.moveToFirst()) {
            _result = new UserInfoBean();
            _result.setId(_cursor.getString(_cursorIndexOfId));
            _result.setOid(_cursor.getString(_cursorIndexOfOid));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
            _result.setSchool(_cursor.getString(_cursorIndexOfSchool));
            _result.setJob(_cursor.getString(_cursorIndexOfJob));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfImgDes);
            // The stored string, possibly null, goes back through the converter to rebuild the
            // imgDes object.
            _result.setImgDes(__converters.toUserImgDes(_tmp));
            _result.setInstruction(_cursor.getString(_cursorIndexOfInstruction));
            _result.setFriendStatus(_cursor.getInt(_cursorIndexOfFriendStatus));
            _result.setRemark(_cursor.getString(_cursorIndexOfRemark));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPhoto);
            _result.setPhoto(__converters.toUserPhotoBean(_tmp_1));
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlock);
            // Any nonzero integer reads as true, so a value of 2 written by some other path would
            // also report the user as blocked.
            _result.setBlock(_tmp_2 != 0);
            _result.setGender(_cursor.getString(_cursorIndexOfGender));
            _result.setJobTitle(_cursor.getString(_cursorIndexOfJobTitle));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfDeny);
            _result.setDeny(__converters.toDenyBean(_tmp_3));
            _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfOfficial);
            _result.setOfficial(_tmp_4 != 0);
            _result.setOfficialDesc(_cursor.getString(_cursorIndexOfOfficialDesc));
            _result.setCompany(_cursor.getString(_cursorIndexOfCompany));
            _result.setCity(_cursor.getString(_cursorIndexOfCity));
            _result.setBirthday(_cursor.getLong(_cursorIndexOfBirthday));
            _result.setLikeStatus(_cursor.getString(_cursorIndexOfLikeStatus));
          } else {
            // An empty cursor yields null, which the LiveData posts to observers like any other
            // result.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement stays bound for the next
          // refresh until finalize releases it.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public UserInfoBean findById2(String id) {
    final String _sql = "SELECT * FROM user_info WHERE id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Checked after binding but before the query, so a rejected call still reaches the finally
    // block only if it gets past this line; the acquired statement is not released on this failure
    // path.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOid = CursorUtil.getColumnIndexOrThrow(_cursor, "oid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
      final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(_cursor, "job");
      final int _cursorIndexOfImgDes = CursorUtil.getColumnIndexOrThrow(_cursor, "imgDes");
      final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
      final int _cursorIndexOfFriendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "friendStatus");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfIsBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlock");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
      final int _cursorIndexOfDeny = CursorUtil.getColumnIndexOrThrow(_cursor, "deny");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfOfficial = CursorUtil.getColumnIndexOrThrow(_cursor, "official");
      final int _cursorIndexOfOfficialDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "officialDesc");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfLikeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "likeStatus");
      final UserInfoBean _result;
      // As in findById, only the first matching row becomes the result, and an empty cursor gives
      // null.
      if(_cursor.moveToFirst()) {
        _result = new UserInfoBean();
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setOid(_cursor.getString(_cursorIndexOfOid));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
        _result.setSchool(_cursor.getString(_cursorIndexOfSchool));
        _result.setJob(_cursor.getString(_cursorIndexOfJob));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImgDes);
        _result.setImgDes(__converters.toUserImgDes(_tmp));
        _result.setInstruction(_cursor.getString(_cursorIndexOfInstruction));
        _result.setFriendStatus(_cursor.getInt(_cursorIndexOfFriendStatus));
        _result.setRemark(_cursor.getString(_cursorIndexOfRemark));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPhoto);
        _result.setPhoto(__converters.toUserPhotoBean(_tmp_1));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlock);
        _result.setBlock(_tmp_2 != 0);
        _result.setGender(_cursor.getString(_cursorIndexOfGender));
        _result.setJobTitle(_cursor.getString(_cursorIndexOfJobTitle));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfDeny);
        _result.setDeny(__converters.toDenyBean(_tmp_3));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfOfficial);
        _result.setOfficial(_tmp_4 != 0);
        _result.setOfficialDesc(_cursor.getString(_cursorIndexOfOfficialDesc));
        _result.setCompany(_cursor.getString(_cursorIndexOfCompany));
        _result.setCity(_cursor.getString(_cursorIndexOfCity));
        _result.setBirthday(_cursor.getLong(_cursorIndexOfBirthday));
        _result.setLikeStatus(_cursor.getString(_cursorIndexOfLikeStatus));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the one-shot statement are both freed here, so neither outlives the call
      // even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserInfoBean> findUsersById(List<String> ids) {
    StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM user_info WHERE id in (");
    // ids must not be null, because size() is called on it directly. The count sets the number of
    // placeholders: for three ids the SQL becomes SELECT * FROM user_info WHERE id in (?,?,?).
    final int _inputSize = ids.size();
    // With an empty list nothing is appended, leaving in () with no arguments, which SQLite
    // accepts and which matches no row, so the method returns an empty list.
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The placeholders are the only arguments, so the statement slot count equals the list size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order starting at position 1. A null entry binds NULL, which equals no
    // id, and a repeated id still returns its row once, because IN only tests membership.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOid = CursorUtil.getColumnIndexOrThrow(_cursor, "oid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
      final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(_cursor, "job");
      final int _cursorIndexOfImgDes = CursorUtil.getColumnIndexOrThrow(_cursor, "imgDes");
      final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
      final int _cursorIndexOfFriendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "friendStatus");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfIsBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlock");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
      final int _cursorIndexOfDeny = CursorUtil.getColumnIndexOrThrow(_cursor, "deny");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfOfficial = CursorUtil.getColumnIndexOrThrow(_cursor, "official");
      final int _cursorIndexOfOfficialDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "officialDesc");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfLikeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "likeStatus");
      // Presized to the cursor's row count; rows are added in cursor order, which the query does
      // not tie to the order of ids.
      final List<UserInfoBean> _result = new ArrayList<UserInfoBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserInfoBean _item_1;
        _item_1 = new UserInfoBean();
        _item_1.setId(_cursor.getString(_cursorIndexOfId));
        _item_1.setOid(_cursor.getString(_cursorIndexOfOid));
        _item_1.setName(_cursor.getString(_cursorIndexOfName));
        _item_1.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
        _item_1.setSchool(_cursor.getString(_cursorIndexOfSchool));
        _item_1.setJob(_cursor.getString(_cursorIndexOfJob));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImgDes);
        _item_1.setImgDes(__converters.toUserImgDes(_tmp));
        _item_1.setInstruction(_cursor.getString(_cursorIndexOfInstruction));
        _item_1.setFriendStatus(_cursor.getInt(_cursorIndexOfFriendStatus));
        _item_1.setRemark(_cursor.getString(_cursorIndexOfRemark));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPhoto);
        _item_1.setPhoto(__converters.toUserPhotoBean(_tmp_1));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlock);
        _item_1.setBlock(_tmp_2 != 0);
        _item_1.setGender(_cursor.getString(_cursorIndexOfGender));
        _item_1.setJobTitle(_cursor.getString(_cursorIndexOfJobTitle));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfDeny);
        _item_1.setDeny(__converters.toDenyBean(_tmp_3));
        _item_1.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        final boolean _tmp_4;
        // Here official is decoded in one step rather than through an int temporary, with the same
        // nonzero rule as isBlock.
        _tmp_4 = _cursor.getInt(_cursorIndexOfOfficial) != 0;
        _item_1.setOfficial(_tmp_4);
        _item_1.setOfficialDesc(_cursor.getString(_cursorIndexOfOfficialDesc));
        _item_1.setCompany(_cursor.getString(_cursorIndexOfCompany));
        _item_1.setCity(_cursor.getString(_cursorIndexOfCity));
        _item_1.setBirthday(_cursor.getLong(_cursorIndexOfBirthday));
        _item_1.setLikeStatus(_cursor.getString(_cursorIndexOfLikeStatus));
        _result.add(_item_1);
      }
      // Returns an empty list, never null, when nothing matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserInfoBean> getAll() {
    final String _sql = "SELECT * FROM user_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOid = CursorUtil.getColumnIndexOrThrow(_cursor, "oid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
      final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(_cursor, "job");
      final int _cursorIndexOfImgDes = CursorUtil.getColumnIndexOrThrow(_cursor, "imgDes");
      final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
      final int _cursorIndexOfFriendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "friendStatus");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfIsBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlock");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
      final int _cursorIndexOfDeny = CursorUtil.getColumnIndexOrThrow(_cursor, "deny");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfOfficial = CursorUtil.getColumnIndexOrThrow(_cursor, "official");
      final int _cursorIndexOfOfficialDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "officialDesc");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfLikeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "likeStatus");
      // Sized up front from getCount, which makes the cursor count its rows before the loop reads
      // them.
      final List<UserInfoBean> _result = new ArrayList<UserInfoBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserInfoBean _item;
        _item = new UserInfoBean();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setOid(_cursor.getString(_cursorIndexOfOid));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
        _item.setSchool(_cursor.getString(_cursorIndexOfSchool));
        _item.setJob(_cursor.getString(_cursorIndexOfJob));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImgDes);
        _item.setImgDes(__converters.toUserImgDes(_tmp));
        _item.setInstruction(_cursor.getString(_cursorIndexOfInstruction));
        _item.setFriendStatus(_cursor.getInt(_cursorIndexOfFriendStatus));
        _item.setRemark(_cursor.getString(_cursorIndexOfRemark));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPhoto);
        _item.setPhoto(__converters.toUserPhotoBean(_tmp_1));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlock);
        _item.setBlock(_tmp_2 != 0);
        _item.setGender(_cursor.getString(_cursorIndexOfGender));
        _item.setJobTitle(_cursor.getString(_cursorIndexOfJobTitle));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfDeny);
        _item.setDeny(__converters.toDenyBean(_tmp_3));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        final boolean _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfOfficial) != 0;
        _item.setOfficial(_tmp_4);
        _item.setOfficialDesc(_cursor.getString(_cursorIndexOfOfficialDesc));
        _item.setCompany(_cursor.getString(_cursorIndexOfCompany));
        _item.setCity(_cursor.getString(_cursorIndexOfCity));
        _item.setBirthday(_cursor.getLong(_cursorIndexOfBirthday));
        _item.setLikeStatus(_cursor.getString(_cursorIndexOfLikeStatus));
        _result.add(_item);
      }
      // An empty table gives an empty list rather than null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserInfoBean> getAllFriends() {
    // Returns only rows whose friendStatus column equals 3, the integer that the insertion adapter
    // writes at position 9 from getFriendStatus.
    final String _sql = "SELECT * FROM user_info WHERE friendStatus = 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOid = CursorUtil.getColumnIndexOrThrow(_cursor, "oid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
      final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(_cursor, "job");
      final int _cursorIndexOfImgDes = CursorUtil.getColumnIndexOrThrow(_cursor, "imgDes");
      final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
      final int _cursorIndexOfFriendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "friendStatus");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfIsBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlock");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
      final int _cursorIndexOfDeny = CursorUtil.getColumnIndexOrThrow(_cursor, "deny");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfOfficial = CursorUtil.getColumnIndexOrThrow(_cursor, "official");
      final int _cursorIndexOfOfficialDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "officialDesc");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfLikeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "likeStatus");
      final List<UserInfoBean> _result = new ArrayList<UserInfoBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserInfoBean _item;
        _item = new UserInfoBean();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setOid(_cursor.getString(_cursorIndexOfOid));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
        _item.setSchool(_cursor.getString(_cursorIndexOfSchool));
        _item.setJob(_cursor.getString(_cursorIndexOfJob));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImgDes);
        _item.setImgDes(__converters.toUserImgDes(_tmp));
        _item.setInstruction(_cursor.getString(_cursorIndexOfInstruction));
        _item.setFriendStatus(_cursor.getInt(_cursorIndexOfFriendStatus));
        _item.setRemark(_cursor.getString(_cursorIndexOfRemark));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPhoto);
        _item.setPhoto(__converters.toUserPhotoBean(_tmp_1));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlock);
        _item.setBlock(_tmp_2 != 0);
        _item.setGender(_cursor.getString(_cursorIndexOfGender));
        _item.setJobTitle(_cursor.getString(_cursorIndexOfJobTitle));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfDeny);
        _item.setDeny(__converters.toDenyBean(_tmp_3));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        final boolean _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfOfficial) != 0;
        _item.setOfficial(_tmp_4);
        _item.setOfficialDesc(_cursor.getString(_cursorIndexOfOfficialDesc));
        _item.setCompany(_cursor.getString(_cursorIndexOfCompany));
        _item.setCity(_cursor.getString(_cursorIndexOfCity));
        _item.setBirthday(_cursor.getLong(_cursorIndexOfBirthday));
        _item.setLikeStatus(_cursor.getString(_cursorIndexOfLikeStatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(UserInfoBean userInfoBean) {
    // The same suspending-transaction guard as delete, checked before any transaction opens.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A bean whose row conflicts with a stored one replaces it whole, so fields left null in the
      // bean overwrite stored values with NULL.
      __insertionAdapterOfUserInfoBean.insert(userInfoBean);
      // Commits only if the insert returned normally; otherwise the finally block rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<UserInfoBean> userInfoBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Writes the whole list in one transaction, so if any insert throws, the beans already
      // written are rolled back as well. Beans that conflict with each other end up as the one
      // written last, since each later insert replaces the row before it.
      __insertionAdapterOfUserInfoBean.insert(userInfoBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public boolean isExists(String id) {
    // EXISTS returns a single row holding 1 or 0, and the inner LIMIT 1 lets SQLite stop at the
    // first hit. This query uses exact = matching, so % and _ in the id have no special meaning
    // here, unlike in findById.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM user_info WHERE id = ? LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches nothing, so the method returns false.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // The EXISTS query yields a row in any case; the false branch covers only an empty cursor.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        // The result column is read by position 0 because the query returns that one unnamed
        // expression.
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
  public void delete(List<UserInfoBean> userInfoBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the bound DELETE once for each bean in the list.
      __deletionAdapterOfUserInfoBean.handleMultiple(userInfoBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
