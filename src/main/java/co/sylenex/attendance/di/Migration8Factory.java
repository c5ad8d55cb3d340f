/*
 * Supplies the Migration returned by AttendanceMigrations.migration8To9 and rejects null. It is
 * the last of the eight Migration factories, matching the eighth Migration parameter of
 * AttendanceDatabaseFactory.
 */
package co.sylenex.attendance.di;

import androidx.room.migration.Migration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Migration8Factory implements Factory<Migration> {
  private final AttendanceMigrations migrationModule;

  public Migration8Factory(AttendanceMigrations migrationModule) {
    this.migrationModule = migrationModule;
  }

  @Override
  public Migration get() {
    // The module runs on each call; whether it hands back a shared Migration is up to the module.
    return provideMigration8(migrationModule);
  }

  public static Migration8Factory create(AttendanceMigrations migrationModule) {
    return new Migration8Factory(migrationModule);
  }

  public static Migration provideMigration8(AttendanceMigrations instance) {
    // checkNotNull throws NullPointerException with this message when migration8To9 returns null.
    return Preconditions.checkNotNull(instance.migration8To9(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
