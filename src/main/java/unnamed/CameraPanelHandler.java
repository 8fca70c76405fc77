/*
 * Chain step that opens a camera panel for devices whose UI type is "NA", choosing the target from
 * the UI name. A matched name opens a panel through SchemeNavigator, returns 1 and posts a device
 * event. An unmatched name shows a toast and returns 4, which stops the chain. Any other UI type
 * returns 2 so later handlers run, and a null bean or a device missing from the SDK data cache
 * stops at once with 4.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panelcaller.R;
import com.tuya.smart.sdk.bean.DeviceBean;

public class CameraPanelHandler extends ChainHandler<DeviceBean> {

    private Activity activity;

    public CameraPanelHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    int handle(DeviceBean deviceBean) {
        // Stays 4 when a camera device matches no known UI name, so only the branches that open a
        // panel set 1.
        int result = 4;
        // Checked against the SDK cache, not just the passed bean, so a bean whose id the cache no
        // longer holds also stops here.
        if (deviceBean == null || TuyaHomeSdk.getDataInstance().getDeviceBean(deviceBean.getDevId()) == null) {
            ToastUtil2.showShortToast(activity, R.string.no_device_found);
            return 4;
        }
        //摄像头的UiType 是NA，通过uiname来判断
        if ("NA".equals(deviceBean.getUiType())) {
            if (!TextUtils.isEmpty(deviceBean.getUiName()) && deviceBean.getUiName().equals("commonCamera")) {
                openCameraPanel(deviceBean);
                result = 1;
            } else if (!TextUtils.isEmpty(deviceBean.getUiName()) && deviceBean.getUiName().equals("CameraPbList")) {
                openDoorbellPanel(deviceBean);
                result = 1;
            } else if (!TextUtils.isEmpty(deviceBean.getUiName()) && deviceBean.getUiName().equals("TOSEECamera")) {
                openTocoCameraPanel(deviceBean);
                result = 1;
            } else if (!TextUtils.isEmpty(deviceBean.getUiName()) && deviceBean.getUiName().equals("commonCamera2")) {
                openCameraPanel2(deviceBean);
                result = 1;
            } else if (!TextUtils.isEmpty(deviceBean.getUiName()) && deviceBean.getUiName().equals("ipcBaseStation")) {
                openBaseStationPanel(deviceBean);
                result = 1;
            } else if (!TextUtils.isEmpty(deviceBean.getUiName()) && deviceBean.getUiName().equals("singleHalfFisheyeCamera")) {
                openCameraPanel3(deviceBean);
                result = 1;
            } else if ((deviceBean.getAttribute() & (0x1L << 5)) != 0) {
                ToastUtil2.showLongToast(activity.getBaseContext(), "camera version not support.");
            } else {
                ToastUtil2.showLongToast(activity.getBaseContext(), R.string.ty_app_upgrade_tips);
            }
        } else {
            // Not a camera UI type: 2 hands the device to the next handler.
            result = 2;
        }

        // The event carries the device id and -1, and it is posted only after a panel was opened.
        if (result == 1) {
            EventPoster.postDeviceEvent(deviceBean.getDevId(), -1L);
        }
        return result;
    }

    /**
     * Passes only the device id, under the extra_camera_uuid key, in a Bundle attached to the
     * scheme request.
     */
    private void openBaseStationPanel(DeviceBean deviceBean) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", deviceBean.getDevId());
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity, "ipc_base_station").putExtras(bundle));
    }

    private void openCameraPanel3(DeviceBean deviceBean) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", deviceBean.getDevId());
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity, "ipc_camera_panel_3").putExtras(bundle));
    }

    /**
     * Unlike the Bundle-based openers, this one sends the id as a URL parameter through
     * UrlBuilder.
     */
    private void openTocoCameraPanel(DeviceBean deviceBean) {
        SchemeNavigator.openScheme(new UrlBuilder(activity, "toco_camera_panel").putParam("extra_camera_uuid", deviceBean.getDevId()));
    }


    /**
     * Sends the name, product id, share flag and local key along with the id; openCameraPanel2
     * sends the same five extras to "camera_panel_2" instead.
     */
    private void openCameraPanel(DeviceBean deviceBean) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", deviceBean.getDevId());
        bundle.putString("extra_camera_name", deviceBean.getName());
        bundle.putString("extra_camera_product_id", deviceBean.getProductId());
        bundle.putBoolean("extra_camera_is_share", deviceBean.getIsShare());
        bundle.putString("extra_camera_local_key", deviceBean.getLocalKey());
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity, "camera_panel").putExtras(bundle));
    }

    private void openCameraPanel2(DeviceBean deviceBean) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", deviceBean.getDevId());
        bundle.putString("extra_camera_name", deviceBean.getName());
        bundle.putString("extra_camera_product_id", deviceBean.getProductId());
        bundle.putBoolean("extra_camera_is_share", deviceBean.getIsShare());
        bundle.putString("extra_camera_local_key", deviceBean.getLocalKey());
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity, "camera_panel_2").putExtras(bundle));
    }

    private void openDoorbellPanel(DeviceBean deviceBean) {
        SchemeNavigator.openScheme(new UrlBuilder(activity, "doorbell_camera_panel").putParam("extra_camera_uuid", deviceBean.getDevId()));
    }

    @Override
    public void reset() {

    }
}
