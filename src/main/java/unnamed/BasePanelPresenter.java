package unnamed;

import android.app.Activity;

import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;
import java.util.Map;

/**
 * RN 面板与设备之间的桥：面板的控制请求由子类交给设备，设备的变化交给面板页
 */
public abstract class BasePanelPresenter extends BasePresenter {

    protected final Activity mActivity;

    protected IPanelView mPanelView;

    public BasePanelPresenter(Activity activity) {
        super(activity);
        this.mActivity = activity;
        TuyaSdk.getEventBus().register(this);
    }

    public void setPanelView(IPanelView panelView) {
        this.mPanelView = panelView;
    }

    public abstract Object getDeviceInfo();

    public abstract void getDp(String dpName, IResultCallback cb);

    public abstract void publishDps(String dps, IResultCallback cb);

    public abstract void publishDpsLocal(String dps, IResultCallback cb);

    public abstract void publishDpsInternet(String dps, IResultCallback cb);

    public abstract void getInitiativeQueryDps(List<Integer> arr, IResultCallback cb);

    public abstract void newAlarm(String dp, String taskName, int repeatMode, int titleBackgroundColor);

    public abstract void alarm(String dp);

    public abstract void getProperty(IPropertyCallback<Map> callback);

    public abstract void publishProperty(String code, String value, IResultCallback callback);

    public abstract WritableMap convertToMap(DeviceBean deviceBean);

    public abstract void openPanelMore();

    public void onStart() {
    }

    public void onStop() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }
}
