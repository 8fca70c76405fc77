/*
 * Firmware info entry whose row is marked ON or OFF from the OTA manager's upgrade info. It is OFF
 * when no info is available or the upgrade status is 0, and ON for any other status. It is always
 * supported, and taps post the given message id.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.camera.devicecontrol.bean.CameraUpgradeInfoBean;
import com.tuya.smart.camera.devicecontrol.ota.IIPCOTAManager;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

public class FirmwareInfoFunc extends BaseTitleCameraFunc {

    private IIPCOTAManager otaManager;

    public FirmwareInfoFunc(int messageId,IIPCOTAManager otaManager) {
        super(messageId);
        this.otaManager = otaManager;
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        // otaManager must be non-null; a null result from b() is handled below.
        CameraUpgradeInfoBean upgradeInfoBean = otaManager.b();
        if (upgradeInfoBean != null) {
            UpgradeInfoBean infoBean = upgradeInfoBean.getInfoBean();
            // For example, status 0 gives OFF, while status 1 or any other non-zero value gives
            // ON. A missing inner bean counts the same as status 0.
            if (infoBean == null || infoBean.getUpgradeStatus() == 0) {
                items.add(PanelItemFactory.createItem(getFuncId(), context.getString(q_()), "", PositionedItem.Position.MIDDLE, CheckableEnabledItem.State.OFF,true));
            } else {
                items.add(PanelItemFactory.createItem(getFuncId(), context.getString(q_()), "", PositionedItem.Position.MIDDLE, CheckableEnabledItem.State.ON,true));
            }
        } else {
            // This is the same OFF row as above, used when the OTA manager returns no upgrade info
            // at all.
            items.add(PanelItemFactory.createItem(getFuncId(), context.getString(q_()), "", PositionedItem.Position.MIDDLE, CheckableEnabledItem.State.OFF ,true));
        }
        return items;
    }

    @Override
    public int q_() {
        return R.string.firmware_info;
    }
}
