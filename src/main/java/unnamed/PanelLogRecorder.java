/*
 * Sends panel statistics events. A lazily created singleton looks up the stat service once, and
 * logPanelEvent maps a numeric key to a fixed event id before passing it on with or without extra
 * attributes. If the service is absent when the singleton is first built, every later event is
 * dropped, because the lookup is never repeated.
 */
package unnamed;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.statapi.StatService;

import java.util.Map;

/**
 * panel 日志记录器
 */
public class PanelLogRecorder {
    private StatService statService;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private volatile static PanelLogRecorder instance;

    private PanelLogRecorder() {
        statService = ServiceLocator.getInstance().getService(StatService.class.getName());
    }

    public static PanelLogRecorder getInstance() {
        if (instance == null) {
            synchronized (PanelLogRecorder.class) {
                if (instance == null) {
                    instance = new PanelLogRecorder();
                }
            }
        }
        return instance;
    }

    /**
     * 记录指定事件
     *
     * @param logKey 需要记录的事件id
     * @param map    如果事件需要做键值对记录时，传入该参数
     */
    public void logPanelEvent(int logKey, Map<String, Object> map) {
        L.d("PanelLogRecorder", "handle panel event log:" + logKey);
        String event = "";
        // Keys 1 to 9 and 16 each select one fixed event id. Any other key leaves the id as the
        // empty string, and that is still sent.
        switch (logKey) {
            case 1:
                event += "bd23ecc8a5f72de3c88eb6dfc15cc022";
                break;
            case 2:
                event += "2e41799eedc1b691b3ed62f8f055d8a7";
                break;
            case 5:
                event += "cd177132df40c87ad222257c46d86319";
                break;
            case 6:
                event += "a5b0ac4086e5417d5d4b076d38bc66aa";
                break;
            case 8:
                event += "a3bb341d27dd08fe0230ba29bf6e05d9";
                break;
            case 4:
                event += "537dc57e13433a622a598af6d66bfa76";
                break;
            case 3:
                event += "0d161de239fb7939c4d483c7f10fa2e3";
                break;
            case 7:
                event += "59854d971407f10ebe5b80fc945cc33f";
                break;
            case 9:
                event += "44050ab24b8a7a804cffd77c546f9a52";
                break;
            case 16:
                event += "313feb9fdb407bcf03a28ce0e1e3765d";
                break;
            default:
                break;
        }

        if (statService != null) {
            // A null map selects the event call without attributes.
            if (map != null) {
                statService.event(event, map);
            } else {
                statService.event(event);
            }
        }
    }
}
