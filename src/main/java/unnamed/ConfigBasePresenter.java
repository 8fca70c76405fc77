/*
 * Shared base for the device-configuration presenters. A subclass supplies the status model and a
 * refresh action, and this class turns that model into view text, a delayed tip image and help
 * links. It listens on the event bus for fragment refresh and page close events, clearing
 * fragments and calling onConfigRefresh, or finishing the activity. Helper methods open the web
 * view, failure and help screens. The failure path and showConfigFragment record a result on
 * ConfigTracker, which onDestroy reports as success, failure or cancel after clearing
 * ConfigDeviceCache.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.eventbus.event.DevConfigChangeFragmentEvent;
import com.tuya.smart.deviceconfig.base.eventbus.event.WifiChoosePageEvent;
import com.tuya.smart.deviceconfig.base.model.interfaces.IDeviceStatusModel;
import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;
import com.tuya.smart.deviceconfig.result.activity.ConfigDeviceWebViewActivity;
import com.tuya.smart.deviceconfig.result.activity.ConfigFailureActivity;
import com.tuya.smart.deviceconfig.result.activity.ConfigHelpActivity;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.event.PageCloseEvent;

import java.util.HashMap;
import java.util.Map;

public abstract class ConfigBasePresenter extends BasePresenter implements DevConfigChangeFragmentEvent, WifiChoosePageEvent, PageCloseEvent {

    protected Context context;
    protected final IDeviceConfigView view;

    protected IDeviceStatusModel statusModel;
    protected Dialog dialog;


    public ConfigBasePresenter(Context context, IDeviceConfigView view) {
        this.context = context;
        this.view = view;
        // The abstract factory runs inside this constructor, before subclass field initializers
        // and constructor bodies, so implementations can rely only on the context passed in.
        statusModel = createStatusModel(context);
        // Unregistered in onDestroy, which must run to stop event delivery.
        TuyaSdk.getEventBus().register(this);

    }

    public abstract IDeviceStatusModel createStatusModel(Context context);

    public void showDeviceStatus() {
        // Nothing is shown unless the model exists and provides a tip icon URL.
        if (statusModel == null || statusModel.getTipIconUrl() == null) {
            return;
        }
        view.setButtonText(statusModel.getAddButtonText(), statusModel.getHelpButtonText());
        // Button and tip text update at once, while the tip image is set 500 ms later through the
        // presenter's handler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setGifSource(statusModel.getTipIconUrl());
            }
        }, 500);

        view.setTipText(statusModel.getTip());

    }

    protected void showFragment(ConfigFragment configFragment, Bundle args) {
        configFragment.setArguments(args);
        view.showFragment(configFragment);
    }

    @Override
    public void onEventMainThread(final ConfigEvent event) {
    }

    protected void showConfigFragment(BaseFragment3 baseFragment) {
        view.showFragment(baseFragment);
        // Marks the result as 1, which onDestroy reports as success.
        ConfigTracker.getInstance().setConfigResult(1);
    }

    @Override
    public void onEvent(DevConfigRefreshEvent devConfigEvent) {
        // Fragments are cleared before the subclass refresh runs.
        view.clearFragments();
        onConfigRefresh();
    }



    public abstract void onConfigRefresh();

    @Override
    public void onEvent(ActivityCloseEvent pageCloseEvent) {
        view.finishActivity();
    }


    public void openConfigWeb(DeviceConfigActivity activity) {
        if (statusModel == null || statusModel.getHelpUrl() == null) {
            return;
        }
        openWebViewActivity(activity, statusModel.getHelpUrl(), true);
    }

    /**
     * The last argument is passed through as extra_from_base_handle_config; openConfigWeb always
     * passes true.
     */
    public static void openWebViewActivity(Activity activity, String url, boolean sourceFromBaseHandleConfig) {
        Intent intent = new Intent(activity, ConfigDeviceWebViewActivity.class);
        intent.putExtra("Login", false);
        intent.putExtra("Refresh", true);
        intent.putExtra("Toolbar", true);
        intent.putExtra("Uri", url);
        intent.putExtra("extra_from_base_handle_config", sourceFromBaseHandleConfig);
        activity.startActivity(intent);
    }

    public void refreshView() {
        view.resetView();
    }

    protected void openFailureActivity(int configWay, String apHelpUrl, String ezHelpUrl) {
        Intent intent = new Intent(context, ConfigFailureActivity.class);
        intent.putExtra("CONFIG_WAY", configWay);
        intent.putExtra("AP_HELP_URL", apHelpUrl);
        intent.putExtra("EZ_HELP_URL", ezHelpUrl);
        context.startActivity(intent);
        // The configuration screen closes and the result is marked 2, which onDestroy reports as
        // failure.
        view.closeActivity();
        ConfigTracker.getInstance().setConfigResult(2);
    }

    public void openHelpActivity(String apHelpUrl, String ezHelpUrl) {
        Intent intent = new Intent(context, ConfigHelpActivity.class);
        intent.putExtra("Login", false);
        intent.putExtra("Refresh", true);
        intent.putExtra("Toolbar", true);
        intent.putExtra("AP_HELP_URL", apHelpUrl);
        intent.putExtra("EZ_HELP_URL", ezHelpUrl);
        intent.putExtra("Title", context.getString(R.string.ty_ez_help));
        // The common FAQ URL from preferences is added as Uri only when it is non-empty.
        String commonFaqUrl = PreferencesUtil.getString("common_config_faq");
        if (!TextUtils.isEmpty(commonFaqUrl)) {
            intent.putExtra("Uri", commonFaqUrl);
        }
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
        // The cache is cleared before tracking, which reads only the tracker's state.
        ConfigDeviceCache.getInstance().clearAll();
        ConfigTracker configTracker = ConfigTracker.getInstance();

        if (configTracker.isEnabled()) {
            Map<String, Object> properties = new HashMap<>();
            // Any value other than 1 or 2, including when none was set, is reported as cancel.
            if (configTracker.getConfigResult() == 1) {
                properties.put("config_result", "success");
                configTracker.trackResult(properties);

            } else if (configTracker.getConfigResult() == 2) {
                properties.put("config_result", "failure");
                configTracker.trackResult(properties);
            } else {
                properties.put("config_result", "cancel");
                configTracker.trackResult(properties);
            }
        }
    }
}
