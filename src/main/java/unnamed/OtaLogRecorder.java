/*
 * A process-wide recorder that sends one analytics event for each timed update. setStartTime
 * starts the clock, and recordLog sends the device and product ids, the time limit and the elapsed
 * seconds, then clears the clock.
 */
package unnamed;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;

public class OtaLogRecorder {
    private StatService statService;
    private static OtaLogRecorder instance;
    private long startTime = 0;

    private OtaLogRecorder() {
        // Gets the stat service from the service locator. If it is missing, events are silently
        // skipped later.
        statService = (StatService) ServiceLocator.getInstance().findService(StatService.class.getName());
    }


    public static OtaLogRecorder getInstance() {
        if (instance == null) {
            synchronized (OtaLogRecorder.class) {
                if (instance == null) {
                    instance = new OtaLogRecorder();
                }
            }
        }
        return instance;
    }


    public void setStartTime(long time) {
        this.startTime = time;
    }

    public void resetStartTime() {
        this.startTime = 0;
    }

    public void recordLog(int type, int upgradeTimeLimit, String devId ) {

        // Without a recorded start, no event is sent and nothing is reset.
        if (startTime == 0) {
            L.d("OTALogRecorder", "OTAStartTime =0 cannot record log");
            return;
        }

        L.d("OTALogRecorder", "handle ota log:" + type);

        Map<String, Object> params = new HashMap<>();
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean != null) {
            params.put("devid", deviceBean.getDevId());
            params.put("pid", deviceBean.getProductBean().getId());
            params.put("upgradeTimeLimit",upgradeTimeLimit);
            // Whole elapsed seconds, truncated. A start at 10,000 ms with the clock at 75,500 ms
            // gives 65.
            params.put("duration", (int) ((System.currentTimeMillis() - startTime) / 1000));
        }

        // stat event id for the given status; other statuses send an empty id
        String url = "";
        switch (type) {
            case 16:
                url = "db321a2ba598ffa10d2f209eb2fc54a4";
                break;

            case 3:
                url = "07a9db555c9ec73d3839b5b6ad976c77";
                break;

            case 2:
                url = "facd282afba47b1ba81f15549d4b0d86";
                break;

        }

        if (statService != null) {
            statService.event(url, params);
        }

        // The reset happens even when the stat service is missing, so a second call before the
        // next setStartTime does nothing.
        resetStartTime();


    }
}
