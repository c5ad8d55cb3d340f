/*
 * Builds the AttendancePersistenceDatabase for Dagger from an Application, a database name and
 * eight Migration objects. get() resolves every provider and passes the values by position to
 * provideAttendanceDatabase. That method forwards them to
 * PersistenceModule.providePersistenceDatabase and rejects a null result. DatabaseNameFactory and
 * the Migration1Factory through Migration8Factory classes in this package produce values of the
 * String and Migration types taken here.
 */
package co.sylenex.attendance.di;

import android.app.Application;
import androidx.room.migration.Migration;
import co.sylenex.attendance.data.source.local.AttendancePersistenceDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AttendanceDatabaseFactory implements Factory<AttendancePersistenceDatabase> {
  private final PersistenceModule module;

  private final Provider<Application> applicationContext;

  private final Provider<String> databaseName;

  /**
   * The eight migration providers are separate fields that keep their numeric order through the
   * constructor, create and get. The module receives them by position, so swapping two would hand
   * it the wrong Migration in that slot.
   */
  private final Provider<Migration> migration1;

  private final Provider<Migration> migration2;

  private final Provider<Migration> migration3;

  private final Provider<Migration> migration4;

  private final Provider<Migration> migration5;

  private final Provider<Migration> migration6;

  private final Provider<Migration> migration7;

  private final Provider<Migration> migration8;

  public AttendanceDatabaseFactory(PersistenceModule module,
      Provider<Application> applicationContext,
      Provider<String> databaseName,
      Provider<Migration> migration1,
      Provider<Migration> migration2,
      Provider<Migration> migration3,
      Provider<Migration> migration4,
      Provider<Migration> migration5,
      Provider<Migration> migration6,
      Provider<Migration> migration7,
      Provider<Migration> migration8) {
    this.module = module;
    this.applicationContext = applicationContext;
    this.databaseName = databaseName;
    this.migration1 = migration1;
    this.migration2 = migration2;
    this.migration3 = migration3;
    this.migration4 = migration4;
    this.migration5 = migration5;
    this.migration6 = migration6;
    this.migration7 = migration7;
    this.migration8 = migration8;
  }

  @Override
  public AttendancePersistenceDatabase get() {
    // All ten providers are resolved before the module is called. Java evaluates them left to
    // right: context, then name, then migration1 to migration8. A provider that throws stops
    // construction before providePersistenceDatabase runs.
    return provideAttendanceDatabase(module, applicationContext.get(), databaseName.get(), migration1.get(), migration2.get(), migration3.get(), migration4.get(), migration5.get(), migration6.get(), migration7.get(), migration8.get());
  }

  public static AttendanceDatabaseFactory create(PersistenceModule module,
      Provider<Application> applicationContext,
      Provider<String> databaseName,
      Provider<Migration> migration1,
      Provider<Migration> migration2,
      Provider<Migration> migration3,
      Provider<Migration> migration4,
      Provider<Migration> migration5,
      Provider<Migration> migration6,
      Provider<Migration> migration7,
      Provider<Migration> migration8) {
    // create takes exactly the constructor's arguments in the same order and adds no checks of its
    // own.
    return new AttendanceDatabaseFactory(module, applicationContext, databaseName, migration1, migration2, migration3, migration4, migration5, migration6, migration7, migration8);
  }

  public static AttendancePersistenceDatabase provideAttendanceDatabase(PersistenceModule instance,
      Application context, String databaseName,
      Migration migration1, Migration migration2,
      Migration migration3, Migration migration4,
      Migration migration5, Migration migration6,
      Migration migration7, Migration migration8) {
    // checkNotNull turns a null database from the module into a NullPointerException with this
    // message, so get() either returns a database or throws.
    return Preconditions.checkNotNull(instance.providePersistenceDatabase(context, databaseName, migration1, migration2, migration3, migration4, migration5, migration6, migration7, migration8), "Cannot return null from a non-@Nullable @Provides method");
  }
}
