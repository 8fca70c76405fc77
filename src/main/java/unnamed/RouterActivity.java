package unnamed;

import android.app.Activity;
import android.os.Bundle;

/**
 * 处理 com.tuya.smart.action.router：打开 extra "url" 指向的页面
 */
public class RouterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            SchemeNavigator.openScheme(this, url);
        }
        finish();
    }
}
