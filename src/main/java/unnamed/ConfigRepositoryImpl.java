/*
 * Repository that reads the EZ failure count as an int from the key-value store under a fixed key.
 */
package unnamed;

import com.tuya.smart.deviceconfig.result.interactors.ConfigRepository;

public class ConfigRepositoryImpl implements ConfigRepository {
    @Override
    public int getEzFailureCount() {
        return KeyValueStore2.getInt2("EZ_CONFIG_FAILURE_KEY");
    }
}
