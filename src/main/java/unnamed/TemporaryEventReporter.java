/*
 * Forwards temporary-event calls to the reflected implementation only when statistics are open and
 * the implementation could be loaded. Otherwise the call does nothing and the callback is never
 * passed on. Recording stores an event capped at saveMax entries; sending pushes the stored events
 * for a key and meta value.
 */
package unnamed;

import com.tuya.smart.statsdkapi.api.TemporaryEventAnalysis;
import com.tuya.smart.statsdkapi.callback.TemporaryCallBack;

import java.util.Map;

public class TemporaryEventReporter {
    /**
     * 记录临时事件，指定保存的数量及回调
     *
     * @param key        事件ID
     * @param metaValue  与EventID绑定的值
     * @param extraValue 具体数值
     * @param saveMax    最多保存的条数
     * @param callBack   回调
     */
    public static void recordTemporaryEvent(String key, String metaValue, Map<String, Object> extraValue, int saveMax, TemporaryCallBack callBack) {
        // Both checks go through reflection on every call; getTemporaryEventAnalysis returns a
        // cached instance after its first success.
        if (TemporaryEventLoader.isStatisticsOpen()) {
            TemporaryEventAnalysis temporaryEventAnalysis = TemporaryEventLoader.getTemporaryEventAnalysis();
            if (temporaryEventAnalysis != null) {
                temporaryEventAnalysis.temporaryEvent(key, metaValue, extraValue, saveMax, callBack);
            }
        }
    }

    /**
     * 根据EventID和MetaValue上报
     *
     * @param key       事件ID
     * @param metaValue 与EventID绑定的值
     * @param callBack  回调
     */
    public static void sendTemporaryEvent(String key, String metaValue, TemporaryCallBack callBack) {
        if (TemporaryEventLoader.isStatisticsOpen()) {
            TemporaryEventAnalysis temporaryEventAnalysis = TemporaryEventLoader.getTemporaryEventAnalysis();
            if (temporaryEventAnalysis != null) {
                temporaryEventAnalysis.pushTemporaryEvent(key, metaValue, callBack);
            }
        }
    }
}
