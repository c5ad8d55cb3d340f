/*
 * Writes Profile rows to a Room database and reads a single row back as a reactive stream. The
 * constructor builds three statements on one RoomDatabase: an insert adapter using INSERT OR
 * IGNORE, an update adapter that rewrites every column of the row whose id matches, and a shared
 * DELETE by id. Each write method runs one of these inside its own transaction and commits only if
 * the write returns normally. upsert and upsertAll call the parent class's implementation and add
 * only the transaction around it. getOrganisationById maps a cursor row to a Profile and runs the
 * query again each time Room reports a change to the Profile table.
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

import co.sylenex.attendance.model.Profile;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import java.util.List;
import java.util.concurrent.Callable;

public final class ProfileDaoImpl extends OrganisationDao {
  /**
   * Every adapter and statement below is built on this database, and every transaction in the
   * class begins and ends on it.
   */
  private final RoomDatabase __db;

  /**
   * Because of INSERT OR IGNORE, a Profile whose id already exists is skipped rather than failing,
   * and the insert methods report -1 for it instead of a row id.
   */
  private final EntityInsertionAdapter<Profile> __insertionAdapterOfProfile;

  /**
   * The update is keyed on id, so a Profile with no matching row changes nothing. Under OR ABORT,
   * a constraint failure throws out of the calling method.
   */
  private final EntityDeletionOrUpdateAdapter<Profile> __updateAdapterOfProfile;

  /**
   * acquire() hands out a compiled statement that must go back through release() after each use,
   * which deleteOrganisation does in its finally block.
   */
  private final SharedSQLiteStatement __deleteStatement;

  public ProfileDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        // bind() fills the twenty placeholders by position in this column order. Adding or moving
        // a column means changing this list and every bind index, in both the insert and the
        // update adapter.
        return "INSERT OR IGNORE INTO `Profile` (`id`,`user_id`,`organisation_id`,`name`,`address`,`phone_number`,`is_owner`,`status`,`is_admin`,`job_level`,`avatar`,`email`,`department`,`join_date`,`location_ids`,`locations`,`schedule_ids`,`schedules`,`total_pending_request`,`persistence_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Profile entity) {
        // id and the last two values are primitives and are bound directly. Every object field
        // binds NULL when it is null, so the column keeps the difference between absent and empty.
        statement.bindLong(1, entity.getId());
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getUserId());
        }
        if (entity.getOrganisationId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getOrganisationId());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAddress());
        }
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPhoneNumber());
        }
        final Integer _tmp;
        // The nullable Boolean has three states: null is stored as NULL, true as 1 and false as 0.
        // getOrganisationById reverses this and reads any nonzero value as true.
        _tmp = entity.isOwner() == null ? null : (entity.isOwner() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        if (entity.getStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getStatus());
        }
        final Integer _tmp_1;
        _tmp_1 = entity.isAdmin() == null ? null : (entity.isAdmin() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        if (entity.getJobLevel() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getJobLevel());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAvatar());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getEmail());
        }
        if (entity.getDepartment() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getDepartment());
        }
        if (entity.getJoinDate() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getJoinDate());
        }
        if (entity.getLocationIds() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getLocationIds());
        }
        if (entity.getLocations() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getLocations());
        }
        if (entity.getScheduleIds() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getScheduleIds());
        }
        if (entity.getSchedules() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getSchedules());
        }
        statement.bindLong(19, entity.getTotalPendingRequest());
        // persistence_timestamp is written from getTimestamp(). It is not a Profile constructor
        // argument, so the read path restores it separately through setTimestamp.
        statement.bindLong(20, entity.getTimestamp());
      }
    };
    // Deletion adapter is created but never used.
    new EntityDeletionOrUpdateAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Profile` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Profile entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 20 repeat the insert column order. The id is bound again as parameter 21
        // for the WHERE clause, so a Profile with id 7 rewrites only the row where id = 7.
        return "UPDATE OR ABORT `Profile` SET `id` = ?,`user_id` = ?,`organisation_id` = ?,`name` = ?,`address` = ?,`phone_number` = ?,`is_owner` = ?,`status` = ?,`is_admin` = ?,`job_level` = ?,`avatar` = ?,`email` = ?,`department` = ?,`join_date` = ?,`location_ids` = ?,`locations` = ?,`schedule_ids` = ?,`schedules` = ?,`total_pending_request` = ?,`persistence_timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Profile entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getUserId());
        }
        if (entity.getOrganisationId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getOrganisationId());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAddress());
        }
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPhoneNumber());
        }
        final Integer _tmp;
        _tmp = entity.isOwner() == null ? null : (entity.isOwner() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        if (entity.getStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getStatus());
        }
        final Integer _tmp_1;
        _tmp_1 = entity.isAdmin() == null ? null : (entity.isAdmin() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        if (entity.getJobLevel() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getJobLevel());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAvatar());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getEmail());
        }
        if (entity.getDepartment() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getDepartment());
        }
        if (entity.getJoinDate() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getJoinDate());
        }
        if (entity.getLocationIds() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getLocationIds());
        }
        if (entity.getLocations() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getLocations());
        }
        if (entity.getScheduleIds() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getScheduleIds());
        }
        if (entity.getSchedules() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getSchedules());
        }
        statement.bindLong(19, entity.getTotalPendingRequest());
        statement.bindLong(20, entity.getTimestamp());
        // Parameter 21 repeats the id from parameter 1 for the WHERE clause, so the row is matched
        // and rewritten in place and its id stays unchanged.
        statement.bindLong(21, entity.getId());
      }
    };
    this.__deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the adapters, this statement has a single placeholder, which deleteOrganisation
        // binds on each call.
        final String _query = "DELETE FROM Profile WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts every Profile in the list with INSERT OR IGNORE inside one transaction and returns one
   * long per element in list order, with -1 for each Profile skipped because of a duplicate id.
   */
  @Override
  public List<Long> findIds(final List<? extends Profile> profiles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls back
      // the rows already inserted from this list.
      final List<Long> _result = __insertionAdapterOfProfile.insertAndReturnIdsList(profiles);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the UPDATE adapter for each Profile in one transaction. Rows whose id is not already
   * stored are not written, so this method never adds rows. An exception on any element rolls back
   * the earlier ones.
   */
  @Override
  public void insertAll(final List<? extends Profile> profiles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProfile.handleMultiple(profiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Unlike the other write methods this one does not call assertNotSuspendingTransaction. The
   * transaction makes all of the parent's writes for the list commit or roll back together.
   */
  @Override
  public void upsertAll(final List<? extends Profile> obj) {
    __db.beginTransaction();
    try {
      super.upsertAll(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Nothing runs until the Completable is subscribed, and each subscription deletes again. An id
   * with no row affects zero rows and still completes normally.
   */
  @Override
  public Completable deleteOrganisation(final long id) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is acquired and bound before the transaction begins. It is released
        // after endTransaction in finally, even when the delete throws.
        final SupportSQLiteStatement _stmt = __deleteStatement.acquire();
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __deleteStatement.release(_stmt);
        }
      }
    });
  }

  /**
   * Emits the Profile with the given id, then re-runs the query and emits again whenever Room
   * reports a write to the Profile table.
   */
  @Override
  public Flowable<Profile> getOrganisationById(final long id) {
    final String _sql = "SELECT * FROM Profile WHERE id = ?";
    // The id is bound once here, and the same bound query is reused on every re-run of call().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createFlowable(__db, false, new String[]{"Profile"}, new Callable<Profile>() {
      @Override
      public Profile call() throws Exception {
        // The cursor is opened fresh on each run and closed in finally, whether mapping succeeds
        // or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name, so the column order of SELECT * does not matter. A column
          // missing from the table makes getColumnIndexOrThrow throw IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "is_owner");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_admin");
          final int _cursorIndexOfJobLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "job_level");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfDepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "department");
          final int _cursorIndexOfJoinDate = CursorUtil.getColumnIndexOrThrow(_cursor, "join_date");
          final int _cursorIndexOfLocationIds = CursorUtil.getColumnIndexOrThrow(_cursor, "location_ids");
          final int _cursorIndexOfLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "locations");
          final int _cursorIndexOfScheduleIds = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_ids");
          final int _cursorIndexOfSchedules = CursorUtil.getColumnIndexOrThrow(_cursor, "schedules");
          final int _cursorIndexOfTotalPendingRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "total_pending_request");
          final int _cursorIndexOfPersistenceTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "persistence_timestamp");
          final Profile _result;
          // Only the first row is read, and an empty result makes call() return null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Long _tmpUserId;
            // Long fields check isNull first so that a NULL column becomes null rather than a
            // number.
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            }
            final Long _tmpOrganisationId;
            if (_cursor.isNull(_cursorIndexOfOrganisationId)) {
              _tmpOrganisationId = null;
            } else {
              _tmpOrganisationId = _cursor.getLong(_cursorIndexOfOrganisationId);
            }
            final String _tmpName;
            // getString returns null for a NULL column, so the String fields need no isNull check,
            // unlike the Long and Boolean fields.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            final Boolean _tmpIsOwner;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsOwner)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsOwner);
            }
            if (_tmp == null) {
              _tmpIsOwner = null;
            } else {
              // For example, 1 reads as true, 0 as false, and NULL (handled above) as null.
              _tmpIsOwner = _tmp != 0;
            }
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final Boolean _tmpIsAdmin;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsAdmin)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsAdmin);
            }
            if (_tmp_1 == null) {
              _tmpIsAdmin = null;
            } else {
              _tmpIsAdmin = _tmp_1 != 0;
            }
            final String _tmpJobLevel;
            _tmpJobLevel = _cursor.getString(_cursorIndexOfJobLevel);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpDepartment;
            _tmpDepartment = _cursor.getString(_cursorIndexOfDepartment);
            final String _tmpJoinDate;
            _tmpJoinDate = _cursor.getString(_cursorIndexOfJoinDate);
            final String _tmpLocationIds;
            _tmpLocationIds = _cursor.getString(_cursorIndexOfLocationIds);
            final String _tmpLocations;
            _tmpLocations = _cursor.getString(_cursorIndexOfLocations);
            final String _tmpScheduleIds;
            _tmpScheduleIds = _cursor.getString(_cursorIndexOfScheduleIds);
            final String _tmpSchedules;
            _tmpSchedules = _cursor.getString(_cursorIndexOfSchedules);
            final int _tmpTotalPendingRequest;
            // total_pending_request maps to a primitive int and is read without an isNull check.
            _tmpTotalPendingRequest = _cursor.getInt(_cursorIndexOfTotalPendingRequest);
            _result = new Profile(_tmpId,_tmpUserId,_tmpOrganisationId,_tmpName,_tmpAddress,_tmpPhoneNumber,_tmpIsOwner,_tmpStatus,_tmpIsAdmin,_tmpJobLevel,_tmpAvatar,_tmpEmail,_tmpDepartment,_tmpJoinDate,_tmpLocationIds,_tmpLocations,_tmpScheduleIds,_tmpSchedules,_tmpTotalPendingRequest);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfPersistenceTimestamp);
            // The timestamp is applied after construction because the Profile constructor has no
            // parameter for it.
            _result.setTimestamp(_tmpTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every re-run of call() shares the bound query, so it goes back to Room's pool only when
        // this callable is finalized.
        _statement.release();
      }
    });
  }

  /**
   * Inserts one Profile with INSERT OR IGNORE and returns the new row id, or -1 when a row with
   * the same id already exists.
   */
  @Override
  public long findId(final Profile profile) {
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful() is reached only when the write returns normally. endTransaction() runs in finally either way,
    // including when the adapter throws.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfProfile.insertAndReturnId(profile);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the row whose id matches. With no such row nothing is written and no error is raised,
   * because the affected-row count from handle() is discarded.
   */
  @Override
  public void insert(final Profile profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProfile.handle(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The parent's upsert is wrapped so that setTransactionSuccessful() runs only if it returns normally. endTransaction() still runs
   * when it throws.
   */
  @Override
  public void upsert(final Profile obj) {
    __db.beginTransaction();
    try {
      super.upsert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
