// Stand-in for the vendor SDK's com.tuya.smart.interior.config.bean.ConfigDevResp (devices bound with a token).
package com.tuya.smart.interior.config.bean;

public class ConfigDevResp {
}
