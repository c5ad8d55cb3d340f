/*
 * Presenter contract tied to a ProcessView; attached just means getView returns non-null.
 */
package co.sylenex.attendance.base.presentation

interface ProcessPresenter<V: ProcessView<PROCESS>, PROCESS> {
    fun attachView(mvpView: V)
    fun detachView()
    fun getView(): V?
    fun isViewAttached(): Boolean = getView() != null
}
