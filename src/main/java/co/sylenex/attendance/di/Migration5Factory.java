/*
 * Supplies the Migration returned by AttendanceMigrations.migration5To6 and rejects null. Only the
 * module method called sets it apart from the other Migration factories.
 */
package co.sylenex.attendance.di;

import androidx.room.migration.Migration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Migration5Factory implements Factory<Migration> {
  private final AttendanceMigrations migrationModule;

  public Migration5Factory(AttendanceMigrations migrationModule) {
    this.migrationModule = migrationModule;
  }

  @Override
  public Migration get() {
    // The module is asked on each call; the factory keeps only the module reference.
    return provideMigration5(migrationModule);
  }

  public static Migration5Factory create(AttendanceMigrations migrationModule) {
    return new Migration5Factory(migrationModule);
  }

  public static Migration provideMigration5(AttendanceMigrations instance) {
    // A null result from migration5To6 makes checkNotNull throw NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.migration5To6(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
