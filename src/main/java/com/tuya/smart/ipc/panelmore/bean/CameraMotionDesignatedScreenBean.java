package com.tuya.smart.ipc.panelmore.bean;

/**
 * 移动侦测指定区域（motion_area 的 JSON）：区域个数与第一个区域（百分比）
 */
public class CameraMotionDesignatedScreenBean {

    private int num;
    private Region region0;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public Region getRegion0() {
        return region0;
    }

    public void setRegion0(Region region0) {
        this.region0 = region0;
    }

    // 区域：左上角与宽高，单位为画面的百分比
    public static class Region {
        private float x;
        private float y;
        private float xlen;
        private float ylen;

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        public float getXlen() {
            return xlen;
        }

        public void setXlen(float xlen) {
            this.xlen = xlen;
        }

        public float getYlen() {
            return ylen;
        }

        public void setYlen(float ylen) {
            this.ylen = ylen;
        }
    }
}
