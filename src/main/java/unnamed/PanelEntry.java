/*
 * Describes which panel to open, a device or a group, and classifies it lazily. getPanelType looks
 * up the cached group or device once and memoises the result. A group id above 0 selects a group,
 * giving 2 for a mesh group and 3 otherwise. Other ids use the device id, giving 1 for a BLE mesh
 * device and 4 otherwise. Instances come from PanelEntryBuilder, whose group id defaults to -1 so
 * that entries without a group classify as devices.
 */
package unnamed;

import android.text.TextUtils;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

public class PanelEntry {
    private String devId;
    private long groupId;
    private boolean taste;
    private boolean compact;
    /**
     * Null until the first getPanelType call. Later calls return the stored value even if the SDK
     * cache has changed since.
     */
    private Integer cachedType;

    private PanelEntry(String devId, long groupId, boolean taste, boolean compact) {
        this.devId = devId;
        this.groupId = groupId;
        this.taste = taste;
        this.compact = compact;
    }


    public int getPanelType() {
        if (cachedType == null) {
            cachedType = 0;
            // Zero and negative ids, including the builder default -1, take the device branch.
            if (groupId > 0) {
                GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
                // A group counts as mesh only with a non-empty mesh id and type 1. A group missing
                // from the cache gives 3.
                if (groupBean != null && !TextUtils.isEmpty(groupBean.getMeshId()) && groupBean.getType() == 1) {
                    cachedType = 2;
                } else {
                    cachedType = 3;
                }
            } else {
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
                // A device missing from the cache counts as non-mesh and gives 4.
                if (deviceBean != null && deviceBean.isBleMesh()) {
                    cachedType = 1;
                } else {
                    cachedType = 4;
                }
            }
        }
        return cachedType;
    }


    public String getDevId() {
        return devId;
    }

    public long getGroupId() {
        return groupId;
    }

    public boolean isTaste() {
        return taste;
    }

    public static class PanelEntryBuilder {
        String devId;
        long groupId;
        boolean taste;
        boolean compact;

        public PanelEntryBuilder() {
            // -1 is the default so that an entry built without setGroupId is treated as a device.
            groupId = -1;
        }

        public PanelEntryBuilder setDevId(String devId) {
            this.devId = devId;
            return this;
        }

        public PanelEntryBuilder setGroupId(long groupId) {
            this.groupId = groupId;
            return this;
        }

        public PanelEntryBuilder setTaste(boolean taste) {
            this.taste = taste;
            return this;
        }

        public PanelEntry build() {
            PanelEntry panelEntry = new PanelEntry(devId, groupId, taste, compact);
            return panelEntry;
        }

    }

}
