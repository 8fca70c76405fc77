package com.tuya.smart.uispecs.component.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
