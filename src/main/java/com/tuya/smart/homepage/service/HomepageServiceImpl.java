package com.tuya.smart.homepage.service;

import com.tuya.smart.homepage.api.AbsHomepageService;
import com.tuya.smart.homepage.api.HomepageServiceListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页服务：把刷新转给首页
 */
public class HomepageServiceImpl extends AbsHomepageService {

    private final List<HomepageServiceListener> listeners = new ArrayList<>();

    public void registerListener(HomepageServiceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void refreshHome() {
        for (HomepageServiceListener listener : new ArrayList<>(listeners)) {
            listener.refreshData();
        }
    }

    public void onDestroy() {
        for (HomepageServiceListener listener : listeners) {
            listener.onRelease();
        }
        listeners.clear();
    }
}
