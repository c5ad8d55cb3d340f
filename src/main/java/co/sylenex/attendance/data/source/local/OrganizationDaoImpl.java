package co.sylenex.attendance.data.source.local;

import co.sylenex.attendance.model.Organization;

import java.util.List;

/**
 * Room access for the `Organization` table, with three columns: id, name and
 * persistence_timestamp.
 */
public final class OrganizationDaoImpl extends ShiftDao {
  private final androidx.room.j_2 database;

  private final androidx.room.c<Organization> organizationInsertionAdapter;

  private final androidx.room.b<Organization> organizationUpdateAdapter;

  public OrganizationDaoImpl(androidx.room.j_2 database) {
    this.database = database;
    this.organizationInsertionAdapter = new androidx.room.c<Organization>(database) {
      @Override
      public String d() {
        // OR IGNORE skips a row that breaks a uniqueness constraint instead of replacing it. Bind
        // indices 1 to 3 follow this column order.
        return "INSERT OR IGNORE INTO `Organization` (`id`,`name`,`persistence_timestamp`) VALUES (?,?,?)";
      }

      @Override
      public void g(d.t.a.f_2 stmt, Organization value) {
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
        // The timestamp is bound with no null check, so getTimestamp must always return a value.
        stmt.bindLong(3, value.getTimestamp());
      }
    };
    // Deletion adapter that is created but never referenced.
    new androidx.room.b<Organization>(database) {
      @Override
      public String d() {
        return "DELETE FROM `Organization` WHERE `id` = ?";
      }

      @Override
      public void g(d.t.a.f_2 stmt, Organization value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.organizationUpdateAdapter = new androidx.room.b<Organization>(database) {
      @Override
      public String d() {
        // Four placeholders: 1 to 3 are the SET values and 4 is the WHERE id.
        return "UPDATE OR ABORT `Organization` SET `id` = ?,`name` = ?,`persistence_timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void g(d.t.a.f_2 stmt, Organization value) {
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
        // Index 4 repeats the id from index 1. A null id binds `id = NULL`, which matches no row.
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
    // t() is reached only when the adapter call returns normally, while g() in the finally runs on
    // every path, including after an exception.
    this.database.b();
    this.database.c();
    try {
      List<Long> _result = organizationInsertionAdapter.i(organizations);
      this.database.t();
      return _result;
    } finally {
      this.database.g();
    }
  }

  @Override
  public void insertAll(List<? extends Organization> organizations) {
    this.database.b();
    this.database.c();
    try {
      organizationUpdateAdapter.i(organizations);
      this.database.t();
    } finally {
      this.database.g();
    }
  }

  @Override
  public void upsertAll(List<? extends Organization> items) {
    this.database.c();
    try {
      super.upsertAll(items);
      this.database.t();
    } finally {
      this.database.g();
    }
  }

  @Override
  public long insertAndReturnId(Organization organization) {
    this.database.b();
    this.database.c();
    try {
      long _result = organizationInsertionAdapter.h(organization);
      this.database.t();
      return _result;
    } finally {
      this.database.g();
    }
  }

  @Override
  public void update(Organization organization) {
    this.database.b();
    this.database.c();
    try {
      organizationUpdateAdapter.h(organization);
      this.database.t();
    } finally {
      this.database.g();
    }
  }

  @Override
  public void upsert(Organization item) {
    this.database.c();
    try {
      super.upsert(item);
      this.database.t();
    } finally {
      this.database.g();
    }
  }
}
