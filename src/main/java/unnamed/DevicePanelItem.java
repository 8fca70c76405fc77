/*
 * Panel item for a single device. The title comes from the cached DeviceBean, and openPanel
 * launches the "panelAction" scheme with extras for the more-menu type, device id, name and group
 * id. Subclasses change only getMoreType.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.R;

public class DevicePanelItem extends PanelItem {

    DevicePanelItem(PanelTarget2 target) {
        super(target);
    }

    @Override
    public String getTitle() {
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(target.getDevId());
        if (deviceBean == null) {
            return "";
        }
        return deviceBean.getName();
    }

    @Override
    public void openPanel(Activity activity) {
        // Taste devices get a toast instead of navigation.
        if (!target.isTaste()) {
            Bundle extras = new Bundle();
            extras.putString("action", "gotoPanelMore");
            extras.putInt("extra_panel_more_type", getMoreType());
            extras.putString("extra_panel_dev_id", target.getDevId());
            extras.putString("extra_panel_name", getTitle());
            // -1 marks that no group is involved.
            extras.putLong("extra_panel_group_id", -1L);
            SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity, "panelAction", extras));
        } else {
            ToastUtil2.showShortToast(activity, R.string.taste_device_support);
        }
    }

    public int getMoreType() {
        // Compact targets give 4. Otherwise the result is 2 when the device supports groups, and 1
        // when it does not or is missing from the cache.
        if (target.isCompact()) {
            return 4;
        }
        return isGroupSupported() ? 2 : 1;
    }

    boolean isGroupSupported() {
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(target.getDevId());
        return deviceBean != null && deviceBean.isSupportGroup();
    }

}
