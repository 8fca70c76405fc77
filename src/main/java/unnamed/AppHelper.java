package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.android.common.utils.PhoneUtil;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuyasmart.stencil.base.activity.BrowserActivity;

public class AppHelper {

    public static void openBrowser(Context context, Bundle extras) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtras(extras);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    public static void reportDeviceInfo() {
        EventReporter.setStatus(ReportStatus.ONLINE);
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.imei = PhoneUtil.getImei(ServiceLocator.getContext());
        deviceInfo.imsi = PhoneUtil.getImsi(ServiceLocator.getContext());
        deviceInfo.deviceId = PhoneUtil.getDeviceID(ServiceLocator.getContext());
        deviceInfo.appKey = AppConfig.appKey;
        deviceInfo.appId = TuyaSmartNetWork.mAppId;
        deviceInfo.extra = "";
        deviceInfo.ttid = BundleConstants.ttid;
        EventReporter.report(ServiceLocator.getContext(), "tuya", 0, deviceInfo);
    }
}
