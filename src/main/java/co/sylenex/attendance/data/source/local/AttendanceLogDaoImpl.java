/*
 * Writes AttendanceLog entities to a Room database through two prepared-statement adapters and the
 * ScheduleDao superclass. The INSERT OR IGNORE adapter backs findIds and findId. The UPDATE OR
 * ABORT adapter, keyed on id, backs insertAll and insert. upsert and upsertAll hand the work to
 * the superclass inside a transaction. Both adapters bind the same thirteen columns in the same
 * order, so any change to an AttendanceLog column must be made in both query strings and both bind
 * methods together.
 */
package co.sylenex.attendance.data.source.local;

import co.sylenex.attendance.model.AttendanceLog;
import java.util.List;

/**
 * Persists AttendanceLog rows. Each write runs after database.beginTransaction(). setTransactionSuccessful() is reached only when the
 * write returns without throwing, and endTransaction() sits in finally, so it runs on every path.
 */
public final class AttendanceLogDaoImpl extends ScheduleDao {
    /**
     * Shared by every write method. Each transaction begins and ends on this one instance.
     */
    private final androidx.room.RoomDatabase database;
    /**
     * Backs findIds and findId. Because the statement is INSERT OR IGNORE, a row that hits a
     * constraint conflict is skipped and no exception is thrown.
     */
    private final androidx.room.EntityInsertionAdapter<AttendanceLog> insertionAdapter;
    /**
     * Backs insertAll and insert. Those methods therefore change only rows whose id already
     * exists, and they never add a row.
     */
    private final androidx.room.EntityDeletionOrUpdateAdapter<AttendanceLog> updateAdapter;

    public AttendanceLogDaoImpl(androidx.room.RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter<AttendanceLog>(__db) {
            @Override
            public String createQuery() {
                // The thirteen column names here fix placeholder positions 1 to 13, which bind
                // below fills in the same order. Reordering either side without the other writes
                // values into the wrong columns.
                return "INSERT OR IGNORE INTO `AttendanceLog` (`id`,`schedule_date`,`attendance_schedule_office_hour_id`,`office_hour_name`,`organization_user_id`,`clock_in_id`,`clock_out_id`,`clock_in`,`clock_out`,`work_start`,`work_end`,`is_has_more_logs`,`persistence_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, AttendanceLog value) {
                // bindLong takes a primitive long, so unboxing a null Long would throw. Each
                // nullable getter therefore gets a branch that binds SQL NULL, and the string
                // columns follow the same pattern.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getScheduleDate() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getScheduleDate());
                }
                if (value.getAttendanceScheduleOfficeHourId() == null) {
                    statement.bindNull(3);
                } else {
                    // The office-hour, organization-user, clock-in and clock-out ids are bound as
                    // integers. The remaining text fields, including the id, are bound as strings.
                    statement.bindLong(3, value.getAttendanceScheduleOfficeHourId());
                }
                if (value.getOfficeHourName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getOfficeHourName());
                }
                if (value.getOrganizationUserId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.getOrganizationUserId());
                }
                if (value.getClockInId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, value.getClockInId());
                }
                if (value.getClockOutId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getClockOutId());
                }
                if (value.getClockIn() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getClockIn());
                }
                if (value.getClockOut() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getClockOut());
                }
                if (value.getWorkStart() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getWorkStart());
                }
                if (value.getWorkEnd() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getWorkEnd());
                }
                // The Boolean is stored as an integer with three states: true becomes 1, false
                // becomes 0, and null stays NULL.
                Boolean _tmp = value.getHasMoreLogs();
                Integer _intTmp = _tmp != null ? Integer.valueOf(_tmp.booleanValue() ? 1 : 0) : null;
                if (_intTmp == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, (long) _intTmp.intValue());
                }
                // Unlike every other column, the timestamp has no null branch and is bound
                // directly as a long.
                statement.bindLong(13, value.getTimestamp());
            }
        };
        new androidx.room.EntityDeletionOrUpdateAdapter<AttendanceLog>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `AttendanceLog` WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, AttendanceLog value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
            }
        };
        this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<AttendanceLog>(__db) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 13 overwrite every column, id included, and placeholder 14
                // selects the row by id. OR ABORT makes a constraint conflict fail the statement.
                return "UPDATE OR ABORT `AttendanceLog` SET `id` = ?,`schedule_date` = ?,`attendance_schedule_office_hour_id` = ?,`office_hour_name` = ?,`organization_user_id` = ?,`clock_in_id` = ?,`clock_out_id` = ?,`clock_in` = ?,`clock_out` = ?,`work_start` = ?,`work_end` = ?,`is_has_more_logs` = ?,`persistence_timestamp` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, AttendanceLog value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getScheduleDate() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getScheduleDate());
                }
                if (value.getAttendanceScheduleOfficeHourId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.getAttendanceScheduleOfficeHourId());
                }
                if (value.getOfficeHourName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getOfficeHourName());
                }
                if (value.getOrganizationUserId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.getOrganizationUserId());
                }
                if (value.getClockInId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, value.getClockInId());
                }
                if (value.getClockOutId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getClockOutId());
                }
                if (value.getClockIn() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getClockIn());
                }
                if (value.getClockOut() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getClockOut());
                }
                if (value.getWorkStart() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getWorkStart());
                }
                if (value.getWorkEnd() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getWorkEnd());
                }
                Boolean _tmp = value.getHasMoreLogs();
                Integer _intTmp = _tmp != null ? Integer.valueOf(_tmp.booleanValue() ? 1 : 0) : null;
                if (_intTmp == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, (long) _intTmp.intValue());
                }
                statement.bindLong(13, value.getTimestamp());
                // The id is bound a second time for the WHERE clause. If it is null, `id` = NULL
                // matches no row in SQL, so the update changes nothing.
                if (value.getId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getId());
                }
            }
        };
    }

    @Override
    public List<Long> findIds(List<? extends AttendanceLog> items) {
        // The batch is written inside one beginTransaction()/endTransaction() bracket, so setTransactionSuccessful() follows only a batch that
        // completed without throwing.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns one row id per item, in list order. With INSERT OR IGNORE, an item skipped
            // by a conflict yields -1 and does not throw.
            List<Long> _result = this.insertionAdapter.insertAndReturnIdsList(items);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertAll(List<? extends AttendanceLog> items) {
        // This check runs before beginTransaction, so a failed check leaves no transaction open.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Runs the UPDATE once per item and discards the total count of affected rows. An item
            // whose id has no row, or is null, is silently left unwritten.
            this.updateAdapter.handleMultiple(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void upsertAll(List<? extends AttendanceLog> items) {
        // Unlike the four adapter-backed methods, no assertNotSuspendingTransaction() check comes
        // before this transaction.
        this.database.beginTransaction();
        try {
            // The superclass upsert runs inside this bracket, so its writes finish together. An
            // exception from it skips setTransactionSuccessful().
            super.upsertAll(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long findId(AttendanceLog model) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Yields the new row id, or -1 when a constraint conflict made INSERT OR IGNORE skip
            // the row.
            long _result = this.insertionAdapter.insertAndReturnId(model);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insert(AttendanceLog model) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Updates only the row whose id equals model.getId(). No row is created when none
            // matches, and no error is raised.
            this.updateAdapter.handle(model);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void upsert(AttendanceLog model) {
        // As in upsertAll, no assertNotSuspendingTransaction() check runs before the transaction
        // begins.
        this.database.beginTransaction();
        try {
            // The superclass upsert runs inside this bracket, so setTransactionSuccessful() is reached only if it returns
            // normally.
            super.upsert(model);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
