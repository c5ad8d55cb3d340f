/*
 * Supplies the Migration returned by AttendanceMigrations.migration3To4 and rejects null. It
 * matches the other Migration factories except for the module method it calls.
 */
package co.sylenex.attendance.di;

import androidx.room.migration.Migration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Migration3Factory implements Factory<Migration> {
  private final AttendanceMigrations migrationModule;

  public Migration3Factory(AttendanceMigrations migrationModule) {
    this.migrationModule = migrationModule;
  }

  @Override
  public Migration get() {
    // The module method runs on each get(); nothing is cached in the factory.
    return provideMigration3(migrationModule);
  }

  public static Migration3Factory create(AttendanceMigrations migrationModule) {
    return new Migration3Factory(migrationModule);
  }

  public static Migration provideMigration3(AttendanceMigrations instance) {
    // A null from migration3To4 raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.migration3To4(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
