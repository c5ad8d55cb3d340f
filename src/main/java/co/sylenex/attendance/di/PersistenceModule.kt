/*
 * Opens the Room database for AttendancePersistenceDatabase under the given file name and
 * registers the eight migrations passed in, so an older on-disk schema is upgraded step by step.
 * getDatabaseName supplies the fixed file name. Each build call creates a new database instance.
 */
package co.sylenex.attendance.di

import android.app.Application
import androidx.room.Room
import androidx.room.migration.Migration
import co.sylenex.attendance.data.source.local.AttendancePersistenceDatabase

class PersistenceModule {
    /**
     * Room keys each migration by its own start and end versions, so the order of these parameters
     * doesn't matter.
     */
    fun providePersistenceDatabase(
        application: Application,
        databaseName: String,
        migration1to2: Migration,
        migration2to3: Migration,
        migration3to4: Migration,
        migration4to5: Migration,
        migration5to6: Migration,
        migration6to7: Migration,
        migration7to8: Migration,
        migration8to9: Migration,
    ): AttendancePersistenceDatabase = Room.databaseBuilder(
        application,
        AttendancePersistenceDatabase::class.java,
        databaseName
    ).addMigrations(
        migration1to2,
        migration2to3,
        migration3to4,
        migration4to5,
        migration5to6,
        migration6to7,
        migration7to8,
        migration8to9
    ).build()

    fun getDatabaseName(): String = "persistence.db"
}
