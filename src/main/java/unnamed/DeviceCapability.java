package unnamed;

import android.content.Context;

import com.tuya.smart.personalcenter.api.PersonalService;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * 设备能力：Echo 条目只在能打开 Echo 说明页（个人中心服务）时显示
 */
public class DeviceCapability {

    public static boolean supports(Context context, DeviceBean devBean) {
        return devBean != null
                && ServiceLocator2.getInstance().getService(PersonalService.class.getName()) != null;
    }
}
