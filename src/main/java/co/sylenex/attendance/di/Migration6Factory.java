/*
 * Supplies the Migration returned by AttendanceMigrations.migration6To7 and rejects null. It has
 * the same shape as the other Migration factories, with its own module method.
 */
package co.sylenex.attendance.di;

import androidx.room.migration.Migration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Migration6Factory implements Factory<Migration> {
  private final AttendanceMigrations migrationModule;

  public Migration6Factory(AttendanceMigrations migrationModule) {
    this.migrationModule = migrationModule;
  }

  @Override
  public Migration get() {
    // Delegates to the module on every call and stores no Migration.
    return provideMigration6(migrationModule);
  }

  public static Migration6Factory create(AttendanceMigrations migrationModule) {
    return new Migration6Factory(migrationModule);
  }

  public static Migration provideMigration6(AttendanceMigrations instance) {
    // checkNotNull throws NullPointerException with this message if migration6To7 returns null.
    return Preconditions.checkNotNull(instance.migration6To7(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
