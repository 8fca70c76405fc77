/*
 * Base activity that fixes the setup order for device-config screens: subclasses supply the layout
 * and override empty hooks, and onCreate runs each hook once.
 */
package unnamed

import android.os.Bundle

abstract class BaseDeviceConfigActivity : BaseActivity() {

    abstract fun getLayoutResId(): Int
    protected open fun setupObservers() {}
    protected open fun onLoadComplete() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Intent parsing runs before the layout is set, so any values it stores are ready when the
        // later hooks use them.
        parseIntent()
        setContentView(getLayoutResId())
        initView()
        initToolbar()
        initListener()
        initData()
        setupObservers()
        onLoadComplete()
    }

    override fun getPageName(): String {
        return javaClass.simpleName
    }

    fun showToast(message: String) {
        ToastUtil2.showToast(this, message)
    }

    protected open fun parseIntent() {

    }

    protected open fun initView() {

    }

    protected open fun initListener() {

    }

    protected open fun initData() {

    }
}
