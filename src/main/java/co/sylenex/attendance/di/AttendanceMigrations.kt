/*
 * Builds the Room migrations that carry the local attendance database schema from version 1 up to
 * version 9, one step per method. Each method returns a new Migration object, and its migrate body
 * runs raw SQLite statements against the open database. Room chains the registered steps in
 * version order, so a database stored at version 5 runs the 5-to-6, 6-to-7, 7-to-8 and 8-to-9
 * steps in that sequence. The class holds no state, and a step takes effect only when its result
 * is passed to the database builder.
 */
package co.sylenex.attendance.di

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AttendanceMigrations {
    /**
     * The two constructor arguments are the start and end schema versions, so Room uses this step
     * only for a database whose stored version is 1.
     */
    fun migration1To2(): Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // IF NOT EXISTS turns the statement into a no-op when a table with this name is
            // already present, so the step does not fail on such a database.
            database.execSQL("CREATE TABLE IF NOT EXISTS `AttendanceLog` (`id` TEXT NOT NULL, `organization_user_id` INTEGER, `clock_date` TEXT, `clock_in` TEXT, `clock_out` TEXT, PRIMARY KEY(`id`))")
        }
    }

    fun migration2To3(): Migration = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite lets ALTER TABLE add a NOT NULL column only when the column has a non-null
            // default, so every existing WorkHour row gets 0 in both new columns.
            database.execSQL("ALTER TABLE `WorkHour` ADD deletable INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `WorkHour` ADD editable INTEGER NOT NULL DEFAULT 0")
        }
    }

    fun migration3To4(): Migration = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Nullable TEXT columns need no default, so rows already in Profile get NULL in both.
            database.execSQL("ALTER TABLE `Profile` ADD location_ids TEXT")
            database.execSQL("ALTER TABLE `Profile` ADD schedule_ids TEXT")
        }
    }

    fun migration4To5(): Migration = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing WorkHour rows get overnight = 0. The two schedule_date columns below stay
            // NULL for rows written before this step.
            database.execSQL("ALTER TABLE `WorkHour` ADD overnight INTEGER NOT NULL DEFAULT 0")

            database.execSQL("ALTER TABLE `AttendanceLog` ADD schedule_date TEXT")
            database.execSQL("ALTER TABLE `Clock` ADD schedule_date TEXT")
        }
    }

    fun migration5To6(): Migration = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // selfie_mandatory needs a default because it is NOT NULL. The three WorkSchedule
            // columns are nullable, and that includes has_effective_end_date, which existing rows
            // leave NULL rather than 0.
            database.execSQL("ALTER TABLE `OrganizationUser` ADD selfie_mandatory INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `WorkSchedule` ADD schedule_type TEXT")
            database.execSQL("ALTER TABLE `WorkSchedule` ADD has_effective_end_date INTEGER")
            database.execSQL("ALTER TABLE `WorkSchedule` ADD effective_end_date TEXT")
        }
    }

    fun migration6To7() : Migration = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Adds the same persistence_timestamp column to six tables, and every row that existed
            // before this step reads 0 in it.
            database.execSQL("ALTER TABLE `AttendanceLog` ADD `persistence_timestamp` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `Clock` ADD `persistence_timestamp` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `Profile` ADD `persistence_timestamp` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `WorkHourRoster` ADD `persistence_timestamp` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `WorkScheduleHoursJoin` ADD `persistence_timestamp` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `WorkScheduleRoster` ADD `persistence_timestamp` INTEGER NOT NULL DEFAULT 0")
        }
    }

    fun migration7To8() : Migration = object : Migration(7, 8) {
        // Room compares the schema this step leaves with the one the entities declare and throws
        // on any mismatch. Column names, types, nullability, keys, foreign keys and index names
        // here must therefore match the entity definitions exactly.
        override fun migrate(database: SupportSQLiteDatabase) {
            // Add new column to WorkSchedule table
            database.execSQL("ALTER TABLE `WorkSchedule` ADD schedule_view_type TEXT")

            // Rebuild WorkHourRoster table with a schedule_id column
            database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `WorkHourRoster_new` (
                    `organization_id` INTEGER NOT NULL, 
                    `organization_user_id` INTEGER NOT NULL, 
                    `workhour_id` INTEGER NOT NULL, 
                    `schedule_id` INTEGER NOT NULL, 
                    `date` TEXT NOT NULL, 
                    `persistence_timestamp` INTEGER NOT NULL, 
                    PRIMARY KEY(`organization_id`, `organization_user_id`, `workhour_id`), 
                    FOREIGN KEY(`organization_id`) REFERENCES `Organization`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE, 
                    FOREIGN KEY(`organization_user_id`) REFERENCES `OrganizationUser`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE, 
                    FOREIGN KEY(`workhour_id`) REFERENCES `WorkHour`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE, 
                    FOREIGN KEY(`schedule_id`) REFERENCES `WorkSchedule`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )
                """)

            // The old table has no schedule_id and the new column is NOT NULL, so each copied row
            // gets the constant 0 there. For example, a row with organization 1, user 7 and
            // workhour 3 is copied as organization 1, user 7, workhour 3, schedule 0, with its
            // date and timestamp unchanged.
            database.execSQL("""
                    INSERT INTO WorkHourRoster_new (
                        organization_id,
                        organization_user_id,
                        workhour_id,
                        schedule_id,
                        date,
                        persistence_timestamp
                    )
                    SELECT
                        organization_id,
                        organization_user_id,
                        workhour_id,
                        0,
                        date,
                        persistence_timestamp
                    FROM WorkHourRoster
                """)

            // Dropping the old table also drops its indices, which is why they are created again
            // below. The copy above has to run before this line.
            database.execSQL("DROP TABLE WorkHourRoster")

            // The rename can only run after the drop, because the name WorkHourRoster has to be
            // free.
            database.execSQL("ALTER TABLE WorkHourRoster_new RENAME TO WorkHourRoster")

            // Recreate indices
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkHourRoster_organization_id` ON `WorkHourRoster` (`organization_id`)")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkHourRoster_organization_user_id` ON `WorkHourRoster` (`organization_user_id`)")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkHourRoster_workhour_id` ON `WorkHourRoster` (`workhour_id`)")
            // The index names follow Room's index_<table>_<column> pattern, which the
            // post-migration schema check compares against. The schedule_id index is new in this
            // version.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkHourRoster_schedule_id` ON `WorkHourRoster` (`schedule_id`)")

            // Add new columns to WorkScheduleHoursJoin table
            database.execSQL("ALTER TABLE `WorkScheduleHoursJoin` ADD repeat_start_date TEXT")
            database.execSQL("ALTER TABLE `WorkScheduleHoursJoin` ADD work_start TEXT")
            database.execSQL("ALTER TABLE `WorkScheduleHoursJoin` ADD work_end TEXT")
            // holiday is NOT NULL, so it needs the default 0. The other three columns added here
            // are nullable TEXT.
            database.execSQL("ALTER TABLE `WorkScheduleHoursJoin` ADD holiday INTEGER NOT NULL DEFAULT 0")

            // Update AttendanceLog table
            database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `AttendanceLog_new` (
                    `id` TEXT NOT NULL, 
                    `schedule_date` TEXT, 
                    `attendance_schedule_office_hour_id` INTEGER, 
                    `office_hour_name` TEXT, 
                    `organization_user_id` INTEGER, 
                    `clock_in_id` INTEGER, 
                    `clock_out_id` INTEGER, 
                    `clock_in` TEXT, 
                    `clock_out` TEXT, 
                    `work_start` TEXT, 
                    `work_end` TEXT, 
                    `is_has_more_logs` INTEGER, 
                    `persistence_timestamp` INTEGER NOT NULL, 
                    PRIMARY KEY(`id`))
                """)

            //Swap tables
            database.execSQL("DROP TABLE AttendanceLog")
            database.execSQL("ALTER TABLE AttendanceLog_new RENAME TO AttendanceLog")

            // Add new column to Clock table
            database.execSQL("ALTER TABLE `Clock` ADD attendance_office_hour_id INTEGER")
        }
    }

    /**
     * Existing Profile rows start with total_pending_request = 0.
     */
    fun migration8To9(): Migration = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `Profile` ADD `total_pending_request` INTEGER NOT NULL DEFAULT 0")
        }
    }
}
