package co.sylenex.attendance.data.source.local;

import co.sylenex.attendance.model.AttendanceUser;
import java.util.List;

/**
 * Uses the same bracket as AttendanceLogDaoImpl: c() before the write, t() only after the write
 * returns, and g() in finally.
 */
public final class AttendanceUserDaoImpl extends ScheduleOfficeHourDao {
    private final androidx.room.j_2 database;
    private final androidx.room.c<AttendanceUser> insertionAdapter;
    private final androidx.room.b<AttendanceUser> updateAdapter;

    public AttendanceUserDaoImpl(androidx.room.j_2 __db) {
        this.database = __db;
        this.insertionAdapter = new androidx.room.c<AttendanceUser>(__db) {
            @Override
            public String d() {
                // With OR IGNORE, a row whose id exists is skipped. The four placeholders map to
                // bind indexes 1 to 4 in this order.
                return "INSERT OR IGNORE INTO `AttendanceUser` (`id`,`phone_number`,`total_organisations`,`persistence_timestamp`) VALUES (?,?,?,?)";
            }

            @Override
            public void g(d.t.a.f_2 statement, AttendanceUser value) {
                if (value.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getUserId());
                }
                if (value.getPhoneNumber() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getPhoneNumber());
                }
                if (value.getTotalOrganizations() == null) {
                    statement.bindNull(3);
                } else {
                    // The Integer count is widened to long, so 3 binds 3L. A null count binds
                    // NULL.
                    statement.bindLong(3, (long) value.getTotalOrganizations().intValue());
                }
                // The timestamp is bound with no null check, unlike the other fields.
                statement.bindLong(4, value.getTimestamp());
            }
        };
        new androidx.room.b<AttendanceUser>(__db) {
            @Override
            public String d() {
                return "DELETE FROM `AttendanceUser` WHERE `id` = ?";
            }

            @Override
            public void g(d.t.a.f_2 statement, AttendanceUser value) {
                if (value.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getUserId());
                }
            }
        };
        this.updateAdapter = new androidx.room.b<AttendanceUser>(__db) {
            @Override
            public String d() {
                // The fifth placeholder is the WHERE id and repeats the user id, so a null id
                // matches no row.
                return "UPDATE OR ABORT `AttendanceUser` SET `id` = ?,`phone_number` = ?,`total_organisations` = ?,`persistence_timestamp` = ? WHERE `id` = ?";
            }

            @Override
            public void g(d.t.a.f_2 statement, AttendanceUser value) {
                if (value.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getUserId());
                }
                if (value.getPhoneNumber() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getPhoneNumber());
                }
                if (value.getTotalOrganizations() == null) {
                    statement.bindNull(3);
                } else {
                    // Uses the same widening as the insert: the Integer count is bound as a long.
                    statement.bindLong(3, (long) value.getTotalOrganizations().intValue());
                }
                statement.bindLong(4, value.getTimestamp());
                if (value.getUserId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.getUserId());
                }
            }
        };
    }

    @Override
    public List<Long> findIds(List<? extends AttendanceUser> items) {
        this.database.b();
        this.database.c();
        try {
            // The batch is written inside one c()/g() bracket, and t() is skipped if any item
            // throws.
            List<Long> _result = this.insertionAdapter.i(items);
            this.database.t();
            return _result;
        } finally {
            this.database.g();
        }
    }

    @Override
    public void insertAll(List<? extends AttendanceUser> items) {
        this.database.b();
        this.database.c();
        try {
            this.updateAdapter.i(items);
            this.database.t();
        } finally {
            this.database.g();
        }
    }

    @Override
    public void upsertAll(List<? extends AttendanceUser> items) {
        this.database.c();
        try {
            // The superclass upsert runs inside this bracket. An exception from it skips t(), and
            // g() still runs.
            super.upsertAll(items);
            this.database.t();
        } finally {
            this.database.g();
        }
    }

    @Override
    public long insert(AttendanceUser model) {
        this.database.b();
        this.database.c();
        try {
            long _result = this.insertionAdapter.h(model);
            this.database.t();
            return _result;
        } finally {
            this.database.g();
        }
    }

    @Override
    public void update(AttendanceUser model) {
        this.database.b();
        this.database.c();
        try {
            // The row is matched on the user id, so a null id updates nothing.
            this.updateAdapter.h(model);
            this.database.t();
        } finally {
            this.database.g();
        }
    }

    @Override
    public void delete(AttendanceUser model) {
        this.database.c();
        try {
            // The superclass delete runs inside this bracket, so t() is reached only if it returns
            // normally.
            super.delete(model);
            this.database.t();
        } finally {
            this.database.g();
        }
    }
}
