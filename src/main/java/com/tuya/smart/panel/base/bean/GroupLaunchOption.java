package com.tuya.smart.panel.base.bean;

import com.alibaba.fastjson.JSON;

import java.util.Map;

/**
 * RN 群组面板的启动参数
 */
public class GroupLaunchOption extends DeviceLaunchOption {

    public void setDpCodes(Map<String, Object> dpCodes) {
        devInfo.putString("dpCodes", JSON.toJSONString(dpCodes));
    }
}
