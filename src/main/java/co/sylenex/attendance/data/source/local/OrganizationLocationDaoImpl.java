/*
 * Stores and reads OrganizationLocation rows through Room, under method names inherited from
 * LeaveDao. Writes use a prepared INSERT OR IGNORE, an id-keyed UPDATE OR ABORT and a shared
 * DELETE, all created once in the constructor against one RoomDatabase. The synchronous writes
 * each run in their own transaction. The delete and the single-row lookup are deferred RxJava
 * sources that run when subscribed. The list query is a Flowable that Room re-runs whenever the
 * OrganizationLocation table changes. Both read paths map a cursor row into an
 * OrganizationLocation the same way and set the timestamp after construction.
 */
package co.sylenex.attendance.data.source.local;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import co.sylenex.attendance.model.OrganizationLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class OrganizationLocationDaoImpl extends LeaveDao {
  private final androidx.room.RoomDatabase database;

  private final androidx.room.EntityInsertionAdapter<OrganizationLocation> organizationLocationInsertionAdapter;

  private final androidx.room.EntityDeletionOrUpdateAdapter<OrganizationLocation> organizationLocationUpdateAdapter;

  /**
   * Compiled DELETE by id that is reused across calls. Each acquire() must be paired with a
   * release() so the next caller can take the statement again.
   */
  private final androidx.room.SharedSQLiteStatement deleteStatement;

  public OrganizationLocationDaoImpl(androidx.room.RoomDatabase database) {
    this.database = database;
    this.organizationLocationInsertionAdapter = new androidx.room.EntityInsertionAdapter<OrganizationLocation>(database) {
      @Override
      public String createQuery() {
        // OR IGNORE means a row that breaks a uniqueness constraint is skipped, not replaced. The
        // placeholders follow the column list, so any new column needs its bind index shifted to
        // match in bind().
        return "INSERT OR IGNORE INTO `OrganizationLocation` (`id`,`name`,`address`,`latitude`,`longitude`,`radius`,`organisation_id`,`users`,`total_organisation_user`,`use_radius`,`persistence_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, OrganizationLocation value) {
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
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(4);
        } else {
          // Latitude and longitude are stored as text, so a value such as "12.5" is written
          // unchanged and read back with getString, not parsed as a number.
          stmt.bindString(4, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLongitude());
        }
        if (value.getRadius() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getRadius());
        }
        if (value.getOrganizationId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getOrganizationId());
        }
        if (value.getAssignedUsers() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAssignedUsers());
        }
        if (value.getTotalClockInUsers() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getTotalClockInUsers());
        }
        final Integer _tmp;
        // Booleans are stored as integers: true becomes 1, false 0, and null stays NULL, so the
        // three states survive the round trip.
        _tmp = value.getUseRadius() == null ? null : (value.getUseRadius() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        // The timestamp has no null branch and is always written.
        stmt.bindLong(11, value.getTimestamp());
      }
    };
    // Deletion adapter that is created but never referenced.
    new androidx.room.EntityDeletionOrUpdateAdapter<OrganizationLocation>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `OrganizationLocation` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, OrganizationLocation value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Overwrites every column of the row whose id matches. Its bind order must stay in step with
    // the SET list, plus one trailing slot for the WHERE id.
    this.organizationLocationUpdateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<OrganizationLocation>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `OrganizationLocation` SET `id` = ?,`name` = ?,`address` = ?,`latitude` = ?,`longitude` = ?,`radius` = ?,`organisation_id` = ?,`users` = ?,`total_organisation_user` = ?,`use_radius` = ?,`persistence_timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, OrganizationLocation value) {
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
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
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
        if (value.getRadius() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getRadius());
        }
        if (value.getOrganizationId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getOrganizationId());
        }
        if (value.getAssignedUsers() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAssignedUsers());
        }
        if (value.getTotalClockInUsers() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getTotalClockInUsers());
        }
        final Integer _tmp;
        _tmp = value.getUseRadius() == null ? null : (value.getUseRadius() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        stmt.bindLong(11, value.getTimestamp());
        // Index 12 feeds the WHERE clause. Because 1 and 12 both come from getId(), a row keeps
        // its id. A null id binds NULL here and matches no row.
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getId());
        }
      }
    };
    this.deleteStatement = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OrganizationLocation WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> findIds(List<? extends OrganizationLocation> locations) {
    // In every write method, setTransactionSuccessful() is reached only if the adapter call returns without throwing,
    // while endTransaction() in the finally runs on every path.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // One ID per input in list order, with -1 for any element OR IGNORE skipped.
      List<Long> _result = organizationLocationInsertionAdapter.insertAndReturnIdsList(locations);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertAll(List<? extends OrganizationLocation> locations) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Each element is matched by id. An abort on any element throws before
      // setTransactionSuccessful, so the whole list rolls back.
      organizationLocationUpdateAdapter.handleMultiple(locations);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void upsertAll(List<? extends OrganizationLocation> items) {
    // The inherited upsertAll runs between beginTransaction() and endTransaction(). Here setTransactionSuccessful() is reached only if it returns
    // normally, and assertNotSuspendingTransaction() is not called first.
    this.database.beginTransaction();
    try {
      super.upsertAll(items);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public io.reactivex.Completable deleteLeave(final long id) {
    // fromCallable defers the delete until subscription, and each new subscription runs it again.
    // The Callable's null return signals completion.
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteStatement.acquire();
        // An id with no row deletes zero rows and the Completable still completes normally.
        _stmt.bindLong(1, id);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
          // release(_stmt) sits in the finally after endTransaction(), so it runs even when the delete throws.
          deleteStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public io.reactivex.Single<OrganizationLocation> getLeaveById(long id) {
    final String _sql = "SELECT * FROM OrganizationLocation WHERE id = ?";
    // The query is acquired and bound once, outside the Callable, so every subscription to the
    // Single reuses the same bound statement. It is handed back to Room only in finalize().
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // createSingle runs the Callable on subscription and emits either the mapped row or the thrown
    // error.
    return androidx.room.RxRoom.createSingle(new Callable<OrganizationLocation>() {
      @Override
      public OrganizationLocation call() throws Exception {
        // These final locals are assigned only inside the row branch. When no row exists they stay
        // unassigned and no object is built.
        final String _tmpLatitude;
        final String _tmpLongitude;
        final Integer _tmpRadius;
        final Long _tmpOrganizationId;
        final String _tmpAssignedUsers;
        final Integer _tmpTotalClockInUsers;
        final Boolean _tmpUseRadius;
        // Queries without copying the cursor and without a cancellation signal. The finally closes
        // the cursor whether mapping succeeds or throws.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          // Columns are looked up by name, so SELECT * works whatever the column order. A missing
          // column throws instead of returning an index.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfLatitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfRadius = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
          final int _cursorIndexOfOrganizationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_id");
          final int _cursorIndexOfAssignedUsers = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "users");
          final int _cursorIndexOfTotalClockInUsers = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "total_organisation_user");
          final int _cursorIndexOfUseRadius = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "use_radius");
          final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "persistence_timestamp");
          final OrganizationLocation _result;
          // Only the first row is mapped and any further rows are ignored.
          if(_cursor.moveToFirst()) {
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpName;
            // Text columns need no isNull check because getString returns null for NULL. Numeric
            // getters have no null result, so isNull decides first for them.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            if (_cursor.isNull(_cursorIndexOfRadius)) {
              _tmpRadius = null;
            } else {
              _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
            }
            if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
              _tmpOrganizationId = null;
            } else {
              _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
            }
            _tmpAssignedUsers = _cursor.getString(_cursorIndexOfAssignedUsers);
            if (_cursor.isNull(_cursorIndexOfTotalClockInUsers)) {
              _tmpTotalClockInUsers = null;
            } else {
              _tmpTotalClockInUsers = _cursor.getInt(_cursorIndexOfTotalClockInUsers);
            }
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfUseRadius)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfUseRadius);
            }
            // Any non-zero stored value reads as true: 1 or 2 give true, 0 gives false, and NULL
            // gives null.
            _tmpUseRadius = _tmp == null ? null : _tmp != 0;
            _result = new OrganizationLocation(_tmpId,_tmpName,_tmpAddress,_tmpLatitude,_tmpLongitude,_tmpRadius,_tmpOrganizationId,_tmpAssignedUsers,_tmpTotalClockInUsers,_tmpUseRadius);
            // The constructor takes no timestamp, so it is copied from the row afterwards.
            _result.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
          } else {
            _result = null;
          }
          if(_result == null) {
            // An empty result becomes an EmptyResultSetException error on the Single, carrying the
            // SQL text, since a Single cannot emit null.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Hands the shared query back to Room once the Callable is garbage collected. The query's
        // bound argument must stay valid for every subscription until then.
        _statement.release();
      }
    });
  }

  @Override
  public io.reactivex.Flowable<List<OrganizationLocation>> getLeavesByOrganisation(long organisationId) {
    final String _sql = "SELECT * FROM OrganizationLocation WHERE organisation_id = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organisationId);
    // The table-name array tells Room which invalidations re-run the query. Any write to
    // OrganizationLocation emits a fresh list, including writes to other organisations' rows.
    return androidx.room.RxRoom.createFlowable(database, false, new String[] {"OrganizationLocation"}, new Callable<List<OrganizationLocation>>() {
      @Override
      public List<OrganizationLocation> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfLatitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfRadius = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
          final int _cursorIndexOfOrganizationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_id");
          final int _cursorIndexOfAssignedUsers = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "users");
          final int _cursorIndexOfTotalClockInUsers = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "total_organisation_user");
          final int _cursorIndexOfUseRadius = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "use_radius");
          final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "persistence_timestamp");
          // Sized from getCount. An organisation with no locations yields an empty list, not an
          // error.
          final List<OrganizationLocation> _result = new ArrayList<OrganizationLocation>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once.
          while(_cursor.moveToNext()) {
            final OrganizationLocation _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpLatitude;
            _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            final String _tmpLongitude;
            _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            final Integer _tmpRadius;
            if (_cursor.isNull(_cursorIndexOfRadius)) {
              _tmpRadius = null;
            } else {
              _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
            }
            final Long _tmpOrganizationId;
            if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
              _tmpOrganizationId = null;
            } else {
              _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
            }
            final String _tmpAssignedUsers;
            _tmpAssignedUsers = _cursor.getString(_cursorIndexOfAssignedUsers);
            final Integer _tmpTotalClockInUsers;
            if (_cursor.isNull(_cursorIndexOfTotalClockInUsers)) {
              _tmpTotalClockInUsers = null;
            } else {
              _tmpTotalClockInUsers = _cursor.getInt(_cursorIndexOfTotalClockInUsers);
            }
            final Boolean _tmpUseRadius;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfUseRadius)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfUseRadius);
            }
            _tmpUseRadius = _tmp == null ? null : _tmp != 0;
            _item = new OrganizationLocation(_tmpId,_tmpName,_tmpAddress,_tmpLatitude,_tmpLongitude,_tmpRadius,_tmpOrganizationId,_tmpAssignedUsers,_tmpTotalClockInUsers,_tmpUseRadius);
            // The timestamp is set after construction, as in the single-row path, so both reads
            // build identical objects from identical rows.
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

  @Override
  public long findId(OrganizationLocation organizationLocation) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Returns -1 when OR IGNORE skips the row instead of inserting it.
      long _result = organizationLocationInsertionAdapter.insertAndReturnId(organizationLocation);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insert(OrganizationLocation organizationLocation) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Zero matching rows is not an error. A constraint violation throws and rolls this update
      // back.
      organizationLocationUpdateAdapter.handle(organizationLocation);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void upsert(OrganizationLocation item) {
    // Same transaction wrapping as upsertAll, around the inherited single-item upsert and likewise
    // without assertNotSuspendingTransaction.
    this.database.beginTransaction();
    try {
      super.upsert(item);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
