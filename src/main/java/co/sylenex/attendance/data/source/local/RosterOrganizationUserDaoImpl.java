/*
 * Writes RosterOrganizationUser rows, which have a String id, to a Room database. It uses an
 * INSERT OR IGNORE adapter and an UPDATE OR ABORT adapter keyed on id, and each call runs in its
 * own transaction. On every write the occurrence date passes through DateToMillisConverter, so it
 * is stored as epoch milliseconds or NULL. upsert and upsertAll wrap the parent's implementation
 * in a transaction.
 */
package co.sylenex.attendance.data.source.local;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.sylenex.attendance.model.RosterOrganizationUser;
import co.sylenex.attendance.localsync.DateToMillisConverter;

import java.util.List;

public final class RosterOrganizationUserDaoImpl extends ReimbursementDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RosterOrganizationUser> __insertionAdapterOfRosterOrganizationUser;

  /**
   * Both adapters' bind() methods share this converter. It is initialised before the constructor
   * body runs, so it is ready when the adapters are built.
   */
  private final DateToMillisConverter __dateToMillisConverter = new DateToMillisConverter();

  private final EntityDeletionOrUpdateAdapter<RosterOrganizationUser> __updateAdapterOfRosterOrganizationUser;

  public RosterOrganizationUserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRosterOrganizationUser = new EntityInsertionAdapter<RosterOrganizationUser>(__db) {
      @Override
      public String createQuery() {
        // bind() fills the eight placeholders by position in this column order.
        return "INSERT OR IGNORE INTO `RosterOrganizationUser` (`id`,`organisation_user_id`,`occurrence_date`,`schedule_name`,`schedule_office_hour_id`,`work_start`,`work_end`,`persistence_timestamp`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RosterOrganizationUser entity) {
        // The id is a nullable String, so a missing id is stored as NULL rather than failing.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getOrganisationUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getOrganisationUserId());
        }
        final Long _tmp;
        // The date is stored as the Long that toEpochMillis returns. A null result writes NULL
        // into occurrence_date.
        _tmp = __dateToMillisConverter.toEpochMillis(entity.getOccurrenceDate());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        if (entity.getScheduleName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getScheduleName());
        }
        if (entity.getScheduleOfficeHourId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getScheduleOfficeHourId());
        }
        if (entity.getWorkStart() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getWorkStart());
        }
        if (entity.getWorkEnd() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getWorkEnd());
        }
        statement.bindLong(8, entity.getTimestamp());
      }
    };
    // Deletion adapter is created but never used.
    new EntityDeletionOrUpdateAdapter<RosterOrganizationUser>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `RosterOrganizationUser` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RosterOrganizationUser entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfRosterOrganizationUser = new EntityDeletionOrUpdateAdapter<RosterOrganizationUser>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 8 repeat the insert column order, and parameter 9 supplies the id for
        // the WHERE clause.
        return "UPDATE OR ABORT `RosterOrganizationUser` SET `id` = ?,`organisation_user_id` = ?,`occurrence_date` = ?,`schedule_name` = ?,`schedule_office_hour_id` = ?,`work_start` = ?,`work_end` = ?,`persistence_timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RosterOrganizationUser entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getOrganisationUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getOrganisationUserId());
        }
        final Long _tmp;
        _tmp = __dateToMillisConverter.toEpochMillis(entity.getOccurrenceDate());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        if (entity.getScheduleName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getScheduleName());
        }
        if (entity.getScheduleOfficeHourId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getScheduleOfficeHourId());
        }
        if (entity.getWorkStart() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getWorkStart());
        }
        if (entity.getWorkEnd() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getWorkEnd());
        }
        statement.bindLong(8, entity.getTimestamp());
        // A null id binds NULL here. In SQL, NULL = NULL is not true, so an entity without an id
        // updates no row.
        if (entity.getId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getId());
        }
      }
    };
  }

  /**
   * Inserts the list in one transaction and returns one long per element in list order, with -1
   * for each row skipped by INSERT OR IGNORE. These values are SQLite row ids, not the String ids.
   */
  @Override
  public List<Long> findIds(final List<? extends RosterOrganizationUser> rosterOrganizationUsers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfRosterOrganizationUser.insertAndReturnIdsList(rosterOrganizationUsers);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates only rows whose id is already stored, all in one transaction. An exception on any
   * element ends the transaction unsuccessfully and rolls back the updates before it.
   */
  @Override
  public void insertAll(final List<? extends RosterOrganizationUser> rosterOrganizationUsers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRosterOrganizationUser.handleMultiple(rosterOrganizationUsers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Like upsert, this skips assertNotSuspendingTransaction. The transaction makes the parent's
   * writes for the whole list commit or roll back together.
   */
  @Override
  public void upsertAll(final List<? extends RosterOrganizationUser> obj) {
    __db.beginTransaction();
    try {
      super.upsertAll(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the SQLite row id of the inserted row, or -1 when INSERT OR IGNORE skipped it. The
   * entity's String id is not what comes back.
   */
  @Override
  public long findId(final RosterOrganizationUser rosterOrganizationUser) {
    // setTransactionSuccessful() is reached only when the write returns normally. endTransaction() runs in finally either way.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfRosterOrganizationUser.insertAndReturnId(rosterOrganizationUser);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the row whose id matches. When no row matches, or the id is null, the table stays
   * unchanged and no error is raised.
   */
  @Override
  public void insert(final RosterOrganizationUser rosterOrganizationUser) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRosterOrganizationUser.handle(rosterOrganizationUser);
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
  public void upsert(final RosterOrganizationUser obj) {
    __db.beginTransaction();
    try {
      super.upsert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
