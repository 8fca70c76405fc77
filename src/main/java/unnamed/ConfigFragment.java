package unnamed;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.scene.R;

/**
 * 带标题栏的页面 Fragment：标题、图标按钮
 */
public class ConfigFragment extends Fragment {

    protected Toolbar toolbar;

    protected String getPageName() {
        return getClass().getSimpleName();
    }

    /** 页面标记，默认用页面名 */
    protected String getPageTag() {
        return getPageName();
    }

    /** 日志标记 */
    protected String getLogTag() {
        return getPageName();
    }

    /** 所在页面能否退出：页面自己处理返回键时不能 */
    public boolean isExitAllowed() {
        return !onBackPressed();
    }

    /** 配网页的基础视图：取 toolbar */
    protected void initBaseView(View rootView) {
        initToolbar(rootView);
    }

    /** 返回键：由页面处理时返回 true */
    public boolean onBackPressed() {
        return false;
    }

    /** 配网完成 */
    public void showSuccessView() {
    }

    /** 加载中 */
    public void showLoading() {
        LoadingDialog2.showLoading(getActivity(), null, null);
    }

    public void hideLoading() {
        LoadingDialog2.dismissLoading();
    }

    /** 关闭所在页面 */
    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** 取布局中的 toolbar */
    protected void initToolbar(View rootView) {
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar_top_view);
    }

    /** 标题栏右侧加一个图标按钮 */
    protected View addIconMenu(int resId, View.OnClickListener listener) {
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(resId);
        icon.setOnClickListener(listener);
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END;
        icon.setLayoutParams(params);
        toolbar.addView(icon);
        return icon;
    }

    protected ImageView addMenuIcon(MenuIcon menuIcon, View.OnClickListener listener) {
        ImageView icon = (ImageView) addIconMenu(menuIcon.getResId(), listener);
        menuIcon.addLabelTo(toolbar);
        return icon;
    }

    protected ImageView addActionMenu(MenuIcon menuIcon, View.OnClickListener listener) {
        return addMenuIcon(menuIcon, listener);
    }

    /** 标题栏左侧的标题 */
    protected TextView addTitleView(View.OnClickListener listener) {
        TextView title = new TextView(getContext());
        title.setSingleLine(true);
        title.setTextSize(20);
        title.setOnClickListener(listener);
        toolbar.addView(title);
        return title;
    }
}
