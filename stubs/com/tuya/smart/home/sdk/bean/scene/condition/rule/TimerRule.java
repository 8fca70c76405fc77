// Stand-in for the vendor SDK's TimerRule: a schedule (time zone, repeat days, time of day, next date).
package com.tuya.smart.home.sdk.bean.scene.condition.rule;

import java.util.LinkedHashMap;
import java.util.Map;

public class TimerRule extends Rule {
    private final String timeZoneId;
    private final String loops;
    private final String time;
    private final String date;

    private TimerRule(String timeZoneId, String loops, String time, String date) {
        this.timeZoneId = timeZoneId;
        this.loops = loops;
        this.time = time;
        this.date = date;
    }

    // loops: seven 0/1 flags from Sunday; time "HH:mm"; date "yyyyMMdd".
    public static TimerRule newInstance(String timeZoneId, String loops, String time, String date) {
        return new TimerRule(timeZoneId, loops, time, date);
    }

    @Override
    public Object getExpr() {
        Map<String, Object> expr = new LinkedHashMap<String, Object>();
        expr.put("timeZoneId", timeZoneId);
        expr.put("loops", loops);
        expr.put("time", time);
        expr.put("date", date);
        return expr;
    }
}
