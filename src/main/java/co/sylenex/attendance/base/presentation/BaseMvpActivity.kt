/*
 * Sets up an MVP activity on top of the Dagger base. After injection in super.onCreate, it
 * attaches the injected presenter, inflates the layout, reads the intent extras and then calls
 * initViews, so views can already reach the presenter. onDestroy detaches the presenter only if it
 * is still attached.
 */
package co.sylenex.attendance.base.presentation

import android.os.Bundle
import androidx.annotation.LayoutRes
import javax.inject.Inject

/**
 * Base class for creating MVP in [BaseDaggerActivity]
 */
abstract class BaseMvpActivity<P : MvpPresenter<V>, V : MvpView> : BaseDaggerActivity() {

    @Inject
    lateinit var presenter: P

    protected abstract fun readExtras(extras: Bundle?)

    @LayoutRes
    protected abstract fun getLayoutResId(): Int

    protected abstract fun initViews(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachView(this as V)
        setContentView(getLayoutResId())
        readExtras(intent.extras)
        initViews(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (presenter.isViewAttached()) {
            presenter.detachView()
        }
    }

}
