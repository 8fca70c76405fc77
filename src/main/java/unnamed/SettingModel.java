/*
 * Supplies the settings screen with its menu rows, language choices, cache handling and
 * push-notification switch, and runs logout. The constructor builds the language list once;
 * getMenuList then assembles fresh MenuBean rows on each call, reading the stored voice flag, the
 * crash-report service, the cache size and the selected language. Push status flows from
 * PushSettingBusiness into PushStateStore, after which message 909 is sent to the handler, the
 * same message that signals a missing connection. Logout reports through resultSuccess or
 * resultError, and onDestroy releases the push business.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;

import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.common.utils.PhoneUtil;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.model.ISettingModel;
import com.tuya.smart.push.api.CrashReportService;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;
import com.tuya.smart.sdk.bean.push.PushStatusBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SettingModel extends BaseModel implements ISettingModel {

    /**
     * Built lazily by getCachePaths and then kept, so the size shown and the folders deleted
     * always come from the same list.
     */
    private List<String> cachePaths;
    private PushSettingBusiness pushBusiness = new PushSettingBusiness();
    private List<String> languageList = new ArrayList<>();
    /**
     * Index into the filtered languageList, not into the raw resource array.
     */
    private int languageIndex;

    public SettingModel(Context context, SafeHandler handler) {
        super(context, handler);
        String[] languages = mContext.getResources().getStringArray(R.array.setting_lang_list);
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{com.tuya.smart.base.R.attr.is_spain_support});
        boolean isSpainSupport = typedArray.getBoolean(0, false);
        // The TypedArray is recycled right after its one value is read, as Android expects for
        // styled attributes.
        typedArray.recycle();
        String spain = context.getString(R.string.lang_span);
        // Keeps the Spanish entry only when the theme attribute is_spain_support is true; every
        // other entry is kept. For example, with resources [A, Spanish, B] and the flag false the
        // list becomes [A, B], so a stored index of 1 then means B.
        for (String language : languages) {
            if (spain.equals(language) && isSpainSupport) {
                languageList.add(language);
            } else if (!spain.equals(language)) {
                languageList.add(language);
            }
        }
        // Restores the saved choice from the key TY_LANG, defaulting to the first entry when none
        // is stored.
        languageIndex = StorageHelper.getIntValue("TY_LANG", 0);
    }

    @Override
    public void refreshData() {
        // Without a connection it signals 909 and skips the query; otherwise loadPushStatus sends
        // 909 later, on failure or after storing a valid status.
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            notifyNoNetwork();
            return;
        }
        loadPushStatus();
    }

    private void notifyNoNetwork() {
        mHandler.sendEmptyMessage(909);
    }

    @Override
    public String[] getLanguages() {
        return languageList.toArray(new String[languageList.size()]);
    }

    @Override
    public int getLanguageIndex() {
        return languageIndex;
    }

    @Override
    public void setLanguageIndex(int languageIndex) {
        // Only updates memory; nothing here writes it back to TY_LANG, so a new SettingModel
        // starts from the stored value.
        this.languageIndex = languageIndex;
    }

    /**
     * 设置推送开关
     *
     * @param isOpen open:1  close:0
     */
    @Override
    public void setPushEnabled(final boolean isOpen) {
        // Sends 1 to enable and 0 to disable, keyed by this phone's device id. On success the same
        // value is stored and 909 sent; on failure it is stored only when the response still
        // carries a success flag.
        pushBusiness.updatePushStatus(PhoneUtil.getDeviceID(mContext), isOpen ? 1 : 0, new Business.ResultListener() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Object o, String s) {
                if (businessResponse.getSuccess()) {
                    applyPushStatus(isOpen ? 1 : 0);
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Object o, String s) {
                applyPushStatus(isOpen ? 1 : 0);
            }
        });
    }

    @Override
    public void logout() {
        // Success reports true under code 4; an error reports code 3 with the SDK's code and
        // message.
        LoginHelper.logoutUser(new ILogoutCallback() {
            @Override
            public void onSuccess() {
                resultSuccess(4, true);
            }

            @Override
            public void onError(String code, String error) {
                resultError(3, code, error);

            }
        });
    }

    /**
     * 查询推送状态
     */
    private void loadPushStatus() {
        pushBusiness.queryPushStatus(PhoneUtil.getDeviceID(mContext), new Business.ResultListener() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Object o, String s) {
                // A failed query is signalled the same way as a missing connection.
                notifyNoNetwork();
            }

            /**
             * 获取推送消息设置状态
             * @param businessResponse
             * @param result 返回 PushStatusBean
             * @param apiName
             */
            @Override
            public void onSuccess(BusinessResponse businessResponse, Object result, String apiName) {
                PushStatusBean bean = (PushStatusBean) result;
                // An empty status string is skipped, leaving the stored state and the screen
                // untouched; otherwise the string is parsed, so "1" stores 1.
                if (null != bean && !bean.getIsPushEnable().isEmpty()) {
                    Integer isEnablePush = Integer.valueOf(bean.getIsPushEnable());
                    applyPushStatus(isEnablePush);
                }
            }
        });
    }

    /**
     * Saves before signalling 909, so anything that reads PushStateStore on that message sees the
     * new value.
     */
    private void applyPushStatus(int isOpen) {
        PushStateStore.save(isOpen);
        mHandler.sendEmptyMessage(909);
    }

    /**
     * Copies tag, title and subtitle, as they are at this moment, into an IMenuBean and attaches
     * it as the row's data; a null subtitle becomes an empty string. Rows call getData() only
     * after this call, since this is where the data object is attached.
     */
    private void bindMenuData(MenuBean menuBean) {
        IMenuBean bean = new IMenuBean();
        bean.setTag(menuBean.getTag());
        bean.setTitle(menuBean.getTitle());
        bean.setSubTitle(menuBean.getSubTitle() != null ? menuBean.getSubTitle().toString() : "");
        menuBean.setData(bean);
    }

    @Override
    public List<MenuBean> getMenuList() {
        List<MenuBean> assetsVoList = new ArrayList<>();
        //语音反馈设置
        MenuBean sound = new MenuBean();
        sound.setTitle(mContext.getString(R.string.setting_voice));
        // Switch mode is 1 when the stored voice flag is true and 2 otherwise, with false as the
        // default.
        sound.setSwitchMode(AppPreferences.getBoolean("setting_voice_state", false) ? 1 : 2);
        sound.setTag("start_feedbacksetting_voice");
        bindMenuData(sound);
        assetsVoList.add(sound);

        //消息推送设置
        MenuBean news = new MenuBean();
        news.setTitle(TuyaSdk.getApplication().getString(R.string.set_news));
        bindMenuData(news);
        news.setUri(UrlBuilder.buildUrl("push_setting"));
        news.getData().setClick("1");
        news.setTag("start_feedbacksetting_push");
        assetsVoList.add(news);

        // The crash-report row appears only if the service is registered and reports itself
        // available; its switch uses the same 1/2 scheme.
        CrashReportService crashReportService = (CrashReportService) ServiceLocator.getInstance().getService(CrashReportService.class.getName());
        if (crashReportService != null && crashReportService.isAvailable()) {
            MenuBean menuCrashReport = new MenuBean();
            menuCrashReport.setTitle(ServiceLocator.getApplication().getString(R.string.personal_crash_report));
            menuCrashReport.setSwitchMode(crashReportService.isCrashReportEnabled() ? 1 : 2);
            menuCrashReport.setTag("start_feedbacksetting_crash");
            bindMenuData(menuCrashReport);
            assetsVoList.add(menuCrashReport);
        }

        //关于本机
        MenuBean about = new MenuBean();
        about.setTitle(mContext.getString(R.string.menu_title_about));
        about.setTag("start_notifysetting_about");
        bindMenuData(about);
        about.setIconResId(R.drawable.personal_about_about);
        about.setIcon("ty_about_icon");
        about.setUri(UrlBuilder.buildUrl("about"));
        about.getData().setClick("1");
        about.setItemContentDesc(mContext.getString(R.string.auto_test_setting_about));
        assetsVoList.add(about);

        //网络诊断
        MenuBean diagnose = new MenuBean();
        diagnose.setTitle(mContext.getString(R.string.network_diagnosis));
        diagnose.setTag("start_othersetting_net");
        diagnose.setUri(UrlBuilder.buildUrl("netdiagnosis_home"));
        bindMenuData(diagnose);
        diagnose.getData().setClick("1");
        assetsVoList.add(diagnose);

        //清除缓存
        MenuBean cacheClear = new MenuBean();
        cacheClear.setTitle(mContext.getString(R.string.ty_cache_cleaner));
        // The cache size is computed anew on each call, over the same paths that clearCache
        // deletes.
        cacheClear.setSubTitle(new SpannableString(getCacheSize()));
        cacheClear.setTag("start_othersetting_cache_clear");
        bindMenuData(cacheClear);
        cacheClear.setItemContentDesc(mContext.getString(R.string.auto_test_setting_clear));
        cacheClear.getData().setClick("1");
        assetsVoList.add(cacheClear);

        //语言选择
        if (BundleConstants.getEnvironment() != EnvironmentType.Type.ONLINE) {
            MenuBean languageBean = new MenuBean();
            languageBean.setTitle(mContext.getString(R.string.setting_lang_title));
            languageBean.setSubTitle(new SpannableString(languageList.get(languageIndex)));
            languageBean.setTag("start_othersetting_lang_switch");
            bindMenuData(languageBean);
            languageBean.getData().setClick("1");
            assetsVoList.add(languageBean);
        }
        return assetsVoList;
    }

    @Override
    public String getCacheSize() {
        return PathUtils.getCacheSize(getCachePaths());
    }

    /**
     * Five locations: the rn, h5 and i18n folders under the app path, the temp path, and the
     * splash folder in the cache directory.
     */
    public List<String> getCachePaths() {
        if (cachePaths == null) {
            cachePaths = new ArrayList<>();
            cachePaths.add(PathUtils.getAppPath() + "/rn");
            cachePaths.add(PathUtils.getAppPath() + "/h5");
            cachePaths.add(PathUtils.getAppPath() + "/i18n");
            cachePaths.add(PathUtils.getTempPath());
            cachePaths.add(PathUtils.getCachePath(mContext, null).getAbsolutePath() + "/splash");
        }
        return cachePaths;
    }

    @Override
    public void clearCache() {
        List<String> cachePathList = getCachePaths();
        // Each path is deleted recursively; the path list itself is kept for later size checks.
        for (String itemPath : cachePathList) {
            FileUtil2.deleteRecursively(new File(itemPath));
        }
    }

    @Override
    public void onDestroy() {
        // Releases the push business's resources.
        pushBusiness.onDestroy();
    }

}
