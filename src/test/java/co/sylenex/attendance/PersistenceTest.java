/*
 * Robolectric tests of the Room database that AppGraph hands out, checking that it opens at
 * version 9, that a file built as it stood at each version from 1 to 8 migrates to 9 and keeps the
 * row seeded in each table, and that a profile observed through ProfileRepository emits again
 * after each upsert. The migration test reads the fresh schema from sqlite_master and rebuilds
 * each older schema from it: olderSql strips the columns listed in ADDED and insertRow seeds one
 * row per table. Writes go through onWorker, because Room rejects queries on the main thread.
 */
package co.sylenex.attendance;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import co.sylenex.attendance.data.source.local.AttendancePersistenceDatabase;
import co.sylenex.attendance.data.source.local.OrganisationDao;
import co.sylenex.attendance.di.AttendanceMigrations;
import co.sylenex.attendance.di.PersistenceModule;
import co.sylenex.attendance.model.Profile;
import co.sylenex.attendance.network.api.ProfileRepository;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.TestSubscriber;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.AppHost;

/** Persistence: the Room database the app's graph opens, its migrations, and the DAO queries screens observe. */
@RunWith(RobolectricTestRunner.class)
public class PersistenceTest {

    /** What each migration adds: the version it brings a file to, the table, the columns. */
    private static final String[][] ADDED = {
        {"3", "WorkHour", "deletable", "editable"},
        {"4", "Profile", "location_ids", "schedule_ids"},
        {"5", "WorkHour", "overnight"},
        {"5", "Clock", "schedule_date"},
        {"6", "OrganizationUser", "selfie_mandatory"},
        {"6", "WorkSchedule", "schedule_type", "has_effective_end_date", "effective_end_date"},
        {"7", "Clock", "persistence_timestamp"},
        {"7", "Profile", "persistence_timestamp"},
        {"7", "WorkHourRoster", "persistence_timestamp"},
        {"7", "WorkScheduleHoursJoin", "persistence_timestamp"},
        {"7", "WorkScheduleRoster", "persistence_timestamp"},
        {"8", "WorkSchedule", "schedule_view_type"},
        {"8", "WorkHourRoster", "schedule_id"},
        {"8", "WorkScheduleHoursJoin", "repeat_start_date", "work_start", "work_end", "holiday"},
        {"8", "Clock", "attendance_office_hour_id"},
        {"9", "Profile", "total_pending_request"},
    };

    @Test
    public void freshDatabaseIsVersion9AndEveryOlderFileMigratesKeepingItsRows() {
        // The application gives both the path of each old database file and the context for
        // building the migrated database.
        Application app = AppHost.app();
        SupportSQLiteDatabase fresh = AppGraph.get(AttendancePersistenceDatabase.class).getOpenHelper().getWritableDatabase();
        assertEquals(9, fresh.getVersion());
        // A LinkedHashMap keeps the row order that sqlite_master returns, so each older file
        // replays the statements in that same order.
        Map<String, String> schema = new LinkedHashMap<>();
        // Room's bookkeeping table and android_metadata are left out, so only the app's own tables
        // and indexes are copied into the older files.
        try (Cursor cursor = fresh.query("SELECT name, sql FROM sqlite_master WHERE sql IS NOT NULL AND type IN"
                + " ('table', 'index') AND name NOT IN ('room_master_table', 'android_metadata')")) {
            while (cursor.moveToNext()) schema.put(cursor.getString(0), cursor.getString(1));
        }
        // Only the CREATE TABLE statements are counted here; the index statements in the same map
        // are not.
        assertEquals(13, schema.values().stream().filter(sql -> sql.startsWith("CREATE TABLE")).count());

        // Versions 1 through 8 each get their own pass, and each one must migrate all the way to
        // 9.
        for (int version = 1; version < 9; version++) {
            // Each version gets its own file name, so one pass never opens a file left behind by
            // another.
            String name = "persistence-" + version + ".db";
            Map<String, ContentValues> rows = new LinkedHashMap<>();
            try (SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(name), null)) {
                for (Map.Entry<String, String> entry : schema.entrySet()) {
                    // A null from olderSql means the table or index did not exist at that version
                    // yet. Only tables get a seeded row, because an index statement has no row to
                    // insert.
                    String sql = olderSql(entry.getKey(), entry.getValue(), version);
                    if (sql != null) old.execSQL(sql);
                    if (sql != null && sql.startsWith("CREATE TABLE")) rows.put(entry.getKey(), insertRow(old, entry.getKey()));
                }
                // This writes SQLite's user_version, which Room reads when the file is opened to
                // pick which migrations to run up to 9.
                old.setVersion(version);
            }
            AttendanceMigrations migrations = new AttendanceMigrations();
            // The file name is passed along so that Room opens this old file rather than the app's
            // own database.
            AttendancePersistenceDatabase database = new PersistenceModule().providePersistenceDatabase(app, name,
                    migrations.migration1To2(), migrations.migration2To3(), migrations.migration3To4(),
                    migrations.migration4To5(), migrations.migration5To6(), migrations.migration6To7(),
                    migrations.migration7To8(), migrations.migration8To9());
            // opening migrates, then Room checks the result against the v9 schema
            SupportSQLiteDatabase migrated = database.getOpenHelper().getWritableDatabase();
            assertEquals(9, migrated.getVersion());
            for (Map.Entry<String, ContentValues> row : rows.entrySet()) {
                // the migration to 8 starts AttendanceLog afresh (the server holds the logs)
                if (row.getKey().equals("AttendanceLog") && version < 8) continue;
                try (Cursor cursor = migrated.query("SELECT * FROM `" + row.getKey() + "`")) {
                    // The label carries the version and the table, so a failure names the file it
                    // came from.
                    assertEquals(version + " " + row.getKey(), 1, cursor.getCount());
                    cursor.moveToFirst();
                    for (String column : row.getValue().keySet()) {
                        // The values are compared as strings: an INTEGER column seeded with 1 must
                        // read back as "1". Only columns that existed at the old version are
                        // checked.
                        assertEquals(version + " " + row.getKey() + "." + column, row.getValue().getAsString(column),
                                cursor.getString(cursor.getColumnIndexOrThrow(column)));
                    }
                }
            }
            // Every INTEGER column was seeded with 1, so the Profile row has id 1, and its name
            // column holds its own column name, "name". The timeout makes the test fail rather
            // than hang if nothing is emitted.
            Profile profile = database.getOrganisationDao().getOrganisationById(1).timeout(5, TimeUnit.SECONDS).blockingFirst();
            assertEquals("name", profile.getName());
            // The database is closed before the next pass opens a different file.
            database.close();
        }
    }

    /** The v9 statement for a table or index as it stood at the version (null: not there yet). */
    private static String olderSql(String name, String sql, int version) {
        // AttendanceLog is rebuilt by hand for versions below 8, because the migration to 8
        // recreates it instead of adding columns.
        if (name.equals("AttendanceLog") && version < 8) {
            // as the migration to 2 created it, with what the migrations to 5 and 7 added
            return version < 2 ? null : "CREATE TABLE `AttendanceLog` (`id` TEXT NOT NULL, `organization_user_id` INTEGER,"
                    + " `clock_date` TEXT, `clock_in` TEXT, `clock_out` TEXT" + (version >= 5 ? ", `schedule_date` TEXT" : "")
                    + (version >= 7 ? ", `persistence_timestamp` INTEGER NOT NULL" : "") + ", PRIMARY KEY(`id`))";
        }
        // Only ADDED entries whose version is higher than the target are applied. For version 4,
        // for example, the "3" and "4" entries are skipped and every column added at 5 or later is
        // removed.
        for (String[] added : ADDED) {
            if (Integer.parseInt(added[0]) <= version) continue;
            for (int i = 2; i < added.length; i++) {
                String column = "`" + added[i] + "`";
                // An index on exactly this table and column cannot have existed before the column
                // did, so the whole index statement is dropped.
                if (sql.startsWith("CREATE INDEX") && sql.contains("`" + added[1] + "` (" + column + ")")) return null;
                if (name.equals(added[1])) {
                    // The first pattern removes the column definition with its type and an
                    // optional NOT NULL, such as ", `overnight` INTEGER NOT NULL". The second
                    // removes any FOREIGN KEY clause on that column.
                    sql = sql.replaceAll(",\\s*" + column + " \\w+( NOT NULL)?", "")
                            .replaceAll(",\\s*FOREIGN KEY\\(" + column + "\\) REFERENCES `\\w+`\\(`\\w+`\\)[A-Z ]*", "");
                }
            }
        }
        return sql;
    }

    /** Inserts one row: 1 in each INTEGER column, the column's name in the others. */
    private static ContentValues insertRow(SQLiteDatabase database, String table) {
        ContentValues values = new ContentValues();
        try (Cursor columns = database.rawQuery("PRAGMA table_info(`" + table + "`)", null)) {
            while (columns.moveToNext()) {
                String column = columns.getString(columns.getColumnIndexOrThrow("name"));
                // Only a declared type of exactly INTEGER gets 1. Every other type, TEXT included,
                // gets the column's own name as its value.
                if (columns.getString(columns.getColumnIndexOrThrow("type")).equals("INTEGER")) {
                    values.put(column, 1);
                } else {
                    values.put(column, column);
                }
            }
        }
        // insertOrThrow makes a rejected insert fail the test here instead of leaving the table
        // empty.
        database.insertOrThrow(table, null, values);
        return values;
    }

    @Test
    public void observedProfileEmitsAgainWhenItsRowIsInsertedAndUpdated() {
        OrganisationDao dao = AppGraph.get(AttendancePersistenceDatabase.class).getOrganisationDao();
        // The subscription is made before the row exists, so the emissions after each upsert are
        // what the test checks.
        TestSubscriber<Profile> seen = AppGraph.get(ProfileRepository.class).observeProfile(5).test();
        // Each upsert blocks until it finishes on an io thread, and only then does the test wait
        // for the emission.
        onWorker(() -> dao.upsert(profile(5, "Ana")));
        assertEquals("Ana", awaitLast(seen, "Ana"));
        onWorker(() -> dao.upsert(profile(5, "Ana Maria")));
        assertEquals("Ana Maria", awaitLast(seen, "Ana Maria"));
        seen.dispose();
    }

    /** The name the subscriber saw last, once it is the expected one or after 5 s. */
    private static String awaitLast(TestSubscriber<Profile> seen, String expected) {
        // The loop polls for up to five seconds, yielding between reads, and ends early once the
        // latest emitted name is the expected one.
        long deadline = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < deadline) {
            List<Profile> values = seen.values();
            if (!values.isEmpty() && expected.equals(values.get(values.size() - 1).getName())) break;
            Thread.yield();
        }
        List<Profile> values = seen.values();
        // With no emissions this returns null instead of failing, and the caller's assertEquals
        // reports the mismatch.
        return values.isEmpty() ? null : values.get(values.size() - 1).getName();
    }

    private static Profile profile(long id, String name) {
        // Only the id and the name vary. Every other constructor argument is the same fixed value
        // in each call.
        return new Profile(id, 3L, 7L, name, null, null, false, "active", false, null, null, null, null, null,
                null, null, null, null, 2);
    }

    /** Room refuses queries on the main thread, as the app's presenters never run them there. */
    private static void onWorker(Runnable work) {
        // blockingAwait holds the test thread until the work has run on the io scheduler and
        // rethrows anything it threw.
        Completable.fromRunnable(work).subscribeOn(Schedulers.io()).blockingAwait();
    }
}
