package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.tuya.smart.splash.R;
import com.tuya.smart.splash.view.IViewSplash;

/**
 * 启动页：缓存闪屏广告，然后去登录页或首页
 */
public class SplashActivity extends Activity implements IViewSplash {

    private SplashPresenter2 presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        presenter = new SplashPresenter2(this, this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        presenter.setScreenSize(metrics.widthPixels, metrics.heightPixels);
        new SplashRouter(getIntent()).route(this);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showWebPage(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        SchemeNavigator.openScheme(this, url, bundle);
    }
}
