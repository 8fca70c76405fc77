package com.tuya.smart.sociallogin_api;

public interface ITuyaTwitterLoginPlugin {

    ITuyaTwitterLogin createLogin();
}
