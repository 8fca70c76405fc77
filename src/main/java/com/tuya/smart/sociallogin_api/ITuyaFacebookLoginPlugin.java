package com.tuya.smart.sociallogin_api;

public interface ITuyaFacebookLoginPlugin {

    ITuyaFacebookLogin getFacebookLogin();
}
