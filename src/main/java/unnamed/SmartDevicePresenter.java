/*
 * Presenter for a device panel page; it relays device callbacks to the panel's JavaScript and
 * moves view calls onto the UI thread. The constructor reads the intent extras first, because the
 * device id and the virtual-device flag they set are needed before it can create the device
 * instance, register the TYSmart and TYNetwork modules and decide whether to listen for device
 * changes. It then starts an OTA check and joins the SDK event bus. onDestroy leaves the bus,
 * destroys the device instance and unregisters both modules.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.newota.manager.OTABaseCheckManager;
import com.tuya.smart.panel.webview.view.ISmartDeviceView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.R;
import com.tuyasmart.stencil.bean.GWDetailMenuBean;

import java.util.ArrayList;

public class SmartDevicePresenter extends BasePresenter implements IDevListener {
    protected Activity activity;
    protected ISmartDeviceView view;

    /**
     * Set by onEvent once a DeviceEvent arrives on the event bus; after that, onRemoved no longer
     * opens the removal dialog.
     */
    private boolean pageExited;
    protected String devId;
    protected String version;
    private boolean share;
    protected boolean supportGroup;
    protected String productId;

    /**
     * Read from the isVDevice extra. A virtual device gets no device listener and cannot open the
     * more page.
     */
    private boolean isVDevice = false;

    private ITuyaDevice tuyaDevice;

    public SmartDevicePresenter(Activity activity, ISmartDeviceView view) {
        this.activity = activity;
        this.view = view;
        readIntentExtras();
        tuyaDevice = TuyaHomeSdk.newDeviceInstance(this.devId);
        registerModules();
        if (!isVDevice) {
            registerDevListener();
        }
        autoCheckOta();
        TuyaSdk.getEventBus().register(this);
    }

    public void gotoPanelMore(Activity activity) {

        // For a virtual device, message 1011 is posted, which handleMessage turns into a long
        // toast, and no navigation happens.
        if (isVDevice) {
            mHandler.sendEmptyMessage(1011);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("action", "gotoPanelMore");
        bundle.putInt("extra_panel_more_type", getPanelMode());
        bundle.putString("extra_panel_dev_id", devId);
        bundle.putLong("extra_panel_group_id", -1);
        bundle.putString("extra_panel_name", view.getPanelName());
        SchemeRequest request = SchemeNavigator.buildRequest(activity, "panelAction", bundle);
        SchemeNavigator.openScheme(request);
    }

    private void registerDevListener() {
        tuyaDevice.registerDevListener(this);
    }

    private void autoCheckOta() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The OTA check is skipped when the device is not in the SDK cache.
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
                if (deviceBean != null) {
                    OTABaseCheckManager.autoCheck(activity, devId);
                }
            }
        });
    }

    public void registerModules() {
        // TYSmart also receives this presenter, the device instance and the virtual flag, with the
        // device id passed twice; both module names are unregistered in onDestroy.
        ModuleRegistry.register("TYSmart", GwDetailProxy.class, view.getPanelContext(), this, devId, devId, tuyaDevice, isVDevice);
        ModuleRegistry.register("TYNetwork", DefaultWebProxy.class, view.getPanelContext(), devId, devId);
    }

    protected void readIntentExtras() {
        devId = activity.getIntent().getStringExtra("devId");
        version = activity.getIntent().getStringExtra("version");
        share = activity.getIntent().getBooleanExtra("share", false);
        productId = activity.getIntent().getStringExtra("productId");
        supportGroup = activity.getIntent().getBooleanExtra("supportGroup", false);
        isVDevice = activity.getIntent().getBooleanExtra("isVDevice", false);
    }


    /**
     * A null or empty message is dropped before any switch of thread; any other message reaches
     * the view on the UI thread.
     */
    public void postMessage(final String message) {
        if (!TextUtils.isEmpty(message)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.postMessage(message);
                }
            });
        }
    }

    public void notifyViewState(final String title, final boolean visible, final String content) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.notifyViewState(title, visible, content);
            }
        });
    }

    public void showMenu(final ArrayList<GWDetailMenuBean> menuList) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.showMenu(menuList);
            }
        });
    }

    public void setViewVisible(final boolean isVisible) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.setViewVisible(isVisible);
            }
        });
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1012: {
                // arg1 is passed as the int toast argument, the same form used with a string
                // resource id in case 1011.
                ToastUtil2.showLongToast(activity, msg.arg1);
                return true;
            }
            case 1011: {
                ToastUtil2.showLongToast(activity, R.string.taste_device_support);
                return true;
            }
            default: {
                // Message codes not handled here fall through to BasePresenter.
                return super.handleMessage(msg);
            }
        }
    }

    public void setThemeColor(Integer[] colorParams) {
        // Expects at least three entries, read as red, green and blue in 0–255. Alpha is fixed at
        // 255, so [255, 0, 0] gives opaque red, 0xFFFF0000.
        view.setThemeColor(Color.argb(255, colorParams[0], colorParams[1], colorParams[2]));
    }

    public int getPanelMode() {
        // Sharing takes precedence over group support: share=true gives 4 whatever supportGroup
        // is; otherwise the mode is 2 with group support and 1 without it.
        if (share) {
            return 4;
        } else {
            if (supportGroup) {
                return 2;
            } else {
                return 1;
            }
        }
    }

    @Override
    public void onDpUpdate(String devId, String dpStr) {
        L.d("SmartDevicePresenter ggg", "onDpUpdate: devId: " + devId + " dps: " + dpStr);
        // The dp string is forwarded unchanged as the payload of the TY.Event.DP.dataChange
        // JavaScript event.
        JsEventSender.send(view.getPanelContext(), "TY.Event.DP.dataChange", dpStr);
    }

    @Override
    public void onRemoved(String devId) {
        L.d("SmartDevicePresenter ggg", "onRemoved: devId " + devId);
        // The home dialog opens only while the page is still active, so not after a DeviceEvent
        // has marked it exited and not while the activity is finishing.
        if (!pageExited && !activity.isFinishing()) {
            SchemeRequest request = new SchemeRequest(activity, "home");
            request.addParam("event_type", "show_dialog");
            request.addParam("dialog_id", "devRemove");
            request.addParam("dialog_txt", activity.getString(R.string.device_has_unbinded));
            SchemeNavigator.openScheme(request);
        }
    }

    @Override
    public void onStatusChanged(String devId, boolean online) {
        L.d("SmartDevicePresenter ggg", "onStatusChanged: devId " + online);
        // String.format writes the boolean as a bare JSON literal, for example {"state":true}.
        view.getPanelContext().getCallBackContext().sendEvent("TY.Event.device.state", String.format("{\"state\":%s}", online));
        // Each online change is followed by a fresh read of the local-online flag from the cache.
        checkLocalOnline();
    }

    private void checkLocalOnline() {
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean != null) {
            // No localState event is sent when the device is missing from the cache.
            view.getPanelContext().getCallBackContext().sendEvent("TY.Event.device.localState", String.format("{\"state\":%s}", deviceBean.getIsLocalOnline()));
            L.d("SmartDevicePresenter ggg", "checkLocalOnline: " + deviceBean.getIsLocalOnline());
        }
    }

    @Override
    public void onNetworkStatusChanged(String devId, boolean status) {
        L.d("SmartDevicePresenter ggg", "onNetworkStatusChanged: devId " + status);
        view.getPanelContext().getCallBackContext().sendEvent("TY.Event.network.state", String.format("{\"state\":%s}", status));
        // Network changes also refresh the local-online state, as onStatusChanged does.
        checkLocalOnline();
    }

    @Override
    public void onDevInfoUpdate(String devId) {
        L.d("SmartDevicePresenter ggg", "onDevInfoUpdate: devId " + devId);
        JsEventSender.send(view.getPanelContext(), "TY.Event.deviceChange", "");
    }

    /**
     * Any DeviceEvent marks the page as exited, whatever its content.
     */
    public void onEvent(DeviceEvent event) {
        pageExited = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the bus here stops DeviceEvents from reaching the presenter after it is
        // destroyed.
        TuyaSdk.getEventBus().unregister(this);
        if (tuyaDevice != null) {
            tuyaDevice.onDestroy();
        }
        ModuleRegistry.unregister("TYSmart");
        ModuleRegistry.unregister("TYNetwork");
        ToastUtil2.init();
    }
}
