/*
 * Drives the link-account screen on top of RightSettingPresenter, which reaches this class's
 * LinkAccountModel through getSettingModel. At construction the current country is read and pushed
 * to the view, and the country picker can replace it later. linkAccount checks the input locally,
 * then asks the model. queryLinkAccount loads the home name. Replies come back on mHandler: 0 for
 * failure, 1 for success, 2 for the home name.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.family.R;
import com.tuya.smart.family.model.ILinkAccountModel;
import com.tuya.smart.family.model.IRightSettingModel;
import com.tuya.smart.family.view.ILinkAccountView;
import com.tuya.smart.home.sdk.bean.RoomAuthBean;
import com.tuya.smart.login.base.activity.CountryListActivity;
import com.tuya.smart.login.base.bean.CountryData;
import com.tuya.smart.login.base.utils.CountryUtils;

import java.util.List;

/**
 * 链接账号 presenter 类<br></br>
 * <p>
 * 实现View层的消息监听，及处理。
 * 通过model层与服务层交互以实现view层的功能调用。
 * </p>
 */
public class LinkAccountPresenter extends RightSettingPresenter {
    private ILinkAccountView view;
    private ILinkAccountModel model;
    /**
     * Must be an Activity for openCountryList.
     */
    private Context context;
    /**
     * Set at construction and replaced by the picker. linkAccount uses its own countryCode
     * parameter instead of this field.
     */
    private String countryCode;
    private String countryName;

    public LinkAccountPresenter(Context context, ILinkAccountView linkAccountView) {
        super(context, linkAccountView);

        this.context = context;
        this.model = new LinkAccountModel(context, mHandler);
        this.view = linkAccountView;

        // Runs after view is assigned because loadCountry calls view.setCountry.
        loadCountry();
    }

    /**
     * 加载国家信息
     */
    private void loadCountry() {
        CountryData countryData = CountryUtils.getCurrentCountry(context);
        countryName = countryData.getCountryName();
        countryCode = countryData.getCountryCode();
        // true marks the initial value. The picker path in onActivityResult passes false.
        view.setCountry(countryName, countryCode, true);
    }

    /**
     * 打开国家列表
     */
    public void openCountryList() {
        // Request code 1 is matched in onActivityResult.
        AnalyticsHelper.trackEvent(context, "login_country");
        ((Activity) context).startActivityForResult(new Intent(context, CountryListActivity.class), 1);
    }

    /**
     * 关联账号
     *
     * @param countryCode  国家号
     * @param account      账号
     * @param accountType  账号类型
     * @param extraAddinfo 房间信息
     */
    public void linkAccount(Long homeId, long memberId, String countryCode, String account, int accountType, List<RoomAuthBean> extraAddinfo, List<String> removeRoomIds) {
        // Account type -1 with an empty or null account fails locally with a localized message and
        // an empty error code, and the model is not called.
        if (accountType == -1 && TextUtils.isEmpty(account)) {
            view.linkAccountFail(context.getString(R.string.family_custom_member_account_empty), "");
        } else {
            // memberId goes before homeId in the model call, and the countryCode argument, not the
            // field, is sent.
            model.addMember(memberId, homeId, account, countryCode, accountType, extraAddinfo, removeRoomIds);
        }
    }

    /**
     * 查询关联用户
     *
     * @param currentHomeId current home id.
     */
    public void queryLinkAccount(long currentHomeId) {
        // Only the home name is requested, and it arrives as message 2.
        model.loadHomeName(currentHomeId);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request code 1 and RESULT_OK are required. Otherwise the stored country stays as it
        // is.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            countryName = data.getStringExtra("COUNTRY_NAME");
            countryCode = data.getStringExtra("PHONE_CODE");
            view.setCountry(countryName, countryCode, false);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 0 passes error and errorCode, 1 passes the success string, and 2 passes the home name.
        switch (msg.what) {
            case 0:
                @SuppressWarnings("unchecked")
                Result<Object> result = (Result<Object>) msg.obj;
                String error = result.error;
                String errorCode = result.errorCode;
                view.linkAccountFail(error, errorCode);
                break;
            case 1:
                @SuppressWarnings("unchecked")
                Result<String> resultSuc = (Result<String>) msg.obj;
                String sucString = resultSuc.obj;
                view.linkAccountSuc(sucString);
                break;

            case 2:
                @SuppressWarnings("unchecked")
                Result<String> familyresult = (Result<String>) msg.obj;
                view.onGetFamilyName(familyresult.obj);
                break;
        }

        // Every message also goes to RightSettingPresenter.
        return super.handleMessage(msg);
    }

    @Override
    protected IRightSettingModel getSettingModel() {
        // Hands this screen's model to RightSettingPresenter.
        return model;
    }
}
