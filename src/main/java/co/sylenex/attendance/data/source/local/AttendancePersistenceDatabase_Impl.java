package co.sylenex.attendance.data.source.local;

import androidx.room.g_2;
import androidx.room.u.c;
import androidx.room.u.f_2;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room database over thirteen tables. Each DAO accessor creates its implementation once and then
 * keeps returning that same instance.
 */
public final class AttendancePersistenceDatabase_Impl extends AttendancePersistenceDatabase {
  /**
   * Each volatile field caches one DAO and stays null until its accessor first runs. volatile
   * ensures that a thread reading a non-null reference sees the fully constructed object.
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
   * Double-checked locking. The unlocked read handles the common case without taking the monitor.
   * The second null check inside the lock stops two threads that both saw null from each creating
   * an instance.
   */
  @Override
  public OrganisationUserDao organisationUserDao() {
    if (rosterOrganizationUserDao != null) {
      return rosterOrganizationUserDao;
    } else {
      synchronized(this) {
        // Without this re-check, a thread that waited on the lock would replace the instance
        // another thread had just stored.
        if(rosterOrganizationUserDao == null) {
          rosterOrganizationUserDao = new RosterOrganizationUserDaoImpl(this);
        }
        return rosterOrganizationUserDao;
      }
    }
  }

  @Override
  public ScheduleTypeDao scheduleTypeDao() {
    if (workScheduleHoursJoinDao != null) {
      return workScheduleHoursJoinDao;
    } else {
      synchronized(this) {
        if(workScheduleHoursJoinDao == null) {
          workScheduleHoursJoinDao = new WorkScheduleHoursJoinDaoImpl(this);
        }
        return workScheduleHoursJoinDao;
      }
    }
  }

  @Override
  public OrganisationDao organisationDao() {
    if (attendanceDao != null) {
      return attendanceDao;
    } else {
      synchronized(this) {
        if(attendanceDao == null) {
          attendanceDao = new AttendanceUserDaoImpl(this);
        }
        return attendanceDao;
      }
    }
  }

  @Override
  public OfficeHourDao officeHourDao() {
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

  @Override
  public ScheduleRelationDao scheduleRelationDao() {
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

  @Override
  public ScheduleDao scheduleDao() {
    if (workScheduleDao != null) {
      return workScheduleDao;
    } else {
      synchronized(this) {
        if(workScheduleDao == null) {
          workScheduleDao = new WorkScheduleDaoImpl(this);
        }
        return workScheduleDao;
      }
    }
  }

  @Override
  public BudgetDao budgetDao() {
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
  protected g_2 e() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // This list must name every table created in a. A table added there but left out here is
    // missing from this tracking list. The two empty maps mean there are no shadow tables and no
    // views.
    return new g_2(this, _shadowTablesMap, _viewTables, "OrganizationLocation", "OrganizationUser", "Organization", "AttendanceUser", "WorkHour", "WorkSchedule", "WorkScheduleHoursJoin", "Clock", "WorkHourRoster", "WorkScheduleRoster", "RosterOrganizationUser", "Profile", "AttendanceLog");
  }

  @Override
  protected d.t.a.c f(androidx.room.a configuration) {
    // This anonymous subclass holds the steps run against the database: a creates every table and
    // index, b drops them, c and d forward to the h entries, and g compares the stored structure
    // with the one expected here.
    final androidx.room.l_2 _openCallback = new androidx.room.l_2(configuration, new androidx.room.l_2.a(9) {
      @Override
      public void a(d.t.a.b _db) {
        // A column declared exactly INTEGER and named in PRIMARY KEY acts as the SQLite rowid.
        // Inserting NULL for `id` therefore makes SQLite assign the next id rather than store a
        // null key. The same applies to every table whose key is a single nullable INTEGER `id`.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrganizationLocation` (`id` INTEGER, `name` TEXT, `address` TEXT, `latitude` TEXT, `longitude` TEXT, `radius` INTEGER, `organisation_id` INTEGER, `users` TEXT, `total_organisation_user` INTEGER, `use_radius` INTEGER, `persistence_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrganizationUser` (`id` INTEGER, `user_id` INTEGER, `organisation_id` INTEGER, `user_display_name` TEXT, `user_display_avatar` TEXT, `is_owner` INTEGER NOT NULL, `is_admin` INTEGER NOT NULL, `job_level` TEXT, `status` TEXT, `selfie_mandatory` INTEGER NOT NULL, `persistence_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Organization` (`id` INTEGER, `name` TEXT, `persistence_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AttendanceUser` (`id` INTEGER, `phone_number` TEXT, `total_organisations` INTEGER, `persistence_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WorkHour` (`id` INTEGER, `name` TEXT, `holiday` INTEGER NOT NULL, `recess` INTEGER NOT NULL, `organisation_id` INTEGER, `work_start` TEXT, `work_end` TEXT, `recess_start` TEXT, `recess_end` TEXT, `deletable` INTEGER NOT NULL, `editable` INTEGER NOT NULL, `overnight` INTEGER NOT NULL, `persistence_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WorkSchedule` (`id` INTEGER, `name` TEXT, `schedule_type` TEXT, `schedule_view_type` TEXT, `shift` INTEGER, `late_tolerance` INTEGER, `late_tolerance_minutes` INTEGER, `initial_position` INTEGER, `has_effective_end_date` INTEGER, `effective_date` TEXT, `effective_end_date` TEXT, `editable` INTEGER, `organisation_id` INTEGER, `workingdays_count` INTEGER, `persistence_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Unlike most tables here, `id` is NOT NULL. Rows disappear together with their
        // WorkSchedule or their WorkHour. Both foreign-key columns get their own index below, so
        // the cascading deletes and lookups by parent do not scan the whole table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WorkScheduleHoursJoin` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `schedule_id` INTEGER NOT NULL, `workhour_id` INTEGER NOT NULL, `workhour_name` TEXT NOT NULL, `position` INTEGER NOT NULL, `repeat_start_date` TEXT, `work_start` TEXT, `work_end` TEXT, `holiday` INTEGER NOT NULL, `persistence_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`schedule_id`) REFERENCES `WorkSchedule`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`workhour_id`) REFERENCES `WorkHour`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkScheduleHoursJoin_schedule_id` ON `WorkScheduleHoursJoin` (`schedule_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkScheduleHoursJoin_workhour_id` ON `WorkScheduleHoursJoin` (`workhour_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Clock` (`id` INTEGER, `organisation_user_id` INTEGER, `event_type` TEXT, `latitude` TEXT, `longitude` TEXT, `clock_time` TEXT, `clock_date` TEXT, `location_id` INTEGER, `address` TEXT, `notes` TEXT, `schedule_date` TEXT, `selfie_photo` TEXT, `organisation_id` INTEGER, `attendance_office_hour_id` INTEGER, `attendance_office_hour_name` TEXT, `attendance_office_hour_work_start` TEXT, `attendance_office_hour_work_end` TEXT, `persistence_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The key leaves out schedule_id and date, so only one row can exist per organization,
        // user and work hour, whatever its date. Deleting the referenced Organization,
        // OrganizationUser, WorkHour or WorkSchedule row removes the matching roster rows, but
        // only while foreign keys are enabled on the connection.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WorkHourRoster` (`organization_id` INTEGER NOT NULL, `organization_user_id` INTEGER NOT NULL, `workhour_id` INTEGER NOT NULL, `schedule_id` INTEGER NOT NULL, `date` TEXT NOT NULL, `persistence_timestamp` INTEGER NOT NULL, PRIMARY KEY(`organization_id`, `organization_user_id`, `workhour_id`), FOREIGN KEY(`organization_id`) REFERENCES `Organization`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`organization_user_id`) REFERENCES `OrganizationUser`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`workhour_id`) REFERENCES `WorkHour`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`schedule_id`) REFERENCES `WorkSchedule`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkHourRoster_organization_id` ON `WorkHourRoster` (`organization_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkHourRoster_organization_user_id` ON `WorkHourRoster` (`organization_user_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkHourRoster_workhour_id` ON `WorkHourRoster` (`workhour_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkHourRoster_schedule_id` ON `WorkHourRoster` (`schedule_id`)");
        // All three columns form the key, so each row is only a link, and a second row with the
        // same triple conflicts with the first. Rows cascade away with any of the three parents.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WorkScheduleRoster` (`organization_id` INTEGER NOT NULL, `organization_user_id` INTEGER NOT NULL, `schedule_id` INTEGER NOT NULL, `persistence_timestamp` INTEGER NOT NULL, PRIMARY KEY(`organization_id`, `organization_user_id`, `schedule_id`), FOREIGN KEY(`organization_id`) REFERENCES `Organization`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`organization_user_id`) REFERENCES `OrganizationUser`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`schedule_id`) REFERENCES `WorkSchedule`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkScheduleRoster_organization_id` ON `WorkScheduleRoster` (`organization_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkScheduleRoster_organization_user_id` ON `WorkScheduleRoster` (`organization_user_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkScheduleRoster_schedule_id` ON `WorkScheduleRoster` (`schedule_id`)");
        // The key is TEXT NOT NULL, so it is not a rowid, and every insert must supply an id. The
        // table has no foreign keys, so deleting an organization or user leaves its rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RosterOrganizationUser` (`id` TEXT NOT NULL, `organisation_user_id` INTEGER, `occurrence_date` INTEGER, `schedule_name` TEXT, `schedule_office_hour_id` TEXT, `work_start` TEXT, `work_end` TEXT, `persistence_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // `id` is INTEGER NOT NULL, so a null id is rejected instead of being assigned
        // automatically. `total_pending_request` is NOT NULL and needs a value on every insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Profile` (`id` INTEGER NOT NULL, `user_id` INTEGER, `organisation_id` INTEGER, `name` TEXT, `address` TEXT, `phone_number` TEXT, `is_owner` INTEGER, `status` TEXT, `is_admin` INTEGER, `job_level` TEXT, `avatar` TEXT, `email` TEXT, `department` TEXT, `join_date` TEXT, `location_ids` TEXT, `locations` TEXT, `schedule_ids` TEXT, `schedules` TEXT, `total_pending_request` INTEGER NOT NULL, `persistence_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Same shape as RosterOrganizationUser: a caller-supplied TEXT key and no foreign keys, so
        // these rows are never removed by a cascade.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AttendanceLog` (`id` TEXT NOT NULL, `schedule_date` TEXT, `attendance_schedule_office_hour_id` INTEGER, `office_hour_name` TEXT, `organization_user_id` INTEGER, `clock_in_id` INTEGER, `clock_out_id` INTEGER, `clock_in` TEXT, `clock_out` TEXT, `work_start` TEXT, `work_end` TEXT, `is_has_more_logs` INTEGER, `persistence_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash is the same literal passed as the first string to the l_2 constructor at the
        // end of the callback. If the table definitions change, both places must change together,
        // or the stored and expected values stop agreeing. INSERT OR REPLACE on a fixed id keeps a
        // single row, so running this again overwrites the row instead of adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '33729d01ce58d6ab65ef5545897fd4d9')");
      }

      @Override
      public void b(d.t.a.b _db) {
        // Parents are dropped before the tables that reference them. With foreign keys on, SQLite
        // empties a table before dropping it, and that fires the cascades into the child tables.
        // Those tables are dropped a few lines later, so the end state is the same.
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
        // h may be null, in which case no entry is told about the drop. The size is read once
        // before the loop, so entries added during the loop are not visited.
        if (AttendancePersistenceDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AttendancePersistenceDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AttendancePersistenceDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(d.t.a.b _db) {
        // This step only forwards to each h entry's a method. With h null, it does nothing.
        if (AttendancePersistenceDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AttendancePersistenceDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AttendancePersistenceDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(d.t.a.b _db) {
        AttendancePersistenceDatabase_Impl.this.a_4 = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        AttendancePersistenceDatabase_Impl.this.o(_db);
        if (AttendancePersistenceDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AttendancePersistenceDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AttendancePersistenceDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void f(d.t.a.b _db) {
        c.a(_db);
      }

      @Override
      protected androidx.room.l_2.b g(d.t.a.b _db) {
        final HashMap<String, f_2.a> _columnsOrganizationLocation = new HashMap<String, f_2.a>(11);
        // After the name and type, the boolean mirrors NOT NULL in the CREATE statement and the
        // int is the column's place in the PRIMARY KEY clause (0 outside it). Here `id` is a
        // nullable INTEGER with place 1, matching "`id` INTEGER" and "PRIMARY KEY(`id`)". Any
        // change to the SQL in a must be mirrored here, or this comparison fails.
        _columnsOrganizationLocation.put("id", new f_2.a("id", "INTEGER", false, 1, null, 1));
        _columnsOrganizationLocation.put("name", new f_2.a("name", "TEXT", false, 0, null, 1));
        _columnsOrganizationLocation.put("address", new f_2.a("address", "TEXT", false, 0, null, 1));
        _columnsOrganizationLocation.put("latitude", new f_2.a("latitude", "TEXT", false, 0, null, 1));
        _columnsOrganizationLocation.put("longitude", new f_2.a("longitude", "TEXT", false, 0, null, 1));
        _columnsOrganizationLocation.put("radius", new f_2.a("radius", "INTEGER", false, 0, null, 1));
        _columnsOrganizationLocation.put("organisation_id", new f_2.a("organisation_id", "INTEGER", false, 0, null, 1));
        _columnsOrganizationLocation.put("users", new f_2.a("users", "TEXT", false, 0, null, 1));
        _columnsOrganizationLocation.put("total_organisation_user", new f_2.a("total_organisation_user", "INTEGER", false, 0, null, 1));
        _columnsOrganizationLocation.put("use_radius", new f_2.a("use_radius", "INTEGER", false, 0, null, 1));
        // persistence_timestamp is NOT NULL in every table, so each entry below marks it true. An
        // insert without it fails in any table.
        _columnsOrganizationLocation.put("persistence_timestamp", new f_2.a("persistence_timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysOrganizationLocation = new HashSet<f_2.b>(0);
        final HashSet<f_2.d_2> _indicesOrganizationLocation = new HashSet<f_2.d_2>(0);
        final f_2 _infoOrganizationLocation = new f_2("OrganizationLocation", _columnsOrganizationLocation, _foreignKeysOrganizationLocation, _indicesOrganizationLocation);
        final f_2 _existingOrganizationLocation = f_2.a(_db, "OrganizationLocation");
        if (! _infoOrganizationLocation.equals(_existingOrganizationLocation)) {
          return new androidx.room.l_2.b(false, "OrganizationLocation(co.sylenex.attendance.data.entity.local.OrganizationLocation).\n"
                  + " Expected:\n" + _infoOrganizationLocation + "\n"
                  + " Found:\n" + _existingOrganizationLocation);
        }
        final HashMap<String, f_2.a> _columnsOrganizationUser = new HashMap<String, f_2.a>(11);
        _columnsOrganizationUser.put("id", new f_2.a("id", "INTEGER", false, 1, null, 1));
        _columnsOrganizationUser.put("user_id", new f_2.a("user_id", "INTEGER", false, 0, null, 1));
        _columnsOrganizationUser.put("organisation_id", new f_2.a("organisation_id", "INTEGER", false, 0, null, 1));
        _columnsOrganizationUser.put("user_display_name", new f_2.a("user_display_name", "TEXT", false, 0, null, 1));
        _columnsOrganizationUser.put("user_display_avatar", new f_2.a("user_display_avatar", "TEXT", false, 0, null, 1));
        _columnsOrganizationUser.put("is_owner", new f_2.a("is_owner", "INTEGER", true, 0, null, 1));
        _columnsOrganizationUser.put("is_admin", new f_2.a("is_admin", "INTEGER", true, 0, null, 1));
        _columnsOrganizationUser.put("job_level", new f_2.a("job_level", "TEXT", false, 0, null, 1));
        _columnsOrganizationUser.put("status", new f_2.a("status", "TEXT", false, 0, null, 1));
        _columnsOrganizationUser.put("selfie_mandatory", new f_2.a("selfie_mandatory", "INTEGER", true, 0, null, 1));
        _columnsOrganizationUser.put("persistence_timestamp", new f_2.a("persistence_timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysOrganizationUser = new HashSet<f_2.b>(0);
        final HashSet<f_2.d_2> _indicesOrganizationUser = new HashSet<f_2.d_2>(0);
        final f_2 _infoOrganizationUser = new f_2("OrganizationUser", _columnsOrganizationUser, _foreignKeysOrganizationUser, _indicesOrganizationUser);
        final f_2 _existingOrganizationUser = f_2.a(_db, "OrganizationUser");
        if (! _infoOrganizationUser.equals(_existingOrganizationUser)) {
          return new androidx.room.l_2.b(false, "OrganizationUser(co.sylenex.attendance.data.entity.local.OrganizationUser).\n"
                  + " Expected:\n" + _infoOrganizationUser + "\n"
                  + " Found:\n" + _existingOrganizationUser);
        }
        final HashMap<String, f_2.a> _columnsOrganization = new HashMap<String, f_2.a>(3);
        _columnsOrganization.put("id", new f_2.a("id", "INTEGER", false, 1, null, 1));
        _columnsOrganization.put("name", new f_2.a("name", "TEXT", false, 0, null, 1));
        _columnsOrganization.put("persistence_timestamp", new f_2.a("persistence_timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysOrganization = new HashSet<f_2.b>(0);
        final HashSet<f_2.d_2> _indicesOrganization = new HashSet<f_2.d_2>(0);
        final f_2 _infoOrganization = new f_2("Organization", _columnsOrganization, _foreignKeysOrganization, _indicesOrganization);
        final f_2 _existingOrganization = f_2.a(_db, "Organization");
        if (! _infoOrganization.equals(_existingOrganization)) {
          return new androidx.room.l_2.b(false, "Organization(co.sylenex.attendance.data.entity.local.Organization).\n"
                  + " Expected:\n" + _infoOrganization + "\n"
                  + " Found:\n" + _existingOrganization);
        }
        final HashMap<String, f_2.a> _columnsAttendanceUser = new HashMap<String, f_2.a>(4);
        _columnsAttendanceUser.put("id", new f_2.a("id", "INTEGER", false, 1, null, 1));
        _columnsAttendanceUser.put("phone_number", new f_2.a("phone_number", "TEXT", false, 0, null, 1));
        _columnsAttendanceUser.put("total_organisations", new f_2.a("total_organisations", "INTEGER", false, 0, null, 1));
        _columnsAttendanceUser.put("persistence_timestamp", new f_2.a("persistence_timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysAttendanceUser = new HashSet<f_2.b>(0);
        final HashSet<f_2.d_2> _indicesAttendanceUser = new HashSet<f_2.d_2>(0);
        final f_2 _infoAttendanceUser = new f_2("AttendanceUser", _columnsAttendanceUser, _foreignKeysAttendanceUser, _indicesAttendanceUser);
        final f_2 _existingAttendanceUser = f_2.a(_db, "AttendanceUser");
        if (! _infoAttendanceUser.equals(_existingAttendanceUser)) {
          return new androidx.room.l_2.b(false, "AttendanceUser(co.sylenex.attendance.data.entity.local.AttendanceUser).\n"
                  + " Expected:\n" + _infoAttendanceUser + "\n"
                  + " Found:\n" + _existingAttendanceUser);
        }
        final HashMap<String, f_2.a> _columnsWorkHour = new HashMap<String, f_2.a>(13);
        _columnsWorkHour.put("id", new f_2.a("id", "INTEGER", false, 1, null, 1));
        _columnsWorkHour.put("name", new f_2.a("name", "TEXT", false, 0, null, 1));
        _columnsWorkHour.put("holiday", new f_2.a("holiday", "INTEGER", true, 0, null, 1));
        _columnsWorkHour.put("recess", new f_2.a("recess", "INTEGER", true, 0, null, 1));
        _columnsWorkHour.put("organisation_id", new f_2.a("organisation_id", "INTEGER", false, 0, null, 1));
        _columnsWorkHour.put("work_start", new f_2.a("work_start", "TEXT", false, 0, null, 1));
        _columnsWorkHour.put("work_end", new f_2.a("work_end", "TEXT", false, 0, null, 1));
        _columnsWorkHour.put("recess_start", new f_2.a("recess_start", "TEXT", false, 0, null, 1));
        _columnsWorkHour.put("recess_end", new f_2.a("recess_end", "TEXT", false, 0, null, 1));
        _columnsWorkHour.put("deletable", new f_2.a("deletable", "INTEGER", true, 0, null, 1));
        _columnsWorkHour.put("editable", new f_2.a("editable", "INTEGER", true, 0, null, 1));
        _columnsWorkHour.put("overnight", new f_2.a("overnight", "INTEGER", true, 0, null, 1));
        _columnsWorkHour.put("persistence_timestamp", new f_2.a("persistence_timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysWorkHour = new HashSet<f_2.b>(0);
        final HashSet<f_2.d_2> _indicesWorkHour = new HashSet<f_2.d_2>(0);
        final f_2 _infoWorkHour = new f_2("WorkHour", _columnsWorkHour, _foreignKeysWorkHour, _indicesWorkHour);
        final f_2 _existingWorkHour = f_2.a(_db, "WorkHour");
        if (! _infoWorkHour.equals(_existingWorkHour)) {
          return new androidx.room.l_2.b(false, "WorkHour(co.sylenex.attendance.data.entity.local.WorkHour).\n"
                  + " Expected:\n" + _infoWorkHour + "\n"
                  + " Found:\n" + _existingWorkHour);
        }
        final HashMap<String, f_2.a> _columnsWorkSchedule = new HashMap<String, f_2.a>(15);
        _columnsWorkSchedule.put("id", new f_2.a("id", "INTEGER", false, 1, null, 1));
        _columnsWorkSchedule.put("name", new f_2.a("name", "TEXT", false, 0, null, 1));
        _columnsWorkSchedule.put("schedule_type", new f_2.a("schedule_type", "TEXT", false, 0, null, 1));
        _columnsWorkSchedule.put("schedule_view_type", new f_2.a("schedule_view_type", "TEXT", false, 0, null, 1));
        _columnsWorkSchedule.put("shift", new f_2.a("shift", "INTEGER", false, 0, null, 1));
        _columnsWorkSchedule.put("late_tolerance", new f_2.a("late_tolerance", "INTEGER", false, 0, null, 1));
        _columnsWorkSchedule.put("late_tolerance_minutes", new f_2.a("late_tolerance_minutes", "INTEGER", false, 0, null, 1));
        _columnsWorkSchedule.put("initial_position", new f_2.a("initial_position", "INTEGER", false, 0, null, 1));
        _columnsWorkSchedule.put("has_effective_end_date", new f_2.a("has_effective_end_date", "INTEGER", false, 0, null, 1));
        _columnsWorkSchedule.put("effective_date", new f_2.a("effective_date", "TEXT", false, 0, null, 1));
        _columnsWorkSchedule.put("effective_end_date", new f_2.a("effective_end_date", "TEXT", false, 0, null, 1));
        _columnsWorkSchedule.put("editable", new f_2.a("editable", "INTEGER", false, 0, null, 1));
        _columnsWorkSchedule.put("organisation_id", new f_2.a("organisation_id", "INTEGER", false, 0, null, 1));
        _columnsWorkSchedule.put("workingdays_count", new f_2.a("workingdays_count", "INTEGER", false, 0, null, 1));
        _columnsWorkSchedule.put("persistence_timestamp", new f_2.a("persistence_timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysWorkSchedule = new HashSet<f_2.b>(0);
        final HashSet<f_2.d_2> _indicesWorkSchedule = new HashSet<f_2.d_2>(0);
        final f_2 _infoWorkSchedule = new f_2("WorkSchedule", _columnsWorkSchedule, _foreignKeysWorkSchedule, _indicesWorkSchedule);
        final f_2 _existingWorkSchedule = f_2.a(_db, "WorkSchedule");
        if (! _infoWorkSchedule.equals(_existingWorkSchedule)) {
          return new androidx.room.l_2.b(false, "WorkSchedule(co.sylenex.attendance.data.entity.local.WorkSchedule).\n"
                  + " Expected:\n" + _infoWorkSchedule + "\n"
                  + " Found:\n" + _existingWorkSchedule);
        }
        final HashMap<String, f_2.a> _columnsWorkScheduleHoursJoin = new HashMap<String, f_2.a>(11);
        _columnsWorkScheduleHoursJoin.put("id", new f_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsWorkScheduleHoursJoin.put("name", new f_2.a("name", "TEXT", true, 0, null, 1));
        _columnsWorkScheduleHoursJoin.put("schedule_id", new f_2.a("schedule_id", "INTEGER", true, 0, null, 1));
        _columnsWorkScheduleHoursJoin.put("workhour_id", new f_2.a("workhour_id", "INTEGER", true, 0, null, 1));
        _columnsWorkScheduleHoursJoin.put("workhour_name", new f_2.a("workhour_name", "TEXT", true, 0, null, 1));
        _columnsWorkScheduleHoursJoin.put("position", new f_2.a("position", "INTEGER", true, 0, null, 1));
        _columnsWorkScheduleHoursJoin.put("repeat_start_date", new f_2.a("repeat_start_date", "TEXT", false, 0, null, 1));
        _columnsWorkScheduleHoursJoin.put("work_start", new f_2.a("work_start", "TEXT", false, 0, null, 1));
        _columnsWorkScheduleHoursJoin.put("work_end", new f_2.a("work_end", "TEXT", false, 0, null, 1));
        _columnsWorkScheduleHoursJoin.put("holiday", new f_2.a("holiday", "INTEGER", true, 0, null, 1));
        _columnsWorkScheduleHoursJoin.put("persistence_timestamp", new f_2.a("persistence_timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysWorkScheduleHoursJoin = new HashSet<f_2.b>(2);
        // The arguments are, in order: referenced table, on-delete action, on-update action, local
        // columns, referenced columns. The SQL reads "ON UPDATE NO ACTION ON DELETE CASCADE", so
        // "CASCADE" comes first here even though the SQL lists the update action first.
        _foreignKeysWorkScheduleHoursJoin.add(new f_2.b("WorkSchedule", "CASCADE", "NO ACTION", Arrays.asList("schedule_id"), Arrays.asList("id")));
        _foreignKeysWorkScheduleHoursJoin.add(new f_2.b("WorkHour", "CASCADE", "NO ACTION", Arrays.asList("workhour_id"), Arrays.asList("id")));
        final HashSet<f_2.d_2> _indicesWorkScheduleHoursJoin = new HashSet<f_2.d_2>(2);
        // false matches the plain CREATE INDEX in a, which is not UNIQUE. The index names are part
        // of the comparison, so they must stay identical to the names created in a.
        _indicesWorkScheduleHoursJoin.add(new f_2.d_2("index_WorkScheduleHoursJoin_schedule_id", false, Arrays.asList("schedule_id")));
        _indicesWorkScheduleHoursJoin.add(new f_2.d_2("index_WorkScheduleHoursJoin_workhour_id", false, Arrays.asList("workhour_id")));
        final f_2 _infoWorkScheduleHoursJoin = new f_2("WorkScheduleHoursJoin", _columnsWorkScheduleHoursJoin, _foreignKeysWorkScheduleHoursJoin, _indicesWorkScheduleHoursJoin);
        final f_2 _existingWorkScheduleHoursJoin = f_2.a(_db, "WorkScheduleHoursJoin");
        if (! _infoWorkScheduleHoursJoin.equals(_existingWorkScheduleHoursJoin)) {
          return new androidx.room.l_2.b(false, "WorkScheduleHoursJoin(co.sylenex.attendance.data.entity.local.WorkScheduleHoursJoin).\n"
                  + " Expected:\n" + _infoWorkScheduleHoursJoin + "\n"
                  + " Found:\n" + _existingWorkScheduleHoursJoin);
        }
        final HashMap<String, f_2.a> _columnsClock = new HashMap<String, f_2.a>(18);
        _columnsClock.put("id", new f_2.a("id", "INTEGER", false, 1, null, 1));
        _columnsClock.put("organisation_user_id", new f_2.a("organisation_user_id", "INTEGER", false, 0, null, 1));
        _columnsClock.put("event_type", new f_2.a("event_type", "TEXT", false, 0, null, 1));
        _columnsClock.put("latitude", new f_2.a("latitude", "TEXT", false, 0, null, 1));
        _columnsClock.put("longitude", new f_2.a("longitude", "TEXT", false, 0, null, 1));
        _columnsClock.put("clock_time", new f_2.a("clock_time", "TEXT", false, 0, null, 1));
        _columnsClock.put("clock_date", new f_2.a("clock_date", "TEXT", false, 0, null, 1));
        _columnsClock.put("location_id", new f_2.a("location_id", "INTEGER", false, 0, null, 1));
        _columnsClock.put("address", new f_2.a("address", "TEXT", false, 0, null, 1));
        _columnsClock.put("notes", new f_2.a("notes", "TEXT", false, 0, null, 1));
        _columnsClock.put("schedule_date", new f_2.a("schedule_date", "TEXT", false, 0, null, 1));
        _columnsClock.put("selfie_photo", new f_2.a("selfie_photo", "TEXT", false, 0, null, 1));
        _columnsClock.put("organisation_id", new f_2.a("organisation_id", "INTEGER", false, 0, null, 1));
        _columnsClock.put("attendance_office_hour_id", new f_2.a("attendance_office_hour_id", "INTEGER", false, 0, null, 1));
        _columnsClock.put("attendance_office_hour_name", new f_2.a("attendance_office_hour_name", "TEXT", false, 0, null, 1));
        _columnsClock.put("attendance_office_hour_work_start", new f_2.a("attendance_office_hour_work_start", "TEXT", false, 0, null, 1));
        _columnsClock.put("attendance_office_hour_work_end", new f_2.a("attendance_office_hour_work_end", "TEXT", false, 0, null, 1));
        _columnsClock.put("persistence_timestamp", new f_2.a("persistence_timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysClock = new HashSet<f_2.b>(0);
        final HashSet<f_2.d_2> _indicesClock = new HashSet<f_2.d_2>(0);
        final f_2 _infoClock = new f_2("Clock", _columnsClock, _foreignKeysClock, _indicesClock);
        final f_2 _existingClock = f_2.a(_db, "Clock");
        if (! _infoClock.equals(_existingClock)) {
          return new androidx.room.l_2.b(false, "Clock(co.sylenex.attendance.data.entity.local.Clock).\n"
                  + " Expected:\n" + _infoClock + "\n"
                  + " Found:\n" + _existingClock);
        }
        final HashMap<String, f_2.a> _columnsWorkHourRoster = new HashMap<String, f_2.a>(6);
        // Composite key example: PRIMARY KEY(`organization_id`, `organization_user_id`,
        // `workhour_id`) gives these columns places 1, 2 and 3, while schedule_id, date and
        // persistence_timestamp get 0. Reordering the key in the CREATE statement means
        // renumbering these entries.
        _columnsWorkHourRoster.put("organization_id", new f_2.a("organization_id", "INTEGER", true, 1, null, 1));
        _columnsWorkHourRoster.put("organization_user_id", new f_2.a("organization_user_id", "INTEGER", true, 2, null, 1));
        _columnsWorkHourRoster.put("workhour_id", new f_2.a("workhour_id", "INTEGER", true, 3, null, 1));
        _columnsWorkHourRoster.put("schedule_id", new f_2.a("schedule_id", "INTEGER", true, 0, null, 1));
        _columnsWorkHourRoster.put("date", new f_2.a("date", "TEXT", true, 0, null, 1));
        _columnsWorkHourRoster.put("persistence_timestamp", new f_2.a("persistence_timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysWorkHourRoster = new HashSet<f_2.b>(4);
        _foreignKeysWorkHourRoster.add(new f_2.b("Organization", "CASCADE", "NO ACTION", Arrays.asList("organization_id"), Arrays.asList("id")));
        _foreignKeysWorkHourRoster.add(new f_2.b("OrganizationUser", "CASCADE", "NO ACTION", Arrays.asList("organization_user_id"), Arrays.asList("id")));
        _foreignKeysWorkHourRoster.add(new f_2.b("WorkHour", "CASCADE", "NO ACTION", Arrays.asList("workhour_id"), Arrays.asList("id")));
        _foreignKeysWorkHourRoster.add(new f_2.b("WorkSchedule", "CASCADE", "NO ACTION", Arrays.asList("schedule_id"), Arrays.asList("id")));
        final HashSet<f_2.d_2> _indicesWorkHourRoster = new HashSet<f_2.d_2>(4);
        _indicesWorkHourRoster.add(new f_2.d_2("index_WorkHourRoster_organization_id", false, Arrays.asList("organization_id")));
        _indicesWorkHourRoster.add(new f_2.d_2("index_WorkHourRoster_organization_user_id", false, Arrays.asList("organization_user_id")));
        _indicesWorkHourRoster.add(new f_2.d_2("index_WorkHourRoster_workhour_id", false, Arrays.asList("workhour_id")));
        _indicesWorkHourRoster.add(new f_2.d_2("index_WorkHourRoster_schedule_id", false, Arrays.asList("schedule_id")));
        final f_2 _infoWorkHourRoster = new f_2("WorkHourRoster", _columnsWorkHourRoster, _foreignKeysWorkHourRoster, _indicesWorkHourRoster);
        final f_2 _existingWorkHourRoster = f_2.a(_db, "WorkHourRoster");
        if (! _infoWorkHourRoster.equals(_existingWorkHourRoster)) {
          return new androidx.room.l_2.b(false, "WorkHourRoster(co.sylenex.attendance.data.entity.local.WorkHourRoster).\n"
                  + " Expected:\n" + _infoWorkHourRoster + "\n"
                  + " Found:\n" + _existingWorkHourRoster);
        }
        final HashMap<String, f_2.a> _columnsWorkScheduleRoster = new HashMap<String, f_2.a>(4);
        _columnsWorkScheduleRoster.put("organization_id", new f_2.a("organization_id", "INTEGER", true, 1, null, 1));
        _columnsWorkScheduleRoster.put("organization_user_id", new f_2.a("organization_user_id", "INTEGER", true, 2, null, 1));
        _columnsWorkScheduleRoster.put("schedule_id", new f_2.a("schedule_id", "INTEGER", true, 3, null, 1));
        _columnsWorkScheduleRoster.put("persistence_timestamp", new f_2.a("persistence_timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysWorkScheduleRoster = new HashSet<f_2.b>(3);
        _foreignKeysWorkScheduleRoster.add(new f_2.b("Organization", "CASCADE", "NO ACTION", Arrays.asList("organization_id"), Arrays.asList("id")));
        _foreignKeysWorkScheduleRoster.add(new f_2.b("OrganizationUser", "CASCADE", "NO ACTION", Arrays.asList("organization_user_id"), Arrays.asList("id")));
        _foreignKeysWorkScheduleRoster.add(new f_2.b("WorkSchedule", "CASCADE", "NO ACTION", Arrays.asList("schedule_id"), Arrays.asList("id")));
        final HashSet<f_2.d_2> _indicesWorkScheduleRoster = new HashSet<f_2.d_2>(3);
        _indicesWorkScheduleRoster.add(new f_2.d_2("index_WorkScheduleRoster_organization_id", false, Arrays.asList("organization_id")));
        _indicesWorkScheduleRoster.add(new f_2.d_2("index_WorkScheduleRoster_organization_user_id", false, Arrays.asList("organization_user_id")));
        _indicesWorkScheduleRoster.add(new f_2.d_2("index_WorkScheduleRoster_schedule_id", false, Arrays.asList("schedule_id")));
        final f_2 _infoWorkScheduleRoster = new f_2("WorkScheduleRoster", _columnsWorkScheduleRoster, _foreignKeysWorkScheduleRoster, _indicesWorkScheduleRoster);
        final f_2 _existingWorkScheduleRoster = f_2.a(_db, "WorkScheduleRoster");
        if (! _infoWorkScheduleRoster.equals(_existingWorkScheduleRoster)) {
          return new androidx.room.l_2.b(false, "WorkScheduleRoster(co.sylenex.attendance.data.entity.local.WorkScheduleRoster).\n"
                  + " Expected:\n" + _infoWorkScheduleRoster + "\n"
                  + " Found:\n" + _existingWorkScheduleRoster);
        }
        final HashMap<String, f_2.a> _columnsRosterOrganizationUser = new HashMap<String, f_2.a>(8);
        _columnsRosterOrganizationUser.put("id", new f_2.a("id", "TEXT", true, 1, null, 1));
        _columnsRosterOrganizationUser.put("organisation_user_id", new f_2.a("organisation_user_id", "INTEGER", false, 0, null, 1));
        _columnsRosterOrganizationUser.put("occurrence_date", new f_2.a("occurrence_date", "INTEGER", false, 0, null, 1));
        _columnsRosterOrganizationUser.put("schedule_name", new f_2.a("schedule_name", "TEXT", false, 0, null, 1));
        _columnsRosterOrganizationUser.put("schedule_office_hour_id", new f_2.a("schedule_office_hour_id", "TEXT", false, 0, null, 1));
        _columnsRosterOrganizationUser.put("work_start", new f_2.a("work_start", "TEXT", false, 0, null, 1));
        _columnsRosterOrganizationUser.put("work_end", new f_2.a("work_end", "TEXT", false, 0, null, 1));
        _columnsRosterOrganizationUser.put("persistence_timestamp", new f_2.a("persistence_timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysRosterOrganizationUser = new HashSet<f_2.b>(0);
        final HashSet<f_2.d_2> _indicesRosterOrganizationUser = new HashSet<f_2.d_2>(0);
        final f_2 _infoRosterOrganizationUser = new f_2("RosterOrganizationUser", _columnsRosterOrganizationUser, _foreignKeysRosterOrganizationUser, _indicesRosterOrganizationUser);
        final f_2 _existingRosterOrganizationUser = f_2.a(_db, "RosterOrganizationUser");
        if (! _infoRosterOrganizationUser.equals(_existingRosterOrganizationUser)) {
          return new androidx.room.l_2.b(false, "RosterOrganizationUser(co.sylenex.attendance.data.entity.local.RosterOrganizationUser).\n"
                  + " Expected:\n" + _infoRosterOrganizationUser + "\n"
                  + " Found:\n" + _existingRosterOrganizationUser);
        }
        final HashMap<String, f_2.a> _columnsProfile = new HashMap<String, f_2.a>(20);
        _columnsProfile.put("id", new f_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsProfile.put("user_id", new f_2.a("user_id", "INTEGER", false, 0, null, 1));
        _columnsProfile.put("organisation_id", new f_2.a("organisation_id", "INTEGER", false, 0, null, 1));
        _columnsProfile.put("name", new f_2.a("name", "TEXT", false, 0, null, 1));
        _columnsProfile.put("address", new f_2.a("address", "TEXT", false, 0, null, 1));
        _columnsProfile.put("phone_number", new f_2.a("phone_number", "TEXT", false, 0, null, 1));
        _columnsProfile.put("is_owner", new f_2.a("is_owner", "INTEGER", false, 0, null, 1));
        _columnsProfile.put("status", new f_2.a("status", "TEXT", false, 0, null, 1));
        _columnsProfile.put("is_admin", new f_2.a("is_admin", "INTEGER", false, 0, null, 1));
        _columnsProfile.put("job_level", new f_2.a("job_level", "TEXT", false, 0, null, 1));
        _columnsProfile.put("avatar", new f_2.a("avatar", "TEXT", false, 0, null, 1));
        _columnsProfile.put("email", new f_2.a("email", "TEXT", false, 0, null, 1));
        _columnsProfile.put("department", new f_2.a("department", "TEXT", false, 0, null, 1));
        _columnsProfile.put("join_date", new f_2.a("join_date", "TEXT", false, 0, null, 1));
        _columnsProfile.put("location_ids", new f_2.a("location_ids", "TEXT", false, 0, null, 1));
        _columnsProfile.put("locations", new f_2.a("locations", "TEXT", false, 0, null, 1));
        _columnsProfile.put("schedule_ids", new f_2.a("schedule_ids", "TEXT", false, 0, null, 1));
        _columnsProfile.put("schedules", new f_2.a("schedules", "TEXT", false, 0, null, 1));
        _columnsProfile.put("total_pending_request", new f_2.a("total_pending_request", "INTEGER", true, 0, null, 1));
        _columnsProfile.put("persistence_timestamp", new f_2.a("persistence_timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysProfile = new HashSet<f_2.b>(0);
        final HashSet<f_2.d_2> _indicesProfile = new HashSet<f_2.d_2>(0);
        final f_2 _infoProfile = new f_2("Profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
        final f_2 _existingProfile = f_2.a(_db, "Profile");
        if (! _infoProfile.equals(_existingProfile)) {
          return new androidx.room.l_2.b(false, "Profile(co.sylenex.attendance.data.entity.local.Profile).\n"
                  + " Expected:\n" + _infoProfile + "\n"
                  + " Found:\n" + _existingProfile);
        }
        final HashMap<String, f_2.a> _columnsAttendanceLog = new HashMap<String, f_2.a>(13);
        _columnsAttendanceLog.put("id", new f_2.a("id", "TEXT", true, 1, null, 1));
        _columnsAttendanceLog.put("schedule_date", new f_2.a("schedule_date", "TEXT", false, 0, null, 1));
        _columnsAttendanceLog.put("attendance_schedule_office_hour_id", new f_2.a("attendance_schedule_office_hour_id", "INTEGER", false, 0, null, 1));
        _columnsAttendanceLog.put("office_hour_name", new f_2.a("office_hour_name", "TEXT", false, 0, null, 1));
        _columnsAttendanceLog.put("organization_user_id", new f_2.a("organization_user_id", "INTEGER", false, 0, null, 1));
        _columnsAttendanceLog.put("clock_in_id", new f_2.a("clock_in_id", "INTEGER", false, 0, null, 1));
        _columnsAttendanceLog.put("clock_out_id", new f_2.a("clock_out_id", "INTEGER", false, 0, null, 1));
        _columnsAttendanceLog.put("clock_in", new f_2.a("clock_in", "TEXT", false, 0, null, 1));
        _columnsAttendanceLog.put("clock_out", new f_2.a("clock_out", "TEXT", false, 0, null, 1));
        _columnsAttendanceLog.put("work_start", new f_2.a("work_start", "TEXT", false, 0, null, 1));
        _columnsAttendanceLog.put("work_end", new f_2.a("work_end", "TEXT", false, 0, null, 1));
        _columnsAttendanceLog.put("is_has_more_logs", new f_2.a("is_has_more_logs", "INTEGER", false, 0, null, 1));
        _columnsAttendanceLog.put("persistence_timestamp", new f_2.a("persistence_timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysAttendanceLog = new HashSet<f_2.b>(0);
        final HashSet<f_2.d_2> _indicesAttendanceLog = new HashSet<f_2.d_2>(0);
        final f_2 _infoAttendanceLog = new f_2("AttendanceLog", _columnsAttendanceLog, _foreignKeysAttendanceLog, _indicesAttendanceLog);
        final f_2 _existingAttendanceLog = f_2.a(_db, "AttendanceLog");
        if (! _infoAttendanceLog.equals(_existingAttendanceLog)) {
          return new androidx.room.l_2.b(false, "AttendanceLog(co.sylenex.attendance.data.entity.local.AttendanceLog).\n"
                  + " Expected:\n" + _infoAttendanceLog + "\n"
                  + " Found:\n" + _existingAttendanceLog);
        }
        return new androidx.room.l_2.b(true, null);
      }

            // Intentionally empty; no work runs at this point of the callback.
            @Override
            public void e(d.t.a.b db) {

            }
        }, "33729d01ce58d6ab65ef5545897fd4d9", "c8410f483f57e6fc7b8d49272be9d3c4");
    // The open callback is attached before a() builds the configuration, so the helper returned by
    // configuration.a uses it for creating, dropping, opening and validating.
    final d.t.a.c.b.a builder = d.t.a.c.b.a(configuration.b);
    builder.c(configuration.c);
    builder.b(_openCallback);
    final d.t.a.c.b supportConfiguration = builder.a();
    final d.t.a.c _helper = configuration.a.a(supportConfiguration);
    return _helper;
  }


  @Override
  public AttendanceLogDao attendanceLogDao() {
    if (attendanceLogDao != null) {
      return attendanceLogDao;
    } else {
      synchronized(this) {
        if(attendanceLogDao == null) {
          attendanceLogDao = new AttendanceLogDaoImpl(this);
        }
        return attendanceLogDao;
      }
    }
  }

  @Override
  public ScheduleOfficeHourDao scheduleOfficeHourDao() {
    if (clockDao != null) {
      return clockDao;
    } else {
      synchronized(this) {
        if(clockDao == null) {
          clockDao = new ClockDaoImpl(this);
        }
        return clockDao;
      }
    }
  }

  /**
   * The return type, the backing field and the implementation class are paired as written here:
   * LeaveDao, organizationDao and OrganizationLocationDaoImpl. Changing one of them means changing
   * the other two.
   */
  @Override
  public LeaveDao leaveDao() {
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
   * Paired as written: ShiftDao, attendanceUserDao and OrganizationDaoImpl.
   */
  @Override
  public ShiftDao shiftDao() {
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
   * Paired as written: OvertimeDao, organizationLocationDao and OrganizationUserDaoImpl.
   */
  @Override
  public OvertimeDao overtimeDao() {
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
   * Paired as written: ReimbursementDao, profileDao and ProfileDaoImpl.
   */
  @Override
  public ReimbursementDao reimbursementDao() {
    if (profileDao != null) {
      return profileDao;
    } else {
      synchronized(this) {
        if(profileDao == null) {
          profileDao = new ProfileDaoImpl(this);
        }
        return profileDao;
      }
    }
  }
}
