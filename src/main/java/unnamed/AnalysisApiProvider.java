/*
 * Adapts app-side facilities to the stats SDK's ApiProvider interface. It supplies wall-clock
 * time, a global preferences key derived from the network layer's app id, and the AppConfig debug
 * flag. It also gives a logger that forwards debug lines to L.d, and hands upload requests to one
 * StatsNetwork held per instance.
 */
package unnamed;

import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.network.business.BusinessResult;
import com.tuya.smart.statsdk.ApiProvider;
import com.tuya.smart.statsdk.utils.Log;

public class AnalysisApiProvider implements ApiProvider {
    /**
     * One StatsNetwork per provider; every request call reuses it.
     */
    private StatsNetwork statsNetwork = new StatsNetwork();

    public AnalysisApiProvider() {
    }

    @Override
    public Long getCurrentTime() {
        return System.currentTimeMillis();
    }

    @Override
    public String getPreferencesKey() {
        return PreferencesUtil.getGlobalPrefrencesKey(TuyaSmartNetWork.mAppId);
    }

    @Override
    public boolean isDebug() {
        return AppConfig.isDebug;
    }

    @Override
    public Log getLog() {
        return new Log() {
            @Override
            public void debug(String key, String message) {
                L.d(key, message);
            }
        };
    }

    @Override
    public BusinessResult<Boolean> request(String url) {
        return this.statsNetwork.request(url);
    }
}
