/*
 * Reads and writes WorkHour rows through Room for one database. The constructor prepares four
 * statements: a 13-column insert and a 14-parameter update, both filled by bindWorkHour, plus two
 * single-purpose statements, one editing three columns and one deleting by id. Most writes first
 * assert they are not inside a suspending transaction, then run synchronously in a transaction of
 * their own. Reads go through readWorkHours, whose Callable is handed to RxRoom, so the list for
 * one organisation_id is queried again and re-emitted whenever the WorkHour table changes.
 */
package co.sylenex.attendance.data.source.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.sylenex.attendance.model.WorkHour;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access for the `WorkHour` table. As in the other DAOs here, findId and findIds insert with
 * INSERT OR IGNORE, while insert and insertAll update.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkHourDaoImpl extends OfficeHourDao {
  // Every adapter and statement in this class was created against this database. Each write opens
  // and closes its transaction on it, and reads query it through DBUtil.
  private final RoomDatabase __db;

  // The statement is compiled on first use and then reused. A row that breaks a uniqueness or
  // primary-key constraint is skipped, and the stored row is left untouched.
  private final EntityInsertionAdapter<WorkHour> __insertionAdapterOfWorkHour;

  // Its query is an UPDATE keyed on id, so handle and handleMultiple change only rows that already
  // exist. Nothing is created for an unknown id.
  private final EntityDeletionOrUpdateAdapter<WorkHour> __updateAdapterOfWorkHour;

  // Reused across updateOfficeHour calls. acquire hands out the compiled statement and release
  // takes it back, so every acquire needs a matching release.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOfficeHour;

  // Follows the same acquire and release contract, on behalf of the Completable that
  // deleteOfficeHours returns, once for each subscription.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOfficeHours;

  // The constructor only stores the SQL and the binding logic. No statement is compiled and no
  // database work happens until a method first acquires one.
  public WorkHourDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkHour = new EntityInsertionAdapter<WorkHour>(__db) {
      @Override
      public String createQuery() {
        // The column order here must match bind indexes 1 to 13 in bindWorkHour. Adding or
        // reordering a column means changing both, or values land in the wrong column.
        return "INSERT OR IGNORE INTO `WorkHour` (`id`,`name`,`holiday`,`recess`,`organisation_id`,`work_start`,`work_end`,`recess_start`,`recess_end`,`deletable`,`editable`,`overnight`,`persistence_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkHour value) {
        bindWorkHour(stmt, value);
      }
    };
    this.__updateAdapterOfWorkHour = new EntityDeletionOrUpdateAdapter<WorkHour>(__db) {
      @Override
      public String createQuery() {
        // Sets the same 13 columns as the insert, in the same order, then uses a 14th placeholder
        // for the id in the WHERE clause. OR ABORT makes a constraint violation throw and undo
        // this statement.
        return "UPDATE OR ABORT `WorkHour` SET `id` = ?,`name` = ?,`holiday` = ?,`recess` = ?,`organisation_id` = ?,`work_start` = ?,`work_end` = ?,`recess_start` = ?,`recess_end` = ?,`deletable` = ?,`editable` = ?,`overnight` = ?,`persistence_timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkHour value) {
        // Reuses the insert binder for placeholders 1 to 13, which is why both queries must keep
        // the same column order.
        bindWorkHour(stmt, value);
        // A null id binds NULL, and id = NULL is never true in SQL, so such an entity updates zero
        // rows instead of failing.
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getId());
        }
      }
    };
    this.__preparedStmtOfUpdateOfficeHour = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches only name, work_start and work_end. The flags, recess times, organisation and
        // timestamp keep their stored values.
        final String _query = "UPDATE WorkHour SET name = ?, work_start = ?, work_end = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOfficeHours = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM WorkHour WHERE id = ?";
        return _query;
      }
    };
  }

  // Shared by both adapters. Nullable object fields bind NULL, the five flags always bind 1 or 0,
  // and the timestamp always binds a number. For example, a WorkHour with id 7, holiday true and a
  // null recessStart binds 7 at index 1, 1 at index 3 and NULL at index 8.
  private static void bindWorkHour(SupportSQLiteStatement stmt, WorkHour value) {
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.getId());
    }
    if (value.getName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getName());
    }
    final int _tmp;
    // SQLite has no boolean type, so each flag is stored as 1 or 0, and readWorkHours turns it
    // back into a boolean by testing for non-zero.
    _tmp = value.getHoliday() ? 1 : 0;
    stmt.bindLong(3, _tmp);
    final int _tmp_1;
    _tmp_1 = value.getRecess() ? 1 : 0;
    stmt.bindLong(4, _tmp_1);
    if (value.getOrganizationId() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindLong(5, value.getOrganizationId());
    }
    if (value.getWorkStart() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getWorkStart());
    }
    if (value.getWorkEnd() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getWorkEnd());
    }
    if (value.getRecessStart() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getRecessStart());
    }
    if (value.getRecessEnd() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getRecessEnd());
    }
    final int _tmp_2;
    _tmp_2 = value.getDeletable() ? 1 : 0;
    stmt.bindLong(10, _tmp_2);
    final int _tmp_3;
    _tmp_3 = value.getEditable() ? 1 : 0;
    stmt.bindLong(11, _tmp_3);
    final int _tmp_4;
    _tmp_4 = value.getOvernight() ? 1 : 0;
    stmt.bindLong(12, _tmp_4);
    // The timestamp is bound as a primitive long, so this column never receives NULL from here.
    // readWorkHours restores it through setTimestamp, because the constructor takes no timestamp.
    stmt.bindLong(13, value.getTimestamp());
  }

  // All items go through one transaction, so if any insert throws, nothing from the list is kept.
  // The returned list holds one row id per item in input order, and an item the IGNORE clause
  // skipped yields -1.
  @Override
  public List<Long> findIds(final List<? extends WorkHour> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfWorkHour.insertAndReturnIdsList(items);
      // Marked successful only after the insert returns. An exception skips this line, so
      // endTransaction in the finally block rolls the work back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates every item in one transaction. An item whose id has no row changes nothing, and a
  // constraint failure on any item rolls back the whole batch. The count of changed rows that
  // handleMultiple returns is dropped.
  @Override
  public void insertAll(final List<? extends WorkHour> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWorkHour.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the superclass upsertAll in a transaction, so whatever writes it makes through this DAO
  // commit or roll back as one unit.
  @Override
  public void upsertAll(final List<? extends WorkHour> items) {
    __db.beginTransaction();
    try {
      super.upsertAll(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-item form of findIds. It returns the new row id, or -1 when the IGNORE clause skipped
  // the row.
  @Override
  public long findId(final WorkHour item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfWorkHour.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates one item by id inside its own transaction. The changed-row count that handle returns
  // is not passed back to the caller.
  @Override
  public void insert(final WorkHour item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWorkHour.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the superclass upsert for one item in the same way upsertAll wraps the batch.
  @Override
  public void upsert(final WorkHour item) {
    __db.beginTransaction();
    try {
      super.upsert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows whose id matched, so 0 tells the caller that no row had that id. A
  // null name, start or end string is written as NULL.
  @Override
  public int updateOfficeHour(final long id, final String name, final String workStart,
      final String workEnd) {
    __db.assertNotSuspendingTransaction();
    // The shared statement must be released on every path, which is why release sits in the same
    // finally block as endTransaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOfficeHour.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (workStart == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workStart);
    }
    _argIndex = 3;
    if (workEnd == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workEnd);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, id);
    // Binding happens before the transaction opens. Only the execute step runs inside it.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOfficeHour.release(_stmt);
    }
  }

  // Calling this method runs nothing. The Callable runs on subscription, on the subscribing
  // thread, and each new subscription deletes again. Deleting an id that has no row still
  // completes normally.
  @Override
  public Completable deleteOfficeHours(final long id) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired inside the Callable rather than when the method is called, so a Completable
        // that is never subscribed never holds the shared statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOfficeHours.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOfficeHours.release(_stmt);
        }
      }
    });
  }

  // RxRoom runs the query once on subscription and again after every change to the WorkHour table,
  // emitting the whole list each time. The false flag means the read is not wrapped in a
  // transaction.
  @Override
  public Flowable<List<WorkHour>> getOfficeHours(final long organisationId) {
    return RxRoom.createFlowable(__db, false, new String[]{"WorkHour"}, readWorkHours(organisationId));
  }

  @Override
  public Flowable<List<WorkHour>> getOfficeHourSettings(final long organisationId) {
    // Builds the same query with the same emission rules as getOfficeHours, so for the same
    // organisation the two streams carry identical lists.
    return RxRoom.createFlowable(__db, false, new String[]{"WorkHour"}, readWorkHours(organisationId));
  }

  // Binds organisationId into one RoomSQLiteQuery when the stream is built. Every later run of
  // call() reuses that query, so the bound value stays fixed for the life of the stream.
  private Callable<List<WorkHour>> readWorkHours(final long organisationId) {
    final String _sql = "SELECT * FROM WorkHour WHERE organisation_id = ? ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organisationId);
    return new Callable<List<WorkHour>>() {
      @Override
      public List<WorkHour> call() throws Exception {
        // The false argument means no cancellation signal is passed, so the query runs to
        // completion once started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each index is looked up by column name on every run, so the column order of SELECT *
          // does not matter. A renamed column throws here instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfHoliday = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday");
          final int _cursorIndexOfRecess = CursorUtil.getColumnIndexOrThrow(_cursor, "recess");
          final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_id");
          final int _cursorIndexOfWorkStart = CursorUtil.getColumnIndexOrThrow(_cursor, "work_start");
          final int _cursorIndexOfWorkEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "work_end");
          final int _cursorIndexOfRecessStart = CursorUtil.getColumnIndexOrThrow(_cursor, "recess_start");
          final int _cursorIndexOfRecessEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "recess_end");
          final int _cursorIndexOfDeletable = CursorUtil.getColumnIndexOrThrow(_cursor, "deletable");
          final int _cursorIndexOfEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "editable");
          final int _cursorIndexOfOvernight = CursorUtil.getColumnIndexOrThrow(_cursor, "overnight");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "persistence_timestamp");
          // Sized from the cursor's row count so the list does not grow while rows are added. An
          // organisation with no rows yields an empty list, not null.
          final List<WorkHour> _result = new ArrayList<WorkHour>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WorkHour _item;
            final Long _tmpId;
            // The id column can hold NULL, so it is checked before getLong and kept as a null
            // Long.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpHoliday;
            _tmpHoliday = _cursor.getInt(_cursorIndexOfHoliday) != 0;
            final boolean _tmpRecess;
            _tmpRecess = _cursor.getInt(_cursorIndexOfRecess) != 0;
            final Long _tmpOrganizationId;
            if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
              _tmpOrganizationId = null;
            } else {
              _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
            }
            final String _tmpWorkStart;
            _tmpWorkStart = _cursor.getString(_cursorIndexOfWorkStart);
            final String _tmpWorkEnd;
            _tmpWorkEnd = _cursor.getString(_cursorIndexOfWorkEnd);
            final String _tmpRecessStart;
            _tmpRecessStart = _cursor.getString(_cursorIndexOfRecessStart);
            final String _tmpRecessEnd;
            _tmpRecessEnd = _cursor.getString(_cursorIndexOfRecessEnd);
            final boolean _tmpDeletable;
            _tmpDeletable = _cursor.getInt(_cursorIndexOfDeletable) != 0;
            final boolean _tmpEditable;
            _tmpEditable = _cursor.getInt(_cursorIndexOfEditable) != 0;
            final boolean _tmpOvernight;
            _tmpOvernight = _cursor.getInt(_cursorIndexOfOvernight) != 0;
            // The constructor takes twelve values in this order. The persistence timestamp is not
            // among them and is set on the next line.
            _item = new WorkHour(_tmpId,_tmpName,_tmpHoliday,_tmpRecess,_tmpOrganizationId,_tmpWorkStart,_tmpWorkEnd,_tmpRecessStart,_tmpRecessEnd,_tmpDeletable,_tmpEditable,_tmpOvernight);
            _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so an exception while mapping a row does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when the Callable is garbage-collected, because RxRoom may
        // call it again at any time while the stream lives.
        _statement.release();
      }
    };
  }
}
