/*
 * Holds one presenter that subclasses set and read, and tells it to tear down after the activity's
 * own onDestroy.
 */
package unnamed

import com.tuya.smart.android.mvp.presenter.BasePresenter

abstract class BasePresenterActivity<T : BasePresenter?> : BaseDeviceConfigActivity() {

    private var presenter: T? = null

    protected fun setPresenter(presenter: T?) {
        this.presenter = presenter
    }

    protected fun getPresenter(): T? {
        return presenter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped when no presenter was ever set.
        presenter?.onDestroy()
    }
}
