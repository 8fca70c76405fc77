package com.tuya.reactnativesweeper.view.sweepercommon.map;

import android.graphics.Matrix;

/**
 * 区域分割层：MapSplitHelper 经它设置/清空划线、刷新、取地图矩阵
 */
public interface IMapSplitView {

    void setSplitLine(float startX, float startY, float endX, float endY);

    void invalidate();

    Matrix getMapMatrix();
}
