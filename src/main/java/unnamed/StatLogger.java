/*
 * Writes debug log lines through the analysis API provider's logger, gated by a static flag tied
 * to the debug key in the async key store.
 */
package unnamed;

import com.tuya.smart.encrypteddb.set.KeyAssignmentsSetAsyc;
import com.tuya.smart.statsdk.AnalysisManager;
import com.tuya.smart.statsdk.utils.Log;

public class StatLogger {

    private static boolean enabled;

    static {

        // At class load, the flag takes whatever value the store passes to the listener; until
        // then it keeps the default false.
        KeyAssignmentsSetAsyc.putBoolAsync(StatKeys.debugKey, false, new KeyAssignmentsSetAsyc.BoolFinishListener() {
            @Override
            public void onResult(Boolean isDebug) {
                enabled = isDebug;
            }
        });
    }

    public static void setEnabled(boolean isDebug) {
        KeyAssignmentsSetAsyc.putBoolAsync(StatKeys.debugKey, isDebug, new KeyAssignmentsSetAsyc.BoolFinishListener() {
            @Override
            public void onResult(Boolean isDebug) {
                enabled = isDebug;
            }
        });
        // Assigned immediately so logging follows the new setting before the async callback, which
        // then overwrites it with the value it receives.
        enabled = isDebug;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void log(String tag, String msg) {
        if (!enabled) {
            return;
        }
        Log log = getLog();
        // If the provider has no logger, the message is dropped.
        if (log != null) {
            log.debug("TuyaStat-" + tag, msg);
        }
    }

    private static Log getLog() {
        return AnalysisManager.getApiProvider().getLog();
    }
}
