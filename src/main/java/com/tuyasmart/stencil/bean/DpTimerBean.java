package com.tuyasmart.stencil.bean;

import java.util.Map;

/**
 * 修改定时时提交的一条指令：时间和 dps
 */
public class DpTimerBean {
    private Map<String, Object> dps;
    private String time;

    public Map<String, Object> getDps() {
        return dps;
    }

    public void setDps(Map<String, Object> dps) {
        this.dps = dps;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
