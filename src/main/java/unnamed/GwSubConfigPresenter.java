/*
 * Runs the gateway sub-device pairing screen. setDevId must be called before onConfigRefresh,
 * which shows a GwSubDevFragment carrying the id as "devid" and records tracking events.
 * createStatusModel chooses the guide model from the first link mode of the cached device type
 * config. onEventMainThread handles the codes posted by GwSubActivatorPresenter: 2001 closes and
 * refreshes, 2002 shows the success fragment, and 2003 shows the failure dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.bean.CategoryLevelThirdBean;
import com.tuya.smart.deviceconfig.base.bean.LinkModeBean;
import com.tuya.smart.deviceconfig.base.model.interfaces.IDeviceStatusModel;
import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GwSubConfigPresenter extends ConfigBasePresenter {
    private String devId;

    public GwSubConfigPresenter(Context context, IDeviceConfigView view) {
        super(context, view);
    }

    @Override
    public void onConfigRefresh() {
        // devId is null unless setDevId was called first, and that null is passed through to the
        // fragment.
        startConfigWithDevId(devId);

        ConfigTracker tracker = ConfigTracker.getInstance();

        // This event is recorded only when tracking is enabled; startConfigWithDevId has already
        // sent its own event.
        if (tracker.isEnabled()) {
            Map<String, Object> params = new HashMap<>();
            params.put("config_type", "gw_sub");

            tracker.trackEvent(params);
        }
    }

    @Override
    public IDeviceStatusModel createStatusModel(Context context) {
        CategoryLevelThirdBean bean = DeviceConfigCache.getDeviceTypeConfig();

        // Only the first link mode is consulted. A null config, an empty link-mode list, or a
        // first mode that is neither the zigbee type nor the 433 type gives a null model.
        if (bean == null) {
            return null;
        }

        List<LinkModeBean> linkModes = bean.getLinkModes();

        if (linkModes == null || linkModes.size() == 0) {
            return null;
        }

        int linkMode = linkModes.get(0).getLinkMode();

        if (linkMode == ConfigType.ZIGSUB.getType()) {
            /* zigbee */
            return new ConfigGuideModel(context, ConfigType.ZIGSUB);
        } else if (linkMode == ConfigType.SUB433.getType()) {
            return new ConfigGuideModel(context, ConfigType.SUB433);
        }


        return null;
    }

    @Override
    public void onEventMainThread(ConfigEvent event) {
        super.onEventMainThread(event);

        switch (event.getCode()) {
            case 2001:
                // The activity is finished first, then the view is refreshed.
                view.finishActivity();

                refreshView();
                break;

            case 2002:
                showDeviceAddedPage();

                break;

            case 2003:
                showFailureDialog();

                break;

            default:
                break;
        }
    }


    private void showFailureDialog() {
        View content = LayoutInflater.from(context).inflate(R.layout.config_failure_icon_layout, null);

        // One listener closes the activity. The other opens the help page with the display
        // config's AP and EZ help URLs, but only when a status model with a display config exists.
        // context must be an Activity for this cast.
        dialog = FamilyDialogUtils.showCustomViewDialog((Activity)context, "", "", content,
                context.getString(R.string.ty_ez_help),
                context.getString(R.string.ty_ez_status_failed_know),
                new BooleanConfirmAndCancelListener(){

                    @Override
                    public boolean onConfirm(Object o) {
                        view.finishActivity();

                        return true;
                    }

                    @Override
                    public boolean onCancel(Object o) {
                        if (statusModel != null && statusModel.getDisplayConfig() != null) {
                            openHelpActivity(statusModel.getDisplayConfig().getApHelpUrl(), statusModel.getDisplayConfig().getEzHelpUrl());
                        }
                        return false;
                    }
                });

        // The failure status is reported after the dialog has been shown.
        ConfigTracker.getSharedInstance().reportStatus(2);
    }

    private void showDeviceAddedPage() {
        showConfigFragment(new BindDeviceSuccessFragment());
    }

    private void startConfigWithDevId(String devId) {
        Bundle bundle = new Bundle();
        bundle.putString("devid", devId);

        showConfigFragment(bundle);

        ConfigTracker tracker = ConfigTracker.getSharedInstance();

        Map<String, Object> properties = new HashMap<>();
        properties.put("config_type", "gw_sub");

        // When tracking is disabled, the event is sent through the two-argument overload with a
        // fixed string.
        if (tracker.isEnabled()) {
            tracker.trackEvent(properties);
        } else {
            tracker.trackEvent(properties, "4fe07b5de306e577c49baa22d9624e43");
        }
    }

    private void showConfigFragment(Bundle bundle) {
        // The bundle becomes the fragment's arguments, which GwSubActivatorPresenter reads for
        // "devid".
        GwSubDevFragment fragment = new GwSubDevFragment();
        fragment.setArguments(bundle);
        view.showFragment(fragment);
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }
}
