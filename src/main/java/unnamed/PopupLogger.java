/*
 * Writes every popup-flow log line to logcat. When a debug config service is found, it also
 * appends the line, with a timestamp, to one file per day.
 */
package unnamed;

import com.tuya.smart.android.common.utils.L;
import com.tuyasmart.stencil.debug.AbstractDebugConfigService;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 联网弹窗相关的日志辅助类
 */
public enum PopupLogger {

    INSTANCE;

    private SimpleDateFormat fileDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss");

    private AbstractDebugConfigService debugService;

    PopupLogger() {
        // Looked up once, when the enum is first used; if it is null, logging goes to logcat only.
        debugService = (AbstractDebugConfigService) ServiceLocator.getInstance().findService(AbstractDebugConfigService.class.getName());
    }

    public void saveLog(String msg) {
        L.d("PopupLog", msg);

        if (debugService != null) {
            String fullMsg = "[" + timeFormat.format(new Date()) + "]" + msg + "\n";
            // Example name: popup_config_log_ followed by the yyyy-MM-dd date and _.txt; the true
            // argument makes each call append.
            String fileName = "popup_config_log_" + fileDateFormat.format(new Date()) + "_.txt";
            debugService.writeToFile(fileName, fullMsg, true);
        }
    }
}
