/*
 * Presenter contract for an MvpView; attached just means getView returns non-null.
 */
package co.sylenex.attendance.base.presentation

interface MvpPresenter<V : MvpView> {
    fun attachView(view: V)
    fun detachView()
    fun getView(): V?
    fun isViewAttached(): Boolean = getView() != null
}
