/*
 * Interactor that hands the EZ failure count query straight to the repository it was given, adding
 * no logic of its own.
 */
package unnamed;

import com.tuya.smart.deviceconfig.result.interactors.ConfigInteractor;
import com.tuya.smart.deviceconfig.result.interactors.ConfigRepository;

public class ConfigInteractorImpl implements ConfigInteractor {
    private final ConfigRepository repository;

    public ConfigInteractorImpl(ConfigRepository repository) {
        this.repository = repository;
    }

    @Override
    public int getEzFailureCount() {
        return repository.getEzFailureCount();
    }
}
