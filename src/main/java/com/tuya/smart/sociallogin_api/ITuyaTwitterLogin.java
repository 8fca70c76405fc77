package com.tuya.smart.sociallogin_api;

import android.app.Activity;
import android.content.Intent;

public interface ITuyaTwitterLogin {

    boolean isAvailable(Activity activity);

    void login(Activity activity, String account);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
