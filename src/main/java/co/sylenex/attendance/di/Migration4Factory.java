/*
 * Supplies the Migration returned by AttendanceMigrations.migration4To5 and rejects null. It is
 * built like the other Migration factories but calls its own module method.
 */
package co.sylenex.attendance.di;

import androidx.room.migration.Migration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Migration4Factory implements Factory<Migration> {
  private final AttendanceMigrations migrationModule;

  public Migration4Factory(AttendanceMigrations migrationModule) {
    this.migrationModule = migrationModule;
  }

  @Override
  public Migration get() {
    // Delegates on every call, so the module decides whether the same Migration object is
    // returned.
    return provideMigration4(migrationModule);
  }

  public static Migration4Factory create(AttendanceMigrations migrationModule) {
    return new Migration4Factory(migrationModule);
  }

  public static Migration provideMigration4(AttendanceMigrations instance) {
    // checkNotNull throws NullPointerException with this message when migration4To5 returns null.
    return Preconditions.checkNotNull(instance.migration4To5(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
