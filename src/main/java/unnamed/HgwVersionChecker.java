/*
 * Gates panel opening on the device's gateway and protocol versions. If both library checks
 * (gateway version against 3.4 and pv against 2.2) return false, it returns 2; if either returns
 * true, it starts the app update check and returns 0. A missing HgwBean passes a null gateway
 * version to the check.
 */
package unnamed;

import android.app.Activity;

import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.sdk.bean.DeviceBean;

public class HgwVersionChecker extends ChainHandler<DeviceBean> {
    private Activity activity;
    public HgwVersionChecker(Activity activity){
        this.activity = activity;
    }
    @Override
    int handle(DeviceBean deviceBean) {
        int  code;
        String hgwVer = null;
        HgwBean hgwBean = deviceBean.getHgwBean();
        if (hgwBean != null) {
            hgwVer = hgwBean.version;
        }
        if (!TuyaUtil.checkHgwLastVersion(hgwVer, 3.4f)
                && !TuyaUtil.checkPvLastVersion(deviceBean.getPv(), 2.2f)) {
            code=2;
        }else {
            UpdateChecker.create(activity).checkVersion();
            code=0;
        }
       return  code;
    }



    @Override
    void reset() {
    }
}
