package com.tuya.smart.camera.blackpanel.bean;

/**
 * 定时巡航的时间段（cruise_time）："HH:mm"
 */
public class CameraCruiseTimeBean {
    private String t_start;
    private String t_end;

    public String getT_start() {
        return t_start;
    }

    public void setT_start(String t_start) {
        this.t_start = t_start;
    }

    public String getT_end() {
        return t_end;
    }

    public void setT_end(String t_end) {
        this.t_end = t_end;
    }
}
