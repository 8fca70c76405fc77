/*
 * Activates, over Wi-Fi, mesh devices found on an earlier screen. The constructor reads the found
 * devices and the mesh name from the fragment arguments. `resumeConfig` takes the first mesh of
 * the current home and starts an activator whose listener collects each activated device. When
 * activation finishes, an empty result leads to `handleConfigError`; otherwise `onDeviceFound`
 * posts the collected list to the next step through `ConfigNavigator` after a 2.5 s delay.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshActivatorListener;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshActivatorBuilder;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.bluemesh.bean.MeshUiBean;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshActivator;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class MeshBindDevicePresenter extends BindDevicePresenter {
    private String meshName;
    private ArrayList<SearchDeviceBean> foundDevices;
    /**
     * Filled in the order devices succeed; the first id goes to `onDeviceFound`, and the whole
     * list is put in the bundle.
     */
    private ArrayList<MeshUiBean> addedDevices = new ArrayList<>();
    /**
     * Null until `resumeConfig` runs; `onDestroy` stops it only if it was created.
     */
    private ITuyaBlueMeshActivator activator;

    public MeshBindDevicePresenter(Activity activity, Fragment fragment, IBindDeviceView view) {
        super(activity, fragment, view);
        // Expects both keys in the fragment arguments; the found list is handed to the activator
        // unchanged.
        foundDevices = fragment.getArguments().getParcelableArrayList("INTENT_CONFIG_FOUND_DEVICE");
        meshName = fragment.getArguments().getString("INTENT_CONFIG_MESH_NAME");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activator != null) {
            activator.stopActivator();
        }
    }

    @Override
    public void resumeConfig() {
        super.resumeConfig();
        L.e("MeshBindDevicePresenter jdoe", "startConfig:" + ssid + " " + foundDevices.size());
        L.e("MeshBindDevicePresenter jdoe", JSONObject.toJSONString(foundDevices));
        L.e("MeshBindDevicePresenter jdoe", "meshName: " + meshName);
        BlueMeshBean blueMeshBean = getMeshBean();

        // With no mesh in the current home, the empty code makes `handleConfigError` post code 2.
        if (blueMeshBean == null) {
            L.e("MeshBindDevicePresenter jdoe", "meshBean is null gw config fail");
            handleConfigError("", "");
            return;
        }

        final TuyaBlueMeshActivatorBuilder builder = new TuyaBlueMeshActivatorBuilder()
                .setWifiSsid(ssid)
                .setWifiPassword(password)
                .setSearchDeviceBeans(foundDevices)
                .setVersion("2.2")
                .setBlueMeshBean(blueMeshBean)
                .setHomeId(FamilyManager.getInstance().getCurrentHomeId())
                .setTuyaBlueMeshActivatorListener(new ITuyaBlueMeshActivatorListener() {
                    @Override
                    public void onSuccess(String devId, DeviceBean deviceBean) {
                        L.d("MeshBindDevicePresenter jdoe", "startConfig  success mac：" + devId);
                        MeshUiBean meshUiBean = new MeshUiBean(deviceBean.getName(), deviceBean.getDevId(), deviceBean.getIconUrl(), deviceBean.getNodeId());
                        addedDevices.add(meshUiBean);
                        // For each activated device, both base handlers are called with its id.
                        onConfigFailed(deviceBean.getDevId());
                        onConfigSuccess(deviceBean.getDevId());

                    }

                    @Override
                    public void onError(String devId, String errorCode, String errorMsg) {

                        L.d("MeshBindDevicePresenter jdoe", "mac:" + devId + "   errorCode: " + errorCode + " errorMsg: " + errorMsg);
                    }


                    @Override
                    public void onFinish() {
                        L.d("MeshBindDevicePresenter jdoe", "subDevBean onFinish: ");
                        // The result is judged only when activation finishes: no device gives an
                        // error, and otherwise the first added device is reported.
                        if (addedDevices.size() == 0) {
                            handleConfigError("", "");
                        } else {
                            onDeviceFound(addedDevices.get(0).getDeviceId());

                        }
                    }
                });

        activator = TuyaHomeSdk.getTuyaBlueMeshConfig().newWifiActivator(builder);
        activator.startActivator();
    }


    @Override
    protected void onConfigFailed(String devId) {
        super.onConfigFailed(devId);
    }

    @Override
    protected void onConfigSuccess(String devId) {
        super.onConfigSuccess(devId);

    }

    @Override
    protected void onDeviceFound(final String devId) {
        super.onDeviceFound(devId);
        // Posts code 1 with the added-device list 2500 ms after the base handler runs.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("INTENT_CONFIG_ADD_DEVICE", addedDevices);
                ConfigNavigator.postCodeWithBundle(1, bundle);
            }
        }, 2500);
    }

    @Override
    protected void handleConfigError(String code, String msg) {
        L.d("MeshBindDevicePresenter jdoe", "onConfigFailure");
        // Code "1007" posts code 1 after 2500 ms without a bundle; any other code, including the
        // empty one from `resumeConfig`, posts code 2 at once.
        if ("1007".equals(code)) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ConfigNavigator.postCode(1);
                }
            }, 2500);
        } else {
            ConfigNavigator.postCode(2);
        }
    }

    @Override
    public void stopConfig() {
        // Only finishes the activity; the activator is stopped later in `onDestroy`.
        activity.finish();
    }


    @Override
    protected void finishConfig() {
        ConfigNavigator.postCode(5);

    }

    public BlueMeshBean getMeshBean() {
        // A home id of 0 gives null. When the home has several meshes, only the first is used.
        if (FamilyManager.getInstance().getCurrentHomeId() != 0) {
            List<BlueMeshBean> blueMeshBeans = TuyaHomeSdk.newHomeInstance(FamilyManager.getInstance().getCurrentHomeId()).getHomeBean().getMeshList();
            if (blueMeshBeans.size() > 0) {
                return blueMeshBeans.get(0);
            }
        }
        return null;
    }
}
