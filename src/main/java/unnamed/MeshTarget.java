/*
 * Describes one mesh control target, either a group or a single device, and classifies it from the
 * SDK's cached home data. The nested Builder collects the device id, group id and enabled flag,
 * and build() passes them to the private constructor. getMeshType reads the group bean when
 * groupId is positive and the device bean otherwise, then caches the resulting code.
 */
package unnamed;

import android.text.TextUtils;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

public class MeshTarget {
    private long groupId;
    private String devId;
    private boolean enabled;
    private boolean supported;
    /**
     * Null until getMeshType first runs. After that the cached code is returned without looking
     * the beans up again, so later changes in the home data are not picked up.
     */
    private Integer meshType;

    private MeshTarget(String devId, long groupId, boolean enabled, boolean supported) {
        this.devId = devId;
        this.groupId = groupId;
        this.enabled = enabled;
        this.supported = supported;
    }

    /**
     * A group whose meshId is non-empty gives 2 when its type is 1 and 3 otherwise. A group whose
     * bean is missing or has no meshId also gives 3. A BLE mesh device gives 1, and any other or
     * unknown device gives 4. For example, groupId 0 or -1 takes the device branch.
     */
    public int getMeshType() {
        if (meshType == null) {
            meshType = 0;
            if (groupId > 0) {
                GroupBean bean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
                if (bean != null && !TextUtils.isEmpty(bean.getMeshId())) {
                    meshType = bean.getType() == 1 ? 2 : 3;
                } else {
                    meshType = 3;
                }
            } else {
                DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
                if (bean != null && bean.isBleMesh()) {
                    meshType = 1;
                } else {
                    meshType = 4;
                }
            }
        }
        return meshType;
    }

    public String getDevId() {
        return devId;
    }


    public static class Builder {
        /**
         * The default of -1 means no group, so getMeshType looks up devId unless setGroupId is
         * given a positive value.
         */
        long groupId = -1;
        String devId;
        boolean enabled;
        boolean supported;

        public Builder setDevId(String devId) {
            this.devId = devId;
            return this;
        }

        public Builder setGroupId(long groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public MeshTarget build() {
            return new MeshTarget(devId, groupId, enabled, supported);
        }
    }
}
