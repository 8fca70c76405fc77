/*
 * Presenter for the web setup page. It registers ActivatorWebPlugin under the name TYSmartConfig
 * when it is built and unregisters that name on destroy, so the presenter's lifetime bounds the
 * plugin's registration.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.deviceconfig.base.view.IConfigDeviceWebViewView;

public class WebViewConfigPresenter extends BasePresenter {

    private final IConfigDeviceWebViewView configDeviceView;
    private Context context;

    public WebViewConfigPresenter(Context context, IConfigDeviceWebViewView configDeviceView) {
        this.context = context;
        this.configDeviceView = configDeviceView;
        registerRouter();
    }

    private void registerRouter() {
        ModuleRegistry.register("TYSmartConfig",ActivatorWebPlugin.class,configDeviceView.l_(),context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ModuleRegistry.unregister("TYSmartConfig");
    }
}
