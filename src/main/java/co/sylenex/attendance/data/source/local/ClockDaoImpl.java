/*
 * Maps attendance clock records between the Clock table and Clock or ClockWithUser objects through
 * Room, with writes run synchronously inside explicit transactions and reads returned as RxJava
 * streams. The constructor builds an INSERT OR IGNORE adapter, an UPDATE OR ABORT adapter keyed on
 * id, and a shared statement that rewrites the address column. findId and findIds go through the
 * first, insert and insertAll through the second, and deleteAttendanceLogs through the third. The
 * Flowable reads re-run their query whenever Room reports a change to the tables they list, while
 * getAttendanceLogById runs once per subscription. Each read binds its arguments at call time into
 * a pooled RoomSQLiteQuery that its callable keeps until it is finalized.
 */
package co.sylenex.attendance.data.source.local;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import co.sylenex.attendance.data.dto.ClockWithUser;
import co.sylenex.attendance.model.Clock;

import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed implementation of the abstract AttendanceLogDao; both upsert methods only add a
 * transaction around the inherited versions, and every other override runs its own SQL here.
 */
public final class ClockDaoImpl extends AttendanceLogDao {
  /**
   * Shared by every adapter, transaction and query in this class; it supplies the connections and
   * the table invalidation tracking that the Flowable reads rely on.
   */
  private final RoomDatabase database;

  /**
   * Used by findIds and findId; because its SQL is INSERT OR IGNORE, a row that conflicts with an
   * existing one is skipped and the stored row is left as it was.
   */
  private final androidx.room.EntityInsertionAdapter<Clock> __insertionAdapterOfClock;

  /**
   * Used by insertAll and insert; it is built with UPDATE SQL, so every write through it replaces
   * the columns of a row that already exists and never adds one.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<Clock> __updateAdapterOfClock;

  /**
   * Used only by deleteAttendanceLogs, to change the address of one row.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAddress;

  /**
   * Builds the write adapters once, and every write call then reuses them for the life of this
   * DAO.
   */
  public ClockDaoImpl(RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfClock = new androidx.room.EntityInsertionAdapter<Clock>(database) {
      @Override
      public String createQuery() {
        // The 18 column names appear in the same order as bind indexes 1 to 18 in bind() below, so
        // adding or moving a column means changing both together. OR IGNORE makes SQLite skip a
        // row that would break a primary key, uniqueness or NOT NULL constraint instead of failing
        // the statement.
        return "INSERT OR IGNORE INTO `Clock` (`id`,`organisation_user_id`,`event_type`,`latitude`,`longitude`,`clock_time`,`clock_date`,`location_id`,`address`,`notes`,`schedule_date`,`selfie_photo`,`organisation_id`,`attendance_office_hour_id`,`attendance_office_hour_name`,`attendance_office_hour_work_start`,`attendance_office_hour_work_end`,`persistence_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Clock value) {
        // Unboxing a null Long for bindLong would throw, so each boxed field is tested first and a
        // null goes in as SQL NULL.
        if (value.getClockId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getClockId());
        }
        if (value.getOrganisationUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getOrganisationUserId());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEventType());
        }
        // Latitude and longitude arrive as strings and are stored with bindString, so the column
        // holds whatever text the getter returns, with no numeric conversion in this code.
        if (value.getLatitude() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLongitude());
        }
        if (value.getClockTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getClockTime());
        }
        if (value.getClockDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getClockDate());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(8);
        } else {
          // Location, organisation and office-hour ids are stored as integers, while the
          // office-hour name and work times are stored as text.
          stmt.bindLong(8, value.getLocationId());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAddress());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNotes());
        }
        if (value.getScheduleDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getScheduleDate());
        }
        if (value.getSelfiePhotoUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSelfiePhotoUrl());
        }
        if (value.getOrganisationId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getOrganisationId());
        }
        if (value.getAttendanceOfficeHourId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getAttendanceOfficeHourId());
        }
        if (value.getAttendanceOfficeHourName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAttendanceOfficeHourName());
        }
        if (value.getAttendanceOfficeHourWorkStart() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAttendanceOfficeHourWorkStart());
        }
        if (value.getAttendanceOfficeHourWorkEnd() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAttendanceOfficeHourWorkEnd());
        }
        // The timestamp is the only value bound without a null branch, so it always reaches column
        // 18 as an integer. The read methods restore it with setTimestamp because the Clock
        // constructor they call takes no timestamp.
        stmt.bindLong(18, value.getTimestamp());
      }
    };
    // The deletion adapter is built but never kept or used.
    new androidx.room.EntityDeletionOrUpdateAdapter<Clock>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Clock` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Clock value) {
        if (value.getClockId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getClockId());
        }
      }
    };
    this.__updateAdapterOfClock = new androidx.room.EntityDeletionOrUpdateAdapter<Clock>(database) {
      @Override
      public String createQuery() {
        // Every column is rewritten from the object, id included, and the 19th placeholder picks
        // the row by id. Both values come from getClockId, so the id itself never changes. OR
        // ABORT makes a constraint failure throw and undo this statement, and the caller's
        // transaction then rolls back in full because setTransactionSuccessful is skipped.
        return "UPDATE OR ABORT `Clock` SET `id` = ?,`organisation_user_id` = ?,`event_type` = ?,`latitude` = ?,`longitude` = ?,`clock_time` = ?,`clock_date` = ?,`location_id` = ?,`address` = ?,`notes` = ?,`schedule_date` = ?,`selfie_photo` = ?,`organisation_id` = ?,`attendance_office_hour_id` = ?,`attendance_office_hour_name` = ?,`attendance_office_hour_work_start` = ?,`attendance_office_hour_work_end` = ?,`persistence_timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Clock value) {
        if (value.getClockId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getClockId());
        }
        if (value.getOrganisationUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getOrganisationUserId());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEventType());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLongitude());
        }
        if (value.getClockTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getClockTime());
        }
        if (value.getClockDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getClockDate());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getLocationId());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAddress());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNotes());
        }
        if (value.getScheduleDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getScheduleDate());
        }
        if (value.getSelfiePhotoUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSelfiePhotoUrl());
        }
        if (value.getOrganisationId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getOrganisationId());
        }
        if (value.getAttendanceOfficeHourId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getAttendanceOfficeHourId());
        }
        if (value.getAttendanceOfficeHourName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAttendanceOfficeHourName());
        }
        if (value.getAttendanceOfficeHourWorkStart() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAttendanceOfficeHourWorkStart());
        }
        if (value.getAttendanceOfficeHourWorkEnd() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAttendanceOfficeHourWorkEnd());
        }
        stmt.bindLong(18, value.getTimestamp());
        // The WHERE key repeats the id bound at index 1. When getClockId is null the clause
        // becomes id = NULL, which SQL never treats as true, so the update touches no row and
        // raises no error.
        if (value.getClockId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getClockId());
        }
      }
    };
    // A single compiled statement serves every call of deleteAttendanceLogs; acquire hands it out
    // and release takes it back, so each acquire must be paired with a release.
    this.__preparedStmtOfUpdateAddress = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // SQLite ignores the surrounding newline and spaces; the first placeholder is the new
        // address and the second is the row id.
        return "\n"
            + "        UPDATE Clock SET address = ? WHERE id = ?\n"
            + "    ";
      }
    };
  }

  /**
   * Inserts every item, in list order, with the INSERT OR IGNORE statement and returns the
   * adapter's per-item results. database.setTransactionSuccessful() is reached only if the insert did not throw.
   * database.endTransaction() in the finally block runs either way, so a result is returned only after setTransactionSuccessful() has
   * run.
   */
  @Override
  public List<Long> findIds(final List<? extends Clock> items) {
    // Throws if a suspending (coroutine) Room transaction is already open, so this blocking write
    // never runs inside one.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The list holds one row id per item, in the order given. On Android's SQLite driver an item
      // skipped by OR IGNORE yields -1, which lets callers tell new rows from existing ones. An
      // empty list runs no insert and returns an empty list.
      final List<Long> _result = this.__insertionAdapterOfClock.insertAndReturnIdsList(items);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Writes through the UPDATE OR ABORT adapter, not the insert adapter. Each item overwrites the
   * row with its id, items whose id has no row change nothing, and no row is ever added.
   */
  @Override
  public void insertAll(final List<? extends Clock> items) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handleMultiple returns how many rows changed, and that count is dropped here. If any item
      // aborts, the exception skips setTransactionSuccessful, and endTransaction rolls back the
      // updates already made for earlier items.
      this.__updateAdapterOfClock.handleMultiple(items);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Wraps the inherited upsertAll between database.beginTransaction() and database.endTransaction(), so an exception from it
   * skips database.setTransactionSuccessful(). Unlike the insert and update methods, it does not call database.assertNotSuspendingTransaction() first.
   */
  @Override
  public void upsertAll(final List<? extends Clock> entityList) {
    // Room transactions nest on one connection, so if the inherited upsertAll opens its own
    // transaction through this database, its work commits only when this outer one does.
    this.database.beginTransaction();
    try {
      super.upsertAll(entityList);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Lists the clock entries of one organisation on one clock date, each paired with the display
   * name and avatar of the user who made it.
   */
  @Override
  public Flowable<List<ClockWithUser>> getAttendanceLogsByIdAndDate(final long orgId,
      final String date) {
    // LEFT JOIN keeps a clock row even when no OrganizationUser matches its organisation_user_id;
    // user_id, user_display_name and user_display_avatar then come back NULL. The aliases clock_id
    // and user_id must match the names looked up in call() below.
    final String _sql = "\n"
        + "        SELECT \n"
        + "        Clock.id as clock_id, \n"
        + "        OrganizationUser.id as user_id, \n"
        + "        OrganizationUser.user_display_name, \n"
        + "        OrganizationUser.user_display_avatar, \n"
        + "        Clock.clock_time,\n"
        + "        Clock.clock_date, \n"
        + "        Clock.schedule_date, \n"
        + "        Clock.event_type, \n"
        + "        Clock.attendance_office_hour_name, \n"
        + "        Clock.attendance_office_hour_work_start, \n"
        + "        Clock.attendance_office_hour_work_end\n"
        + "        FROM Clock \n"
        + "        LEFT JOIN OrganizationUser ON Clock.organisation_user_id = OrganizationUser.id \n"
        + "        WHERE Clock.organisation_id =? AND Clock.clock_date = ?\n"
        + "        ";
    // Takes a pooled statement sized for two placeholders and binds it now, so the SQL and its
    // arguments stay fixed for the life of the returned Flowable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // A null date binds NULL, and clock_date = NULL matches no row, so the stream emits empty
    // lists.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    // Room runs call() again each time Clock or OrganizationUser is invalidated, so a changed user
    // name re-emits the list just as a new clock entry does. The false flag means the query is not
    // wrapped in a transaction.
    return RxRoom.createFlowable(database, false, new String[] {"Clock","OrganizationUser"}, new Callable<List<ClockWithUser>>() {
      @Override
      public List<ClockWithUser> call() throws Exception {
        // The query runs with no cancellation signal, and the false flag leaves the cursor
        // uncopied, so rows are read straight from it.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run. A missing column makes
          // getColumnIndexOrThrow throw, which ends the Flowable with that error.
          final int _cursorIndexOfClockId = CursorUtil.getColumnIndexOrThrow(_cursor, "clock_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfUserDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_display_name");
          final int _cursorIndexOfUserDisplayAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "user_display_avatar");
          final int _cursorIndexOfClockTime = CursorUtil.getColumnIndexOrThrow(_cursor, "clock_time");
          final int _cursorIndexOfClockDate = CursorUtil.getColumnIndexOrThrow(_cursor, "clock_date");
          final int _cursorIndexOfScheduleDate = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_date");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
          final int _cursorIndexOfAttendanceOfficeHourName = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_office_hour_name");
          final int _cursorIndexOfAttendanceOfficeHourWorkStart = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_office_hour_work_start");
          final int _cursorIndexOfAttendanceOfficeHourWorkEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_office_hour_work_end");
          // getCount sizes the list up front. The loop then adds one ClockWithUser per row in the
          // order SQLite returns them, which this query leaves unspecified because it has no ORDER
          // BY.
          final List<ClockWithUser> _result = new ArrayList<ClockWithUser>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ClockWithUser _item;
            // isNull is checked first because getLong reports a NULL column as 0, which would look
            // like a real id. Because of the LEFT JOIN, user_id is NULL whenever no user matched.
            final Long _tmpClockId = _cursor.isNull(_cursorIndexOfClockId) ? null : _cursor.getLong(_cursorIndexOfClockId);
            final Long _tmpUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpUserDisplayName;
            // getString already returns null for a NULL column, so the text fields need no isNull
            // check.
            _tmpUserDisplayName = _cursor.getString(_cursorIndexOfUserDisplayName);
            final String _tmpUserDisplayAvatar;
            _tmpUserDisplayAvatar = _cursor.getString(_cursorIndexOfUserDisplayAvatar);
            final String _tmpClockTime;
            _tmpClockTime = _cursor.getString(_cursorIndexOfClockTime);
            final String _tmpClockDate;
            _tmpClockDate = _cursor.getString(_cursorIndexOfClockDate);
            final String _tmpScheduleDate;
            _tmpScheduleDate = _cursor.getString(_cursorIndexOfScheduleDate);
            final String _tmpEventType;
            _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            final String _tmpAttendanceOfficeHourName;
            _tmpAttendanceOfficeHourName = _cursor.getString(_cursorIndexOfAttendanceOfficeHourName);
            final String _tmpAttendanceOfficeHourWorkStart;
            _tmpAttendanceOfficeHourWorkStart = _cursor.getString(_cursorIndexOfAttendanceOfficeHourWorkStart);
            final String _tmpAttendanceOfficeHourWorkEnd;
            _tmpAttendanceOfficeHourWorkEnd = _cursor.getString(_cursorIndexOfAttendanceOfficeHourWorkEnd);
            // The constructor takes the event type before the clock time and date, which differs
            // from the SELECT order, so the arguments are matched by meaning rather than by column
            // position.
            _item = new ClockWithUser(_tmpClockId,_tmpUserId,_tmpUserDisplayName,_tmpUserDisplayAvatar,_tmpEventType,_tmpClockTime,_tmpClockDate,_tmpScheduleDate,_tmpAttendanceOfficeHourName,_tmpAttendanceOfficeHourWorkStart,_tmpAttendanceOfficeHourWorkEnd);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor on every run, including a run in which reading a
          // row throws.
          _cursor.close();
        }
      }

      // The statement is reused by every re-run of call(), so it goes back to the RoomSQLiteQuery
      // pool only when this callable is garbage-collected, not at the end of each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads one Clock by id, once per subscription. Unlike the Flowable reads, it does not watch the
   * table for later changes.
   */
  @Override
  public Maybe<Clock> getAttendanceLogById(final long id) {
    final String _sql = "SELECT * FROM Clock WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // When call() returns null the Maybe completes without a value, so an id with no row shows up
    // as an empty Maybe rather than an error.
    return Maybe.fromCallable(new Callable<Clock>() {
      @Override
      public Clock call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // SELECT * is read by column name, so the table's physical column order does not matter,
          // but a renamed or dropped column throws here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrganisationUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_user_id");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfClockTime = CursorUtil.getColumnIndexOrThrow(_cursor, "clock_time");
          final int _cursorIndexOfClockDate = CursorUtil.getColumnIndexOrThrow(_cursor, "clock_date");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfScheduleDate = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_date");
          final int _cursorIndexOfSelfiePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "selfie_photo");
          final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_id");
          final int _cursorIndexOfAttendanceOfficeHourId = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_office_hour_id");
          final int _cursorIndexOfAttendanceOfficeHourName = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_office_hour_name");
          final int _cursorIndexOfAttendanceOfficeHourWorkStart = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_office_hour_work_start");
          final int _cursorIndexOfAttendanceOfficeHourWorkEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_office_hour_work_end");
          final int _cursorIndexOfPersistenceTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "persistence_timestamp");
          final Clock _result;
          // Only the first matching row is turned into a Clock, and any further rows are not read.
          if(_cursor.moveToFirst()) {
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final Long _tmpOrganisationUserId;
            if (_cursor.isNull(_cursorIndexOfOrganisationUserId)) {
              _tmpOrganisationUserId = null;
            } else {
              _tmpOrganisationUserId = _cursor.getLong(_cursorIndexOfOrganisationUserId);
            }
            final String _tmpEventType;
            _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            final String _tmpLatitude;
            _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            final String _tmpLongitude;
            _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            final String _tmpClockTime;
            _tmpClockTime = _cursor.getString(_cursorIndexOfClockTime);
            final String _tmpClockDate;
            _tmpClockDate = _cursor.getString(_cursorIndexOfClockDate);
            final Long _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            }
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpScheduleDate;
            _tmpScheduleDate = _cursor.getString(_cursorIndexOfScheduleDate);
            final String _tmpSelfiePhoto;
            _tmpSelfiePhoto = _cursor.getString(_cursorIndexOfSelfiePhoto);
            final Long _tmpOrganisationId;
            if (_cursor.isNull(_cursorIndexOfOrganisationId)) {
              _tmpOrganisationId = null;
            } else {
              _tmpOrganisationId = _cursor.getLong(_cursorIndexOfOrganisationId);
            }
            final Long _tmpAttendanceOfficeHourId;
            if (_cursor.isNull(_cursorIndexOfAttendanceOfficeHourId)) {
              _tmpAttendanceOfficeHourId = null;
            } else {
              _tmpAttendanceOfficeHourId = _cursor.getLong(_cursorIndexOfAttendanceOfficeHourId);
            }
            final String _tmpAttendanceOfficeHourName;
            _tmpAttendanceOfficeHourName = _cursor.getString(_cursorIndexOfAttendanceOfficeHourName);
            final String _tmpAttendanceOfficeHourWorkStart;
            _tmpAttendanceOfficeHourWorkStart = _cursor.getString(_cursorIndexOfAttendanceOfficeHourWorkStart);
            final String _tmpAttendanceOfficeHourWorkEnd;
            _tmpAttendanceOfficeHourWorkEnd = _cursor.getString(_cursorIndexOfAttendanceOfficeHourWorkEnd);
            // The constructor takes the 17 data columns. persistence_timestamp is applied
            // afterwards through setTimestamp, mirroring how bind() stores it as a separate
            // column.
            _result = new Clock(_tmpId,_tmpOrganisationUserId,_tmpEventType,_tmpLatitude,_tmpLongitude,_tmpClockTime,_tmpClockDate,_tmpLocationId,_tmpAddress,_tmpNotes,_tmpScheduleDate,_tmpSelfiePhoto,_tmpOrganisationId,_tmpAttendanceOfficeHourId,_tmpAttendanceOfficeHourName,_tmpAttendanceOfficeHourWorkStart,_tmpAttendanceOfficeHourWorkEnd);
            _result.setTimestamp(_cursor.getLong(_cursorIndexOfPersistenceTimestamp));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Each new subscription to the Maybe reuses this same bound statement, and it returns to the
      // pool only once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Uses the same projection and LEFT JOIN as getAttendanceLogsByIdAndDate, but filters by
   * location_id instead of organisation_id.
   */
  @Override
  public Flowable<List<ClockWithUser>> getAttendanceLogsByDate(final long locationId,
      final String date) {
    final String _sql = "\n"
        + "        SELECT \n"
        + "        Clock.id as clock_id, \n"
        + "        OrganizationUser.id as user_id, \n"
        + "        OrganizationUser.user_display_name, \n"
        + "        OrganizationUser.user_display_avatar, \n"
        + "        Clock.clock_time, \n"
        + "        Clock.clock_date, \n"
        + "        Clock.schedule_date, \n"
        + "        Clock.event_type, \n"
        + "        Clock.attendance_office_hour_name, \n"
        + "        Clock.attendance_office_hour_work_start, \n"
        + "        Clock.attendance_office_hour_work_end\n"
        + "        FROM Clock \n"
        + "        LEFT JOIN OrganizationUser ON Clock.organisation_user_id = OrganizationUser.id\n"
        + "        WHERE Clock.location_id =? AND Clock.clock_date = ?\n"
        + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // locationId is a primitive long and is always bound as an integer, so a row whose location_id
    // is NULL can never match.
    _statement.bindLong(_argIndex, locationId);
    _argIndex = 2;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    // Watches both joined tables, so edits to a user's display name or avatar re-emit the list
    // just as new clock entries do.
    return RxRoom.createFlowable(database, false, new String[] {"Clock","OrganizationUser"}, new Callable<List<ClockWithUser>>() {
      @Override
      public List<ClockWithUser> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfClockId = CursorUtil.getColumnIndexOrThrow(_cursor, "clock_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfUserDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_display_name");
          final int _cursorIndexOfUserDisplayAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "user_display_avatar");
          final int _cursorIndexOfClockTime = CursorUtil.getColumnIndexOrThrow(_cursor, "clock_time");
          final int _cursorIndexOfClockDate = CursorUtil.getColumnIndexOrThrow(_cursor, "clock_date");
          final int _cursorIndexOfScheduleDate = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_date");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
          final int _cursorIndexOfAttendanceOfficeHourName = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_office_hour_name");
          final int _cursorIndexOfAttendanceOfficeHourWorkStart = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_office_hour_work_start");
          final int _cursorIndexOfAttendanceOfficeHourWorkEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_office_hour_work_end");
          final List<ClockWithUser> _result = new ArrayList<ClockWithUser>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ClockWithUser _item;
            final Long _tmpClockId = _cursor.isNull(_cursorIndexOfClockId) ? null : _cursor.getLong(_cursorIndexOfClockId);
            final Long _tmpUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpUserDisplayName;
            _tmpUserDisplayName = _cursor.getString(_cursorIndexOfUserDisplayName);
            final String _tmpUserDisplayAvatar;
            _tmpUserDisplayAvatar = _cursor.getString(_cursorIndexOfUserDisplayAvatar);
            final String _tmpClockTime;
            _tmpClockTime = _cursor.getString(_cursorIndexOfClockTime);
            final String _tmpClockDate;
            _tmpClockDate = _cursor.getString(_cursorIndexOfClockDate);
            final String _tmpScheduleDate;
            _tmpScheduleDate = _cursor.getString(_cursorIndexOfScheduleDate);
            final String _tmpEventType;
            _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            final String _tmpAttendanceOfficeHourName;
            _tmpAttendanceOfficeHourName = _cursor.getString(_cursorIndexOfAttendanceOfficeHourName);
            final String _tmpAttendanceOfficeHourWorkStart;
            _tmpAttendanceOfficeHourWorkStart = _cursor.getString(_cursorIndexOfAttendanceOfficeHourWorkStart);
            final String _tmpAttendanceOfficeHourWorkEnd;
            _tmpAttendanceOfficeHourWorkEnd = _cursor.getString(_cursorIndexOfAttendanceOfficeHourWorkEnd);
            _item = new ClockWithUser(_tmpClockId,_tmpUserId,_tmpUserDisplayName,_tmpUserDisplayAvatar,_tmpEventType,_tmpClockTime,_tmpClockDate,_tmpScheduleDate,_tmpAttendanceOfficeHourName,_tmpAttendanceOfficeHourWorkStart,_tmpAttendanceOfficeHourWorkEnd);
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
   * Returns one user's clock entries whose schedule date appears in scheduleDateParams and whose
   * office-hour name appears in scheduleNames.
   */
  @Override
  public Flowable<List<Clock>> getAttendanceLogsByFilters(final long orgUserId,
      final List<String> scheduleDateParams, final List<String> scheduleNames) {
    // The SQL is built at call time because each IN list needs one placeholder per element, so the
    // final text changes with the list sizes.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM Clock ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE Clock.organisation_user_id=");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND Clock.schedule_date IN (");
    final int _inputSize = scheduleDateParams.size();
    // appendPlaceholders writes _inputSize comma-separated question marks, so two dates produce
    // ?,?. An empty list leaves IN (), which SQLite accepts and treats as false, so no rows come
    // back.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND Clock.attendance_office_hour_name IN (");
    final int _inputSize_1 = scheduleNames.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")        ");
    _stringBuilder.append("\n");
    // Sort keys apply left to right: entries are grouped by schedule date, then by work start and
    // office-hour id, and only then ordered by clock time within each group.
    _stringBuilder.append("        ORDER BY schedule_date, attendance_office_hour_work_start, attendance_office_hour_id, clock_time");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // The statement needs one slot for orgUserId plus one per list element. With 2 dates and 3
    // names, _argCount is 6: orgUserId fills slot 1, the dates fill slots 2 and 3, and the names
    // fill slots 4 to 6.
    final int _argCount = 1 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgUserId);
    _argIndex = 2;
    // Dates fill the slots right after orgUserId, in the list's iteration order. A null element
    // binds NULL, which an IN test never matches.
    for (String _item : scheduleDateParams) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Restarting from 2 + _inputSize places the first name in the slot right after the last date,
    // whatever the loop above left in _argIndex.
    _argIndex = 2 + _inputSize;
    for (String _item_1 : scheduleNames) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    // Only Clock is watched, because this query reads no other table.
    return RxRoom.createFlowable(database, false, new String[] {"Clock"}, new Callable<List<Clock>>() {
      @Override
      public List<Clock> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrganisationUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_user_id");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfClockTime = CursorUtil.getColumnIndexOrThrow(_cursor, "clock_time");
          final int _cursorIndexOfClockDate = CursorUtil.getColumnIndexOrThrow(_cursor, "clock_date");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfScheduleDate = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_date");
          final int _cursorIndexOfSelfiePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "selfie_photo");
          final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_id");
          final int _cursorIndexOfAttendanceOfficeHourId = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_office_hour_id");
          final int _cursorIndexOfAttendanceOfficeHourName = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_office_hour_name");
          final int _cursorIndexOfAttendanceOfficeHourWorkStart = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_office_hour_work_start");
          final int _cursorIndexOfAttendanceOfficeHourWorkEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_office_hour_work_end");
          final int _cursorIndexOfPersistenceTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "persistence_timestamp");
          // The list keeps the ORDER BY order, since rows are appended as the cursor yields them.
          final List<Clock> _result = new ArrayList<Clock>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Clock _item_2;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final Long _tmpOrganisationUserId;
            if (_cursor.isNull(_cursorIndexOfOrganisationUserId)) {
              _tmpOrganisationUserId = null;
            } else {
              _tmpOrganisationUserId = _cursor.getLong(_cursorIndexOfOrganisationUserId);
            }
            final String _tmpEventType;
            _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            final String _tmpLatitude;
            _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            final String _tmpLongitude;
            _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            final String _tmpClockTime;
            _tmpClockTime = _cursor.getString(_cursorIndexOfClockTime);
            final String _tmpClockDate;
            _tmpClockDate = _cursor.getString(_cursorIndexOfClockDate);
            final Long _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            }
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpScheduleDate;
            _tmpScheduleDate = _cursor.getString(_cursorIndexOfScheduleDate);
            final String _tmpSelfiePhoto;
            _tmpSelfiePhoto = _cursor.getString(_cursorIndexOfSelfiePhoto);
            final Long _tmpOrganisationId;
            if (_cursor.isNull(_cursorIndexOfOrganisationId)) {
              _tmpOrganisationId = null;
            } else {
              _tmpOrganisationId = _cursor.getLong(_cursorIndexOfOrganisationId);
            }
            final Long _tmpAttendanceOfficeHourId;
            if (_cursor.isNull(_cursorIndexOfAttendanceOfficeHourId)) {
              _tmpAttendanceOfficeHourId = null;
            } else {
              _tmpAttendanceOfficeHourId = _cursor.getLong(_cursorIndexOfAttendanceOfficeHourId);
            }
            final String _tmpAttendanceOfficeHourName;
            _tmpAttendanceOfficeHourName = _cursor.getString(_cursorIndexOfAttendanceOfficeHourName);
            final String _tmpAttendanceOfficeHourWorkStart;
            _tmpAttendanceOfficeHourWorkStart = _cursor.getString(_cursorIndexOfAttendanceOfficeHourWorkStart);
            final String _tmpAttendanceOfficeHourWorkEnd;
            _tmpAttendanceOfficeHourWorkEnd = _cursor.getString(_cursorIndexOfAttendanceOfficeHourWorkEnd);
            _item_2 = new Clock(_tmpId,_tmpOrganisationUserId,_tmpEventType,_tmpLatitude,_tmpLongitude,_tmpClockTime,_tmpClockDate,_tmpLocationId,_tmpAddress,_tmpNotes,_tmpScheduleDate,_tmpSelfiePhoto,_tmpOrganisationId,_tmpAttendanceOfficeHourId,_tmpAttendanceOfficeHourName,_tmpAttendanceOfficeHourWorkStart,_tmpAttendanceOfficeHourWorkEnd);
            _item_2.setTimestamp(_cursor.getLong(_cursorIndexOfPersistenceTimestamp));
            _result.add(_item_2);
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
   * Streams one user's clock entries for a single schedule date and office-hour id, ordered by
   * clock_time.
   */
  @Override
  public Flowable<List<Clock>> getAttendanceLogsByRange(final long orgUserId,
      final long scheduleId, final String scheduleDate) {
    final String _sql = "\n"
        + "        SELECT * FROM Clock \n"
        + "        WHERE Clock.organisation_user_id=? \n"
        + "        AND Clock.schedule_date = ?\n"
        + "        AND Clock.attendance_office_hour_id = ?\n"
        + "        ORDER BY clock_time\n"
        + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgUserId);
    // Slots follow the order of the placeholders in the SQL rather than the parameter list, so
    // scheduleDate fills slot 2 and scheduleId fills slot 3.
    _argIndex = 2;
    // A null scheduleDate binds NULL, so the equality test fails for every row and each emission
    // is an empty list.
    if (scheduleDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scheduleDate);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, scheduleId);
    // Invalidation is per table, so this re-emits on any change to Clock, even when the changed
    // row is outside this user's date and office hour.
    return RxRoom.createFlowable(database, false, new String[] {"Clock"}, new Callable<List<Clock>>() {
      @Override
      public List<Clock> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrganisationUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_user_id");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfClockTime = CursorUtil.getColumnIndexOrThrow(_cursor, "clock_time");
          final int _cursorIndexOfClockDate = CursorUtil.getColumnIndexOrThrow(_cursor, "clock_date");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfScheduleDate = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_date");
          final int _cursorIndexOfSelfiePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "selfie_photo");
          final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_id");
          final int _cursorIndexOfAttendanceOfficeHourId = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_office_hour_id");
          final int _cursorIndexOfAttendanceOfficeHourName = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_office_hour_name");
          final int _cursorIndexOfAttendanceOfficeHourWorkStart = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_office_hour_work_start");
          final int _cursorIndexOfAttendanceOfficeHourWorkEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_office_hour_work_end");
          final int _cursorIndexOfPersistenceTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "persistence_timestamp");
          final List<Clock> _result = new ArrayList<Clock>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Clock _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final Long _tmpOrganisationUserId;
            if (_cursor.isNull(_cursorIndexOfOrganisationUserId)) {
              _tmpOrganisationUserId = null;
            } else {
              _tmpOrganisationUserId = _cursor.getLong(_cursorIndexOfOrganisationUserId);
            }
            final String _tmpEventType;
            _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            final String _tmpLatitude;
            _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            final String _tmpLongitude;
            _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            final String _tmpClockTime;
            _tmpClockTime = _cursor.getString(_cursorIndexOfClockTime);
            final String _tmpClockDate;
            _tmpClockDate = _cursor.getString(_cursorIndexOfClockDate);
            final Long _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            }
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpScheduleDate;
            _tmpScheduleDate = _cursor.getString(_cursorIndexOfScheduleDate);
            final String _tmpSelfiePhoto;
            _tmpSelfiePhoto = _cursor.getString(_cursorIndexOfSelfiePhoto);
            final Long _tmpOrganisationId;
            if (_cursor.isNull(_cursorIndexOfOrganisationId)) {
              _tmpOrganisationId = null;
            } else {
              _tmpOrganisationId = _cursor.getLong(_cursorIndexOfOrganisationId);
            }
            final Long _tmpAttendanceOfficeHourId;
            if (_cursor.isNull(_cursorIndexOfAttendanceOfficeHourId)) {
              _tmpAttendanceOfficeHourId = null;
            } else {
              _tmpAttendanceOfficeHourId = _cursor.getLong(_cursorIndexOfAttendanceOfficeHourId);
            }
            final String _tmpAttendanceOfficeHourName;
            _tmpAttendanceOfficeHourName = _cursor.getString(_cursorIndexOfAttendanceOfficeHourName);
            final String _tmpAttendanceOfficeHourWorkStart;
            _tmpAttendanceOfficeHourWorkStart = _cursor.getString(_cursorIndexOfAttendanceOfficeHourWorkStart);
            final String _tmpAttendanceOfficeHourWorkEnd;
            _tmpAttendanceOfficeHourWorkEnd = _cursor.getString(_cursorIndexOfAttendanceOfficeHourWorkEnd);
            _item = new Clock(_tmpId,_tmpOrganisationUserId,_tmpEventType,_tmpLatitude,_tmpLongitude,_tmpClockTime,_tmpClockDate,_tmpLocationId,_tmpAddress,_tmpNotes,_tmpScheduleDate,_tmpSelfiePhoto,_tmpOrganisationId,_tmpAttendanceOfficeHourId,_tmpAttendanceOfficeHourName,_tmpAttendanceOfficeHourWorkStart,_tmpAttendanceOfficeHourWorkEnd);
            _item.setTimestamp(_cursor.getLong(_cursorIndexOfPersistenceTimestamp));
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

  // Sets the address of the clock entry with the given id.
  @Override
  public io.reactivex.Completable deleteAttendanceLogs(final long id, final String updatedTimestamp) {
    // Nothing runs until subscription, and each subscription performs the update again. The
    // Completable completes once the transaction has ended without an exception.
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAddress.acquire();
        int _argIndex = 1;
        // updatedTimestamp fills the first placeholder, which the shared SQL assigns to the
        // address column, so a null value sets address to NULL.
        if (updatedTimestamp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, updatedTimestamp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        // The transaction opens only after binding. If the calling thread already holds a
        // transaction on this database, this one nests inside it and commits with it.
        database.beginTransaction();
        try {
          // The changed-row count is discarded, so an id with no row changes nothing and the
          // Completable still completes normally.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          // The finally block calls database.endTransaction() and then returns _stmt through release(), whether or
          // not the update threw. The statement is fetched again on the next call.
          database.endTransaction();
          __preparedStmtOfUpdateAddress.release(_stmt);
        }
      }
    });
  }

  /**
   * Inserts one model with INSERT OR IGNORE and returns the adapter's result for it. The result is
   * returned only after database.setTransactionSuccessful() has run.
   */
  @Override
  public long findId(final Clock model) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // A single model yields its new row id. When OR IGNORE skips the model because it conflicts
      // with a stored row, Android's SQLite driver returns -1 rather than the existing row's id.
      final long _result = this.__insertionAdapterOfClock.insertAndReturnId(model);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Writes one model through the UPDATE OR ABORT adapter, replacing every column of the row with
   * the model's id. If no such row exists, nothing is inserted.
   */
  @Override
  public void insert(final Clock model) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handle returns the number of rows changed, but that count is dropped, so callers cannot
      // tell whether a row was found.
      this.__updateAdapterOfClock.handle(model);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Opens a transaction without the suspending-transaction check that the other single-row writes
   * make, then lets the inherited upsert do the work. An exception from it rolls back everything
   * written inside this transaction.
   */
  @Override
  public void upsert(final Clock entity) {
    this.database.beginTransaction();
    try {
      super.upsert(entity);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
