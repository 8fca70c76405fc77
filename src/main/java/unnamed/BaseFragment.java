package unnamed;

import android.support.v4.app.Fragment;

/**
 * 页面 Fragment 的基类
 */
public class BaseFragment extends Fragment {

    protected String getFragmentName() {
        return getClass().getSimpleName();
    }
}
