package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuyasmart.stencil.bean.CommonDeviceBean;

/**
 * GPRS 设备按设备码绑定到当前家庭
 */
public class DeviceScanBusiness extends Business {

    public void bindDeviceWithCode(String devId, String cid, String code, ResultListener<CommonDeviceBean> listener) {
        ApiParams api = new ApiParams("tuya.m.gprs.device.user.bind", "1.0");
        api.setSessionRequire(true);
        api.putPostData("devId", devId);
        api.putPostData("cid", cid);
        api.putPostData("code", code);
        AbsFamilyService familyService = (AbsFamilyService) MicroContext.getServiceManager().findServiceByInterface(AbsFamilyService.class.getName());
        api.setGid(familyService.getCurrentHomeId());
        asyncRequest(api, CommonDeviceBean.class, listener);
    }
}
