/*
 * Supplies the concrete AttendancePersistenceDatabase: it creates a SQLite schema of thirteen
 * tables, checks an existing file's schema against the expected one, wipes all rows on request,
 * and hands out one lazily built DAO object per DAO type. createOpenHelper wires a RoomOpenHelper
 * delegate into the SupportSQLiteOpenHelper returned to Room. That delegate creates or drops the
 * tables, enables foreign keys and starts the invalidation tracker on each open, and validates the
 * schema. The same table names appear in the create, tracker, delete and drop lists and in one
 * validation block per table, so a schema change must touch all of them together. All DAO getters
 * cache their instance in a volatile field and share one lock on this object.
 */
package co.sylenex.attendance.data.source.local;

import androidx.room.InvalidationTracker;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds one cached DAO per field and overrides the Room hooks the base class expects:
 * createOpenHelper, createInvalidationTracker and clearAllTables. Every DAO instance is
 * constructed with this database object as its only argument.
 */
public final class AttendancePersistenceDatabase_Impl extends AttendancePersistenceDatabase {
  /**
   * Each of these thirteen fields starts null and is written at most once, by its getter inside
   * the synchronized block. Pair a field with its DAO by reading the getters: this one backs
   * getLeaveDao and holds an OrganizationLocationDaoImpl. volatile lets the unlocked first read in
   * a getter see a fully built object that another thread wrote.
   */
  private volatile LeaveDao organizationDao;

  private volatile OvertimeDao organizationLocationDao;

  private volatile ShiftDao attendanceUserDao;

  private volatile OrganisationDao attendanceDao;

  private volatile OfficeHourDao workHourDao;

  private volatile ScheduleDao workScheduleDao;

  private volatile ScheduleTypeDao workScheduleHoursJoinDao;

  private volatile ScheduleOfficeHourDao clockDao;

  private volatile ScheduleRelationDao workHourRosterDao;

  private volatile BudgetDao workScheduleRosterDao;

  private volatile OrganisationUserDao rosterOrganizationUserDao;

  private volatile ReimbursementDao profileDao;

  private volatile AttendanceLogDao attendanceLogDao;

  /**
   * Returns the OrganisationUserDao, built as WorkScheduleHoursJoinDaoImpl and kept in
   * rosterOrganizationUserDao. It uses double-checked locking: after the first call, a lock-free
   * read serves every request, and only callers that still see null take the lock.
   */
  @Override
  public OrganisationUserDao getRelationDao() {
    // This is the fast path: once the field is set, no lock is taken.
    if (rosterOrganizationUserDao != null) {
      return rosterOrganizationUserDao;
    } else {
      // The lock is on this database object, which is the same monitor all thirteen getters use.
      // Two threads asking for different DAOs at the same first moment therefore wait on each
      // other briefly.
      synchronized(this) {
        // The field is checked again under the lock because another thread may have built the
        // instance between the first null check and acquiring the lock. Without this check, two
        // instances could be created and one would overwrite the other.
        if(rosterOrganizationUserDao == null) {
          rosterOrganizationUserDao = new WorkScheduleHoursJoinDaoImpl(this);
        }
        // The value is returned from inside the lock, so the caller gets exactly the instance this
        // thread saw or wrote while holding it.
        return rosterOrganizationUserDao;
      }
    }
  }

  /**
   * Returns the ScheduleTypeDao held in workScheduleHoursJoinDao, creating a WorkScheduleDaoImpl
   * on first use with the same check, lock and recheck steps as getRelationDao.
   */
  @Override
  public ScheduleTypeDao getScheduleTypeDao() {
    if (workScheduleHoursJoinDao != null) {
      return workScheduleHoursJoinDao;
    } else {
      synchronized(this) {
        if(workScheduleHoursJoinDao == null) {
          workScheduleHoursJoinDao = new WorkScheduleDaoImpl(this);
        }
        return workScheduleHoursJoinDao;
      }
    }
  }

  /**
   * The OrganisationDao comes from attendanceDao, whose instance is a ProfileDaoImpl. Every later
   * call returns that same object for the life of this database instance.
   */
  @Override
  public OrganisationDao getOrganisationDao() {
    if (attendanceDao != null) {
      return attendanceDao;
    } else {
      synchronized(this) {
        if(attendanceDao == null) {
          attendanceDao = new ProfileDaoImpl(this);
        }
        return attendanceDao;
      }
    }
  }

  /**
   * The OfficeHourDao pairs with workHourDao and WorkHourDaoImpl. The object is built on the first
   * call rather than when the database is constructed, so a DAO that is never requested is never
   * created.
   */
  @Override
  public OfficeHourDao getOfficeHourDao() {
    if (workHourDao != null) {
      return workHourDao;
    } else {
      synchronized(this) {
        if(workHourDao == null) {
          workHourDao = new WorkHourDaoImpl(this);
        }
        return workHourDao;
      }
    }
  }

  /**
   * The ScheduleRelationDao is cached in workHourRosterDao as a WorkHourRosterDaoImpl, using the
   * shared lock on this object.
   */
  @Override
  public ScheduleRelationDao getScheduleRelationDao() {
    if (workHourRosterDao != null) {
      return workHourRosterDao;
    } else {
      synchronized(this) {
        if(workHourRosterDao == null) {
          workHourRosterDao = new WorkHourRosterDaoImpl(this);
        }
        return workHourRosterDao;
      }
    }
  }

  /**
   * The ScheduleDao is cached in workScheduleDao as an AttendanceLogDaoImpl. The separate
   * getAttendanceLogDao builds a ClockDaoImpl instead, so these two getters never share an
   * instance.
   */
  @Override
  public ScheduleDao getScheduleDao() {
    if (workScheduleDao != null) {
      return workScheduleDao;
    } else {
      synchronized(this) {
        if(workScheduleDao == null) {
          workScheduleDao = new AttendanceLogDaoImpl(this);
        }
        return workScheduleDao;
      }
    }
  }

  /**
   * The BudgetDao is cached in workScheduleRosterDao as a WorkScheduleRosterDaoImpl, created once
   * under the shared lock.
   */
  @Override
  public BudgetDao getBudgetDao() {
    if (workScheduleRosterDao != null) {
      return workScheduleRosterDao;
    } else {
      synchronized(this) {
        if(workScheduleRosterDao == null) {
          workScheduleRosterDao = new WorkScheduleRosterDaoImpl(this);
        }
        return workScheduleRosterDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Builds the tracker Room uses to notice writes to the listed tables and notify registered
    // observers. onOpen later hands it the live connection through
    // internalInitInvalidationTracker.
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // This list must name every table created in createAllTables. A table added there but left out here is
    // missing from this tracking list. The two empty maps mean there are no shadow tables and no
    // views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "OrganizationLocation", "OrganizationUser", "Organization", "AttendanceUser", "WorkHour", "WorkSchedule", "WorkScheduleHoursJoin", "Clock", "WorkHourRoster", "WorkScheduleRoster", "RosterOrganizationUser", "Profile", "AttendanceLog");
  }

  /**
   * Deletes every row from all thirteen tables in one transaction while keeping the tables
   * themselves. It then checkpoints the write-ahead log and, when no outer transaction remains,
   * runs VACUUM to shrink the file. Foreign-key handling is switched by platform level so the
   * deletes do not fail reference checks partway through.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed when the
    // database was built, since the deletes and VACUUM can take a long time.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Deferred foreign-key checks are used from Lollipop (API 21) on. On older devices, foreign
    // keys are switched off around the deletes instead.
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      // This is set inside the transaction because defer_foreign_keys lasts only until that
      // transaction ends. It moves reference checks to commit time, so the fixed delete order
      // below need not follow which table references which.
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // The order matches the create and drop lists. With checks deferred or off, deleting
      // Organization before WorkHourRoster and WorkScheduleRoster, which reference it, causes no
      // failure partway through the sequence.
      _db.execSQL("DELETE FROM `OrganizationLocation`");
      _db.execSQL("DELETE FROM `OrganizationUser`");
      _db.execSQL("DELETE FROM `Organization`");
      _db.execSQL("DELETE FROM `AttendanceUser`");
      _db.execSQL("DELETE FROM `WorkHour`");
      _db.execSQL("DELETE FROM `WorkSchedule`");
      _db.execSQL("DELETE FROM `WorkScheduleHoursJoin`");
      _db.execSQL("DELETE FROM `Clock`");
      _db.execSQL("DELETE FROM `WorkHourRoster`");
      _db.execSQL("DELETE FROM `WorkScheduleRoster`");
      _db.execSQL("DELETE FROM `RosterOrganizationUser`");
      _db.execSQL("DELETE FROM `Profile`");
      _db.execSQL("DELETE FROM `AttendanceLog`");
      // Reached only if every DELETE succeeded. If any DELETE throws, endTransaction below rolls
      // them all back, so no table is left half cleared.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Restores enforcement only where it was switched off. On newer devices the deferral already
      // ended with the transaction.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A FULL checkpoint copies logged pages back into the main database file. The cursor is
      // closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // If this call ran inside a caller's outer transaction, endTransaction leaves that
      // transaction open. VACUUM is then skipped, because SQLite refuses to vacuum within a
      // transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Builds the SupportSQLiteOpenHelper that Room uses for every connection. The Delegate carries
   * schema version 9. When an existing file is opened, RoomOpenHelper compares the identity hash
   * passed at the end of its constructor with the one stored in room_master_table.
   */
  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
    // This anonymous subclass holds the steps run against the database: createAllTables creates every table and
    // index, dropAllTables drops them, onCreate and onOpen forward to the mCallbacks entries, and onValidateSchema compares the stored structure
    // with the one expected here.
    final androidx.room.RoomOpenHelper _openCallback = new androidx.room.RoomOpenHelper(configuration, new androidx.room.RoomOpenHelper.Delegate(9) {
      // Runs for a new file, and after dropAllTables when Room falls back to a destructive
      // migration. Every statement uses IF NOT EXISTS, so running it over existing tables leaves
      // them and their rows untouched.
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // When a table's only key is a nullable INTEGER id, as here, SQLite treats id as the
        // rowid. A row inserted with a null id is therefore given a fresh number, for example 1 in
        // an empty table. persistence_timestamp is NOT NULL in every table, so each insert must
        // supply it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrganizationLocation` (`id` INTEGER, `name` TEXT, `address` TEXT, `latitude` TEXT, `longitude` TEXT, `radius` INTEGER, `organisation_id` INTEGER, `users` TEXT, `total_organisation_user` INTEGER, `use_radius` INTEGER, `persistence_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrganizationUser` (`id` INTEGER, `user_id` INTEGER, `organisation_id` INTEGER, `user_display_name` TEXT, `user_display_avatar` TEXT, `is_owner` INTEGER NOT NULL, `is_admin` INTEGER NOT NULL, `job_level` TEXT, `status` TEXT, `selfie_mandatory` INTEGER NOT NULL, `persistence_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Organization` (`id` INTEGER, `name` TEXT, `persistence_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AttendanceUser` (`id` INTEGER, `phone_number` TEXT, `total_organisations` INTEGER, `persistence_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WorkHour` (`id` INTEGER, `name` TEXT, `holiday` INTEGER NOT NULL, `recess` INTEGER NOT NULL, `organisation_id` INTEGER, `work_start` TEXT, `work_end` TEXT, `recess_start` TEXT, `recess_end` TEXT, `deletable` INTEGER NOT NULL, `editable` INTEGER NOT NULL, `overnight` INTEGER NOT NULL, `persistence_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WorkSchedule` (`id` INTEGER, `name` TEXT, `schedule_type` TEXT, `schedule_view_type` TEXT, `shift` INTEGER, `late_tolerance` INTEGER, `late_tolerance_minutes` INTEGER, `initial_position` INTEGER, `has_effective_end_date` INTEGER, `effective_date` TEXT, `effective_end_date` TEXT, `editable` INTEGER, `organisation_id` INTEGER, `workingdays_count` INTEGER, `persistence_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Both foreign keys cascade on delete: removing a WorkSchedule or WorkHour row removes its
        // join rows, but only on connections where onOpen has enabled foreign_keys. Unlike most
        // tables, this one's id is NOT NULL, and so are name and workhour_name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WorkScheduleHoursJoin` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `schedule_id` INTEGER NOT NULL, `workhour_id` INTEGER NOT NULL, `workhour_name` TEXT NOT NULL, `position` INTEGER NOT NULL, `repeat_start_date` TEXT, `work_start` TEXT, `work_end` TEXT, `holiday` INTEGER NOT NULL, `persistence_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`schedule_id`) REFERENCES `WorkSchedule`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`workhour_id`) REFERENCES `WorkHour`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes on the two referencing columns let the cascade find child rows without scanning
        // the whole table. Validation expects exactly these index names.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkScheduleHoursJoin_schedule_id` ON `WorkScheduleHoursJoin` (`schedule_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkScheduleHoursJoin_workhour_id` ON `WorkScheduleHoursJoin` (`workhour_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Clock` (`id` INTEGER, `organisation_user_id` INTEGER, `event_type` TEXT, `latitude` TEXT, `longitude` TEXT, `clock_time` TEXT, `clock_date` TEXT, `location_id` INTEGER, `address` TEXT, `notes` TEXT, `schedule_date` TEXT, `selfie_photo` TEXT, `organisation_id` INTEGER, `attendance_office_hour_id` INTEGER, `attendance_office_hour_name` TEXT, `attendance_office_hour_work_start` TEXT, `attendance_office_hour_work_end` TEXT, `persistence_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The key is the three ids together, so date and schedule_id do not make rows distinct.
        // Rows (1, 5, 7) with schedule 3 and (1, 5, 7) with schedule 4 share one key, so a plain
        // insert of both conflicts. Each of the four foreign keys cascades deletes from its parent
        // table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WorkHourRoster` (`organization_id` INTEGER NOT NULL, `organization_user_id` INTEGER NOT NULL, `workhour_id` INTEGER NOT NULL, `schedule_id` INTEGER NOT NULL, `date` TEXT NOT NULL, `persistence_timestamp` INTEGER NOT NULL, PRIMARY KEY(`organization_id`, `organization_user_id`, `workhour_id`), FOREIGN KEY(`organization_id`) REFERENCES `Organization`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`organization_user_id`) REFERENCES `OrganizationUser`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`workhour_id`) REFERENCES `WorkHour`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`schedule_id`) REFERENCES `WorkSchedule`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkHourRoster_organization_id` ON `WorkHourRoster` (`organization_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkHourRoster_organization_user_id` ON `WorkHourRoster` (`organization_user_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkHourRoster_workhour_id` ON `WorkHourRoster` (`workhour_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkHourRoster_schedule_id` ON `WorkHourRoster` (`schedule_id`)");
        // The key spans all three ids, so the same user may appear under many schedules of one
        // organization. Each of the three parent tables cascades its deletes into this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WorkScheduleRoster` (`organization_id` INTEGER NOT NULL, `organization_user_id` INTEGER NOT NULL, `schedule_id` INTEGER NOT NULL, `persistence_timestamp` INTEGER NOT NULL, PRIMARY KEY(`organization_id`, `organization_user_id`, `schedule_id`), FOREIGN KEY(`organization_id`) REFERENCES `Organization`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`organization_user_id`) REFERENCES `OrganizationUser`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`schedule_id`) REFERENCES `WorkSchedule`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkScheduleRoster_organization_id` ON `WorkScheduleRoster` (`organization_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkScheduleRoster_organization_user_id` ON `WorkScheduleRoster` (`organization_user_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkScheduleRoster_schedule_id` ON `WorkScheduleRoster` (`schedule_id`)");
        // id is TEXT NOT NULL here, so callers must supply it; unlike the INTEGER keys, it is not
        // given a rowid value. occurrence_date is stored as INTEGER, while every other date-like
        // column in this schema is TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RosterOrganizationUser` (`id` TEXT NOT NULL, `organisation_user_id` INTEGER, `occurrence_date` INTEGER, `schedule_name` TEXT, `schedule_office_hour_id` TEXT, `work_start` TEXT, `work_end` TEXT, `persistence_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Profile` (`id` INTEGER NOT NULL, `user_id` INTEGER, `organisation_id` INTEGER, `name` TEXT, `address` TEXT, `phone_number` TEXT, `is_owner` INTEGER, `status` TEXT, `is_admin` INTEGER, `job_level` TEXT, `avatar` TEXT, `email` TEXT, `department` TEXT, `join_date` TEXT, `location_ids` TEXT, `locations` TEXT, `schedule_ids` TEXT, `schedules` TEXT, `total_pending_request` INTEGER NOT NULL, `persistence_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AttendanceLog` (`id` TEXT NOT NULL, `schedule_date` TEXT, `attendance_schedule_office_hour_id` INTEGER, `office_hour_name` TEXT, `organization_user_id` INTEGER, `clock_in_id` INTEGER, `clock_out_id` INTEGER, `clock_in` TEXT, `clock_out` TEXT, `work_start` TEXT, `work_end` TEXT, `is_has_more_logs` INTEGER, `persistence_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table holds the identity hash that RoomOpenHelper reads on later opens. It
        // is created here alongside the entity tables but is left out of the drop, delete and
        // validation lists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash is the same literal passed as the first string to the RoomOpenHelper constructor at the
        // end of the callback. If the table definitions change, both places must change together,
        // or the stored and expected values stop agreeing. INSERT OR REPLACE on a fixed id keeps a
        // single row, so running this again overwrites the row instead of adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '33729d01ce58d6ab65ef5545897fd4d9')");
      }

      // Drops the thirteen entity tables, which removes their indexes with them, then tells each
      // callback about the destructive migration. room_master_table stays; its hash row is
      // rewritten when createAllTables runs again.
      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // IF EXISTS lets this run against a file that is missing some of the tables without
        // failing.
        _db.execSQL("DROP TABLE IF EXISTS `OrganizationLocation`");
        _db.execSQL("DROP TABLE IF EXISTS `OrganizationUser`");
        _db.execSQL("DROP TABLE IF EXISTS `Organization`");
        _db.execSQL("DROP TABLE IF EXISTS `AttendanceUser`");
        _db.execSQL("DROP TABLE IF EXISTS `WorkHour`");
        _db.execSQL("DROP TABLE IF EXISTS `WorkSchedule`");
        _db.execSQL("DROP TABLE IF EXISTS `WorkScheduleHoursJoin`");
        _db.execSQL("DROP TABLE IF EXISTS `Clock`");
        _db.execSQL("DROP TABLE IF EXISTS `WorkHourRoster`");
        _db.execSQL("DROP TABLE IF EXISTS `WorkScheduleRoster`");
        _db.execSQL("DROP TABLE IF EXISTS `RosterOrganizationUser`");
        _db.execSQL("DROP TABLE IF EXISTS `Profile`");
        _db.execSQL("DROP TABLE IF EXISTS `AttendanceLog`");
        // mCallbacks may be null, in which case no entry is told about the drop. The size is read once
        // before the loop, so entries added during the loop are not visited.
        if (AttendancePersistenceDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AttendancePersistenceDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AttendancePersistenceDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // This step only forwards to each mCallbacks entry's onCreate method. With mCallbacks null, it does nothing.
        if (AttendancePersistenceDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AttendancePersistenceDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AttendancePersistenceDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the helper opens the database, in a fixed order: keep the connection,
      // enable foreign keys, start the tracker, then notify the callbacks.
      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The connection is stored in the inherited mDatabase field before any of the steps below
        // use it.
        AttendancePersistenceDatabase_Impl.this.mDatabase = _db;
        // SQLite starts each connection with foreign keys off, so without this step the cascades
        // and references declared in createAllTables would not be enforced.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // The tracker built in createInvalidationTracker receives the live connection here, after
        // foreign keys are on and before any callback runs.
        AttendancePersistenceDatabase_Impl.this.internalInitInvalidationTracker(_db);
        // Callbacks therefore see a connection with foreign keys enabled and the tracker already
        // started.
        if (AttendancePersistenceDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AttendancePersistenceDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AttendancePersistenceDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step. DBUtil.dropFtsSyncTriggers removes the sync triggers Room
      // keeps for full-text tables.
      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares each table on disk with the layout expected here, one table at a time in create
      // order. It returns at the first mismatch, so only that table's difference is reported even
      // when several differ.
      @Override
      protected androidx.room.RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The capacity 11 matches the column count. It only sizes the map and has no effect on the
        // comparison.
        final HashMap<String, TableInfo.Column> _columnsOrganizationLocation = new HashMap<String, TableInfo.Column>(11);
        // After the name and type, the boolean mirrors NOT NULL in the CREATE statement and the
        // int is the column's place in the PRIMARY KEY clause (0 outside it). Here `id` is a
        // nullable INTEGER with place 1, matching "`id` INTEGER" and "PRIMARY KEY(`id`)". Any
        // change to the SQL in createAllTables must be mirrored here, or this comparison fails.
        _columnsOrganizationLocation.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsOrganizationLocation.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsOrganizationLocation.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsOrganizationLocation.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, 1));
        _columnsOrganizationLocation.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, 1));
        _columnsOrganizationLocation.put("radius", new TableInfo.Column("radius", "INTEGER", false, 0, null, 1));
        _columnsOrganizationLocation.put("organisation_id", new TableInfo.Column("organisation_id", "INTEGER", false, 0, null, 1));
        _columnsOrganizationLocation.put("users", new TableInfo.Column("users", "TEXT", false, 0, null, 1));
        _columnsOrganizationLocation.put("total_organisation_user", new TableInfo.Column("total_organisation_user", "INTEGER", false, 0, null, 1));
        _columnsOrganizationLocation.put("use_radius", new TableInfo.Column("use_radius", "INTEGER", false, 0, null, 1));
        _columnsOrganizationLocation.put("persistence_timestamp", new TableInfo.Column("persistence_timestamp", "INTEGER", true, 0, null, 1));
        // Empty sets declare that this table has no foreign keys and no indexes. A key or index
        // added to the CREATE statement must also be added to these sets, or the comparison fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrganizationLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrganizationLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrganizationLocation = new TableInfo("OrganizationLocation", _columnsOrganizationLocation, _foreignKeysOrganizationLocation, _indicesOrganizationLocation);
        // TableInfo.read builds the same structure from the file's actual schema, so the expected
        // and found layouts can be compared with equals.
        final TableInfo _existingOrganizationLocation = TableInfo.read(_db, "OrganizationLocation");
        // Any difference in columns, foreign keys or indexes ends validation here with a failed
        // result.
        if (! _infoOrganizationLocation.equals(_existingOrganizationLocation)) {
          // The message names the table and its entity class, then prints the expected and found
          // structures in full, so the differing column or key shows up when the two are compared.
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "OrganizationLocation(co.sylenex.attendance.data.entity.local.OrganizationLocation).\n"
                  + " Expected:\n" + _infoOrganizationLocation + "\n"
                  + " Found:\n" + _existingOrganizationLocation);
        }
        final HashMap<String, TableInfo.Column> _columnsOrganizationUser = new HashMap<String, TableInfo.Column>(11);
        _columnsOrganizationUser.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsOrganizationUser.put("user_id", new TableInfo.Column("user_id", "INTEGER", false, 0, null, 1));
        _columnsOrganizationUser.put("organisation_id", new TableInfo.Column("organisation_id", "INTEGER", false, 0, null, 1));
        _columnsOrganizationUser.put("user_display_name", new TableInfo.Column("user_display_name", "TEXT", false, 0, null, 1));
        _columnsOrganizationUser.put("user_display_avatar", new TableInfo.Column("user_display_avatar", "TEXT", false, 0, null, 1));
        _columnsOrganizationUser.put("is_owner", new TableInfo.Column("is_owner", "INTEGER", true, 0, null, 1));
        _columnsOrganizationUser.put("is_admin", new TableInfo.Column("is_admin", "INTEGER", true, 0, null, 1));
        _columnsOrganizationUser.put("job_level", new TableInfo.Column("job_level", "TEXT", false, 0, null, 1));
        _columnsOrganizationUser.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsOrganizationUser.put("selfie_mandatory", new TableInfo.Column("selfie_mandatory", "INTEGER", true, 0, null, 1));
        _columnsOrganizationUser.put("persistence_timestamp", new TableInfo.Column("persistence_timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrganizationUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrganizationUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrganizationUser = new TableInfo("OrganizationUser", _columnsOrganizationUser, _foreignKeysOrganizationUser, _indicesOrganizationUser);
        final TableInfo _existingOrganizationUser = TableInfo.read(_db, "OrganizationUser");
        if (! _infoOrganizationUser.equals(_existingOrganizationUser)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "OrganizationUser(co.sylenex.attendance.data.entity.local.OrganizationUser).\n"
                  + " Expected:\n" + _infoOrganizationUser + "\n"
                  + " Found:\n" + _existingOrganizationUser);
        }
        // Organization has three columns. Its id is the parent of both roster tables' foreign
        // keys, so a change to its key would also need the ForeignKey entries in those tables'
        // blocks changed.
        final HashMap<String, TableInfo.Column> _columnsOrganization = new HashMap<String, TableInfo.Column>(3);
        _columnsOrganization.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsOrganization.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsOrganization.put("persistence_timestamp", new TableInfo.Column("persistence_timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrganization = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrganization = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrganization = new TableInfo("Organization", _columnsOrganization, _foreignKeysOrganization, _indicesOrganization);
        final TableInfo _existingOrganization = TableInfo.read(_db, "Organization");
        if (! _infoOrganization.equals(_existingOrganization)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "Organization(co.sylenex.attendance.data.entity.local.Organization).\n"
                  + " Expected:\n" + _infoOrganization + "\n"
                  + " Found:\n" + _existingOrganization);
        }
        final HashMap<String, TableInfo.Column> _columnsAttendanceUser = new HashMap<String, TableInfo.Column>(4);
        _columnsAttendanceUser.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsAttendanceUser.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0, null, 1));
        _columnsAttendanceUser.put("total_organisations", new TableInfo.Column("total_organisations", "INTEGER", false, 0, null, 1));
        _columnsAttendanceUser.put("persistence_timestamp", new TableInfo.Column("persistence_timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttendanceUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttendanceUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttendanceUser = new TableInfo("AttendanceUser", _columnsAttendanceUser, _foreignKeysAttendanceUser, _indicesAttendanceUser);
        final TableInfo _existingAttendanceUser = TableInfo.read(_db, "AttendanceUser");
        if (! _infoAttendanceUser.equals(_existingAttendanceUser)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "AttendanceUser(co.sylenex.attendance.data.entity.local.AttendanceUser).\n"
                  + " Expected:\n" + _infoAttendanceUser + "\n"
                  + " Found:\n" + _existingAttendanceUser);
        }
        // holiday, recess, deletable, editable and overnight are NOT NULL here, matching the
        // CREATE statement, so an insert with a null in any of them is rejected.
        final HashMap<String, TableInfo.Column> _columnsWorkHour = new HashMap<String, TableInfo.Column>(13);
        _columnsWorkHour.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsWorkHour.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsWorkHour.put("holiday", new TableInfo.Column("holiday", "INTEGER", true, 0, null, 1));
        _columnsWorkHour.put("recess", new TableInfo.Column("recess", "INTEGER", true, 0, null, 1));
        _columnsWorkHour.put("organisation_id", new TableInfo.Column("organisation_id", "INTEGER", false, 0, null, 1));
        _columnsWorkHour.put("work_start", new TableInfo.Column("work_start", "TEXT", false, 0, null, 1));
        _columnsWorkHour.put("work_end", new TableInfo.Column("work_end", "TEXT", false, 0, null, 1));
        _columnsWorkHour.put("recess_start", new TableInfo.Column("recess_start", "TEXT", false, 0, null, 1));
        _columnsWorkHour.put("recess_end", new TableInfo.Column("recess_end", "TEXT", false, 0, null, 1));
        _columnsWorkHour.put("deletable", new TableInfo.Column("deletable", "INTEGER", true, 0, null, 1));
        _columnsWorkHour.put("editable", new TableInfo.Column("editable", "INTEGER", true, 0, null, 1));
        _columnsWorkHour.put("overnight", new TableInfo.Column("overnight", "INTEGER", true, 0, null, 1));
        _columnsWorkHour.put("persistence_timestamp", new TableInfo.Column("persistence_timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkHour = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkHour = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkHour = new TableInfo("WorkHour", _columnsWorkHour, _foreignKeysWorkHour, _indicesWorkHour);
        final TableInfo _existingWorkHour = TableInfo.read(_db, "WorkHour");
        if (! _infoWorkHour.equals(_existingWorkHour)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "WorkHour(co.sylenex.attendance.data.entity.local.WorkHour).\n"
                  + " Expected:\n" + _infoWorkHour + "\n"
                  + " Found:\n" + _existingWorkHour);
        }
        // The capacity 15 matches the fifteen columns. Every one of them is nullable except
        // persistence_timestamp.
        final HashMap<String, TableInfo.Column> _columnsWorkSchedule = new HashMap<String, TableInfo.Column>(15);
        _columnsWorkSchedule.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsWorkSchedule.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsWorkSchedule.put("schedule_type", new TableInfo.Column("schedule_type", "TEXT", false, 0, null, 1));
        _columnsWorkSchedule.put("schedule_view_type", new TableInfo.Column("schedule_view_type", "TEXT", false, 0, null, 1));
        _columnsWorkSchedule.put("shift", new TableInfo.Column("shift", "INTEGER", false, 0, null, 1));
        _columnsWorkSchedule.put("late_tolerance", new TableInfo.Column("late_tolerance", "INTEGER", false, 0, null, 1));
        _columnsWorkSchedule.put("late_tolerance_minutes", new TableInfo.Column("late_tolerance_minutes", "INTEGER", false, 0, null, 1));
        _columnsWorkSchedule.put("initial_position", new TableInfo.Column("initial_position", "INTEGER", false, 0, null, 1));
        _columnsWorkSchedule.put("has_effective_end_date", new TableInfo.Column("has_effective_end_date", "INTEGER", false, 0, null, 1));
        _columnsWorkSchedule.put("effective_date", new TableInfo.Column("effective_date", "TEXT", false, 0, null, 1));
        _columnsWorkSchedule.put("effective_end_date", new TableInfo.Column("effective_end_date", "TEXT", false, 0, null, 1));
        // editable is nullable in WorkSchedule even though WorkHour's editable column is NOT NULL.
        // Each entry must match its own table's SQL, not a column of the same name elsewhere.
        _columnsWorkSchedule.put("editable", new TableInfo.Column("editable", "INTEGER", false, 0, null, 1));
        _columnsWorkSchedule.put("organisation_id", new TableInfo.Column("organisation_id", "INTEGER", false, 0, null, 1));
        _columnsWorkSchedule.put("workingdays_count", new TableInfo.Column("workingdays_count", "INTEGER", false, 0, null, 1));
        _columnsWorkSchedule.put("persistence_timestamp", new TableInfo.Column("persistence_timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkSchedule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkSchedule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkSchedule = new TableInfo("WorkSchedule", _columnsWorkSchedule, _foreignKeysWorkSchedule, _indicesWorkSchedule);
        final TableInfo _existingWorkSchedule = TableInfo.read(_db, "WorkSchedule");
        if (! _infoWorkSchedule.equals(_existingWorkSchedule)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "WorkSchedule(co.sylenex.attendance.data.entity.local.WorkSchedule).\n"
                  + " Expected:\n" + _infoWorkSchedule + "\n"
                  + " Found:\n" + _existingWorkSchedule);
        }
        final HashMap<String, TableInfo.Column> _columnsWorkScheduleHoursJoin = new HashMap<String, TableInfo.Column>(11);
        // Here id is NOT NULL with key place 1, unlike the nullable ids of the earlier tables, so
        // the true flag must stay in step with the CREATE statement.
        _columnsWorkScheduleHoursJoin.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsWorkScheduleHoursJoin.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsWorkScheduleHoursJoin.put("schedule_id", new TableInfo.Column("schedule_id", "INTEGER", true, 0, null, 1));
        _columnsWorkScheduleHoursJoin.put("workhour_id", new TableInfo.Column("workhour_id", "INTEGER", true, 0, null, 1));
        _columnsWorkScheduleHoursJoin.put("workhour_name", new TableInfo.Column("workhour_name", "TEXT", true, 0, null, 1));
        _columnsWorkScheduleHoursJoin.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsWorkScheduleHoursJoin.put("repeat_start_date", new TableInfo.Column("repeat_start_date", "TEXT", false, 0, null, 1));
        _columnsWorkScheduleHoursJoin.put("work_start", new TableInfo.Column("work_start", "TEXT", false, 0, null, 1));
        _columnsWorkScheduleHoursJoin.put("work_end", new TableInfo.Column("work_end", "TEXT", false, 0, null, 1));
        _columnsWorkScheduleHoursJoin.put("holiday", new TableInfo.Column("holiday", "INTEGER", true, 0, null, 1));
        _columnsWorkScheduleHoursJoin.put("persistence_timestamp", new TableInfo.Column("persistence_timestamp", "INTEGER", true, 0, null, 1));
        // The ForeignKey arguments are the parent table, the on-delete action, the on-update
        // action, the child columns and the parent columns. CASCADE and NO ACTION here therefore
        // mirror ON DELETE CASCADE and ON UPDATE NO ACTION in the SQL. Because this is a set, the
        // order of the adds does not matter.
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkScheduleHoursJoin = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysWorkScheduleHoursJoin.add(new TableInfo.ForeignKey("WorkSchedule", "CASCADE", "NO ACTION", Arrays.asList("schedule_id"), Arrays.asList("id")));
        _foreignKeysWorkScheduleHoursJoin.add(new TableInfo.ForeignKey("WorkHour", "CASCADE", "NO ACTION", Arrays.asList("workhour_id"), Arrays.asList("id")));
        // The false flag marks each index as non-unique, matching the plain CREATE INDEX
        // statements.
        final HashSet<TableInfo.Index> _indicesWorkScheduleHoursJoin = new HashSet<TableInfo.Index>(2);
        _indicesWorkScheduleHoursJoin.add(new TableInfo.Index("index_WorkScheduleHoursJoin_schedule_id", false, Arrays.asList("schedule_id")));
        _indicesWorkScheduleHoursJoin.add(new TableInfo.Index("index_WorkScheduleHoursJoin_workhour_id", false, Arrays.asList("workhour_id")));
        final TableInfo _infoWorkScheduleHoursJoin = new TableInfo("WorkScheduleHoursJoin", _columnsWorkScheduleHoursJoin, _foreignKeysWorkScheduleHoursJoin, _indicesWorkScheduleHoursJoin);
        final TableInfo _existingWorkScheduleHoursJoin = TableInfo.read(_db, "WorkScheduleHoursJoin");
        if (! _infoWorkScheduleHoursJoin.equals(_existingWorkScheduleHoursJoin)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "WorkScheduleHoursJoin(co.sylenex.attendance.data.entity.local.WorkScheduleHoursJoin).\n"
                  + " Expected:\n" + _infoWorkScheduleHoursJoin + "\n"
                  + " Found:\n" + _existingWorkScheduleHoursJoin);
        }
        // Clock has no foreign keys or indexes, so location_id, organisation_id and its other id
        // columns are plain integers that the database does not check against any table.
        final HashMap<String, TableInfo.Column> _columnsClock = new HashMap<String, TableInfo.Column>(18);
        _columnsClock.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsClock.put("organisation_user_id", new TableInfo.Column("organisation_user_id", "INTEGER", false, 0, null, 1));
        _columnsClock.put("event_type", new TableInfo.Column("event_type", "TEXT", false, 0, null, 1));
        _columnsClock.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, 1));
        _columnsClock.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, 1));
        _columnsClock.put("clock_time", new TableInfo.Column("clock_time", "TEXT", false, 0, null, 1));
        _columnsClock.put("clock_date", new TableInfo.Column("clock_date", "TEXT", false, 0, null, 1));
        _columnsClock.put("location_id", new TableInfo.Column("location_id", "INTEGER", false, 0, null, 1));
        _columnsClock.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsClock.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
        _columnsClock.put("schedule_date", new TableInfo.Column("schedule_date", "TEXT", false, 0, null, 1));
        _columnsClock.put("selfie_photo", new TableInfo.Column("selfie_photo", "TEXT", false, 0, null, 1));
        _columnsClock.put("organisation_id", new TableInfo.Column("organisation_id", "INTEGER", false, 0, null, 1));
        _columnsClock.put("attendance_office_hour_id", new TableInfo.Column("attendance_office_hour_id", "INTEGER", false, 0, null, 1));
        _columnsClock.put("attendance_office_hour_name", new TableInfo.Column("attendance_office_hour_name", "TEXT", false, 0, null, 1));
        _columnsClock.put("attendance_office_hour_work_start", new TableInfo.Column("attendance_office_hour_work_start", "TEXT", false, 0, null, 1));
        _columnsClock.put("attendance_office_hour_work_end", new TableInfo.Column("attendance_office_hour_work_end", "TEXT", false, 0, null, 1));
        _columnsClock.put("persistence_timestamp", new TableInfo.Column("persistence_timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClock = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClock = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClock = new TableInfo("Clock", _columnsClock, _foreignKeysClock, _indicesClock);
        final TableInfo _existingClock = TableInfo.read(_db, "Clock");
        if (! _infoClock.equals(_existingClock)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "Clock(co.sylenex.attendance.data.entity.local.Clock).\n"
                  + " Expected:\n" + _infoClock + "\n"
                  + " Found:\n" + _existingClock);
        }
        final HashMap<String, TableInfo.Column> _columnsWorkHourRoster = new HashMap<String, TableInfo.Column>(6);
        // Key places 1, 2 and 3 follow the column order in PRIMARY KEY(organization_id,
        // organization_user_id, workhour_id). Reordering the key in the SQL would require these
        // places to be reordered too.
        _columnsWorkHourRoster.put("organization_id", new TableInfo.Column("organization_id", "INTEGER", true, 1, null, 1));
        _columnsWorkHourRoster.put("organization_user_id", new TableInfo.Column("organization_user_id", "INTEGER", true, 2, null, 1));
        _columnsWorkHourRoster.put("workhour_id", new TableInfo.Column("workhour_id", "INTEGER", true, 3, null, 1));
        // schedule_id is NOT NULL but has place 0 because it is outside the key, even though it
        // has both a foreign key and an index.
        _columnsWorkHourRoster.put("schedule_id", new TableInfo.Column("schedule_id", "INTEGER", true, 0, null, 1));
        _columnsWorkHourRoster.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsWorkHourRoster.put("persistence_timestamp", new TableInfo.Column("persistence_timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkHourRoster = new HashSet<TableInfo.ForeignKey>(4);
        _foreignKeysWorkHourRoster.add(new TableInfo.ForeignKey("Organization", "CASCADE", "NO ACTION", Arrays.asList("organization_id"), Arrays.asList("id")));
        _foreignKeysWorkHourRoster.add(new TableInfo.ForeignKey("OrganizationUser", "CASCADE", "NO ACTION", Arrays.asList("organization_user_id"), Arrays.asList("id")));
        _foreignKeysWorkHourRoster.add(new TableInfo.ForeignKey("WorkHour", "CASCADE", "NO ACTION", Arrays.asList("workhour_id"), Arrays.asList("id")));
        _foreignKeysWorkHourRoster.add(new TableInfo.ForeignKey("WorkSchedule", "CASCADE", "NO ACTION", Arrays.asList("schedule_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesWorkHourRoster = new HashSet<TableInfo.Index>(4);
        _indicesWorkHourRoster.add(new TableInfo.Index("index_WorkHourRoster_organization_id", false, Arrays.asList("organization_id")));
        _indicesWorkHourRoster.add(new TableInfo.Index("index_WorkHourRoster_organization_user_id", false, Arrays.asList("organization_user_id")));
        _indicesWorkHourRoster.add(new TableInfo.Index("index_WorkHourRoster_workhour_id", false, Arrays.asList("workhour_id")));
        _indicesWorkHourRoster.add(new TableInfo.Index("index_WorkHourRoster_schedule_id", false, Arrays.asList("schedule_id")));
        final TableInfo _infoWorkHourRoster = new TableInfo("WorkHourRoster", _columnsWorkHourRoster, _foreignKeysWorkHourRoster, _indicesWorkHourRoster);
        final TableInfo _existingWorkHourRoster = TableInfo.read(_db, "WorkHourRoster");
        if (! _infoWorkHourRoster.equals(_existingWorkHourRoster)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "WorkHourRoster(co.sylenex.attendance.data.entity.local.WorkHourRoster).\n"
                  + " Expected:\n" + _infoWorkHourRoster + "\n"
                  + " Found:\n" + _existingWorkHourRoster);
        }
        final HashMap<String, TableInfo.Column> _columnsWorkScheduleRoster = new HashMap<String, TableInfo.Column>(4);
        // All three ids take places 1 to 3 in key order. persistence_timestamp is the only column
        // outside the key.
        _columnsWorkScheduleRoster.put("organization_id", new TableInfo.Column("organization_id", "INTEGER", true, 1, null, 1));
        _columnsWorkScheduleRoster.put("organization_user_id", new TableInfo.Column("organization_user_id", "INTEGER", true, 2, null, 1));
        _columnsWorkScheduleRoster.put("schedule_id", new TableInfo.Column("schedule_id", "INTEGER", true, 3, null, 1));
        _columnsWorkScheduleRoster.put("persistence_timestamp", new TableInfo.Column("persistence_timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkScheduleRoster = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysWorkScheduleRoster.add(new TableInfo.ForeignKey("Organization", "CASCADE", "NO ACTION", Arrays.asList("organization_id"), Arrays.asList("id")));
        _foreignKeysWorkScheduleRoster.add(new TableInfo.ForeignKey("OrganizationUser", "CASCADE", "NO ACTION", Arrays.asList("organization_user_id"), Arrays.asList("id")));
        _foreignKeysWorkScheduleRoster.add(new TableInfo.ForeignKey("WorkSchedule", "CASCADE", "NO ACTION", Arrays.asList("schedule_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesWorkScheduleRoster = new HashSet<TableInfo.Index>(3);
        _indicesWorkScheduleRoster.add(new TableInfo.Index("index_WorkScheduleRoster_organization_id", false, Arrays.asList("organization_id")));
        _indicesWorkScheduleRoster.add(new TableInfo.Index("index_WorkScheduleRoster_organization_user_id", false, Arrays.asList("organization_user_id")));
        _indicesWorkScheduleRoster.add(new TableInfo.Index("index_WorkScheduleRoster_schedule_id", false, Arrays.asList("schedule_id")));
        final TableInfo _infoWorkScheduleRoster = new TableInfo("WorkScheduleRoster", _columnsWorkScheduleRoster, _foreignKeysWorkScheduleRoster, _indicesWorkScheduleRoster);
        final TableInfo _existingWorkScheduleRoster = TableInfo.read(_db, "WorkScheduleRoster");
        if (! _infoWorkScheduleRoster.equals(_existingWorkScheduleRoster)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "WorkScheduleRoster(co.sylenex.attendance.data.entity.local.WorkScheduleRoster).\n"
                  + " Expected:\n" + _infoWorkScheduleRoster + "\n"
                  + " Found:\n" + _existingWorkScheduleRoster);
        }
        final HashMap<String, TableInfo.Column> _columnsRosterOrganizationUser = new HashMap<String, TableInfo.Column>(8);
        // The TEXT type of id is part of the comparison, so changing it to INTEGER in the SQL
        // without changing it here would make this check fail.
        _columnsRosterOrganizationUser.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsRosterOrganizationUser.put("organisation_user_id", new TableInfo.Column("organisation_user_id", "INTEGER", false, 0, null, 1));
        _columnsRosterOrganizationUser.put("occurrence_date", new TableInfo.Column("occurrence_date", "INTEGER", false, 0, null, 1));
        _columnsRosterOrganizationUser.put("schedule_name", new TableInfo.Column("schedule_name", "TEXT", false, 0, null, 1));
        _columnsRosterOrganizationUser.put("schedule_office_hour_id", new TableInfo.Column("schedule_office_hour_id", "TEXT", false, 0, null, 1));
        _columnsRosterOrganizationUser.put("work_start", new TableInfo.Column("work_start", "TEXT", false, 0, null, 1));
        _columnsRosterOrganizationUser.put("work_end", new TableInfo.Column("work_end", "TEXT", false, 0, null, 1));
        _columnsRosterOrganizationUser.put("persistence_timestamp", new TableInfo.Column("persistence_timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRosterOrganizationUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRosterOrganizationUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRosterOrganizationUser = new TableInfo("RosterOrganizationUser", _columnsRosterOrganizationUser, _foreignKeysRosterOrganizationUser, _indicesRosterOrganizationUser);
        final TableInfo _existingRosterOrganizationUser = TableInfo.read(_db, "RosterOrganizationUser");
        if (! _infoRosterOrganizationUser.equals(_existingRosterOrganizationUser)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "RosterOrganizationUser(co.sylenex.attendance.data.entity.local.RosterOrganizationUser).\n"
                  + " Expected:\n" + _infoRosterOrganizationUser + "\n"
                  + " Found:\n" + _existingRosterOrganizationUser);
        }
        final HashMap<String, TableInfo.Column> _columnsProfile = new HashMap<String, TableInfo.Column>(20);
        // Profile's id is INTEGER NOT NULL with key place 1, and total_pending_request is also NOT
        // NULL.
        _columnsProfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsProfile.put("user_id", new TableInfo.Column("user_id", "INTEGER", false, 0, null, 1));
        _columnsProfile.put("organisation_id", new TableInfo.Column("organisation_id", "INTEGER", false, 0, null, 1));
        _columnsProfile.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsProfile.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsProfile.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0, null, 1));
        // is_owner and is_admin are nullable here, while the OrganizationUser table declares
        // columns of the same names NOT NULL.
        _columnsProfile.put("is_owner", new TableInfo.Column("is_owner", "INTEGER", false, 0, null, 1));
        _columnsProfile.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsProfile.put("is_admin", new TableInfo.Column("is_admin", "INTEGER", false, 0, null, 1));
        _columnsProfile.put("job_level", new TableInfo.Column("job_level", "TEXT", false, 0, null, 1));
        _columnsProfile.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
        _columnsProfile.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsProfile.put("department", new TableInfo.Column("department", "TEXT", false, 0, null, 1));
        _columnsProfile.put("join_date", new TableInfo.Column("join_date", "TEXT", false, 0, null, 1));
        _columnsProfile.put("location_ids", new TableInfo.Column("location_ids", "TEXT", false, 0, null, 1));
        _columnsProfile.put("locations", new TableInfo.Column("locations", "TEXT", false, 0, null, 1));
        _columnsProfile.put("schedule_ids", new TableInfo.Column("schedule_ids", "TEXT", false, 0, null, 1));
        _columnsProfile.put("schedules", new TableInfo.Column("schedules", "TEXT", false, 0, null, 1));
        _columnsProfile.put("total_pending_request", new TableInfo.Column("total_pending_request", "INTEGER", true, 0, null, 1));
        _columnsProfile.put("persistence_timestamp", new TableInfo.Column("persistence_timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfile = new TableInfo("Profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
        final TableInfo _existingProfile = TableInfo.read(_db, "Profile");
        if (! _infoProfile.equals(_existingProfile)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "Profile(co.sylenex.attendance.data.entity.local.Profile).\n"
                  + " Expected:\n" + _infoProfile + "\n"
                  + " Found:\n" + _existingProfile);
        }
        final HashMap<String, TableInfo.Column> _columnsAttendanceLog = new HashMap<String, TableInfo.Column>(13);
        // AttendanceLog uses a TEXT NOT NULL id, like RosterOrganizationUser, so its rows also
        // need a caller-supplied key.
        _columnsAttendanceLog.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAttendanceLog.put("schedule_date", new TableInfo.Column("schedule_date", "TEXT", false, 0, null, 1));
        _columnsAttendanceLog.put("attendance_schedule_office_hour_id", new TableInfo.Column("attendance_schedule_office_hour_id", "INTEGER", false, 0, null, 1));
        _columnsAttendanceLog.put("office_hour_name", new TableInfo.Column("office_hour_name", "TEXT", false, 0, null, 1));
        _columnsAttendanceLog.put("organization_user_id", new TableInfo.Column("organization_user_id", "INTEGER", false, 0, null, 1));
        _columnsAttendanceLog.put("clock_in_id", new TableInfo.Column("clock_in_id", "INTEGER", false, 0, null, 1));
        _columnsAttendanceLog.put("clock_out_id", new TableInfo.Column("clock_out_id", "INTEGER", false, 0, null, 1));
        _columnsAttendanceLog.put("clock_in", new TableInfo.Column("clock_in", "TEXT", false, 0, null, 1));
        _columnsAttendanceLog.put("clock_out", new TableInfo.Column("clock_out", "TEXT", false, 0, null, 1));
        _columnsAttendanceLog.put("work_start", new TableInfo.Column("work_start", "TEXT", false, 0, null, 1));
        _columnsAttendanceLog.put("work_end", new TableInfo.Column("work_end", "TEXT", false, 0, null, 1));
        _columnsAttendanceLog.put("is_has_more_logs", new TableInfo.Column("is_has_more_logs", "INTEGER", false, 0, null, 1));
        _columnsAttendanceLog.put("persistence_timestamp", new TableInfo.Column("persistence_timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttendanceLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttendanceLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttendanceLog = new TableInfo("AttendanceLog", _columnsAttendanceLog, _foreignKeysAttendanceLog, _indicesAttendanceLog);
        final TableInfo _existingAttendanceLog = TableInfo.read(_db, "AttendanceLog");
        if (! _infoAttendanceLog.equals(_existingAttendanceLog)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "AttendanceLog(co.sylenex.attendance.data.entity.local.AttendanceLog).\n"
                  + " Expected:\n" + _infoAttendanceLog + "\n"
                  + " Found:\n" + _existingAttendanceLog);
        }
        // Reached only when all thirteen tables have matched.
        return new androidx.room.RoomOpenHelper.ValidationResult(true, null);
      }

            @Override
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {

            }
        }, "33729d01ce58d6ab65ef5545897fd4d9", "c8410f483f57e6fc7b8d49272be9d3c4");
    // The open callback is attached before build() builds the configuration, so the helper returned by
    // configuration.sqliteOpenHelperFactory uses it for creating, dropping, opening and validating.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder builder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    // Passes the file name from Room's configuration straight through.
    builder.name(configuration.name);
    // The RoomOpenHelper becomes the SQLite callback, so creating, upgrading and opening the file
    // all go through the delegate above.
    builder.callback(_openCallback);
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration supportConfiguration = builder.build();
    // The factory from Room's configuration decides which helper implementation is built; this
    // method supplies only the name and the callback.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(supportConfiguration);
    return _helper;
  }


  /**
   * The AttendanceLogDao is cached in attendanceLogDao as a ClockDaoImpl, built once under the
   * shared lock.
   */
  @Override
  public AttendanceLogDao getAttendanceLogDao() {
    if (attendanceLogDao != null) {
      return attendanceLogDao;
    } else {
      synchronized(this) {
        if(attendanceLogDao == null) {
          attendanceLogDao = new ClockDaoImpl(this);
        }
        return attendanceLogDao;
      }
    }
  }

  /**
   * The ScheduleOfficeHourDao is cached in clockDao as an AttendanceUserDaoImpl, using the same
   * check, lock and recheck steps.
   */
  @Override
  public ScheduleOfficeHourDao getScheduleOfficeHourDao() {
    if (clockDao != null) {
      return clockDao;
    } else {
      synchronized(this) {
        if(clockDao == null) {
          clockDao = new AttendanceUserDaoImpl(this);
        }
        return clockDao;
      }
    }
  }

  /**
   * The LeaveDao is cached in organizationDao as an OrganizationLocationDaoImpl.
   */
  @Override
  public LeaveDao getLeaveDao() {
    if (organizationDao != null) {
      return organizationDao;
    } else {
      synchronized(this) {
        if(organizationDao == null) {
          organizationDao = new OrganizationLocationDaoImpl(this);
        }
        return organizationDao;
      }
    }
  }

  /**
   * The ShiftDao is cached in attendanceUserDao as an OrganizationDaoImpl, created on the first
   * call.
   */
  @Override
  public ShiftDao getShiftDao() {
    if (attendanceUserDao != null) {
      return attendanceUserDao;
    } else {
      synchronized(this) {
        if(attendanceUserDao == null) {
          attendanceUserDao = new OrganizationDaoImpl(this);
        }
        return attendanceUserDao;
      }
    }
  }

  /**
   * The OvertimeDao is cached in organizationLocationDao as an OrganizationUserDaoImpl.
   */
  @Override
  public OvertimeDao getOvertimeDao() {
    if (organizationLocationDao != null) {
      return organizationLocationDao;
    } else {
      synchronized(this) {
        if(organizationLocationDao == null) {
          organizationLocationDao = new OrganizationUserDaoImpl(this);
        }
        return organizationLocationDao;
      }
    }
  }

  /**
   * Paired as written: ReimbursementDao, profileDao and RosterOrganizationUserDaoImpl.
   */
  @Override
  public ReimbursementDao getOrganisationUserDao() {
    // This is the same lock-free fast path as the other getters. profileDao is written only inside
    // the synchronized block below.
    if (profileDao != null) {
      return profileDao;
    } else {
      synchronized(this) {
        if(profileDao == null) {
          profileDao = new RosterOrganizationUserDaoImpl(this);
        }
        return profileDao;
      }
    }
  }
}
