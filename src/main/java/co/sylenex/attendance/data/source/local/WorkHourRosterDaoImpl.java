/*
 * Stores roster rows that tie an organization user to a work hour, a schedule and a date, and
 * reads them back joined with user and work-hour details. The update matches on the three id
 * columns and rewrites the other fields. Each write opens its own transaction around an adapter or
 * superclass call. The single read, getScheduleRelations, binds its three filters once and hands a
 * Callable to RxRoom, which runs it again whenever any of the three joined tables changes.
 */
package co.sylenex.attendance.data.source.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.sylenex.attendance.data.dto.UserWithWorkHourRoster;
import co.sylenex.attendance.model.WorkHourRoster;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access for the `WorkHourRoster` table, keyed on organization, user and work hour together.
 * findId and findIds insert with INSERT OR IGNORE, while insert and insertAll update.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkHourRosterDaoImpl extends ScheduleRelationDao {
  // Database that all writes run their transactions on and that the join query reads from.
  private final RoomDatabase __db;

  // Binds the three ids and the schedule id as plain longs, so those columns never receive NULL
  // from this adapter. A conflicting row is skipped, not replaced.
  private final EntityInsertionAdapter<WorkHourRoster> __insertionAdapterOfWorkHourRoster;

  // Runs an UPDATE whose WHERE clause reuses the three key getters. Its bind method shows the
  // index layout.
  private final EntityDeletionOrUpdateAdapter<WorkHourRoster> __updateAdapterOfWorkHourRoster;

  public WorkHourRosterDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkHourRoster = new EntityInsertionAdapter<WorkHourRoster>(__db) {
      @Override
      public String createQuery() {
        // Six columns. Their order must match bind indexes 1 to 6 in both adapters' bind methods.
        return "INSERT OR IGNORE INTO `WorkHourRoster` (`organization_id`,`organization_user_id`,`workhour_id`,`schedule_id`,`date`,`persistence_timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkHourRoster value) {
        // The ids come from primitive getters and are bound directly. Only the date can be NULL.
        stmt.bindLong(1, value.getOrganizationId());
        stmt.bindLong(2, value.getOrganizationUserId());
        stmt.bindLong(3, value.getWorkHourId());
        stmt.bindLong(4, value.getScheduleId());
        if (value.getDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDate());
        }
        stmt.bindLong(6, value.getTimestamp());
      }
    };
    this.__updateAdapterOfWorkHourRoster = new EntityDeletionOrUpdateAdapter<WorkHourRoster>(__db) {
      @Override
      public String createQuery() {
        // Writes the three key columns back with the same values the WHERE clause matches on, so
        // this update never changes a row's key. Only schedule_id, date and persistence_timestamp
        // can actually change.
        return "UPDATE OR ABORT `WorkHourRoster` SET `organization_id` = ?,`organization_user_id` = ?,`workhour_id` = ?,`schedule_id` = ?,`date` = ?,`persistence_timestamp` = ? WHERE `organization_id` = ? AND `organization_user_id` = ? AND `workhour_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkHourRoster value) {
        stmt.bindLong(1, value.getOrganizationId());
        stmt.bindLong(2, value.getOrganizationUserId());
        stmt.bindLong(3, value.getWorkHourId());
        stmt.bindLong(4, value.getScheduleId());
        if (value.getDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDate());
        }
        stmt.bindLong(6, value.getTimestamp());
        // Placeholders 7 to 9 repeat the key values from 1 to 3. For example, an entity with
        // organization 1, user 2, work hour 3 and schedule 9 updates only the row keyed (1, 2, 3)
        // and sets its schedule_id to 9. If no such row exists, nothing changes.
        stmt.bindLong(7, value.getOrganizationId());
        stmt.bindLong(8, value.getOrganizationUserId());
        stmt.bindLong(9, value.getWorkHourId());
      }
    };
  }

  // One transaction covers the whole list. The result has one row id per item, in order, with -1
  // for any item the IGNORE clause skipped on a conflict.
  @Override
  public List<Long> findIds(final List<? extends WorkHourRoster> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfWorkHourRoster.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the rows that match each item's three ids, in one transaction. Items with no matching
  // row are not inserted, and a constraint failure aborts and rolls back the batch.
  @Override
  public void insertAll(final List<? extends WorkHourRoster> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWorkHourRoster.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the superclass upsertAll in a transaction, so all of its writes commit together or not
  // at all.
  @Override
  public void upsertAll(final List<? extends WorkHourRoster> items) {
    __db.beginTransaction();
    try {
      super.upsertAll(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-item insert. It returns the new row id, or -1 when the row was skipped on a conflict.
  @Override
  public long findId(final WorkHourRoster item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfWorkHourRoster.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Single-item update matched on the three ids. An item with no matching row leaves the table
  // unchanged.
  @Override
  public void insert(final WorkHourRoster item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWorkHourRoster.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the superclass upsert for one item in its own transaction.
  @Override
  public void upsert(final WorkHourRoster item) {
    __db.beginTransaction();
    try {
      super.upsert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Emits the roster for one organization, schedule and date, with one element per matching roster
  // row, sorted by the user's display name.
  @Override
  public Flowable<List<UserWithWorkHourRoster>> getScheduleRelations(final long organizationId,
      final long scheduleId, final String date) {
    // The LEFT JOINs keep a roster row even when its user or work hour has no matching row; the
    // joined columns then come back NULL, and SQLite sorts those NULL names first. The work-hour
    // columns are renamed with AS, and the mapping below looks them up by exactly those names.
    final String _sql = "\n"
            + "        SELECT WorkHourRoster.organization_user_id, \n"
            + "        WorkHourRoster.workhour_id, \n"
            + "        user_display_name, \n"
            + "        user_display_avatar, \n"
            + "        job_level, \n"
            + "        is_owner, \n"
            + "        is_admin, \n"
            + "        WorkHour.name AS attendance_office_hour_name, \n"
            + "        WorkHour.work_start AS attendance_office_hour_work_start, \n"
            + "        WorkHour.work_end AS attendance_office_hour_work_end \n"
            + "        FROM WorkHourRoster \n"
            + "        LEFT JOIN OrganizationUser ON WorkHourRoster.organization_user_id = OrganizationUser.id\n"
            + "        LEFT JOIN WorkHour ON WorkHourRoster.workhour_id = WorkHour.id\n"
            + "        WHERE WorkHourRoster.organization_id = ? AND WorkHourRoster.schedule_id = ? AND WorkHourRoster.date = ?\n"
            + "        ORDER BY user_display_name\n"
            + "    ";
    // Three placeholders, bound now and reused for every later run of this stream.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, scheduleId);
    _argIndex = 3;
    // A null date binds NULL, and date = NULL matches nothing, so the stream then emits only empty
    // lists.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    // A change to WorkHourRoster, OrganizationUser or WorkHour triggers another run, so a renamed
    // user or an edited work hour reaches subscribers without any roster write.
    return RxRoom.createFlowable(__db, false, new String[]{"WorkHourRoster","OrganizationUser","WorkHour"}, new Callable<List<UserWithWorkHourRoster>>() {
      @Override
      public List<UserWithWorkHourRoster> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looked up by result column name. The unprefixed names resolve through the SELECT list,
          // and a missing column throws here.
          final int _cursorIndexOfOrganizationUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_user_id");
          final int _cursorIndexOfWorkHourId = CursorUtil.getColumnIndexOrThrow(_cursor, "workhour_id");
          final int _cursorIndexOfUserDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_display_name");
          final int _cursorIndexOfUserDisplayAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "user_display_avatar");
          final int _cursorIndexOfJobLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "job_level");
          final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "is_owner");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_admin");
          final int _cursorIndexOfAttendanceOfficeHourName = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_office_hour_name");
          final int _cursorIndexOfAttendanceOfficeHourWorkStart = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_office_hour_work_start");
          final int _cursorIndexOfAttendanceOfficeHourWorkEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_office_hour_work_end");
          final List<UserWithWorkHourRoster> _result = new ArrayList<UserWithWorkHourRoster>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _tmpOrganizationUserId;
            // Checked for NULL first, so the DTO receives a null Long rather than a number.
            if (_cursor.isNull(_cursorIndexOfOrganizationUserId)) {
              _tmpOrganizationUserId = null;
            } else {
              _tmpOrganizationUserId = _cursor.getLong(_cursorIndexOfOrganizationUserId);
            }
            final Long _tmpWorkHourId;
            if (_cursor.isNull(_cursorIndexOfWorkHourId)) {
              _tmpWorkHourId = null;
            } else {
              _tmpWorkHourId = _cursor.getLong(_cursorIndexOfWorkHourId);
            }
            final String _tmpUserDisplayName;
            _tmpUserDisplayName = _cursor.getString(_cursorIndexOfUserDisplayName);
            final String _tmpUserDisplayAvatar;
            _tmpUserDisplayAvatar = _cursor.getString(_cursorIndexOfUserDisplayAvatar);
            final String _tmpJobLevel;
            _tmpJobLevel = _cursor.getString(_cursorIndexOfJobLevel);
            final boolean _tmpIsOwner;
            // A stored flag reads as true for any non-zero value.
            _tmpIsOwner = _cursor.getInt(_cursorIndexOfIsOwner) != 0;
            final boolean _tmpIsAdmin;
            _tmpIsAdmin = _cursor.getInt(_cursorIndexOfIsAdmin) != 0;
            final String _tmpAttendanceOfficeHourName;
            _tmpAttendanceOfficeHourName = _cursor.getString(_cursorIndexOfAttendanceOfficeHourName);
            final String _tmpAttendanceOfficeHourWorkStart;
            _tmpAttendanceOfficeHourWorkStart = _cursor.getString(_cursorIndexOfAttendanceOfficeHourWorkStart);
            final String _tmpAttendanceOfficeHourWorkEnd;
            _tmpAttendanceOfficeHourWorkEnd = _cursor.getString(_cursorIndexOfAttendanceOfficeHourWorkEnd);
            // Arguments are matched by position. Reordering the DTO constructor without changing
            // this call would silently swap fields of the same type, such as the three work-hour
            // strings.
            final UserWithWorkHourRoster _item = new UserWithWorkHourRoster(_tmpOrganizationUserId,_tmpWorkHourId,_tmpUserDisplayName,_tmpUserDisplayAvatar,_tmpJobLevel,_tmpIsOwner,_tmpIsAdmin,_tmpAttendanceOfficeHourName,_tmpAttendanceOfficeHourWorkStart,_tmpAttendanceOfficeHourWorkEnd);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so a mapping error does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the Callable is collected, because RxRoom may run it again while the
        // stream is alive.
        _statement.release();
      }
    });
  }
}
