package com.tuya.reactnativesweeper.bean;

/**
 * 划线经过的一个地图格点及其颜色
 */
public class MapColorInfo {

    public int color;
    public int x;
    public int y;
}
