/*
 * Supplies the Migration returned by AttendanceMigrations.migration2To3 and rejects null. It
 * follows the same pattern as the other seven Migration factories.
 */
package co.sylenex.attendance.di;

import androidx.room.migration.Migration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Migration2Factory implements Factory<Migration> {
  private final AttendanceMigrations migrationModule;

  public Migration2Factory(AttendanceMigrations migrationModule) {
    this.migrationModule = migrationModule;
  }

  @Override
  public Migration get() {
    // Each call asks the module again; no Migration is held by this class.
    return provideMigration2(migrationModule);
  }

  public static Migration2Factory create(AttendanceMigrations migrationModule) {
    return new Migration2Factory(migrationModule);
  }

  public static Migration provideMigration2(AttendanceMigrations instance) {
    // checkNotNull throws NullPointerException with this message if migration2To3 returns null.
    return Preconditions.checkNotNull(instance.migration2To3(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
