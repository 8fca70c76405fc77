/*
 * Runs pairing of sub-devices through the gateway named by the fragment's "devid" argument.
 * resumeConfig starts an SDK sub-device activator whose listener stores results in
 * ConfigDeviceCache and forwards them to the found and error hooks. Those hooks post
 * ConfigNavigator codes 2002 (device found) and 2003 (failure), and finishConfig posts 2001;
 * GwSubConfigPresenter reacts to these codes. Once stopConfig sets the inherited busy flag, every
 * listener callback is ignored. skipStorage makes sure 2002 is posted only once.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

public class GwSubActivatorPresenter extends BindDevicePresenter {
    private String devId;

    public GwSubActivatorPresenter(Activity context, Fragment fragment, IBindDeviceView view) {
        super(context, fragment, view);
        // The fragment's arguments must be non-null, otherwise construction throws.
        devId = fragment.getArguments().getString("devid");
    }


    private ITuyaActivator activator;

    @Override
    public void resumeConfig() {
        super.resumeConfig();

        // Each resumeConfig call builds a new activator and replaces the reference held in
        // activator.
        TuyaGwSubDevActivatorBuilder builder = new TuyaGwSubDevActivatorBuilder().setDevId(devId).setTimeOut(120).setListener(new ITuyaSmartActivatorListener() {
            @Override
            public void onError(String s, String s1) {
                // Callbacks that arrive after stopConfig are dropped here, and the same check
                // guards the two callbacks below.
                if (busy) {
                    return;
                }

                ConfigDeviceCache.getInstance().addConfigErrorsFromJson(s, s1);

                handleConfigError(s, s1);
            }

            @Override
            public void onActiveSuccess(DeviceBean deviceBean) {
                if (busy) {
                    return;
                }
                ConfigDeviceCache.getInstance().addDevice(deviceBean);

                onDeviceFound(deviceBean.getDevId());
            }

            @Override
            public void onStep(String s, Object o) {
                if (busy) {
                    return;
                }

                // A "device_find" step carries a String for onConfigFailed, and
                // "device_bind_success" carries a DeviceBean whose id goes to onConfigSuccess. Any
                // other step name is ignored.
                switch (s) {
                    case "device_find":
                        onConfigFailed((String)o);

                        break;

                    case "device_bind_success":
                        onConfigSuccess(((DeviceBean) o).getDevId());

                        break;
                }
            }
        });

        activator = TuyaHomeSdk.getActivatorInstance().newTuyaGwActivator().newSubDevActivator(builder);

        activator.start();
    }

    @Override
    public void onDeviceFound(String s) {
        super.onDeviceFound(s);

        // Only the first found event posts 2002; later calls only keep the flag set.
        if (!skipStorage) {
            ConfigNavigator.postCode(2002);
        }

        skipStorage = true;
    }

    @Override
    public void handleConfigError(String code, String error) {
        super.handleConfigError(code, error);

        // Code "1007" is not treated as a failure. If 2002 was already posted, a simple event is
        // sent; otherwise 2002 is posted now. Every other code stops the activator and posts 2003.
        if ("1007".equals(code)) {
            if (skipStorage) {
                /* 已经添加过找到设备事件 */
                ConfigNavigator.postSimpleEvent();

                return;
            } else {
                /* 未被动添加 */
                ConfigNavigator.postCode(2002);

                /* 标记已经发送找到设备事件 */
                skipStorage = true;
            }
        } else {
            if (activator != null) {
                activator.stop();
            }

            ConfigNavigator.postCode(2003);
        }
    }

    @Override
    public void stopConfig() {
        // busy is set before stopping, so callbacks fired during or after the stop are ignored.
        busy = true;

       if (activator != null) {
           activator.stop();
       }
    }

    @Override
    public void onDestroy() {
        if (activator != null) {
            // The activator is released before the base class tears down its own state.
            activator.onDestroy();
        }

        super.onDestroy();
    }

    @Override
    protected void finishConfig() {
        // Code 2001 makes GwSubConfigPresenter close the activity and refresh.
        ConfigNavigator.postCode(2001);
    }
}
