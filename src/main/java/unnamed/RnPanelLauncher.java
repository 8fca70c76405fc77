/*
 * Opens the RN panel as the final step for RN devices. Any other UI type returns 2. For RN, it
 * splits the ui string into id and version, decides whether the split bundle applies, nests the
 * optional bundles, calls openRnPanel and returns 1.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.tuya.smart.sdk.bean.DeviceBean;

public class RnPanelLauncher extends ChainHandler<DeviceBean> {

    private Bundle extraInfo ;
    private Bundle  panelTransmission;
    private long groupId = -1;
    private Activity activity;

    public RnPanelLauncher(Activity activity,@Nullable Bundle extraInfo,@Nullable Bundle panelTransmission){
        this.extraInfo=extraInfo;
        this.panelTransmission=panelTransmission;
        this.activity=activity;
    }
    public RnPanelLauncher(Activity activity,@Nullable Bundle extraInfo,@Nullable Bundle panelTransmission,long groupId){
        this(activity,extraInfo,panelTransmission);
        this.groupId=groupId;

    }

    @Override
    int handle(DeviceBean deviceBean) {
        // Product bean and UI info must be non-null here.
        if (!TextUtils.equals("RN", deviceBean.getProductBean().getUiInfo().getType())) {
            return 2;
        } else  {
            String ui = deviceBean.getProductBean().getUiInfo().getUi();
            String[] split0 = ui.split("_");
            String uiId = split0[0];
            String version = split0[1];
            // Split mode needs both the stored per-ui flag and the RN debug preference turned off.
            boolean isSplitBundle = KeyValueStore2.getBoolean2(uiId + deviceBean.getProductBean().getUiInfo().getPhase() + "split") && !AppPreferences.getBoolean("tyrct_is_rn_debug", false);

            // Each optional bundle is nested under its own key; openRnPanel's putAll then carries
            // them as the entries extraInfo and panel_transmission.
            Bundle localBundle = new Bundle();
            if (extraInfo != null)
                localBundle.putBundle("extraInfo", extraInfo);
            if (panelTransmission != null)
                localBundle.putBundle("panel_transmission", panelTransmission);
            PanelNavigator.openRnPanel(activity, deviceBean,groupId, uiId, version, isSplitBundle, localBundle);
            return 1;
        }

    }

    @Override
    void reset() {

    }
}
