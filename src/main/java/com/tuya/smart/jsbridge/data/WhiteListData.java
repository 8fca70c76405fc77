package com.tuya.smart.jsbridge.data;

import java.util.List;

/**
 * 网页白名单：banned 禁止，exclude 不带登录信息，include 带登录信息（正则）
 */
public class WhiteListData {

    public List<String> banned;

    public List<String> exclude;

    public List<String> include;
}
