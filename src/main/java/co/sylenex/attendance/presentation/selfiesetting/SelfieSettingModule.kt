/*
 * Dagger module that supplies the selfie setting presenter contract. It builds a
 * SelfieSettingPresenter from the injected scheduler transformers, the Moshi instance and the two
 * API clients.
 */
package co.sylenex.attendance.presentation.selfiesetting

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.api.OrganisationUserApi
import co.sylenex.attendance.api.SelfieSettingsApi
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides

@Module
class SelfieSettingModule {
    /**
     * Unscoped, so each injection runs this method again.
     */
    @Provides
    fun providePresenter(
        schedulerTransformers: SchedulerTransformers,
        moshi: Moshi,
        organizationUserApi: OrganisationUserApi,
        selfieSettingsApi: SelfieSettingsApi
    ): SelfieSettingPresenterContract {
        return SelfieSettingPresenter(schedulerTransformers, moshi, organizationUserApi, selfieSettingsApi)
    }
}
