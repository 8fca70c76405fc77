/*
 * Supplies the personal-info screen: the nickname, account, temperature-unit and timezone menu
 * entries, plus nickname changes. The constructor starts two asynchronous loads: extended user
 * info, which is copied into the SDK user and reported as code 6, and the timezone list, reported
 * as code 7. getMenus reads whatever has arrived so far, so calling it again after those codes
 * shows the loaded values. updateNickName reports code 2 on success and code 1 on error.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.IReNickNameCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.bean.TimezoneeBean;
import com.tuya.smart.personal.base.model.IPersonalInfoModel;
import com.tuya.smart.personal.base.utils.MenuUtils;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;
import com.tuyasmart.stencil.bean.UserExBean;

import java.util.ArrayList;
import java.util.List;

public class PersonalInfoModel extends BaseModel implements IPersonalInfoModel {
    /**
     * Empty until the timezone request succeeds; then it is replaced wholesale by the returned
     * list.
     */
    private List<TimezoneeBean> timezones = new ArrayList<>();
    /**
     * Null until loadUserInfo succeeds and reset to null on failure, which makes buildTimezoneMenu
     * fall back to the SDK user.
     */
    private UserExBean userExInfo = null;
    private UserExBusiness userExBusiness;
    private TimezoneBusiness timezoneBusiness;

    public PersonalInfoModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
        userExBusiness = new UserExBusiness();
        timezoneBusiness = new TimezoneBusiness();
        loadUserInfo();
        // Code 7 carries no payload; the list is only reachable through the timezones field.
        timezoneBusiness.getTimezones(new Business.ResultListener<ArrayList<TimezoneeBean>>() {
            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<TimezoneeBean> result, String apiName) {
                timezones = result;
                PersonalInfoModel.this.resultSuccess(7, null);
            }

            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<TimezoneeBean> result, String apiName) {
            }
        });

    }

    @Override
    public void onDestroy() {
        userExBusiness.onDestroy();
    }

    public String getNickName() {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user == null) {
            return "";
        }
        return user.getNickName();
    }

    /**
     * The name is captured for the callback, so code 2 reports exactly the value that was
     * requested; failures pass the SDK error code and message with code 1.
     */
    public void updateNickName(final String name) {
        TuyaHomeSdk.getUserInstance().reRickName(name, new IReNickNameCallback() {
            @Override
            public void onSuccess() {
                PersonalInfoModel.this.resultSuccess(2, name);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                PersonalInfoModel.this.resultError(1, errorCode, errorMsg);
            }
        });
    }

    /**
     * Groups in order: nickname, account, then temperature unit and timezone; converted without a
     * fill callback.
     */
    public List<MenuBean> getMenus() {
        List<List<IMenuBean>> treeList = new ArrayList<>();
        //1
        List<IMenuBean> tempList = buildNicknameMenu();
        treeList.add(tempList);
        //2
        tempList = buildAccountMenu();
        treeList.add(tempList);
        //3
        tempList = buildTimezoneMenu();
        treeList.add(tempList);

        return MenuUtils.toMenuBeans(treeList);
    }

    private ArrayList<IMenuBean> buildAccountMenu() {
        ArrayList<IMenuBean> tempList = new ArrayList<>();
        IMenuBean account = new IMenuBean(ServiceLocator.getAppContext().getString(R.string.account_security), "", "1", "account_and_safety");
        account.setTarget("account_and_safety");
        account.setItemContentDesc(mContext.getString(R.string.auto_test_center_account));
        tempList.add(account);
        return tempList;
    }

    private ArrayList<IMenuBean> buildTimezoneMenu() {
        ArrayList<IMenuBean> tempList = new ArrayList<>();
        // Timezone id precedence: the fetched extended info, then the signed-in SDK user, else an
        // empty string.
        String timezoneId = "";
        if (userExInfo != null) {
            timezoneId = userExInfo.getTimezoneId();
        } else if (TuyaHomeSdk.getUserInstance().getUser() != null) {
            timezoneId = TuyaHomeSdk.getUserInstance().getUser().getTimezoneId();
        }

        IMenuBean unit = new IMenuBean(R.string.temperature_unit, TempUnitUtils.getUnitName(), "", "temperature_unit");
        unit.setItemContentDesc(mContext.getString(R.string.auto_test_center_temp));
        tempList.add(unit);

        String timezoneDisplay = "";
        // Linear search where the first matching id wins. If nothing matches, for example while
        // timezones is still empty, the display stays empty and is replaced by the "not set" text.
        for (TimezoneeBean timezone : timezones) {
            if (timezone.getTimezoneId().equals(timezoneId)) {
                timezoneDisplay = timezone.getDisplay();
                break;
            }
        }
        // Both branches build the same timezone item; only the displayed text differs.
        if (TextUtils.isEmpty(timezoneDisplay)) {
            timezoneDisplay = TuyaSdk.getApplication().getString(R.string.ty_gesture_not_set);
            unit = new IMenuBean(R.string.ty_personalcenter_time_zone, timezoneDisplay, "", "timezone");
            unit.setItemContentDesc(mContext.getString(R.string.auto_test_center_timezone));
        } else {
            unit = new IMenuBean(R.string.ty_personalcenter_time_zone, timezoneDisplay, "", "timezone");
            unit.setItemContentDesc(mContext.getString(R.string.auto_test_center_timezone));
        }
        tempList.add(unit);
        return tempList;
    }

    private ArrayList<IMenuBean> buildNicknameMenu() {
        ArrayList<IMenuBean> tempList = new ArrayList<>();
        String nickName = getNickName();
        // An empty nickname, including the signed-out case, shows a prompt string instead.
        nickName = TextUtils.isEmpty(nickName) ? mContext.getString(R.string.click_set_neekname) : nickName;
        IMenuBean nickname = new IMenuBean(R.string.ty_add_share_nickname, nickName, "", "nick_name");
        nickname.setItemContentDesc(mContext.getString(R.string.auto_test_center_nickname));
        tempList.add(nickname);
        return tempList;
    }


    public void loadUserInfo() {
        userExBusiness.getUserExInfo(new Business.ResultListener<UserExBean>() {
            @Override
            public void onSuccess(BusinessResponse businessResponse, UserExBean userExInfo2, String query) {
                // A null result leaves all state unchanged. The fetched info is kept even without
                // a signed-in user, but the user copy, save and code 6 happen only when one
                // exists.
                if (userExInfo2 != null) {
                    userExInfo = userExInfo2;
                    User user = TuyaHomeSdk.getUserInstance().getUser();
                    if (user != null) {
                        user.setTimezoneId(userExInfo2.getTimezoneId());
                        user.setMobile(userExInfo2.getMobile());
                        user.setHeadPic(userExInfo2.getHeadPic());
                        user.setNickName(userExInfo2.getNickname());
                        user.setEmail(userExInfo2.getEmail());
                        user.setRegFrom(userExInfo2.getRegFrom());
                        user.setTempUnit(userExInfo2.getTempUnit());
                        user.setDomain(userExInfo2.getDomain());
                        user.setUsername(userExInfo2.getUsername());
                        TuyaHomeSdk.getUserInstance().saveUser(user);
                        PersonalInfoModel.this.resultSuccess(6, null);
                    }
                }
            }

            @Override
            public void onFailure(BusinessResponse businessResponse, UserExBean userExInfo, String query) {
                // Clearing the field makes later menus take the timezone from the SDK user.
                PersonalInfoModel.this.userExInfo = null;
            }
        });

    }
}
