/*
 * Builds the grouped rows of an account settings screen and, when constructed, keeps a stored
 * server-name preference in step with the signed-in user's region. The constructor asks for the
 * region list of the user's phone code. The callback compares the user's domain region code with
 * each server, writes the matching server name (or an empty string) under "tag_account_local", and
 * sends message 100 to the handler whenever it writes. getMenuList assembles four groups in a
 * fixed order: login methods, site, password and gesture, and account termination. The
 * login-method and site groups read the current user at call time and come back empty when nobody
 * is signed in.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.base.bean.CountryBean;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.user.api.IGetRegionCallback;
import com.tuya.smart.android.user.bean.Region;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.loginapi.LoginCountryService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.model.IAccountModel;
import com.tuya.smart.personal.base.utils.MenuUtils;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AccountModel extends BaseModel implements IAccountModel {

    public AccountModel(Context context, SafeHandler handler) {
        super(context, handler);
        User user = TuyaHomeSdk.getUserInstance().getUser();
        // With no signed-in user, no region lookup starts, so the preference stays as it was and
        // no message is sent.
        if (user == null) {
            return;
        }
        TuyaHomeSdk.getUserInstance().getRegionListWithCountryCode(user.getPhoneCode(), new IGetRegionCallback() {

            @Override
            public void onSuccess(Region region) {
                List<Region.Server> servers = region.getServers();
                // The user captured at construction is used here, not the user current when the
                // callback runs.
                String regionCode = user.getDomain().getRegionCode();
                for (Region.Server server : servers) {
                    if (TextUtils.equals(server.getServer(), regionCode)) {
                        String localServer = AppPreferences.getString("tag_account_local", "");
                        // The name is written and message 100 sent only when the stored name
                        // differs. For example, stored "A" and matched "A" does nothing, while
                        // stored "" and matched "A" writes "A" and sends 100. The return stops the
                        // loop at the first match.
                        if (!TextUtils.equals(localServer, server.getName())) {
                            AppPreferences.set("tag_account_local", server.getName());
                            mHandler.sendEmptyMessage(100);
                        }
                        return;
                    }
                }
                // Reached only when no server code equals the user's region code, including when
                // the server list is empty. The name is cleared and message 100 is sent even if it
                // was already empty.
                AppPreferences.set("tag_account_local", "");
                mHandler.sendEmptyMessage(100);
            }

            @Override
            public void onError(String s, String s1) {
                // A failed lookup is only logged, so the preference and handler are left
                // untouched.
                AppLog.e("AccountModel", "s=" + s + ",s1 = " + s1);
            }
        });
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public List<MenuBean> getMenuList() {
        // Groups are added in this order and passed to MenuUtils.toMenuBeans as one nested list,
        // so their order is the section order handed on.
        List<List<IMenuBean>> result = new ArrayList<>();
        result.add(buildAccountMenu());
        result.add(buildCountryMenu());
        result.add(buildPasswordMenu());

        result.add(buildTerminateMenu());
        return MenuUtils.toMenuBeans(result);
    }

    /**
     * 注销账号
     */
    private List<IMenuBean> buildTerminateMenu() {
        // One clickable row (click "1") tagged "tag_terminate_account". It sets no target or
        // subtitle.
        List<IMenuBean> result = new ArrayList<>();
        IMenuBean terminateMenu = new IMenuBean();
        terminateMenu.setTag("tag_terminate_account");
        terminateMenu.setTitle(ServiceLocator.getAppContext().getString(R.string.terminate_account));

        terminateMenu.setItemContentDesc(ServiceLocator.getAppContext().getString(R.string.auto_test_center_blockup));
        terminateMenu.setClick("1");
        result.add(terminateMenu);
        return result;
    }

    /**
     * 填充登录方式
     */
    public List<IMenuBean> buildAccountMenu() {
        List<IMenuBean> result = new ArrayList<>();
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user == null) {
            return result;
        }
        IMenuBean phoneItem = new IMenuBean();
        phoneItem.setTag("tag_mobile");
        String phone = user.getMobile();
        String countryCode = user.getPhoneCode();
        String emailAccount = user.getEmail();
        // 仅邮箱登录
        Boolean onlyEmail = !TextUtils.isEmpty(emailAccount) && TextUtils.isEmpty(phone);
        String supportCountryInfo = mContext.getString(R.string.is_mobile_register_support);
        // The phone row appears when the comma-separated resource list is non-empty and either
        // contains the user's phone code or the user is not email-only. For example, with list
        // "86,1", code "44", an email set and no phone, onlyEmail is true and the code is not
        // listed, so no phone row is added. The same user with code "86" gets the bind row.
        if(!TextUtils.isEmpty(supportCountryInfo)&&(new ArrayList<>(Arrays.asList(supportCountryInfo.split(","))).contains(countryCode)||!onlyEmail)){
            // An empty phone gives a clickable bind row with an empty target. A bound phone gives
            // a non-clickable row showing the number.
            if (TextUtils.isEmpty(phone)) {
                phoneItem.setTitle(ServiceLocator.getAppContext().getString(R.string.mobile_binding));
                phoneItem.setClick("1");
                phoneItem.setSubTitle(ServiceLocator.getAppContext().getString(R.string.never_bind));
                phoneItem.setItemContentDesc(mContext.getString(R.string.auto_test_center_phone));
                phoneItem.setTarget("");
            } else {
                phoneItem.setTitle(ServiceLocator.getAppContext().getString(R.string.phone_number));
                phoneItem.setSubTitle(user.getMobile());
                phoneItem.setClick("");
            }
            result.add(phoneItem);
        }

        IMenuBean emailBean = new IMenuBean();
        emailBean.setTag("tag_email");
        // The email row is added only when an email exists, and it sets no click flag.
        if (!TextUtils.isEmpty(emailAccount)) {
            emailBean.setTitle(ServiceLocator.getAppContext().getString(R.string.login_change_email));
            emailBean.setSubTitle(user.getEmail());
            result.add(emailBean);
        }
        IMenuBean accountBean = new IMenuBean();
        accountBean.setTag("tag_email");
        String loginType = "";
        // getRegFrom values 3 to 7 each map to a social sign-in label. Any other value leaves
        // loginType empty, so no row is added. For example, 6 gives the twitter label with the SNS
        // nickname as subtitle.
        switch (user.getRegFrom()) {
            case 5:
                loginType = ServiceLocator.getAppContext().getString(R.string.account_facebook);
                break;

            case 6:
                loginType = ServiceLocator.getAppContext().getString(R.string.account_twitter);
                break;

            case 3:
                loginType = ServiceLocator.getAppContext().getString(R.string.account_qq);
                break;

            case 7:
                loginType = ServiceLocator.getAppContext().getString(R.string.account_wechat);
                break;

            case 4:
                loginType = ServiceLocator.getAppContext().getString(R.string.account_weibo);
                break;

            default:
                break;
        }
        if (!TextUtils.isEmpty(loginType)) {
            accountBean.setTitle(loginType);
            accountBean.setSubTitle(user.getSnsNickname());
            result.add(accountBean);
        }
        return result;
    }

    /**
     * 站点选择
     */
    private List<IMenuBean> buildCountryMenu() {
        // With no user this returns an empty list, but with a user whose phone code is null or
        // empty it returns null.
        List<IMenuBean> result = new ArrayList<>();
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user == null) {
            return result;
        }
        String countryCode = user.getPhoneCode();
        if (countryCode == null || countryCode.isEmpty()) {
            return null;
        }
        StringBuilder countryName = new StringBuilder();
        // The country list comes from the registered LoginCountryService when one exists;
        // otherwise CountryUtils2 builds it from the app context.
        LoginCountryService loginCountryService = (LoginCountryService) ServiceLocator.getServiceManager().getService(LoginCountryService.class.getName());
        List<CountryBean> countryList;
        if (loginCountryService != null) {
            countryList = loginCountryService.getCountryList();
        } else {
            countryList = CountryUtils2.getCountryList(ServiceLocator.getAppContext());
        }
        //同一区号可能对应多个国家，全部以 "/" 拼接显示
        for (CountryBean bean : countryList) {
            if (countryCode.equals(bean.getCode())) {
                if (countryName.length() > 0) {
                    countryName.append("/");
                }
                // Each matching country is named in Chinese when the app locale is Chinese, and in
                // English otherwise. Two countries sharing the code "1" therefore show as
                // "NameA/NameB".
                if (TyCommonUtil.isZh(TuyaSdk.getApplication())) {
                    countryName.append(bean.getChinese());
                } else {
                    countryName.append(bean.getEnglish());
                }
            }
        }
        // The row is added even when no country matched, with an empty subtitle. It sets no tag
        // and an empty click flag.
        IMenuBean selectCountryMenu = new IMenuBean();
        selectCountryMenu.setItemContentDesc(TuyaSdk.getApplication().getString(R.string.auto_test_center_site));
        selectCountryMenu.setTitle(TuyaSdk.getApplication().getString(R.string.set_center_account));
        selectCountryMenu.setSubTitle(countryName.toString());
        selectCountryMenu.setClick("");
        result.add(selectCountryMenu);

        return result;
    }

    /**
     * 填充修改密码、手势密码
     */
    private List<IMenuBean> buildPasswordMenu() {
        // The change-password row is always first. Gesture rows follow only when the
        // is_gesture_support boolean resource is true.
        List<IMenuBean> result = new ArrayList<>();
        IMenuBean changePwdMenu = new IMenuBean();
        changePwdMenu.setTag("tag_change_pwd");
        changePwdMenu.setTitle(ServiceLocator.getAppContext().getString(R.string.ty_change_login_keyword));
        changePwdMenu.setItemContentDesc(ServiceLocator.getAppContext().getString(R.string.auto_test_center_changepw));
        changePwdMenu.setClick("1");
        result.add(changePwdMenu);
        if (TuyaSdk.getApplication().getResources().getBoolean(R.bool.is_gesture_support)) {
            //开关打开，并且已经设置了手势密码
            if (isGestureSet()) {
                IMenuBean gestureSwitch = new IMenuBean();
                gestureSwitch.setTag("tag_switch_gesture");
                gestureSwitch.setTitle(ServiceLocator.getAppContext().getString(R.string.ty_profile_gesture));
                // Switch mode 1 is used when gesture lock is enabled and 2 when it is disabled, so
                // the switch reflects GestureSettings at build time.
                if (GestureSettings.isGestureEnabled()) {
                    gestureSwitch.setSwitchMode(1);
                } else {
                    gestureSwitch.setSwitchMode(2);
                }
                gestureSwitch.setItemContentDesc(ServiceLocator.getAppContext().getString(R.string.auto_test_center_gesture));
                gestureSwitch.setSwitchBtnContentDesc(ServiceLocator.getAppContext().getString(R.string.auto_test_gesture_password_open));
                result.add(gestureSwitch);

                // This row opens the URL built for "change_gesture", while the unset case below
                // opens "gesture_guide".
                IMenuBean changeGestureMenu = new IMenuBean();
                changeGestureMenu.setTag("tag_change_gesture_pwd");
                changeGestureMenu.setTitle(ServiceLocator.getAppContext().getString(R.string.ty_change_gesture));
                changeGestureMenu.setItemContentDesc(ServiceLocator.getAppContext().getString(R.string.auto_test_center_change_gesture));
                changeGestureMenu.setClick("1");
                changeGestureMenu.setTarget(UrlBuilder.buildUrl("change_gesture"));
                result.add(changeGestureMenu);
            } else { //没有设置手势密码的情况
                IMenuBean gestureEntry = new IMenuBean();
                gestureEntry.setTag("tag_set_gesture_pwd");
                gestureEntry.setTitle(ServiceLocator.getAppContext().getString(R.string.ty_profile_gesture));
                gestureEntry.setSubTitle(ServiceLocator.getAppContext().getString(R.string.ty_gesture_not_set));
                gestureEntry.setItemContentDesc(ServiceLocator.getAppContext().getString(R.string.auto_test_center_gesture));
                gestureEntry.setClick("1");
                gestureEntry.setTarget(UrlBuilder.buildUrl("gesture_guide"));
                result.add(gestureEntry);
            }
        }
        return result;
    }


    /**
     * Reads whether a gesture password has been set; it defaults to false when the preference was
     * never written.
     */
    private static boolean isGestureSet() {
        return AppPreferences.getBoolean("setting_set_gesture_password", false);
    }
}
