/*
 * Writes AttendanceUser entities to Room with the same adapter layout as the attendance log DAO.
 * An INSERT OR IGNORE adapter backs findIds and findId, and an id-keyed UPDATE OR ABORT adapter
 * backs insertAll and insert. upsert and upsertAll delegate to the superclass inside a
 * transaction. Four columns are bound: id, phone number, organisation count and timestamp, and the
 * query strings and bind positions must stay in step.
 */
package co.sylenex.attendance.data.source.local;

import co.sylenex.attendance.model.AttendanceUser;
import java.util.List;

/**
 * Uses the same bracket as AttendanceLogDaoImpl: beginTransaction() before the write, setTransactionSuccessful() only after the write
 * returns, and endTransaction() in finally.
 */
public final class AttendanceUserDaoImpl extends ScheduleOfficeHourDao {
    private final androidx.room.RoomDatabase database;
    private final androidx.room.EntityInsertionAdapter<AttendanceUser> insertionAdapter;
    /**
     * Backs insertAll and insert, so those methods only update rows that already exist for the
     * given id.
     */
    private final androidx.room.EntityDeletionOrUpdateAdapter<AttendanceUser> updateAdapter;

    public AttendanceUserDaoImpl(androidx.room.RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter<AttendanceUser>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes placeholder positions 1 to 4 for bind. The id is
                // bound as an integer here, unlike the string id of the log table.
                return "INSERT OR IGNORE INTO `AttendanceUser` (`id`,`phone_number`,`total_organisations`,`persistence_timestamp`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, AttendanceUser value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                if (value.getPhoneNumber() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getPhoneNumber());
                }
                // The Integer count is widened to long for bindLong. For example, 3 organisations
                // binds 3, while null binds NULL instead of being unboxed.
                if (value.getTotalOrganizations() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, (long) value.getTotalOrganizations().intValue());
                }
                // The timestamp has no null branch and is always bound as a long.
                statement.bindLong(4, value.getTimestamp());
            }
        };
        new androidx.room.EntityDeletionOrUpdateAdapter<AttendanceUser>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `AttendanceUser` WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, AttendanceUser value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
            }
        };
        this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<AttendanceUser>(__db) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 4 overwrite every column, id included, and placeholder 5
                // repeats the id for the WHERE clause.
                return "UPDATE OR ABORT `AttendanceUser` SET `id` = ?,`phone_number` = ?,`total_organisations` = ?,`persistence_timestamp` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, AttendanceUser value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                if (value.getPhoneNumber() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getPhoneNumber());
                }
                if (value.getTotalOrganizations() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, (long) value.getTotalOrganizations().intValue());
                }
                statement.bindLong(4, value.getTimestamp());
                // A null id binds NULL here. `id` = NULL matches no row, so a user with no id is
                // never updated.
                if (value.getId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.getId());
                }
            }
        };
    }

    @Override
    public List<Long> findIds(List<? extends AttendanceUser> items) {
        // The check comes before beginTransaction, so a failed check leaves no transaction open.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The batch is written inside one beginTransaction()/endTransaction() bracket, and setTransactionSuccessful() is skipped if any item
            // throws.
            List<Long> _result = this.insertionAdapter.insertAndReturnIdsList(items);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertAll(List<? extends AttendanceUser> items) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Each item runs one UPDATE. Items with no matching id change nothing and raise no
            // error.
            this.updateAdapter.handleMultiple(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void upsertAll(List<? extends AttendanceUser> items) {
        // No assertNotSuspendingTransaction() check comes before this transaction, unlike the
        // adapter-backed methods.
        this.database.beginTransaction();
        try {
            // The superclass upsert runs inside this bracket. An exception from it skips setTransactionSuccessful(), and
            // endTransaction() still runs.
            super.upsertAll(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long findId(AttendanceUser model) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the new row id, or -1 when a constraint conflict made INSERT OR IGNORE skip
            // the row.
            long _result = this.insertionAdapter.insertAndReturnId(model);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insert(AttendanceUser model) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Updates only the row whose id equals model.getId(), and drops the affected-row count
            // that handle returns.
            this.updateAdapter.handle(model);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void upsert(AttendanceUser model) {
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
