/*
 * Supplies the Migration returned by AttendanceMigrations.migration1To2 and rejects null. It is
 * one of eight such factories, each calling a different migration method of the same module.
 */
package co.sylenex.attendance.di;

import androidx.room.migration.Migration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Migration1Factory implements Factory<Migration> {
  private final AttendanceMigrations migrationModule;

  public Migration1Factory(AttendanceMigrations migrationModule) {
    this.migrationModule = migrationModule;
  }

  @Override
  public Migration get() {
    // Calls the module on every get(); the factory stores no Migration.
    return provideMigration1(migrationModule);
  }

  public static Migration1Factory create(AttendanceMigrations migrationModule) {
    return new Migration1Factory(migrationModule);
  }

  public static Migration provideMigration1(AttendanceMigrations instance) {
    // A null from migration1To2 makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(instance.migration1To2(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
