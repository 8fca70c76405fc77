package unnamed;

import com.tuya.smart.commonbiz.api.OnDeviceServiceListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

public class EmptyDeviceServiceListener implements OnDeviceServiceListener {
    @Override
    public void a() {

    }

    @Override
    public void a(List<DeviceBean> deviceBeanList) {

    }

    @Override
    public void b(List<GroupBean> groupBeanList) {

    }

    @Override
    public void a(String token) {

    }

    @Override
    public void a(long groupId) {

    }

    @Override
    public void b(long groupId) {

    }

    @Override
    public void a(long groupId, String devId) {

    }

    @Override
    public void b(String home) {

    }

    @Override
    public void a(String bizKey, String extra) {

    }
}
