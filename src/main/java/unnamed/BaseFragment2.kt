package unnamed

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tuya.smart.android.mvp.presenter.BasePresenter

/**
 * 新交互配网页的 Fragment 基类：加载布局，初始化视图后开始流程
 */
abstract class BaseFragment2<P : BasePresenter> : Fragment() {

    private var mPresenter: P? = null

    val presenter: P?
        get() = mPresenter

    fun setPresenter(presenter: P) {
        mPresenter = presenter
    }

    abstract fun getLayoutId(): Int

    open fun initViews() {}

    open fun startConfiguration() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        startConfiguration()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestroy()
    }
}
