package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuyasmart.stencil.bean.DevVirtualAdd;

/**
 * 添加虚拟设备的云端接口
 */
public class VirtualDeviceBusiness extends Business {

    public void addVirtualDevice(long homeId, String productId, String token, ResultListener<DevVirtualAdd> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.device.virtual.add", "1.0");
        apiParams.putPostData("gid", homeId);
        apiParams.putPostData("productId", productId);
        apiParams.putPostData("token", token);
        asyncRequest(apiParams, DevVirtualAdd.class, listener);
    }
}
