/*
 * Supplies the Migration returned by AttendanceMigrations.migration7To8 and rejects null. It
 * shares its structure with the other Migration factories and differs only in the method called.
 */
package co.sylenex.attendance.di;

import androidx.room.migration.Migration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Migration7Factory implements Factory<Migration> {
  private final AttendanceMigrations migrationModule;

  public Migration7Factory(AttendanceMigrations migrationModule) {
    this.migrationModule = migrationModule;
  }

  @Override
  public Migration get() {
    // Each get() reaches the module anew; nothing is cached in the factory.
    return provideMigration7(migrationModule);
  }

  public static Migration7Factory create(AttendanceMigrations migrationModule) {
    return new Migration7Factory(migrationModule);
  }

  public static Migration provideMigration7(AttendanceMigrations instance) {
    // A null from migration7To8 raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.migration7To8(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
