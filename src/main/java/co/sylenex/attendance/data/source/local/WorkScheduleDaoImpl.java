/*
 * Maps WorkSchedule objects to and from the WorkSchedule table through Room. findId and findIds
 * use an INSERT OR IGNORE statement and return row ids. insert and insertAll run a full-row UPDATE
 * keyed on id instead. Both statements bind the same fifteen columns in the same order and store
 * each Boolean field as 1, 0 or NULL. Name-only updates and deletes by id reuse two shared
 * prepared statements, acquired and released around each run, and reads return a Flowable that
 * re-queries whenever the WorkSchedule table changes. Every write runs in its own transaction, so
 * an exception rolls back the whole call.
 */
package co.sylenex.attendance.data.source.local;

import android.database.Cursor;

import co.sylenex.attendance.model.WorkSchedule;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkScheduleDaoImpl extends ScheduleTypeDao {
  // Database that every adapter and statement below is built on; the transactions begun on it
  // cover all of them.
  private final RoomDatabase __db;

  // Backs findId and findIds; with INSERT OR IGNORE, a schedule that conflicts with a stored row
  // leaves that row as it is and yields -1 instead of a row id.
  private final EntityInsertionAdapter<WorkSchedule> __insertionAdapterOfWorkSchedule;

  // Backs insert and insertAll, which run the UPDATE below rather than an INSERT, so they only
  // change rows whose id already exists.
  private final EntityDeletionOrUpdateAdapter<WorkSchedule> __updateAdapterOfWorkSchedule;

  // One compiled DELETE reused across calls of deleteScheduleType; acquire and release bracket
  // each use so no two runs share it at once.
  private final SharedSQLiteStatement __preparedStmtOfDeleteScheduleType;

  // Used by updateScheduleType and changes only the name column of one row.
  private final SharedSQLiteStatement __preparedStmtOfUpdateScheduleType;

  // Builds every statement once from the given database; each is compiled when it is first
  // acquired, not here.
  public WorkScheduleDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkSchedule = new EntityInsertionAdapter<WorkSchedule>(__db) {
      @Override
      public String createQuery() {
        // The fifteen placeholders follow the column list, and bind below fills them by the same
        // positions, so adding a column means changing both the SQL and bind.
        return "INSERT OR IGNORE INTO `WorkSchedule` (`id`,`name`,`schedule_type`,`schedule_view_type`,`shift`,`late_tolerance`,`late_tolerance_minutes`,`initial_position`,`has_effective_end_date`,`effective_date`,`effective_end_date`,`editable`,`organisation_id`,`workingdays_count`,`persistence_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkSchedule value) {
        // Parameter 1 is the `id` column and is filled from getId; a null binds SQL NULL.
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
        if (value.getScheduleType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getScheduleType());
        }
        if (value.getScheduleViewType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getScheduleViewType());
        }
        final Integer _tmp;
        // Boolean to integer: true binds 1, false binds 0 and null stays SQL NULL; the read path
        // turns any non-zero value back into true.
        _tmp = value.getShift() == null ? null : (value.getShift() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.getLateTolerance() == null ? null : (value.getLateTolerance() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        if (value.getLateToleranceMinutes() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getLateToleranceMinutes());
        }
        if (value.getInitialPosition() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getInitialPosition());
        }
        final Integer _tmp_2;
        _tmp_2 = value.getHasEffectiveEndDate() == null ? null : (value.getHasEffectiveEndDate() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        if (value.getEffectiveDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEffectiveDate());
        }
        if (value.getEffectiveEndDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEffectiveEndDate());
        }
        final Integer _tmp_3;
        _tmp_3 = value.getEditable() == null ? null : (value.getEditable() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        if (value.getOrganisationId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getOrganisationId());
        }
        if (value.getWorkingDaysCount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getWorkingDaysCount());
        }
        // The timestamp has no null branch, unlike the other columns, so it is always bound as a
        // number.
        stmt.bindLong(15, value.getTimestamp());
      }
    };
    new EntityDeletionOrUpdateAdapter<WorkSchedule>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `WorkSchedule` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkSchedule value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Binds the same fifteen columns as the insert, in the same order, plus a sixteenth parameter
    // for the WHERE key.
    this.__updateAdapterOfWorkSchedule = new EntityDeletionOrUpdateAdapter<WorkSchedule>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT a constraint failure throws; the calling method then skips
        // setTransactionSuccessful, so its whole transaction rolls back.
        return "UPDATE OR ABORT `WorkSchedule` SET `id` = ?,`name` = ?,`schedule_type` = ?,`schedule_view_type` = ?,`shift` = ?,`late_tolerance` = ?,`late_tolerance_minutes` = ?,`initial_position` = ?,`has_effective_end_date` = ?,`effective_date` = ?,`effective_end_date` = ?,`editable` = ?,`organisation_id` = ?,`workingdays_count` = ?,`persistence_timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkSchedule value) {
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
        if (value.getScheduleType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getScheduleType());
        }
        if (value.getScheduleViewType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getScheduleViewType());
        }
        final Integer _tmp;
        _tmp = value.getShift() == null ? null : (value.getShift() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.getLateTolerance() == null ? null : (value.getLateTolerance() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        if (value.getLateToleranceMinutes() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getLateToleranceMinutes());
        }
        if (value.getInitialPosition() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getInitialPosition());
        }
        final Integer _tmp_2;
        _tmp_2 = value.getHasEffectiveEndDate() == null ? null : (value.getHasEffectiveEndDate() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        if (value.getEffectiveDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEffectiveDate());
        }
        if (value.getEffectiveEndDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEffectiveEndDate());
        }
        final Integer _tmp_3;
        _tmp_3 = value.getEditable() == null ? null : (value.getEditable() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        if (value.getOrganisationId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getOrganisationId());
        }
        if (value.getWorkingDaysCount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getWorkingDaysCount());
        }
        stmt.bindLong(15, value.getTimestamp());
        // Parameter 16 is the WHERE key and comes from the same getId as parameter 1. So `id`
        // is rewritten with its own value, and an update cannot move a row to another id. A null
        // id matches no row.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteScheduleType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM WorkSchedule WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateScheduleType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new name and parameter 2 the id; updateScheduleType binds them in
        // that order.
        final String _query = "UPDATE WorkSchedule SET name = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> findIds(List<? extends WorkSchedule> list) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    List<Long> _result = null;
    __db.beginTransaction();
    try {
      _result = __insertionAdapterOfWorkSchedule.insertAndReturnIdsList(list);
      // Reached only if every insert succeeded; endTransaction in finally then commits, and
      // otherwise it rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _result;
  }

  @Override
  public void insertAll(List<? extends WorkSchedule> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWorkSchedule.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the base implementation inside a single transaction.
  @Override
  public void upsertAll(List<? extends WorkSchedule> items) {
    __db.beginTransaction();
    try {
      super.upsertAll(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the schedule type with the given ID.
   *
   * @param id the schedule type ID that want to be deleted.
   * @return completable state of the method. It completes when deleting the row(s) in database succeeds. If any failure occurred, error will be emitted as error signal.
   */
  @Override
  public Completable deleteScheduleType(final long id) {
    // fromCallable defers the delete until subscription and runs it again for each new subscriber;
    // an exception from the statement reaches the subscriber as onError.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired inside call, so the statement is held only while the delete runs and is
        // released in finally even when it throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScheduleType.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // The count of deleted rows is discarded, so deleting an id with no row still completes
          // normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteScheduleType.release(_stmt);
        }
      }
    });
  }

  /**
   * Gets {@link WorkSchedule} data row from database that has organisation ID equals to given organisation ID.
   *
   * @param organisationId the Organisation ID that want to be retrieved from database.
   * @return Flowable that contains a list of {@link WorkSchedule} data row that has organisation ID that equals to the given organisation ID. Blank list emitted when there's no data stored in database.
   */
  @Override
  public Flowable<List<WorkSchedule>> getScheduleTypes(final long organisationId) {
    final String _sql = "SELECT * FROM WorkSchedule WHERE organisation_id = ?";
    // Acquired and bound once here, then reused for every re-query the Flowable makes; finalize
    // below returns it to Room's pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organisationId);
    // Re-runs call and emits a new list each time a write invalidates the WorkSchedule table;
    // false means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"WorkSchedule"}, new Callable<List<WorkSchedule>>() {
      @Override
      public List<WorkSchedule> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query; a missing column throws
          // IllegalArgumentException instead of reading the wrong field.
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfScheduleType = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_type");
          final int _cursorIndexOfScheduleViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_view_type");
          final int _cursorIndexOfShift = CursorUtil.getColumnIndexOrThrow(_cursor, "shift");
          final int _cursorIndexOfLateTolerance = CursorUtil.getColumnIndexOrThrow(_cursor, "late_tolerance");
          final int _cursorIndexOfLateToleranceMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "late_tolerance_minutes");
          final int _cursorIndexOfInitialPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "initial_position");
          final int _cursorIndexOfHasEffectiveEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "has_effective_end_date");
          final int _cursorIndexOfEffectiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "effective_date");
          final int _cursorIndexOfEffectiveEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "effective_end_date");
          final int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "editable");
          final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_id");
          final int _cursorIndexOfWorkingDaysCount = CursorUtil.getColumnIndexOrThrow(_cursor, "workingdays_count");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "persistence_timestamp");
          // Sized to the row count; an organisation with no rows gives an empty list, not null.
          final List<WorkSchedule> _result = new ArrayList<WorkSchedule>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _tmpDetails;
            if (_cursor.isNull(_cursorIndexOfDetails)) {
              _tmpDetails = null;
            } else {
              _tmpDetails = _cursor.getLong(_cursorIndexOfDetails);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpScheduleType;
            _tmpScheduleType = _cursor.getString(_cursorIndexOfScheduleType);
            final String _tmpScheduleViewType;
            _tmpScheduleViewType = _cursor.getString(_cursorIndexOfScheduleViewType);
            final Boolean _tmpShift;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfShift)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfShift);
            }
            // Reverses the binding: NULL stays null, 0 becomes false, and any other stored value,
            // such as 2, becomes true.
            _tmpShift = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpLateTolerance;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLateTolerance)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLateTolerance);
            }
            _tmpLateTolerance = _tmp_1 == null ? null : _tmp_1 != 0;
            final Integer _tmpLateToleranceMinutes;
            if (_cursor.isNull(_cursorIndexOfLateToleranceMinutes)) {
              _tmpLateToleranceMinutes = null;
            } else {
              _tmpLateToleranceMinutes = _cursor.getInt(_cursorIndexOfLateToleranceMinutes);
            }
            final Integer _tmpInitialPosition;
            if (_cursor.isNull(_cursorIndexOfInitialPosition)) {
              _tmpInitialPosition = null;
            } else {
              _tmpInitialPosition = _cursor.getInt(_cursorIndexOfInitialPosition);
            }
            final Boolean _tmpHasEffectiveEndDate;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHasEffectiveEndDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasEffectiveEndDate);
            }
            _tmpHasEffectiveEndDate = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpEffectiveDate;
            _tmpEffectiveDate = _cursor.getString(_cursorIndexOfEffectiveDate);
            final String _tmpEffectiveEndDate;
            _tmpEffectiveEndDate = _cursor.getString(_cursorIndexOfEffectiveEndDate);
            final Boolean _tmpIsEditable;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsEditable)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsEditable);
            }
            _tmpIsEditable = _tmp_3 == null ? null : _tmp_3 != 0;
            final Long _tmpOrganisationId;
            if (_cursor.isNull(_cursorIndexOfOrganisationId)) {
              _tmpOrganisationId = null;
            } else {
              _tmpOrganisationId = _cursor.getLong(_cursorIndexOfOrganisationId);
            }
            final Integer _tmpWorkingDaysCount;
            if (_cursor.isNull(_cursorIndexOfWorkingDaysCount)) {
              _tmpWorkingDaysCount = null;
            } else {
              _tmpWorkingDaysCount = _cursor.getInt(_cursorIndexOfWorkingDaysCount);
            }
            // The timestamp is not a constructor argument, so it is set on the built object
            // afterwards.
            final WorkSchedule _item = new WorkSchedule(_tmpDetails,_tmpName,_tmpScheduleType,_tmpScheduleViewType,_tmpShift,_tmpLateTolerance,_tmpLateToleranceMinutes,_tmpInitialPosition,_tmpHasEffectiveEndDate,_tmpEffectiveDate,_tmpEffectiveEndDate,_tmpIsEditable,_tmpOrganisationId,_tmpWorkingDaysCount);
            final long _tmpTimestamp;
            // Read without an isNull check, unlike the nullable columns above.
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared query object to Room's pool once the callable is garbage collected,
        // because it stays in use for as long as the Flowable may re-query.
        _statement.release();
      }
    });
  }

  /**
   * Updates the name of the {@link WorkSchedule} data row in database that has ID equals to the given ID.<br/><br/>For update replacement, please use insertAll method.
   *
   * @param id      the ID of the row that want to be updated in the database.
   * @param newType new name that want to be stored in database.
   * @return Number of reference row that successfully updated in database.
   */
  @Override
  public int updateScheduleType(final long id, final String newType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateScheduleType.acquire();
    int _argIndex = 1;
    // A null newType stores SQL NULL in the name column.
    if (newType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newType);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Number of rows changed: 0 when no row has that id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateScheduleType.release(_stmt);
    }
  }

  @Override
  public long findId(WorkSchedule e) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfWorkSchedule.insertAndReturnId(e);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(WorkSchedule e) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWorkSchedule.handle(e);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the base implementation inside a single transaction.
  @Override
  public void upsert(WorkSchedule e) {
    __db.beginTransaction();
    try {
      super.upsert(e);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
