package unnamed

import android.os.Bundle
import android.view.View

/**
 * 配网引导页 Fragment 的基类：先读数据，再初始化视图和监听
 */
open class GuideBaseFragment : BaseFragment() {

    /** 读出页面要展示的数据 */
    open fun loadDeviceInfo() {}

    open fun initViews() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadDeviceInfo()
        initViews()
        super.onViewCreated(view, savedInstanceState)
    }
}
