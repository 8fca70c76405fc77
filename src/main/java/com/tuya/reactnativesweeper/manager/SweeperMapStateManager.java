package com.tuya.reactnativesweeper.manager;

import android.graphics.PointF;

import com.tuya.reactnativesweeper.view.sweepercommon.StateBaseMap;

/**
 * 扫地机地图状态：把地图上的点击（换算成地图坐标）和地图更新交给 RN 侧的监听
 */
public class SweeperMapStateManager {

    public interface OnMapStateListener {
        void onMapClick(String mapId, PointF pointInMap);

        void onMapUpdated(String mapId);
    }

    private static final SweeperMapStateManager instance = new SweeperMapStateManager();

    private OnMapStateListener listener;

    public static SweeperMapStateManager getInstance() {
        return instance;
    }

    public void setOnMapStateListener(OnMapStateListener listener) {
        this.listener = listener;
    }

    /**
     * 地图上的单击：地图未画出时忽略
     */
    public void handleSingleClick(StateBaseMap map, float x, float y) {
        if (!map.isInitMap() || listener == null) {
            return;
        }
        listener.onMapClick(map.getMapId(), map.calculateXYInMap(new PointF(x, y)));
    }

    public void notifyMapUpdated(String mapId) {
        if (listener != null) {
            listener.onMapUpdated(mapId);
        }
    }
}
