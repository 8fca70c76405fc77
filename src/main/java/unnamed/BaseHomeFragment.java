package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.dashboard.api.AbsDashboardService;
import com.tuya.smart.homepage.view.IDpControlView;
import com.tuya.smart.homepage.view.classic.R;
import com.tuya.smart.homepage.view.classic.fragment.IPullView;

/**
 * 首页 tab 的 Fragment：标题栏、首页的 presenter 与列表视图的公共部分
 */
public abstract class BaseHomeFragment extends Fragment implements IPullView {

    protected HomePagePresenter presenter;
    protected Toolbar toolbar;
    // 首页卡片上 dp 的快捷控制
    protected IDpControlView dpControlView;

    protected abstract int getLayoutResId();

    protected abstract String getPageName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutResId(), container, false);
        presenter = new HomePagePresenter(this, this);
        dpControlView = new DpControlViewImpl(getActivity());
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.checkNetwork();
        }
        if (dpControlView != null) {
            dpControlView.startControl();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (dpControlView != null) {
            dpControlView.stopControl();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (dpControlView != null) {
            dpControlView.onDestroy();
        }
    }

    /** 有看板服务时显示看板 */
    protected boolean isDashboardEnabled() {
        return ServiceLocator.findService(AbsDashboardService.class.getName()) != null;
    }

    /** 标题栏左侧的家庭名，点击切换家庭 */
    protected TextView addFamilyTitle(View.OnClickListener listener) {
        TextView title = new TextView(getContext());
        title.setId(R.id.toolbar_left_title);
        title.setSingleLine(true);
        title.setTextSize(20);
        title.setOnClickListener(listener);
        toolbar.addView(title);
        return title;
    }

    protected ImageView addMenuByRes(int resId, View.OnClickListener listener) {
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(resId);
        icon.setOnClickListener(listener);
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END;
        icon.setLayoutParams(params);
        toolbar.addView(icon);
        return icon;
    }

    protected ImageView addMenu(MenuIcon menuIcon, View.OnClickListener listener) {
        ImageView icon = addMenuByRes(menuIcon.getResId(), listener);
        menuIcon.addLabelTo(toolbar);
        return icon;
    }

    protected ImageView addPrimaryMenu(MenuIcon menuIcon, View.OnClickListener listener) {
        return addMenu(menuIcon, listener);
    }

    public void onPageShown() {
    }

    public void onPageHidden() {
    }

    @Override
    public void loadStart() {
    }

    @Override
    public void loadFinish() {
    }

    @Override
    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showToast(String text) {
        ToastUtil2.showToast(getContext(), text);
    }

    @Override
    public void showToast(int res) {
        ToastUtil2.showToast(getContext(), res);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showLoading(int res) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public boolean isForeground() {
        return isResumed();
    }
}
