package com.tuya.smart.uispecs.component.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
