/*
 * Runs the settings screen. At construction it shows a full-page loading overlay and asks the
 * model for data, then draws the menus when the model sends 909. Taps and switch changes are
 * routed by substring checks on the menu tag to cache clearing, language choice, scheme
 * navigation, preferences, push, or crash reporting, and voice, vibration and crash changes are
 * also sent to analytics. Cache clearing runs on a background executor and reports back with 1201,
 * which clears again while the model still reports a size above zero. Logout ends in message 4 and
 * a hand-off to the login service.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.android.common.task.TuyaExecutor;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.commonbiz.api.login.AbsLoginEventService;
import com.tuya.smart.personal.base.model.ISettingModel;
import com.tuya.smart.personal.base.model.ISettingView;
import com.tuya.smart.push.api.CrashReportService;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.R;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.HashMap;

public class SettingPresenter extends BasePresenter {
    private Context context;
    private ISettingView view;
    private ISettingModel model;

    public SettingPresenter(Context context, ISettingView view) {
        this.context = context;
        this.view = view;
        this.model = new SettingModel(context, mHandler);

        // The overlay stays until the model answers with 909, or with 3 on error.
        LoadingDialogHelper.showFullPageLoading(context);
        model.refreshData();
    }

    public void onActivityResult(Activity activity, int resultCode, int result, Intent data) {
        int version = Build.VERSION.SDK_INT;
    }

    public void onMenuClick(MenuBean menuBean) {
        String tag = menuBean.getTag();
        // Tags are matched with contains, so the first branch whose substring appears wins; a tag
        // that matches none opens its uri directly.
        if (tag.contains("setting_cache_clear")) {
            clearCache();
        } else if (tag.contains("setting_lang_switch")) {
            showLanguageChooser();
        } else if (tag.contains("setting_about")) {
            openMenuUri(menuBean);
        } else {
            SchemeNavigator.openScheme(context, menuBean.getUri());
        }
    }

    private void openMenuUri(MenuBean menu) {
        String uri = menu.getUri();
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        SchemeNavigator.openScheme(context, uri);
    }

    public void onMenuSwitchChanged(MenuBean menu, boolean isOpen) {
        String tag = menu.getTag();
        if (tag.contains("setting_voice")) {

            setVoiceEnabled(isOpen);
        } else if (tag.contains("setting_vibration")) {

            setVibrationEnabled(isOpen);
        } else if (tag.contains("setting_push")) {
            model.setPushEnabled(isOpen);
        } else if (!tag.contains("setting_widget_tool") && tag.contains("setting_crash")) {
            setCrashReportEnabled(isOpen);
        }
    }

    private void setCrashReportEnabled(boolean isEnabled) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("crash", isEnabled ? "1" : "0");
        AnalyticsHelper.trackEventWithParams(context, "setting_crash", map);
        // With no crash report service registered, only the analytics event is recorded.
        CrashReportService service = (CrashReportService) ServiceLocator.getInstance().getService(CrashReportService.class.getName());
        if(service == null){
            return;
        }
        // The service is toggled only when its current state differs from the requested one.
        if(isEnabled){
            if(!service.isCrashReportEnabled()){
                service.enableCrashReport();
            }
        }else{
            if(service.isCrashReportEnabled()){
                service.disableCrashReport(context);
            }
        }

    }

    private void setVoiceEnabled(boolean isOpen) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("voice", isOpen ? "1" : "0");
        AnalyticsHelper.trackEventWithParams(context, "setting_voice", map);

        // The switch state is kept in preferences under "setting_voice_state"; vibration uses
        // "setting_shake_state".
        AppPreferences.set("setting_voice_state", isOpen);
    }
    private void setVibrationEnabled(boolean isOpen) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("shake", isOpen ? "1" : "0");
        AnalyticsHelper.trackEventWithParams(context, "setting_shake", map);

        AppPreferences.set("setting_shake_state", isOpen);
    }

    @Override
    public void onDestroy() {
        ((BaseModel) model).onDestroy();
        super.onDestroy();
    }

    private void clearCache() {
        LoadingDialogHelper.showFullPageLoadingText(context, context.getString(R.string.ty_cache_cleaning));
        TuyaExecutor.getInstance().excutorDiscardPolicy(new Runnable() {
            @Override
            public void run() {
                // Clearing runs off the UI thread, and the result is signalled to mHandler as
                // 1201.
                model.clearCache();
                mHandler.sendEmptyMessageAtTime(1201, 500);
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message codes are sent by the setting model
        switch (msg.what) {
            case 3:
                ToastUtil2.showShortToast(context, ((Result) msg.obj).error);
                LoadingDialogHelper.dismissFullPageLoading();
                break;
            case 4:
                LoadingDialogHelper.dismissFullPageLoading();
                onLogoutSuccess();
                break;
            case 909:
                LoadingDialogHelper.dismissFullPageLoading();
                view.updateMenus(model.getMenuList());
                break;
            case 1201:
                LoadingDialogHelper.dismissFullPageLoading();
                // Clear again while the reported cache size is still above zero
                int cacheSize = Integer.parseInt(model.getCacheSize().replace("KB", "").replace("M", ""));
                if (cacheSize > 0) {
                    clearCache();
                } else {
                    view.updateMenus(model.getMenuList());
                }
                break;
        }
        return super.handleMessage(msg);
    }

    private void onLogoutSuccess() {

        // Logout is reported, local login state is cleared, and the login screen opens when a
        // login service is registered.
        ConfigReporter.reportLogout();
        LoginHelper.onLogout(TuyaSdk.getApplication());
        AbsLoginEventService loginService = (AbsLoginEventService) ServiceLocator.getInstance().getService(AbsLoginEventService.class.getName());
        if (loginService != null) {
            loginService.goLogin(context, null);
        }
    }

    public void showLanguageChooser() {
        FamilyDialogUtils.showSingleChoiceDialog((Activity) context, context.getString(R.string.select_more), "",
                model.getLanguages(), model.getLanguageIndex(), new FamilyDialogUtils.SingleChoiceDialogListener() {
                    @Override
                    public void onItemSelected(int selected) {
                        // Nothing happens when the same language is picked. Otherwise, the index
                        // is saved in the model and under "TY_LANG", applied, reported, and the
                        // app is restarted.
                        if (model.getLanguageIndex() != selected) {
                            model.setLanguageIndex(selected);
                            StorageHelper.setIntValue("TY_LANG", selected);
                            StatusBarUtil.applyLanguage(ServiceLocator.getContext(), model.getLanguageIndex());
                            ConfigReporter.reportLanguageChange();
                            StatusBarUtil.restart(context);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    public void logout() {
        // The overlay stays until the model answers with 4 on success or 3 on error.
        LoadingDialogHelper.showFullPageLoadingRes(context, R.string.ty_logout_loading);
        model.logout();
    }
}
