/*
 * Implements every callback of OnDeviceServiceListener with an empty body. A caller can pass an
 * instance where a listener is required but no device, group or list events need handling, or
 * subclass it and override only the callbacks it cares about.
 */
package unnamed;

import com.tuya.smart.commonbiz.api.OnDeviceServiceListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

public class EmptyDeviceServiceListener implements OnDeviceServiceListener {
    @Override
    public void onDeviceListRefresh() {

    }

    @Override
    public void onDeviceUpdate(List<DeviceBean> deviceBeanList) {

    }

    @Override
    public void onGroupUpdate(List<GroupBean> groupBeanList) {

    }

    @Override
    public void onDeviceRemoved(String token) {

    }

    @Override
    public void onGroupDismissed(long groupId) {

    }

    @Override
    public void onGroupAdded(long groupId) {

    }

    @Override
    public void onGroupNameChanged(long groupId, String devId) {

    }

    @Override
    public void onDeviceAdded(String home) {

    }

    @Override
    public void onDeviceNameChanged(String bizKey, String extra) {

    }
}
