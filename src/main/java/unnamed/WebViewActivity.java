package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.tuya.smart.jsbridge.base.ActivityLaunchInterceptor;
import com.tuya.smart.jsbridge.base.PermissionAwareInterceptor;
import com.tuya.smart.jsbridge.base.PermissionListener;
import com.tuya.smart.jsbridge.view.TuyaWebview;
import com.tuya.smart.jsbridge.view.WebErrorView;
import com.tuya.smart.panel.R;

/**
 * 网页页（路由 tuyaweb）：加载 Uri，标题取 Title；混合网页容器（HybridActivityContext + WebPage），
 * 页面经 JS 接口 navigator 调用本地组件；extras Login（默认 true）为 true 时先取 token 与白名单
 */
public class WebViewActivity extends BaseActivity implements ActivityLaunchInterceptor, PermissionAwareInterceptor {

    private WebView webView;
    private HybridActivityContext hybridContext;
    private PermissionListener permissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hybrid_activity_web);
        String title = getIntent().getStringExtra("Title");
        webView = (WebView) findViewById(R.id.web_view);
        String url = getIntent().getStringExtra("Uri");
        Toolbar toolbar = (Toolbar) findViewById(R.id.hy_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        hybridContext = new HybridActivityContext(this);
        hybridContext.setActivity(this);
        hybridContext.setLaunchInterceptor(this);
        hybridContext.setPermissionInterceptor(this);
        WebPage page = WebPage.WebPageBuilder.create()
                .setWebView((TuyaWebview) webView)
                .setErrorView((WebErrorView) findViewById(R.id.hy_error_view))
                .setToolbar(toolbar)
                .setRightButton((TextView) findViewById(R.id.hy_right_button))
                .setRightTextView((TextView) findViewById(R.id.hy_right_text))
                .setNavigationShown(true)
                .setBackIconShown(true)
                .setBackSteps(-1)
                .setRightButtonShown(true)
                .setLoginRequiredFlag(getIntent().getBooleanExtra("Login", true))
                .setUrl(url)
                .build();
        hybridContext.attachPage(page);
        page.setTitle2(title);
    }

    public HybridActivityContext getHybridContext() {
        return hybridContext;
    }

    @Override
    protected void onResume() {
        super.onResume();
        hybridContext.onActivityResumed(this);
    }

    @Override
    protected void onPause() {
        hybridContext.onActivityPaused(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        hybridContext.onActivityStopped(this);
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        hybridContext.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        permissionListener = listener;
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionListener != null) {
            permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        hybridContext.onActivityDestroyed();
        super.onDestroy();
    }
}
