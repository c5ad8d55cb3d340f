/*
 * Stores roster rows that link an organization, an organization user and a schedule, and reads
 * them back joined with user and schedule details. findId and findIds use INSERT OR IGNORE and
 * return row ids. insert and insertAll run an UPDATE that matches all three ids and writes them
 * back unchanged, so only the timestamp can change. getBudgets returns a Flowable that re-queries
 * whenever any of the three joined tables changes, and every write runs in its own transaction.
 */
package co.sylenex.attendance.data.source.local;

import android.database.Cursor;

import co.sylenex.attendance.data.dto.UserWithScheduleRoster;
import co.sylenex.attendance.model.WorkScheduleRoster;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkScheduleRosterDaoImpl extends BudgetDao {
  private final RoomDatabase __db;

  // Backs findId and findIds; a roster row that conflicts with a stored one leaves it unchanged
  // and is reported as -1.
  private final EntityInsertionAdapter<WorkScheduleRoster> __insertionAdapterOfWorkScheduleRoster;

  // Backs insert and insertAll. The WHERE clause uses the object's current three ids, so changing
  // scheduleId from 3 to 4 targets the row for schedule 4 and leaves the row for schedule 3
  // untouched.
  private final EntityDeletionOrUpdateAdapter<WorkScheduleRoster> __updateAdapterOfWorkScheduleRoster;

  public WorkScheduleRosterDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkScheduleRoster = new EntityInsertionAdapter<WorkScheduleRoster>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `WorkScheduleRoster` (`organization_id`,`organization_user_id`,`schedule_id`,`persistence_timestamp`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkScheduleRoster value) {
        // All four values are bound as plain longs with no null branch.
        stmt.bindLong(1, value.getOrganizationId());
        stmt.bindLong(2, value.getOrganizationUserId());
        stmt.bindLong(3, value.getScheduleId());
        stmt.bindLong(4, value.getTimestamp());
      }
    };
    new EntityDeletionOrUpdateAdapter<WorkScheduleRoster>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `WorkScheduleRoster` WHERE `organization_id` = ? AND `organization_user_id` = ? AND `schedule_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkScheduleRoster value) {
        stmt.bindLong(1, value.getOrganizationId());
        stmt.bindLong(2, value.getOrganizationUserId());
        stmt.bindLong(3, value.getScheduleId());
      }
    };
    this.__updateAdapterOfWorkScheduleRoster = new EntityDeletionOrUpdateAdapter<WorkScheduleRoster>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `WorkScheduleRoster` SET `organization_id` = ?,`organization_user_id` = ?,`schedule_id` = ?,`persistence_timestamp` = ? WHERE `organization_id` = ? AND `organization_user_id` = ? AND `schedule_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkScheduleRoster value) {
        stmt.bindLong(1, value.getOrganizationId());
        stmt.bindLong(2, value.getOrganizationUserId());
        stmt.bindLong(3, value.getScheduleId());
        stmt.bindLong(4, value.getTimestamp());
        // Parameters 5 to 7 repeat 1 to 3, so SET writes the key back with itself and a matching
        // row only gets a new persistence_timestamp.
        stmt.bindLong(5, value.getOrganizationId());
        stmt.bindLong(6, value.getOrganizationUserId());
        stmt.bindLong(7, value.getScheduleId());
      }
    };
  }

  @Override
  public List<Long> findIds(List<? extends WorkScheduleRoster> list) {
    __db.assertNotSuspendingTransaction();
    List<Long> _result = null;
    __db.beginTransaction();
    try {
      _result = __insertionAdapterOfWorkScheduleRoster.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _result;
  }

  @Override
  public void insertAll(List<? extends WorkScheduleRoster> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWorkScheduleRoster.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the base implementation inside a single transaction.
  @Override
  public void upsertAll(List<? extends WorkScheduleRoster> items) {
    __db.beginTransaction();
    try {
      super.upsertAll(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<UserWithScheduleRoster>> getBudgets(final long organizationId) {
    // The LEFT JOINs keep every roster row of the organization even when its user or schedule row
    // is missing, and those fields then come back null. Ascending ORDER BY puts null display names
    // first in SQLite.
    final String _sql = "\n"
            + "        SELECT organization_user_id, \n"
            + "        schedule_id, \n"
            + "        user_display_name, \n"
            + "        user_display_avatar, \n"
            + "        job_level, \n"
            + "        WorkSchedule.name AS schedule_name \n"
            + "        FROM WorkScheduleRoster \n"
            + "        LEFT JOIN OrganizationUser ON WorkScheduleRoster.organization_user_id = OrganizationUser.id\n"
            + "        LEFT JOIN WorkSchedule ON WorkScheduleRoster.schedule_id = WorkSchedule.id\n"
            + "        WHERE WorkScheduleRoster.organization_id = ?\n"
            + "        ORDER BY user_display_name\n"
            + "    ";
    final int _statementIdx = 1;
    // Acquired once with one argument slot and reused by every re-query; finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _statementIdx);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    // Observes all three tables, so renaming a user or a schedule also triggers a new emission.
    return RxRoom.createFlowable(__db, false, new String[]{"WorkScheduleRoster","OrganizationUser","WorkSchedule"}, new Callable<List<UserWithScheduleRoster>>() {
      @Override
      public List<UserWithScheduleRoster> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrganizationUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_user_id");
          final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
          final int _cursorIndexOfUserDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_display_name");
          final int _cursorIndexOfUserDisplayAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "user_display_avatar");
          final int _cursorIndexOfJobLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "job_level");
          // Looked up by the alias schedule_name given in the SQL, not by the WorkSchedule column
          // name.
          final int _cursorIndexOfScheduleName = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_name");
          final List<UserWithScheduleRoster> _result = new ArrayList<UserWithScheduleRoster>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _tmpOrganizationUserId;
            // Both ids are read as nullable Long, so a stored NULL becomes null rather than 0.
            if (_cursor.isNull(_cursorIndexOfOrganizationUserId)) {
              _tmpOrganizationUserId = null;
            } else {
              _tmpOrganizationUserId = _cursor.getLong(_cursorIndexOfOrganizationUserId);
            }
            final Long _tmpScheduleId;
            if (_cursor.isNull(_cursorIndexOfScheduleId)) {
              _tmpScheduleId = null;
            } else {
              _tmpScheduleId = _cursor.getLong(_cursorIndexOfScheduleId);
            }
            final String _tmpUserDisplayName;
            _tmpUserDisplayName = _cursor.getString(_cursorIndexOfUserDisplayName);
            final String _tmpUserDisplayAvatar;
            _tmpUserDisplayAvatar = _cursor.getString(_cursorIndexOfUserDisplayAvatar);
            final String _tmpJobLevel;
            _tmpJobLevel = _cursor.getString(_cursorIndexOfJobLevel);
            final String _tmpScheduleName;
            _tmpScheduleName = _cursor.getString(_cursorIndexOfScheduleName);
            final UserWithScheduleRoster _item = new UserWithScheduleRoster(_tmpOrganizationUserId,_tmpScheduleId,_tmpUserDisplayName,_tmpUserDisplayAvatar,_tmpJobLevel,_tmpScheduleName);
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

  @Override
  public long findId(WorkScheduleRoster e) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfWorkScheduleRoster.insertAndReturnId(e);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(WorkScheduleRoster e) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWorkScheduleRoster.handle(e);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the base implementation inside a single transaction.
  @Override
  public void upsert(WorkScheduleRoster e) {
    __db.beginTransaction();
    try {
      super.upsert(e);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
