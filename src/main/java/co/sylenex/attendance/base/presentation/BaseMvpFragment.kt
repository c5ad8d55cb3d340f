/*
 * Builds an MVP fragment on top of the Dagger fragment base. super.onCreate performs injection;
 * after that, the subclass must be an MvpView and arguments are read once. The presenter is
 * attached in onViewCreated before initViews and detached in onDestroyView. While the fragment
 * lives, the same injected presenter is detached and attached again each time its view is
 * recreated.
 */
package co.sylenex.attendance.base.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject

/**
 * Base class for creating MVP in [BaseDaggerFragment]
 */
abstract class BaseMvpFragment<P : MvpPresenter<V>, V : MvpView> : BaseDaggerFragment() {

    @Inject
    lateinit var presenter: P

    protected abstract fun readArguments(arguments: Bundle?)

    protected abstract fun createContentView(inflater: LayoutInflater,
                                             container: ViewGroup?, savedInstanceState: Bundle?): View?

    protected abstract fun initViews(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens inside super.onCreate through initInjection, so presenter can be used
        // from here on.
        super.onCreate(savedInstanceState)
        if (this !is MvpView) {
            throw UnsupportedOperationException("Fragment must implements MVP View")
        }
        readArguments(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            createContentView(inflater, container, savedInstanceState)

    override fun onDestroyView() {
        super.onDestroyView()

        if (presenter.isViewAttached()) {
            presenter.detachView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this as V)
        initViews(savedInstanceState)
    }

}
