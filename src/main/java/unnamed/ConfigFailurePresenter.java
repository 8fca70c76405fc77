/*
 * Presenter for a failed device setup screen. It opens a help page chosen by config type, shows a
 * feedback dialog and reports a tracking event, and reads the stored EZ failure count through an
 * interactor backed by a repository it builds itself.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.result.interactors.ConfigInteractor;
import com.tuya.smart.deviceconfig.result.view.IConfigFailureView;
import com.tuya.smart.sdk.TuyaSdk;

public class ConfigFailurePresenter {
    private final IConfigFailureView view;
    private final ConfigInteractor interactor;

    public ConfigFailurePresenter(IConfigFailureView view) {
        this.view = view;
        ConfigRepositoryImpl repository = new ConfigRepositoryImpl();
        interactor = new ConfigInteractorImpl(repository);
    }

    public void loadConfigInfo(int type) {
        Context context = TuyaSdk.getApplication().getApplicationContext();
        ConfigGuideModel guideModel = null;
        // Type 1 picks the EZ guide and type 0 the AP guide. Any other value builds no guide, so
        // the method returns without touching the view.
        if (type == 1) {
            guideModel = new ConfigGuideModel(context, ConfigType.EZ);
        } else if (type == 0) {
            guideModel = new ConfigGuideModel(context, ConfigType.AP);
        }
        if (guideModel == null) {
            return;
        }
        String url = guideModel.getHelpUrl();
        view.openHelpPage(url);
    }

    public void reportFailure(String configInfo, String failureName) {
        view.showFeedbackDialog(configInfo, failureName);
        ConfigTracker.getInstance().report("def0f1b5f532dabcd10e6e3600ac93ef");
    }

    public int getFailureCode() {
        return interactor.getEzFailureCount();
    }
}
