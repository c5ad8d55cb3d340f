/*
 * Reads and writes rows of the OrganizationUser table through Room. One instance builds its insert
 * and update adapters and two reusable SQL statements once, in the constructor. Each write method
 * then reuses them inside its own transaction. The reads return a one-shot Single, Flowables that
 * re-run their query when a listed table changes, or a paging factory. The read methods map cursor
 * columns by name into OrganizationUser, StaffModel, OrganizationInfo or OrganizationModel.
 */
package co.sylenex.attendance.data.source.local;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.sylenex.attendance.data.dto.OrganizationInfo;
import co.sylenex.attendance.data.dto.OrganizationModel;
import co.sylenex.attendance.data.dto.StaffModel;
import co.sylenex.attendance.model.OrganizationUser;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access for the `OrganizationUser` table. findId and findIds insert with INSERT OR IGNORE,
 * while insert and insertAll update. The reads join AttendanceUser (phone number) and Organization
 * (name) where their shapes need them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrganizationUserDaoImpl extends OvertimeDao {
  // Every statement, transaction and query in this class runs against this database.
  private final RoomDatabase __db;

  // Used only by findId and findIds.
  private final EntityInsertionAdapter<OrganizationUser> __insertionAdapterOfOrganizationUser;

  // Used only by insert and insertAll. Its UPDATE matches rows by id.
  private final EntityDeletionOrUpdateAdapter<OrganizationUser> __updateAdapterOfOrganizationUser;

  // SharedSQLiteStatement reuses one compiled statement while it is not in use and hands out a
  // fresh one otherwise. acquire and release must therefore be paired.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOvertime;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOvertime;

  public OrganizationUserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The adapters are built once per DAO and reused by every call.
    this.__insertionAdapterOfOrganizationUser = new EntityInsertionAdapter<OrganizationUser>(__db) {
      @Override
      public String createQuery() {
        // On a constraint conflict the row is skipped rather than failing. The column order here
        // fixes the bind indexes 1 to 11 used by bindOrganizationUser.
        return "INSERT OR IGNORE INTO `OrganizationUser` (`id`,`user_id`,`organisation_id`,`user_display_name`,`user_display_avatar`,`is_owner`,`is_admin`,`job_level`,`status`,`selfie_mandatory`,`persistence_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrganizationUser value) {
        // Shares the binder with the update adapter, so both statements write the same 11 columns
        // in the same order.
        bindOrganizationUser(stmt, value);
      }
    };
    this.__updateAdapterOfOrganizationUser = new EntityDeletionOrUpdateAdapter<OrganizationUser>(__db) {
      @Override
      public String createQuery() {
        // SET takes parameters 1 to 11 from the shared binder, and parameter 12 is the WHERE id.
        return "UPDATE OR ABORT `OrganizationUser` SET `id` = ?,`user_id` = ?,`organisation_id` = ?,`user_display_name` = ?,`user_display_avatar` = ?,`is_owner` = ?,`is_admin` = ?,`job_level` = ?,`status` = ?,`selfie_mandatory` = ?,`persistence_timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrganizationUser value) {
        // Binds the SET list. The id is then bound a second time as the WHERE key.
        bindOrganizationUser(stmt, value);
        if (value.getId() == null) {
          // A null id makes the WHERE clause id = NULL, which matches no row, so nothing is
          // updated.
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getId());
        }
      }
    };
    // Changes only the name, avatar and job level columns of the row with the given id. Nothing
    // else is touched.
    this.__preparedStmtOfUpdateOvertime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE OrganizationUser SET user_display_name = ?, user_display_avatar = ?, job_level = ? WHERE id = ?";
        return _query;
      }
    };
    // Deletes by id. Rows with other ids are untouched.
    this.__preparedStmtOfDeleteOvertime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OrganizationUser WHERE id = ?";
        return _query;
      }
    };
  }

  // job_level is written from jobLevel, which reads "Staff" for an empty level.
  private static void bindOrganizationUser(SupportSQLiteStatement stmt, OrganizationUser value) {
    // Nullable Long and String fields are bound as SQL NULL instead of throwing.
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.getId());
    }
    if (value.getUserId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindLong(2, value.getUserId());
    }
    if (value.getOrganizationId() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindLong(3, value.getOrganizationId());
    }
    if (value.getName() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getName());
    }
    if (value.getAvatar() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getAvatar());
    }
    final int _tmp;
    _tmp = value.isOwner() ? 1 : 0;
    // SQLite has no boolean type, so the flags are stored as 1 or 0.
    stmt.bindLong(6, _tmp);
    final int _tmp_1;
    _tmp_1 = value.isAdmin() ? 1 : 0;
    stmt.bindLong(7, _tmp_1);
    if (value.getJobLevel() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getJobLevel());
    }
    if (value.getStatus() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getStatus());
    }
    final int _tmp_2;
    _tmp_2 = value.isSelfieMandatory() ? 1 : 0;
    stmt.bindLong(10, _tmp_2);
    // The timestamp is a primitive long, so it is always bound, and 0 is stored as 0.
    stmt.bindLong(11, value.getTimestamp());
  }

  @Override
  public List<Long> findIds(final List<? extends OrganizationUser> items) {
    __db.assertNotSuspendingTransaction();
    // Runs the writes inside a transaction. If the adapter throws, setTransactionSuccessful is
    // skipped and endTransaction rolls every row back.
    __db.beginTransaction();
    try {
      // Rows skipped by OR IGNORE come back as -1 in the returned list. For example, two items
      // where the first conflicts return [-1, row id of the second].
      final List<Long> _result = __insertionAdapterOfOrganizationUser.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends OrganizationUser> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once per item. An item whose id has no row changes nothing and is not
      // added. A conflict aborts the statement with an exception, which rolls back the whole list.
      __updateAdapterOfOrganizationUser.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertAll(final List<? extends OrganizationUser> items) {
    __db.beginTransaction();
    try {
      // Wraps the inherited upsertAll in one transaction, so all of its writes commit together or
      // not at all.
      super.upsertAll(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long findId(final OrganizationUser item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped the row.
      final long _result = __insertionAdapterOfOrganizationUser.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final OrganizationUser item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates the single row matching item's id. No row is inserted when that id is missing.
      __updateAdapterOfOrganizationUser.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final OrganizationUser item) {
    __db.beginTransaction();
    try {
      // Wraps the inherited upsert in one transaction, so its writes commit together.
      super.upsert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateOvertime(final long id, final String name, final String avatar,
      final String jobLevel) {
    __db.assertNotSuspendingTransaction();
    // The parameters are bound before the transaction starts. The statement must be released in
    // the finally block so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOvertime.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (avatar == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, avatar);
    }
    _argIndex = 3;
    if (jobLevel == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, jobLevel);
    }
    _argIndex = 4;
    // Parameter 4 is the WHERE id.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The result is the number of rows changed: 1 when the id exists, 0 when it does not.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released even when the update throws, so later calls can reuse the cached statement.
      __preparedStmtOfUpdateOvertime.release(_stmt);
    }
  }

  @Override
  public Completable deleteOvertime(final long id) {
    // Deferred: nothing is deleted until the Completable is subscribed, and each subscription runs
    // the delete again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired inside call(), so each subscription acquires and releases its
        // own binding.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOvertime.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOvertime.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<OrganizationUser> getOvertimeById(final long id) {
    final String _sql = "SELECT * FROM OrganizationUser WHERE id = ?";
    // The query object comes from Room's pool with room for one argument. It is returned only in
    // finalize, so the Single can be subscribed many times, each time re-running the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createSingle(new Callable<OrganizationUser>() {
      @Override
      public OrganizationUser call() throws Exception {
        // The query runs on whichever thread subscribes, not here at creation time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per run. A missing column throws instead of reading
          // the wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_display_name");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "user_display_avatar");
          final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "is_owner");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_admin");
          final int _cursorIndexOfJobLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "job_level");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsSelfieMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "selfie_mandatory");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "persistence_timestamp");
          final OrganizationUser _result;
          // Only the first row is read. Because id is the filter, at most one row is expected.
          if(_cursor.moveToFirst()) {
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final Long _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            }
            final Long _tmpOrganizationId;
            if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
              _tmpOrganizationId = null;
            } else {
              _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
            }
            final String _tmpName;
            // getString returns null for a NULL column, so name, avatar, job level and status may
            // be null.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            final boolean _tmpIsOwner;
            // Any nonzero value reads as true. A NULL column reads as 0, which is false.
            _tmpIsOwner = _cursor.getInt(_cursorIndexOfIsOwner) != 0;
            final boolean _tmpIsAdmin;
            _tmpIsAdmin = _cursor.getInt(_cursorIndexOfIsAdmin) != 0;
            final String _tmpJobLevel;
            _tmpJobLevel = _cursor.getString(_cursorIndexOfJobLevel);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final boolean _tmpIsSelfieMandatory;
            _tmpIsSelfieMandatory = _cursor.getInt(_cursorIndexOfIsSelfieMandatory) != 0;
            _result = new OrganizationUser(_tmpId,_tmpUserId,_tmpOrganizationId,_tmpName,_tmpAvatar,_tmpIsOwner,_tmpIsAdmin,_tmpJobLevel,_tmpStatus,_tmpIsSelfieMandatory);
            // The timestamp is not a constructor argument, so it is set after construction.
            _result.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
          } else {
            _result = null;
          }
          // With no matching row, the Single fails with EmptyResultSetException naming the SQL
          // instead of emitting null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
  public Flowable<List<StaffModel>> getOvertimeRequests(final long organisationId,
      final String keyword) {
    // The keyword is matched anywhere in the name: with keyword "an", both "Ann" and "Dan" match,
    // since SQLite's LIKE ignores ASCII case. An empty keyword matches every member of the
    // organisation. A null keyword makes the pattern NULL, so no rows match. The LEFT JOIN leaves
    // phone_number null for members without an AttendanceUser row.
    final String _sql = "\n"
            + "        SELECT OrganizationUser.id, \n"
            + "        AttendanceUser.phone_number, \n"
            + "        user_display_name, \n"
            + "        user_display_avatar, \n"
            + "        is_admin, \n"
            + "        is_owner, \n"
            + "        selfie_mandatory, \n"
            + "        status \n"
            + "        FROM OrganizationUser \n"
            + "        LEFT JOIN AttendanceUser ON OrganizationUser.user_id = AttendanceUser.id\n"
            + "        WHERE OrganizationUser.organisation_id = ? AND user_display_name LIKE '%' || ? || '%'\n"
            + "        ORDER BY user_display_name\n"
            + "    ";
    // The argument count 2 matches the two placeholders, organisation id and keyword.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organisationId);
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // Room re-runs the query and emits a fresh list whenever either listed table changes. A change
    // to Organization does not trigger a re-run here.
    return RxRoom.createFlowable(__db, false, new String[]{"OrganizationUser","AttendanceUser"}, new Callable<List<StaffModel>>() {
      @Override
      public List<StaffModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_display_name");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "user_display_avatar");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_admin");
          final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "is_owner");
          final int _cursorIndexOfSelfieMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "selfie_mandatory");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          // Presized to the row count, so the list does not grow while filling.
          final List<StaffModel> _result = new ArrayList<StaffModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            final boolean _tmpIsAdmin;
            _tmpIsAdmin = _cursor.getInt(_cursorIndexOfIsAdmin) != 0;
            final boolean _tmpIsOwner;
            _tmpIsOwner = _cursor.getInt(_cursorIndexOfIsOwner) != 0;
            final boolean _tmpSelfieMandatory;
            _tmpSelfieMandatory = _cursor.getInt(_cursorIndexOfSelfieMandatory) != 0;
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            // The constructor order differs from the SELECT order. Values are matched by column
            // name, so reordering the SELECT list does not break the mapping.
            final StaffModel _item = new StaffModel(_tmpId,_tmpPhoneNumber,_tmpName,_tmpAvatar,_tmpIsAdmin,_tmpIsOwner,_tmpSelfieMandatory,_tmpStatus);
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
  public Flowable<OrganizationInfo> getOvertimeSettings(final long organisationId) {
    // Returns the owner's display name and the organisation name. If several owners exist, LIMIT 1
    // keeps an unspecified one. The LEFT JOIN leaves organization_name null when no Organization
    // row matches.
    final String _sql = "\n"
            + "        SELECT OrganizationUser.user_display_name AS owner_name, \n"
            + "        Organization.name AS organization_name \n"
            + "        FROM OrganizationUser \n"
            + "        LEFT JOIN Organization ON OrganizationUser.organisation_id = Organization.id\n"
            + "        WHERE OrganizationUser.organisation_id = ? AND OrganizationUser.is_owner = 1\n"
            + "        LIMIT 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organisationId);
    // Re-emits whenever either OrganizationUser or Organization changes.
    return RxRoom.createFlowable(__db, false, new String[]{"OrganizationUser","Organization"}, new Callable<OrganizationInfo>() {
      @Override
      public OrganizationInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_name");
          final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_name");
          final OrganizationInfo _result;
          if(_cursor.moveToFirst()) {
            final String _tmpOwnerName;
            _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
            final String _tmpOrganizationName;
            _tmpOrganizationName = _cursor.getString(_cursorIndexOfOrganizationName);
            _result = new OrganizationInfo(_tmpOwnerName,_tmpOrganizationName);
          } else {
            // A null result comes from having no owner row. Room's Flowable emits nothing for a
            // null result, so subscribers see nothing until an owner row appears.
            _result = null;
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
  public DataSource.Factory<Integer, OrganizationModel> getOvertimePagingSource(final long userId) {
    // The aliases swap meaning. The model's id is the organisation id, and its user_id is this
    // OrganizationUser row's own id, not the user's id. Results are sorted by organisation name,
    // and SQLite puts a NULL name (no matching Organization row) first.
    final String _sql = "\n"
            + "        SELECT OrganizationUser.organisation_id AS id, \n"
            + "        OrganizationUser.id AS user_id, \n"
            + "        Organization.name, \n"
            + "        OrganizationUser.status, \n"
            + "        OrganizationUser.is_admin, \n"
            + "        OrganizationUser.is_owner \n"
            + "        FROM OrganizationUser \n"
            + "        LEFT JOIN Organization ON OrganizationUser.organisation_id = Organization.id\n"
            + "        WHERE OrganizationUser.user_id = ?\n"
            + "        ORDER BY Organization.name\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Paging calls create() again after each invalidation. Every data source shares the same bound
    // statement.
    return new DataSource.Factory<Integer, OrganizationModel>() {
      @Override
      public LimitOffsetDataSource<OrganizationModel> create() {
        // LimitOffsetDataSource wraps the statement with LIMIT and OFFSET for each page. It
        // invalidates itself when either listed table changes.
        return new LimitOffsetDataSource<OrganizationModel>(__db, _statement, false , "OrganizationUser", "Organization") {
          @Override
          protected List<OrganizationModel> convertRows(Cursor cursor) {
            // "id" and "user_id" here are the aliases from the SELECT, not the table's own
            // columns.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(cursor, "is_admin");
            final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(cursor, "is_owner");
            final List<OrganizationModel> _res = new ArrayList<OrganizationModel>(cursor.getCount());
            while(cursor.moveToNext()) {
              final OrganizationModel _item;
              final Long _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getLong(_cursorIndexOfId);
              }
              final Long _tmpUserId;
              if (cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = cursor.getLong(_cursorIndexOfUserId);
              }
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              final String _tmpStatus;
              _tmpStatus = cursor.getString(_cursorIndexOfStatus);
              final boolean _tmpIsAdmin;
              _tmpIsAdmin = cursor.getInt(_cursorIndexOfIsAdmin) != 0;
              final boolean _tmpIsOwner;
              _tmpIsOwner = cursor.getInt(_cursorIndexOfIsOwner) != 0;
              // One model per row, in the order set by ORDER BY Organization.name.
              _item = new OrganizationModel(_tmpId,_tmpUserId,_tmpName,_tmpStatus,_tmpIsAdmin,_tmpIsOwner);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }
}
