/*
 * Writes Organization rows through Room using two prepared statements, an INSERT OR IGNORE and an
 * UPDATE OR ABORT, both built once in the constructor against one RoomDatabase. The find methods
 * insert and return row IDs. The insert methods run the id-keyed update, and the upsert methods
 * wrap the inherited upsert logic. Every write opens its own transaction and ends it in a finally,
 * so anything thrown before setTransactionSuccessful rolls the work back.
 */
package co.sylenex.attendance.data.source.local;

import co.sylenex.attendance.model.Organization;

import java.util.List;

public final class OrganizationDaoImpl extends ShiftDao {
  /**
   * Shared handle for every transaction; each adapter is bound to this same instance, so their
   * statements run inside the transactions opened here.
   */
  private final androidx.room.RoomDatabase database;

  private final androidx.room.EntityInsertionAdapter<Organization> organizationInsertionAdapter;

  private final androidx.room.EntityDeletionOrUpdateAdapter<Organization> organizationUpdateAdapter;

  public OrganizationDaoImpl(androidx.room.RoomDatabase database) {
    this.database = database;
    // OR IGNORE means a row that breaks a uniqueness constraint is skipped rather than replacing
    // the stored row or throwing.
    this.organizationInsertionAdapter = new androidx.room.EntityInsertionAdapter<Organization>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Organization` (`id`,`name`,`persistence_timestamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Organization value) {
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
        // The timestamp has no null branch and is always written as a number.
        stmt.bindLong(3, value.getTimestamp());
      }
    };
    // Deletion adapter that is created but never referenced.
    new androidx.room.EntityDeletionOrUpdateAdapter<Organization>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Organization` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Organization value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // The id is bound twice, at 1 as the new value and at 4 for the WHERE match, so an update
    // never moves a row to another id. A null id binds NULL at 4, and `id` = NULL is never true in
    // SQL, so that object updates no row.
    this.organizationUpdateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<Organization>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Organization` SET `id` = ?,`name` = ?,`persistence_timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Organization value) {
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
        stmt.bindLong(3, value.getTimestamp());
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
      }
    };
  }

  @Override
  public List<Long> findIds(List<? extends Organization> organizations) {
    // setTransactionSuccessful() is reached only when the adapter call returns normally, while endTransaction() in the finally runs on
    // every path, including after an exception.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Yields one ID per input, in list order. Where OR IGNORE skipped a row, the insert reports
      // -1 for that element rather than the existing row's ID.
      List<Long> _result = organizationInsertionAdapter.insertAndReturnIdsList(organizations);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertAll(List<? extends Organization> organizations) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Runs the UPDATE once per element. If any element trips a constraint, OR ABORT throws,
      // setTransactionSuccessful is skipped, and the updates already applied from the same list
      // roll back too.
      organizationUpdateAdapter.handleMultiple(organizations);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void upsertAll(List<? extends Organization> items) {
    // Unlike the other writes, no assertNotSuspendingTransaction check precedes this transaction.
    this.database.beginTransaction();
    try {
      super.upsertAll(items);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public long findId(Organization organization) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Single-row form of findIds, so an organization whose insert is ignored yields -1.
      long _result = organizationInsertionAdapter.insertAndReturnId(organization);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insert(Organization organization) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // An object whose id matches no row changes nothing and raises no error.
      organizationUpdateAdapter.handle(organization);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void upsert(Organization item) {
    this.database.beginTransaction();
    try {
      super.upsert(item);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
