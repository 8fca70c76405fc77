package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 页面 Fragment 的基类
 */
public class BaseFragment extends Fragment {

    protected String getFragmentName() {
        return getClass().getSimpleName();
    }

    /** 页面布局：给出时由基类加载 */
    public int getLayoutId() {
        return 0;
    }

    /** 显示参数带来的内容 */
    public void bindErrorInfo() {
    }

    /** 设置点击等监听 */
    public void setupListeners() {
    }

    public View findViewById(int id) {
        return getView() == null ? null : getView().findViewById(id);
    }

    /** 清掉缓存的视图 */
    public void clearViewCache() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() != 0) {
            return inflater.inflate(getLayoutId(), container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindErrorInfo();
        setupListeners();
    }
}
