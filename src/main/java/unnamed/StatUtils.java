/*
 * Sends a statistics event by key with no extra data, and skips it without error when no
 * StatService is registered.
 */
package unnamed;

import com.tuya.smart.statapi.StatService;

public final class StatUtils {

  /**
   * 统计事件
   *
   * @param key 事件的key
   */
  public static void recordEvent(String key) {
    StatService statService = (StatService) ServiceLocator.getInstance().getService(StatService.class.getName());
    if (null != statService) {
      statService.event(key, null);
    }
  }
}
