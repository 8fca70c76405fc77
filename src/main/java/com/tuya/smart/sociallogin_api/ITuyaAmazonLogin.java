package com.tuya.smart.sociallogin_api;

import android.app.Activity;

/**
 * 亚马逊账号关联：当前家庭变化时更新
 */
public interface ITuyaAmazonLogin {

    void updateHome(Activity activity, long homeId);
}
