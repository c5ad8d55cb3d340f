/*
 * Stores and reads WorkScheduleHoursJoin rows, each holding a schedule_id, a workhour_id and
 * copied work-hour details, through one RoomDatabase. The constructor builds the SQL carriers: an
 * INSERT OR IGNORE adapter used by findIds and findId, an UPDATE OR ABORT adapter used by
 * insertAll and insert, and a shared DELETE-by-schedule statement used by deleteOrganisationUsers.
 * Each write method runs inside a beginTransaction()/endTransaction() pair and calls
 * setTransactionSuccessful() only after its work returns. The two query methods return Flowables
 * that rerun their SELECT when Room reports a change to the tables they read, turning each cursor
 * row into a WorkScheduleHoursJoin or a WorkHour.
 */
package co.sylenex.attendance.data.source.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import co.sylenex.attendance.model.WorkHour;
import co.sylenex.attendance.model.WorkScheduleHoursJoin;

import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Flowable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO for WorkScheduleHoursJoin rows. Each adapter's SQL and the bind indexes in its
 * bind() must stay in step: placeholder n is filled by bind call n.
 */
public final class WorkScheduleHoursJoinDaoImpl extends OrganisationUserDao {
  /**
   * Shared by every adapter, the delete statement and both query callables, so all reads and
   * writes go through this one database and its transaction state.
   */
  private final RoomDatabase database;

  /**
   * Used only by findIds and findId; its SQL skips a row that hits a constraint conflict instead
   * of failing.
   */
  private final EntityInsertionAdapter<WorkScheduleHoursJoin> __insertionAdapterOfWorkScheduleHoursJoin;

  /**
   * Used only by insertAll and insert, so those two methods overwrite rows matched by id rather
   * than adding new ones.
   */
  private final EntityDeletionOrUpdateAdapter<WorkScheduleHoursJoin> __updateAdapterOfWorkScheduleHoursJoin;

  /**
   * Held for the life of the DAO and lent out per call by deleteOrganisationUsers through
   * acquire() and release().
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByScheduleStatement;

  /**
   * Only wires up SQL text and binding code; no statement runs until one of the DAO methods is
   * called.
   */
  public WorkScheduleHoursJoinDaoImpl(RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfWorkScheduleHoursJoin = new EntityInsertionAdapter<WorkScheduleHoursJoin>(database) {
      @Override
      public String createQuery() {
        // Eleven columns and eleven placeholders, in the same order bind() fills them; with OR
        // IGNORE a conflicting row is skipped silently and reported as -1 by the
        // insert-and-return-id calls.
        return "INSERT OR IGNORE INTO `WorkScheduleHoursJoin` (`id`,`name`,`schedule_id`,`workhour_id`,`workhour_name`,`position`,`repeat_start_date`,`work_start`,`work_end`,`holiday`,`persistence_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkScheduleHoursJoin value) {
        stmt.bindLong(1, value.getId());
        // Nullable strings go through bindNull because Android's bindString rejects a null value;
        // the column then stores SQL NULL.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getScheduleId());
        stmt.bindLong(4, value.getWorkHourId());
        if (value.getWorkHourName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWorkHourName());
        }
        stmt.bindLong(6, value.getPosition());
        if (value.getRepeatStartDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRepeatStartDate());
        }
        if (value.getWorkStart() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWorkStart());
        }
        if (value.getWorkEnd() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWorkEnd());
        }
        final int _tmp;
        // SQLite has no boolean type, so holiday is stored as 1 for true and 0 for false; the
        // query methods read it back as nonzero means true.
        _tmp = value.getHoliday() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        // The timestamp is bound last, at placeholder 11, to match persistence_timestamp being the
        // last column in the INSERT.
        stmt.bindLong(11, value.getTimestamp());
      }
    };
    // The deletion adapter is built but never kept.
    new EntityDeletionOrUpdateAdapter<WorkScheduleHoursJoin>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `WorkScheduleHoursJoin` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkScheduleHoursJoin value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfWorkScheduleHoursJoin = new EntityDeletionOrUpdateAdapter<WorkScheduleHoursJoin>(database) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 11 set every column, and the twelfth selects the row by id; OR ABORT
        // makes a constraint conflict throw instead of being skipped.
        return "UPDATE OR ABORT `WorkScheduleHoursJoin` SET `id` = ?,`name` = ?,`schedule_id` = ?,`workhour_id` = ?,`workhour_name` = ?,`position` = ?,`repeat_start_date` = ?,`work_start` = ?,`work_end` = ?,`holiday` = ?,`persistence_timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkScheduleHoursJoin value) {
        // Binds the same eleven values in the same order as the insert adapter, then one more for
        // the WHERE clause.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getScheduleId());
        stmt.bindLong(4, value.getWorkHourId());
        if (value.getWorkHourName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWorkHourName());
        }
        stmt.bindLong(6, value.getPosition());
        if (value.getRepeatStartDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRepeatStartDate());
        }
        if (value.getWorkStart() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWorkStart());
        }
        if (value.getWorkEnd() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWorkEnd());
        }
        final int _tmp;
        _tmp = value.getHoliday() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        stmt.bindLong(11, value.getTimestamp());
        // The id is bound a second time for WHERE `id` = ?, so a row is matched by its own id; an
        // object with no matching row changes nothing and raises no error.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByScheduleStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The leading newline and indentation are only whitespace to SQLite; the one placeholder
        // is filled with the schedule id.
        final String _query = "\n"
                + "        DELETE\n"
                + "        FROM WorkScheduleHoursJoin\n"
                + "        WHERE schedule_id = ?\n"
                + "    ";
        return _query;
      }
    };
  }

  /**
   * setTransactionSuccessful() is reached only after every row has gone through the adapter. endTransaction() runs in finally either
   * way, so a throw partway through the list skips setTransactionSuccessful().
   */
  @Override
  public List<Long> findIds(List<? extends WorkScheduleHoursJoin> joins) {
    // Fails fast when the database is inside a suspending coroutine transaction, since this
    // blocking bracket must not run there.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Returns one id per input element, in list order; an element skipped by OR IGNORE yields
      // -1, so a three-element list whose second row conflicts gives [rowid, -1, rowid].
      List<Long> _result = __insertionAdapterOfWorkScheduleHoursJoin.insertAndReturnIdsList(joins);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Despite its name, each element goes through the UPDATE adapter inside one transaction, so only
   * rows whose id already exists are changed; elements without a matching row add nothing.
   */
  @Override
  public void insertAll(List<? extends WorkScheduleHoursJoin> joins) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per element; its returned count of changed rows is
      // dropped here.
      __updateAdapterOfWorkScheduleHoursJoin.handleMultiple(joins);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * The super body may run several statements. Wrapping it here puts all of them in one
   * beginTransaction()/setTransactionSuccessful()/endTransaction() bracket, and setTransactionSuccessful() is skipped if any of them throws.
   */
  @Override
  public void upsertAll(List<? extends WorkScheduleHoursJoin> entities) {
    this.database.beginTransaction();
    try {
      super.upsertAll(entities);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Removes every join row whose schedule_id equals the argument; a schedule with no rows simply
   * deletes zero rows without error.
   */
  @Override
  public void deleteOrganisationUsers(long schedule) {
    this.database.assertNotSuspendingTransaction();
    // The statement is taken and bound before beginTransaction(). Then the same id binds to the single
    // placeholder.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByScheduleStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, schedule);
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // The statement is handed back in finally after endTransaction(), so this happens even when the delete
      // throws.
      __preparedStmtOfDeleteByScheduleStatement.release(_stmt);
    }
  }

  /**
   * Returns the join rows of one schedule, unordered, as a stream that emits a fresh list each
   * time WorkScheduleHoursJoin changes.
   */
  @Override
  public Flowable<List<WorkScheduleHoursJoin>> getOrganisationUsers(long scheduleId) {
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM WorkScheduleHoursJoin \n"
            + "        WHERE WorkScheduleHoursJoin.schedule_id= ?\n"
            + "    ";
    // Takes a pooled query object sized for one argument; it stays bound to scheduleId for every
    // rerun of the Flowable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scheduleId);
    // The false flag runs the query outside a transaction; only changes to WorkScheduleHoursJoin
    // trigger a new emission.
    return RxRoom.createFlowable(database, false, new String[]{"WorkScheduleHoursJoin"}, new Callable<List<WorkScheduleHoursJoin>>() {
      @Override
      public List<WorkScheduleHoursJoin> call() throws Exception {
        // Each emission queries afresh and closes its own cursor in finally, so a failed row
        // mapping still frees the cursor.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if the table lacks a column, so a schema without any of
          // these eleven names fails here rather than returning partial objects.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfScheduleId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
          final int _cursorIndexOfWorkHourId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "workhour_id");
          final int _cursorIndexOfWorkHourName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "workhour_name");
          final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfRepeatStartDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_start_date");
          final int _cursorIndexOfWorkStart = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "work_start");
          final int _cursorIndexOfWorkEnd = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "work_end");
          final int _cursorIndexOfHoliday = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "holiday");
          final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "persistence_timestamp");
          // The list is presized to the row count; a schedule with no rows emits an empty list,
          // never null.
          final List<WorkScheduleHoursJoin> _result = new ArrayList<WorkScheduleHoursJoin>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WorkScheduleHoursJoin _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final long _tmpScheduleId;
            _tmpScheduleId = _cursor.getLong(_cursorIndexOfScheduleId);
            final long _tmpWorkHourId;
            _tmpWorkHourId = _cursor.getLong(_cursorIndexOfWorkHourId);
            final String _tmpWorkHourName;
            _tmpWorkHourName = _cursor.getString(_cursorIndexOfWorkHourName);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final String _tmpRepeatStartDate;
            _tmpRepeatStartDate = _cursor.getString(_cursorIndexOfRepeatStartDate);
            final String _tmpWorkStart;
            _tmpWorkStart = _cursor.getString(_cursorIndexOfWorkStart);
            final String _tmpWorkEnd;
            _tmpWorkEnd = _cursor.getString(_cursorIndexOfWorkEnd);
            final boolean _tmpHoliday;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHoliday);
            // Any nonzero stored value reads as true, so 1 maps back to true and 0 to false,
            // mirroring the bind side.
            _tmpHoliday = _tmp != 0;
            _item = new WorkScheduleHoursJoin(_tmpId,_tmpName,_tmpScheduleId,_tmpWorkHourId,_tmpWorkHourName,_tmpPosition,_tmpRepeatStartDate,_tmpWorkStart,_tmpWorkEnd,_tmpHoliday);
            // The constructor takes no timestamp, so it is copied onto the object after
            // construction.
            _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query only when the callable is garbage-collected, because every rerun
      // of the Flowable needs the bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Finds the schedule's workhour_id values for one repeat_start_date in the join table, then
   * returns the matching WorkHour rows, not join rows.
   */
  @Override
  public Flowable<List<WorkHour>> getOrganisationUsersByName(long scheduleId, String date) {
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM WorkHour \n"
            + "        WHERE id IN (\n"
            + "            SELECT workhour_id FROM WorkScheduleHoursJoin\n"
            + "            WHERE WorkScheduleHoursJoin.schedule_id= ? AND repeat_start_date = ? \n"
            + "        )\n"
            + "        ORDER BY overnight ASC, work_start ASC\n"
            + "    ";
    // Two placeholders, the schedule id first and the date second, matching the order of the
    // conditions in the subquery.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scheduleId);
    _argIndex = 2;
    // A null date binds SQL NULL, and repeat_start_date = NULL is never true in SQL, so a null
    // date yields an empty list.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    // Both table names are observed because the query reads both; a write to either WorkHour or
    // WorkScheduleHoursJoin reruns it.
    return RxRoom.createFlowable(database, false, new String[]{"WorkHour","WorkScheduleHoursJoin"}, new Callable<List<WorkHour>>() {
      @Override
      public List<WorkHour> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          // The ORDER BY puts rows with overnight 0 before overnight 1, and within each group
          // sorts them by the stored work_start value.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfHoliday = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "holiday");
          final int _cursorIndexOfRecess = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recess");
          final int _cursorIndexOfOrganisationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_id");
          final int _cursorIndexOfWorkStart = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "work_start");
          final int _cursorIndexOfWorkEnd = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "work_end");
          final int _cursorIndexOfRecessStart = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recess_start");
          final int _cursorIndexOfRecessEnd = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recess_end");
          final int _cursorIndexOfDeletable = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deletable");
          final int _cursorIndexOfEditable = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "editable");
          final int _cursorIndexOfIsOverNight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "overnight");
          final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "persistence_timestamp");
          final List<WorkHour> _result = new ArrayList<WorkHour>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WorkHour _item;
            final Long _tmpId;
            // A NULL id becomes a null Long; getLong alone would return 0 and hide the missing
            // value.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpHoliday;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHoliday);
            _tmpHoliday = _tmp != 0;
            final boolean _tmpRecess;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRecess);
            _tmpRecess = _tmp_1 != 0;
            final Long _tmpOrganisationId;
            if (_cursor.isNull(_cursorIndexOfOrganisationId)) {
              _tmpOrganisationId = null;
            } else {
              _tmpOrganisationId = _cursor.getLong(_cursorIndexOfOrganisationId);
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
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDeletable);
            _tmpDeletable = _tmp_2 != 0;
            final boolean _tmpEditable;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfEditable);
            _tmpEditable = _tmp_3 != 0;
            final boolean _tmpIsOverNight;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsOverNight);
            _tmpIsOverNight = _tmp_4 != 0;
            // The five integer flags were turned into booleans with the same nonzero rule as
            // holiday before being passed to the constructor.
            _item = new WorkHour(_tmpId,_tmpName,_tmpHoliday,_tmpRecess,_tmpOrganisationId,_tmpWorkStart,_tmpWorkEnd,_tmpRecessStart,_tmpRecessEnd,_tmpDeletable,_tmpEditable,_tmpIsOverNight);
            _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * The super body takes the schedule id and the new list. It runs inside one beginTransaction()/setTransactionSuccessful()/endTransaction() bracket,
   * so setTransactionSuccessful() is reached only if the whole super call returns normally.
   */
  @Override
  public void replaceRelations(long scheduleId, List<WorkScheduleHoursJoin> workScheduleHoursJoins) {
    this.database.beginTransaction();
    try {
      super.replaceRelations(scheduleId, workScheduleHoursJoins);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Inserts one row with INSERT OR IGNORE and returns its row id, or -1 when a conflict caused the
   * row to be skipped.
   */
  @Override
  public long findId(WorkScheduleHoursJoin entity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The single-row counterpart of insertAndReturnIdsList, run in its own transaction.
      long _result = __insertionAdapterOfWorkScheduleHoursJoin.insertAndReturnId(entity);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Writes one row through the UPDATE adapter, so only an existing row with the same id is
   * changed; a new id leaves the table unchanged.
   */
  @Override
  public void insert(WorkScheduleHoursJoin entity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handle returns the number of changed rows, 0 or 1 here, and that count is not passed back
      // to the caller.
      __updateAdapterOfWorkScheduleHoursJoin.handle(entity);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Like upsertAll, but for a single object. An exception from super skips setTransactionSuccessful(), and endTransaction() still
   * runs.
   */
  @Override
  public void upsert(WorkScheduleHoursJoin obj) {
    // The transaction opens before the super call, so any statements it runs commit or roll back
    // together.
    this.database.beginTransaction();
    try {
      super.upsert(obj);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
