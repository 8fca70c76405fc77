/*
 * Panel item for a device group. The title comes from the cached GroupBean, and openPanel launches
 * the same "panelAction" scheme as a device item but passes the real group id. Unlike the device
 * item, it has no taste check.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.GroupBean;

public class GroupPanelItem extends PanelItem {

    GroupPanelItem(PanelTarget2 target) {
        super(target);
    }

    @Override
    public String getTitle() {
        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(target.getGroupId());
        if (groupBean == null) {
            return "";
        }
        return groupBean.getName();
    }

    @Override
    public void openPanel(Activity activity) {
        Bundle extras = new Bundle();
        extras.putString("action", "gotoPanelMore");
        extras.putInt("extra_panel_more_type", getMoreType());
        extras.putString("extra_panel_dev_id", target.getDevId());
        extras.putString("extra_panel_name", getTitle());
        extras.putLong("extra_panel_group_id", target.getGroupId());
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity, "panelAction", extras));
    }

    public int getMoreType() {
        // Compact targets give 5 and others give 3. The mesh subclass overrides this with 7.
        return target.isCompact() ? 5 : 3;
    }
}
