/*
 * Builds RequestReportPresenterContract instances for Dagger. Each get() pulls a ReportApi, an
 * OfficeRepository, a SessionStore and a SchedulerTransformers from the four stored providers. It
 * passes them, with the held module, through the static proxy to the module's create method. The
 * proxy rejects a null presenter with a NullPointerException. Nothing is cached, so every call
 * asks all four providers again.
 */
package co.sylenex.attendance.presentation.requestreport;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.OfficeRepository;
import co.sylenex.attendance.api.ReportApi;
import co.sylenex.attendance.capture.SessionStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RequestReportFactory implements Factory<RequestReportPresenterContract> {
    /**
     * Module whose create method builds the presenter; the same instance serves every get().
     */
    private final RequestReportPresenterFactory module;

    /**
     * Supplies the ReportApi that get() passes to create as its first dependency.
     */
    private final Provider<ReportApi> requestReportParamsProvider;

    /**
     * Supplies the OfficeRepository that get() passes second.
     */
    private final Provider<OfficeRepository> requestReportRepositoryProvider;

    /**
     * Supplies the SessionStore that get() passes third.
     */
    private final Provider<SessionStore> requestReportHelperProvider;

    private final Provider<SchedulerTransformers> appModuleProvider;

    public RequestReportFactory(RequestReportPresenterFactory module,
                                Provider<ReportApi> requestReportParamsProvider,
                                Provider<OfficeRepository> requestReportRepositoryProvider,
                                Provider<SessionStore> requestReportHelperProvider,
                                Provider<SchedulerTransformers> appModuleProvider) {
        this.module = module;
        this.requestReportParamsProvider = requestReportParamsProvider;
        this.requestReportRepositoryProvider = requestReportRepositoryProvider;
        this.requestReportHelperProvider = requestReportHelperProvider;
        this.appModuleProvider = appModuleProvider;
    }

    /**
     * Static equivalent of the constructor; the providers are only stored, so none is called until
     * get().
     */
    public static RequestReportFactory create(RequestReportPresenterFactory module,
                                              Provider<ReportApi> requestReportParamsProvider,
                                              Provider<OfficeRepository> requestReportRepositoryProvider,
                                              Provider<SessionStore> requestReportHelperProvider,
                                              Provider<SchedulerTransformers> appModuleProvider) {
        return new RequestReportFactory(module, requestReportParamsProvider, requestReportRepositoryProvider, requestReportHelperProvider, appModuleProvider);
    }

    public static RequestReportPresenterContract proxyProvideRequestReportPresenter(
            RequestReportPresenterFactory instance, ReportApi reportService,
            OfficeRepository repository, SessionStore sessionStore,
            SchedulerTransformers appModule) {
        // Argument order must match create's parameters: ReportApi, OfficeRepository,
        // SessionStore, SchedulerTransformers.
        RequestReportPresenterContract presenter = instance.create(reportService, repository, sessionStore, appModule);
        // If create returns null, a NullPointerException with this message is thrown here instead
        // of reaching the injection site.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public RequestReportPresenterContract get() {
        // Providers are called left to right in this order on each call.
        return proxyProvideRequestReportPresenter(module, requestReportParamsProvider.get(), requestReportRepositoryProvider.get(), requestReportHelperProvider.get(), appModuleProvider.get());
    }
}
