package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.tuya.smart.appshell.R;

/**
 * 首页框架：按 tab_config.json 装配 tab 与页面
 */
public class HostActivity extends FragmentActivity {

    private TabManager tabManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appshell_activity_main);
        tabManager = TabManager.create(this, R.id.fl_main);
        // 各 tab 的页面都留着：回到首页 tab 时不重建
        tabManager.setOffscreenPageLimit(tabManager.tabs.tabViews.size());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        tabManager.handleIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        tabManager.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        tabManager.onResume();
    }

    @Override
    protected void onPause() {
        tabManager.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        tabManager.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        tabManager.onDestroy();
        super.onDestroy();
    }
}
