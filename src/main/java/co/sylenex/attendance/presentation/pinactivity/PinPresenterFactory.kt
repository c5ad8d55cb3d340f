/*
 * Builds the PIN presenter from a PinApi and scheduler transformers, exposing it only as its
 * contract interface.
 */
package co.sylenex.attendance.presentation.pinactivity

import co.sylenex.attendance.api.PinApi
import co.sylenex.attendance.di.factory.SchedulerTransformers

class PinPresenterFactory {
    fun createPresenter(
        pinApi: PinApi,
        schedulerTransformers: SchedulerTransformers
    ): PinPresenterContract {
        return PinPresenter(
            pinApi,
            schedulerTransformers
        )
    }
}
