// Stand-in for the vendor SDK's TuyaSdk: application, event bus and account-region facts, handed on to TuyaSmartSdk.
package com.tuya.smart.sdk;

import android.app.Application;

import com.tuya.smart.android.base.TuyaEventBus;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.CloudState;
import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;

public final class TuyaSdk {
    // Region code of the mainland-China cloud; accounts elsewhere are "foreign".
    private static final String CHINA_REGION = "AY";

    private TuyaSdk() {
    }

    public static Application getApplication() {
        return TuyaSmartSdk.getApplication();
    }

    public static TuyaEventBus getEventBus() {
        return TuyaSmartSdk.getEventBus();
    }

    public static boolean isForeginAccount() {
        User user = CloudState.get().currentUser();
        if (user == null || user.getDomain() == null || user.getDomain().getRegionCode() == null) {
            return false;
        }
        return !CHINA_REGION.equals(user.getDomain().getRegionCode());
    }

    // The position of the user's first home ("" when there is none); no location service is asked.
    public static String getLatitude() {
        HomeBean home = firstHome();
        return home == null ? "" : String.valueOf(home.getLat());
    }

    public static String getLongitude() {
        HomeBean home = firstHome();
        return home == null ? "" : String.valueOf(home.getLon());
    }

    private static HomeBean firstHome() {
        List<HomeBean> homes = CloudState.get().homeList();
        return homes.isEmpty() ? null : homes.get(0);
    }
}
