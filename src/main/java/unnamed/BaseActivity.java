package unnamed;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 页面基类：标题栏（布局里的 R.id.toolbar_top_view）、返回键、加载框
 */
public class BaseActivity extends FragmentActivity {

    protected Toolbar mToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isDefaultScreenOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initSystemBarColor();
    }

    /** 默认竖屏 */
    protected boolean isDefaultScreenOrientation() {
        return true;
    }

    /** 子类按需设置状态栏颜色 */
    protected void initSystemBarColor() {
    }

    /** 统计用的页面名 */
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    protected void initToolbar() {
        if (mToolBar == null) {
            View view = findViewById(R.id.toolbar_top_view);
            if (view instanceof Toolbar) {
                mToolBar = (Toolbar) view;
            }
        }
    }

    public Toolbar getToolBar() {
        return mToolBar;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mToolBar != null) {
            mToolBar.setTitle(title);
        }
    }

    protected void setToolBarColor(int color) {
        if (mToolBar != null) {
            mToolBar.setBackgroundColor(color);
        }
    }

    /** 去掉标题栏下面的阴影线 */
    protected void hideTitleBarLine() {
        if (mToolBar != null) {
            mToolBar.setElevation(0);
        }
    }

    /** 标题栏左边的第一个图标（返回） */
    protected void setDisplayLeftFirstIcon(View.OnClickListener listener) {
        setDisplayHomeAsUpEnabled(listener);
    }

    protected void setDisplayHomeAsUpEnabled() {
        setDisplayHomeAsUpEnabled(null);
    }

    /** 显示返回按钮，listener 为空时按返回键处理 */
    protected void setDisplayHomeAsUpEnabled(View.OnClickListener listener) {
        if (mToolBar == null) {
            return;
        }
        mToolBar.setNavigationIcon(android.R.drawable.ic_menu_revert);
        if (listener != null) {
            mToolBar.setNavigationOnClickListener(listener);
        } else {
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /** 标题栏右边的红色“保存”按钮 */
    protected TextView setDisplayRightRedSave(View.OnClickListener listener) {
        TextView saveView = new TextView(this);
        saveView.setText(R.string.commons_save);
        saveView.setTextColor(getResources().getColor(R.color.commons_save_red));
        saveView.setOnClickListener(listener);
        if (mToolBar != null) {
            Toolbar.LayoutParams params = new Toolbar.LayoutParams(Gravity.END | Gravity.CENTER_VERTICAL);
            mToolBar.addView(saveView, params);
        }
        return saveView;
    }

    public void showLoading() {
        LoadingDialog2.show(this, "");
    }

    public void hideLoading() {
        LoadingDialog2.dismiss();
    }
}
