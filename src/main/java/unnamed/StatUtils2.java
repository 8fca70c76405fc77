/*
 * Sends a stat event by key, with null params, through the StatService found via ServiceLocator,
 * and does nothing when no such service is registered.
 */
package unnamed;

import com.tuya.smart.statapi.StatService;

public final class StatUtils2 {

    public static void sendStatEvent(String statKey) {
        StatService statService = (StatService) ServiceLocator.getInstance().findService(StatService.class.getName());
        if (statService != null) {
            statService.event(statKey, null);
        }
    }
}
