package com.tuya.smart.appshell.model;

import com.tuya.smart.appshell.config.TabConfig;

import java.util.List;

public class TabModule {
    public List<TabConfig> tabList;
}
