package com.tuya.smart.appshell.config;

/**
 * tab_config.json 中的一个 tab
 */
public class TabConfig {
    public String name;
    public String url;
    public String tabGetter;
    public int index;
}
