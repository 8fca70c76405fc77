/*
 * Shows only the device that was just bound over GPRS: refreshDevices looks its id up in the SDK
 * device cache and builds a one-item list.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceSuccessView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class GprsBindSuccessPresenter extends BindDeviceSuccessPresenter {

    private String gprsId;

    public GprsBindSuccessPresenter(Context context, String gprsId, IBindDeviceSuccessView iBindDeviceSuccessView) {
        super(context, iBindDeviceSuccessView);
        this.gprsId = gprsId;
    }

    @Override
    public void refreshDevices() {
        // An empty id, or a device missing from the cache, skips buildDeviceList entirely, so the
        // list is not rebuilt.
        if (!TextUtils.isEmpty(gprsId)) {
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(gprsId);
            List<DeviceBean> list = new ArrayList<>();
            if (deviceBean != null) {
                list.add(deviceBean);
                buildDeviceList(list, null);
            }
        }
    }
}
