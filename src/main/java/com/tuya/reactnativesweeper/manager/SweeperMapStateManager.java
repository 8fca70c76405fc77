package com.tuya.reactnativesweeper.manager;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.Pair;

import com.tuya.reactnativesweeper.bean.PointInfo;
import com.tuya.reactnativesweeper.view.sweepercommon.StateBaseMap;

import java.util.Arrays;
import java.util.List;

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

    private StateBaseMap currentMap;
    private int[][] mapData;
    private Pair<Integer, Integer> mapSize;
    private int editMode;

    /**
     * 地图收到全局格点：记下当前地图，按格点颜色建颜色表 [y][x]（没有格点处为 0xffffff）
     */
    public void setMapData(StateBaseMap map, List<PointInfo> points) {
        currentMap = map;
        mapData = null;
        mapSize = null;
        if (points == null || points.isEmpty()) {
            return;
        }
        int width = 0;
        int height = 0;
        for (PointInfo point : points) {
            width = Math.max(width, (int) point.getX() + 1);
            height = Math.max(height, (int) point.getY() + 1);
        }
        int[][] data = new int[height][width];
        for (int[] row : data) {
            Arrays.fill(row, 0xffffff);
        }
        for (PointInfo point : points) {
            if (point.getX() >= 0 && point.getY() >= 0) {
                // 与 VisionGlobalLayer 画出的颜色一致
                data[(int) point.getY()][(int) point.getX()] =
                        TextUtils.isEmpty(point.getColor()) ? Color.LTGRAY : Color.parseColor(point.getColor());
            }
        }
        mapData = data;
        mapSize = new Pair<>(width, height);
    }

    public int[][] getMapData() {
        return mapData;
    }

    /**
     * 地图宽、高（格点数）
     */
    public Pair<Integer, Integer> getMapSize() {
        return mapSize;
    }

    /**
     * 视图坐标 -> 当前地图的地图坐标
     */
    public PointF calculateXYInMap(PointF pointInView) {
        return currentMap.calculateXYInMap(pointInView);
    }

    /**
     * 地图坐标 -> 当前地图的视图坐标
     */
    public PointF calculateInView(PointF pointInMap) {
        return currentMap.calculateInView(pointInMap);
    }

    /**
     * 区域编辑类型（3 为分割），由 RN 侧设置
     */
    public void setEditMode(int editMode) {
        this.editMode = editMode;
    }

    public int getEditMode() {
        return editMode;
    }
}
