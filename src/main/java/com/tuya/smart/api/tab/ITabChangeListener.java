package com.tuya.smart.api.tab;

public interface ITabChangeListener {

    void onTabEnter();

    void onTabLeave();
}
