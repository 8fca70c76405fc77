/*
 * Builds the firmware-information row. Its check status comes from the upgrade state held by the
 * OTA manager. The row is marked ON when an upgrade status other than 0 is present, and OFF
 * otherwise.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.camera.devicecontrol.bean.CameraUpgradeInfoBean;
import com.tuya.smart.camera.devicecontrol.ota.IIPCOTAManager;
import com.tuya.smart.camera.uiview.adapter.item.ButtonMessageItem;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class FirmwareInfoFunc2 extends BaseSettingItem {
    private IIPCOTAManager otaManager;

    public FirmwareInfoFunc2(int key, IIPCOTAManager otaManager) {
        super(key);
        this.otaManager = otaManager;
    }

    @Override
    public List<IDisplayableItem> createItems(Context context) {
        List<IDisplayableItem> actions = new ArrayList<>();
        CameraUpgradeInfoBean cameraUpgradeInfoBean = otaManager.b();
        // A null bean from otaManager.b() becomes a null info bean, which falls into the OFF
        // branch.
        UpgradeInfoBean infoBean = cameraUpgradeInfoBean != null ? cameraUpgradeInfoBean.getInfoBean() : null;
        // Any nonzero status selects ON, not one particular value. A missing info bean or a status
        // of 0 selects OFF. Both branches build the same row apart from the check status.
        if (infoBean != null && infoBean.getUpgradeStatus() != 0) {
            actions.add(ItemFactory.createButtonMessageItem(getKey(), context.getString(getTitleRes()), "", NormaItem.LOCATE.
                    MIDDLE, ButtonMessageItem.CHECK_STATUS.ON, true));
        } else {
            actions.add(ItemFactory.createButtonMessageItem(getKey(), context.getString(getTitleRes()), "", NormaItem.LOCATE.
                    MIDDLE, ButtonMessageItem.CHECK_STATUS.OFF, true));
        }
        return actions;
    }

    @Override
    public int getTitleRes() {
        return R.string.firmware_info;
    }

}
