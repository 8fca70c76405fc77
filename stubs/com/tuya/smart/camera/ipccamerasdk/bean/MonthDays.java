// Stand-in for the camera SDK's MonthDays: the days of a month that hold SD-card recordings.
package com.tuya.smart.camera.ipccamerasdk.bean;

import java.util.List;

public class MonthDays {
    private List<String> dataDays;

    public List<String> getDataDays() {
        return dataDays;
    }

    public void setDataDays(List<String> dataDays) {
        this.dataDays = dataDays;
    }
}
