/*
 * Supplies an AttendanceRequestApi by resolving a Retrofit from its provider and passing it to
 * ApiServices.getAttendanceRequestApi. Its output type is the one
 * ProvideAttendanceRepositoryFactory expects for its remoteDataSource argument.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.api.AttendanceRequestApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ProvideAttendanceRemoteDataSourceFactory implements Factory<AttendanceRequestApi> {
  private final ApiServices module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideAttendanceRemoteDataSourceFactory(ApiServices module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AttendanceRequestApi get() {
    return proxyProvideAttendanceRemoteDataSource(module, retrofitProvider.get());
  }

  public static ProvideAttendanceRemoteDataSourceFactory create(ApiServices module,
      Provider<Retrofit> retrofitProvider) {
    return new ProvideAttendanceRemoteDataSourceFactory(module, retrofitProvider);
  }

  public static AttendanceRequestApi proxyProvideAttendanceRemoteDataSource(ApiServices instance,
      Retrofit retrofit) {
    // The proxy can be called directly with any Retrofit, and it still turns a null module result
    // into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.getAttendanceRequestApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
