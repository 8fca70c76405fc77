package unnamed;

import android.text.TextUtils;

import com.tuya.smart.panelcaller.R;
import com.tuya.smart.sdk.bean.DeviceBean;

public class EnvCheckHandler extends ChainHandler<DeviceBean> {

    /**
     * 跳转之前检查环境
     */
    @Override
    int handle(DeviceBean deviceBean) {
        // Other devices always pass on with 2; a refusal returns 4 with a toast shown through the
        // app context.
        int result = 2;
        EnvironmentType.Type currentType = BundleConstants.getEnvironment();
        // a "prod" device is refused unless the app runs online or the gateway type is "v"
        if (!TextUtils.equals("v", deviceBean.getGwType())
                && !EnvironmentType.Type.ONLINE.equals(currentType)
                && "prod".equals(deviceBean.getRuntimeEnv())) {
            result = 4;
            ToastUtil2.showShortToast(ServiceLocator.getAppContext(), R.string.env_wrong_tip);
        }
        return result;
    }

    @Override
    void reset() {

    }
}
