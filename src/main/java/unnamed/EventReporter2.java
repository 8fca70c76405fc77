package unnamed;

import android.content.Context;

import com.tuya.smart.statapi.StatService;

/**
 * 登录成功的上报
 */
public class EventReporter2 {

    public void report(Context context) {
        StatService service = ServiceLocator.findService(StatService.class.getName());
        if (service != null) {
            service.event("login_success", null);
        }
    }
}
