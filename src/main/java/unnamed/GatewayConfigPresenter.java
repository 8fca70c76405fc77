/*
 * Drives the gateway pairing screen. startGatewayConfig swaps in a BindDeviceFragment that carries
 * the chosen HgwBean, and events handled on the main thread then move the view on by code. Code
 * 40001 swaps in a ScanGatewayFragment with the event's bundle, 40002 opens a failure dialog, and
 * 30003 tells the view that configuration finished; other codes are ignored. The scan and failure
 * steps record tracker steps 1 and 2. The presenter registers with the SDK event bus on
 * construction and must reach onDestroy to unregister.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.eventbus.event.DevConfigChangeFragmentEvent;
import com.tuya.smart.deviceconfig.base.model.interfaces.IDeviceStatusModel;
import com.tuya.smart.deviceconfig.result.activity.ConfigHelpActivity;
import com.tuya.smart.deviceconfig.wired.view.IGatewayConfigView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.HashMap;
import java.util.Map;

public class GatewayConfigPresenter extends BasePresenter implements DevConfigChangeFragmentEvent {

    private Context context;
    private IGatewayConfigView view;
    /**
     * Built by createStatusModel and read only for its two help URLs, when the failure dialog's
     * cancel button is pressed.
     */
    private IDeviceStatusModel statusModel;

    public GatewayConfigPresenter(Context context, IGatewayConfigView gatewayConfigView) {
        super(context);
        this.context = context;
        this.view = gatewayConfigView;
        statusModel = createStatusModel(context);
        // Paired with the unregister in onDestroy; until that runs, events keep reaching this
        // presenter.
        TuyaSdk.getEventBus().register(this);
    }

    /**
     * The "hgwBean" key is the same one GwActivatorPresenter reads from its fragment's arguments.
     */
    public void startGatewayConfig(HgwBean hgwBean) {
        BindDeviceFragment fragment = new BindDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("hgwBean", hgwBean);
        fragment.setArguments(bundle);
        view.replaceFragment(fragment);
        view.onConfigStart();

        ConfigTracker tracker = ConfigTracker.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("config_type", "gw");
        // An enabled tracker posts only the params; otherwise the same params go out with a fixed
        // string as a second argument.
        if (tracker.isEnabled()) {
            tracker.postEvent(params);
        } else {
            tracker.postEvent(params,"4fe07b5de306e577c49baa22d9624e43");
        }
    }

    @Override
    public void onEventMainThread(ConfigEvent event) {
        if (event.getCode() == 40001) {
            showScanFragment(event.getBundle());
        } else if (event.getCode() == 40002) {
            showFailureDialog();
        } else if (event.getCode() == 30003) {
            view.onConfigFinished();
        }
    }

    public IDeviceStatusModel createStatusModel(Context context) {
        IDeviceStatusModel statusModel = new ConfigGuideModel(context, ConfigType.EZ);
        return statusModel;
    }

    /**
     * Title and description are empty, so the inflated icon layout carries the content; confirm
     * finishes the activity and cancel opens the help page.
     */
    private void showFailureDialog() {
        String title = "";
        String description = "";
        String cancel = context.getString(R.string.ty_ez_help);
        String ok = context.getString(R.string.ty_ez_status_failed_know);
        FamilyDialogUtils.showCustomViewDialog((Activity)context, title, description,
                LayoutInflater.from(context).inflate(R.layout.config_failure_icon_layout, null), cancel, ok, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object obj) {
                        view.finishActivity();
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object obj) {
                        // Both URLs come from the status model's display config and reach
                        // ConfigHelpActivity as AP_HELP_URL and EZ_HELP_URL.
                        openHelpPage(statusModel.getDisplayConfig().getApHelpUrl(),
                                statusModel.getDisplayConfig().getEzHelpUrl());
                        return false;
                    }
                });
        // Runs as soon as the dialog is shown, not when a button is pressed.
        ConfigTracker.getInstance().setStep(2);
    }

    /**
     * Fixed extras set Login false and Refresh and Toolbar true, and the title reuses the help
     * string shown on the dialog's cancel button.
     */
    private void openHelpPage(String apHelpUrl, String ezHelpUrl) {
        Intent intent = new Intent(context, ConfigHelpActivity.class);
        intent.putExtra("Login", false);
        intent.putExtra("Refresh", true);
        intent.putExtra("Toolbar", true);
        intent.putExtra("AP_HELP_URL", apHelpUrl);
        intent.putExtra("EZ_HELP_URL", ezHelpUrl);
        intent.putExtra("Title", context.getString(R.string.ty_ez_help));
        // A stored FAQ address under "common_config_faq" is added as Uri only when non-empty; null
        // or "" leaves the extra out.
        String url = PreferencesUtil.getString("common_config_faq");
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("Uri", url);
        }
        context.startActivity(intent);
    }

    private void showScanFragment(Bundle bundle) {
        ScanGatewayFragment fragment = new ScanGatewayFragment();
        // The event's bundle passes through unchanged as the fragment's arguments.
        fragment.setArguments(bundle);
        view.replaceFragment(fragment);

        ConfigTracker.getInstance().setStep(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }
}
