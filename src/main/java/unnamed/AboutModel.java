/*
 * Builds the About screen menu as IMenuBean rows and converts them into MenuBean entries. getMenus
 * calls the static buildMenuItems and wraps its list as the only group. It passes that group to
 * MenuUtils.changeToMenuBeans with this model as the ChangeToMenuBeans callback, so fillMenuBean
 * can tag beans during conversion. Which rows appear depends on the useMyHome and logout flags,
 * the app package name, a stored language setting, bundled HTML assets, and stored region and
 * update values. Rows come in a fixed order: rate, about, privacy, service agreement, open source,
 * upload log, current version, version check.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.Html;
import android.text.TextUtils;

import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.model.IAboutModel;
import com.tuya.smart.personal.base.utils.MenuUtils;
import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AboutModel extends BaseModel implements IAboutModel, MenuUtils.ChangeToMenuBeans {

    public AboutModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    /**
     * All rows form one group, and changeToMenuBeans receives this model so its conversion can
     * call back into fillMenuBean.
     */
    @Override
    public List<MenuBean> getMenus(boolean debugMode, boolean useMyHome, boolean logout) {
        List<List<IMenuBean>> allItems = new ArrayList<>();
        allItems.add(buildMenuItems(mContext, useMyHome, logout));
        List<MenuBean> menus = MenuUtils.changeToMenuBeans(allItems, this);
        return menus;
    }

    /**
     * Sets the event name only on the row whose target is exactly the website string used for the
     * package-specific about row in buildMenuItems, so the two literals must stay identical or the
     * event is never attached.
     */
    @Override
    public void fillMenuBean(MenuBean menuBean, IMenuBean iMenuBean) {
        if (TextUtils.equals(iMenuBean.getTarget(), "https://www.smarthome.example")) {
            menuBean.setEventName("ty_event_about_tuyasmart");
        }
    }

    /**
     * Returns a new list on each call, and conditional rows are left out rather than disabled, so
     * positions shift. For example, with both flags false and no about row, the list is rate,
     * upload log, current version, version check.
     */
    public static List<IMenuBean> buildMenuItems(Context context,
                                                 boolean useMyHome,
                                                 boolean canLogout) {
        // TY_LANG defaults to 0, which follows the system locale through TuyaUtil.isZh. A value of
        // 1 forces Chinese, and any other value means non-Chinese. This only selects which bundled
        // intro HTML is probed below.
        int lang = StorageHelper.getIntValue("TY_LANG", 0);
        boolean isZhCn = false;
        if (lang == 0) {
            isZhCn = TuyaUtil.isZh(ServiceLocator.getAppContext());
        } else {
            if (lang == 1) {
                isZhCn = true;
            } else {
                isZhCn = false;
            }
        }
        List<IMenuBean> items = new ArrayList<>();

        /** 给我们评分  **/
        final IMenuBean versionCheck = new IMenuBean();
        versionCheck.setTitle(ServiceLocator.getAppContext().getString(R.string.rate_us));
        versionCheck.setTarget("rate");
        versionCheck.setClick("1");
        versionCheck.setNeedToken("0");
        items.add(versionCheck);
        //关于
        if (AppConfig.getApplication().getPackageName().equals("com.example.smarthome")) {
            IMenuBean menuItem3 = new IMenuBean();
            menuItem3.setTitle(context.getString(R.string.ty_about_tuyasmart));
            menuItem3.setClick("1");
            menuItem3.setTarget("https://www.smarthome.example");
            menuItem3.setNeedToken("0");
            menuItem3.setItemContentDesc(ServiceLocator.getAppContext().getString(R.string.auto_test_about_website));
            items.add(menuItem3);
        } else {
            String intro_link;
            String html;
            if (isZhCn) {
                intro_link = context.getString(R.string.custom_manufactory_intro_link);
                html = "file:///android_asset/custom_manufactory_intro.html";
            } else {
                intro_link = context.getString(R.string.custom_manufactory_intro_link);
                html = "file:///android_asset/custom_manufactory_intro_en.html";
            }
            // The row is shown when either source exists. A non-empty intro_link wins over the
            // local asset as the target.
            boolean assetExists = assetExists(context, html);
            if (assetExists || !TextUtils.isEmpty(intro_link)) {
                IMenuBean menuItem3 = new IMenuBean();
                // Title language follows the system locale here, not TY_LANG: Chinese joins the
                // two strings directly, and other languages insert a space.
                if (TuyaUtil.isZh(context)) {
                    menuItem3.setTitle(context.getString(R.string.about) + context.getString(R.string.app_name));
                } else {
                    menuItem3.setTitle(context.getString(R.string.about) + " " + context.getString(R.string.app_name));
                }
                menuItem3.setClick("1");
                menuItem3.setTarget(TextUtils.isEmpty(intro_link) ? html : intro_link);
                menuItem3.setNeedToken("0");
                menuItem3.setItemContentDesc(ServiceLocator.getAppContext().getString(R.string.auto_test_about_website));
                items.add(menuItem3);
            }
        }
        //隐私政策
        if (useMyHome) {
            IMenuBean menuItem = new IMenuBean();
            menuItem.setTitle(ServiceLocator.getAppContext().getString(R.string.privacy));
            menuItem.setTarget(ProtocolUrls.getPrivacyUrl());
            menuItem.setClick("1");
            menuItem.setNeedToken("0");
            menuItem.setItemContentDesc(ServiceLocator.getAppContext().getString(R.string.auto_test_about_privacy));
            items.add(menuItem);
        }
        //服务协议
        if (canLogout) {
            IMenuBean menuItem2 = new IMenuBean();
            menuItem2.setTitle(context.getString(R.string.service_agreement));
            menuItem2.setTarget(ProtocolUrls.getServiceAgreementUrl());
            menuItem2.setClick("1");
            menuItem2.setNeedToken("0");
            menuItem2.setItemContentDesc(ServiceLocator.getAppContext().getString(R.string.auto_test_about_service));
            items.add(menuItem2);
        }
        //开源组件
        if (useMyHome) {
            IMenuBean menuItem = new IMenuBean();
            menuItem.setTitle(ServiceLocator.getAppContext().getString(R.string.set_sourcecomponent));
            menuItem.setTarget("file:///android_asset/open_source_description.html");
            menuItem.setTag("open");
            menuItem.setClick("1");
            menuItem.setNeedToken("0");
            items.add(menuItem);
        }
        /**  上传日志 **/
        IMenuBean item = new IMenuBean();
        String result = context.getString(R.string.action_upload_log);
        item.setTitle(result);
        item.setTarget("upload_log");
        item.setClick("1");
        items.add(item);

        //当前版本
        IMenuBean item4 = new IMenuBean();
        String version = BundleConstants.versionName;
        // Debug builds append the environment name, and the region is appended only when it equals
        // exactly international. For example, versionName v in a debug DAILY build with that
        // region gives v(Daily)(international).
        if (AppConfig.isDebug) {
            switch (BundleConstants.getEnvironment()) {
                case PREVIEW:
                    version += "(Preview)";
                    break;
                case DAILY:
                    version += "(Daily)";
                    break;
                default:
                    version += "(Online)";
            }
        }
        String region = RegionStore.getString(ServiceLocator.getAppContext(), "region");
        if (!region.isEmpty() && TextUtils.equals("international", region)) {
            version += "(" + region + ")";
        }
        item4.setSubTitle(version);
        item4.setTitle(ServiceLocator.getAppContext().getString(R.string.current_version));//当前版本
        item4.setTarget("version");
        item4.setNeedToken("0");
        item4.setSubTitleContentDesc(ServiceLocator.getAppContext().getString(R.string.auto_test_about_version));
        items.add(item4);

        //是否有更新
        IMenuBean item2 = new IMenuBean();
        // has_update is formatted with an empty argument and passed through Html.fromHtml, so
        // markup in the resource is dropped and plain text becomes the subtitle.
        if (KeyValueStore2.getBoolean2("update_has_new_version")) {
            String message = String.format(ServiceLocator.getAppContext().getString(R.string.has_update), "");
            item2.setSubTitle(String.valueOf(Html.fromHtml(message)));
        } else {
            item2.setSubTitle(ServiceLocator.getAppContext().getString(R.string.no_update));
        }
        item2.setTitle(ServiceLocator.getAppContext().getString(R.string.version_check));//版本检查
        item2.setClick("1");
        item2.setItemContentDesc(ServiceLocator.getAppContext().getString(R.string.auto_test_check_upgrade));
        item2.setTarget("checkVersion");
        item2.setNeedToken("0");
        items.add(item2);

        return items;
    }

    private static boolean assetExists(Context context, String html) {
        boolean isExists = false;
        AssetManager am = context.getAssets();
        try {
            am.open(html.replace("file:///android_asset/", ""));
            isExists = true;
        } catch (IOException e) {
            isExists = false;
            e.printStackTrace();
        }
        return isExists;
    }

    @Override
    public void onDestroy() {
        release();
    }

    public void release() {
    }
}
