/*
 * Supplies the database name String from PersistenceModule.getDatabaseName;
 * AttendanceDatabaseFactory takes a Provider<String> for its name.
 */
package co.sylenex.attendance.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseNameFactory implements Factory<String> {
  private final PersistenceModule module;

  public DatabaseNameFactory(PersistenceModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideDatabaseName(module);
  }

  public static DatabaseNameFactory create(PersistenceModule module) {
    return new DatabaseNameFactory(module);
  }

  public static String provideDatabaseName(PersistenceModule instance) {
    // Only null is rejected, with a NullPointerException carrying this message; any other String
    // is returned as is.
    return Preconditions.checkNotNull(instance.getDatabaseName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
