package com.tuya.smart.pushcenter.utils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.api.bean.PushBean;

public class PushUtil {

    public static PushBean parseMessage(String message) {
        try {
            return JSON.parseObject(message, PushBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
