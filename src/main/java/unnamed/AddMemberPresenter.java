/*
 * Drives the add-member screen on top of RightSettingPresenter, which reaches this class's
 * AddMemberModel through getSettingModel. At construction the current country is read and pushed
 * to the view. addMember checks the input locally, then asks the model. Replies come back on
 * mHandler: 4 for success, 3 for failure and 5 for the home name. onActivityResult takes the
 * country picker (request 1) and the contact picker (request 2001).
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.family.R;
import com.tuya.smart.family.bean.MemberBean;
import com.tuya.smart.family.model.IAddMemberModel;
import com.tuya.smart.family.model.IRightSettingModel;
import com.tuya.smart.family.view.IAddMemberView;
import com.tuya.smart.home.sdk.bean.RoomAuthBean;
import com.tuya.smart.login.base.activity.CountryListActivity;
import com.tuya.smart.login.base.bean.CountryData;
import com.tuya.smart.login.base.utils.CountryUtils;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.List;

/**
 * 添加成员 presenter 类<br></br>
 * <p>
 * 实现View层的消息监听，及处理。
 * 通过model层与服务层交互以实现view层的功能调用。
 * </p>
 */
public class AddMemberPresenter extends RightSettingPresenter {

    private Context context;
    private IAddMemberView view;
    private IAddMemberModel model;
    /**
     * Phone code of the chosen country. It is set in initCountry and replaced when the country
     * picker returns OK.
     */
    private String countryCode;
    private String countryName;
    /**
     * The member returned by the last successful add. It stays null until message 4 arrives.
     */
    private MemberBean member;

    public AddMemberPresenter(Context context, IAddMemberView iAddMemberView) {
        super(context, iAddMemberView);

        this.context = context;
        this.view = iAddMemberView;
        // The model shares mHandler, so its replies arrive in handleMessage.
        model = new AddMemberModel(context, mHandler);

        // Runs after view is assigned because initCountry calls view.setCountry.
        initCountry();
    }

    /**
     * 初始化国家信息
     */
    private void initCountry() {
        CountryData countryData = CountryUtils.getCurrentCountry(context);
        countryName = countryData.getCountryName();
        countryCode = countryData.getCountryCode();
        // The third argument is true here and false when the value comes from the picker in
        // onActivityResult.
        view.setCountry(countryName, countryCode, true);
    }

    /**
     * 打开国家列表
     */
    public void openCountryList() {
        // Starts the picker with request code 1, which onActivityResult matches.
        AnalyticsHelper.trackEvent(context, "login_country");
        ((Activity)context).startActivityForResult(new Intent(context, CountryListActivity.class), 1);
    }

    /**
     * 添加成员
     */
    public void addMember(MemberBean homeMember, List<RoomAuthBean> extraAddinfo, List<String> removeRoomIds) {
        // Only role -1 with an empty or null account is rejected locally, with a localized message
        // and an empty error code. In that case the model is not called. Role 0 with an empty
        // account still goes to the model.
        if (homeMember.getRole() == -1 && TextUtils.isEmpty(homeMember.getAccount())) {
            view.addMemberFail(context.getString(R.string.family_custom_member_account_empty), "");
        } else {
            model.addMember(homeMember, extraAddinfo, removeRoomIds);
        }
    }

    /**
     * Returns null until a successful add.
     */
    public MemberBean getMember() {
        return member;
    }

    /**
     * Only asks the model for the home's name. The reply arrives as message 5.
     */
    public void loadMembers(long homeId) {
        model.loadHomeName(homeId);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 5:
                @SuppressWarnings("unchecked")
                Result<String> familyresult = (Result<String>) msg.obj;
                view.onGetFamilyName(familyresult.obj);
                break;


            case 4:
                @SuppressWarnings("unchecked")
                Result<MemberBean> result = (Result<MemberBean>) msg.obj;
                // Stored before the view callback, so getMember already returns it inside
                // addMemberSuc.
                member = result.obj;
                view.addMemberSuc(member);
                if (member != null) {
                    // FamilySettingPresenter, which is registered on this bus, reloads its member
                    // list for this home id when the event arrives. The event is posted only when
                    // the result holds a member.
                    TuyaSdk.getEventBus().post(new HomeIdHolder(member.getHomeId()));
                }
                break;

            case 3:
                @SuppressWarnings("unchecked")
                Result<Object> result2 = (Result<Object>) msg.obj;
                String error = result2.error;
                String errorCode = result2.errorCode;
                view.addMemberFail(error, errorCode);
                break;
        }

        // Every message then goes to RightSettingPresenter as well.
        return super.handleMessage(msg);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Country picker: on RESULT_OK the COUNTRY_NAME and PHONE_CODE extras replace the stored
        // country. Any other result leaves it unchanged.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                countryName = data.getStringExtra("COUNTRY_NAME");
                countryCode = data.getStringExtra("PHONE_CODE");
                view.setCountry(countryName, countryCode, false);
            }

        } else if(requestCode == 2001) {
            // Contact picker: it stops unless the result is OK and carries a contact URI.
            if(resultCode != Activity.RESULT_OK) {
                return;
            }
            ContentResolver reContentResolverol = context.getContentResolver();
            Uri contactData = data.getData();
            if(contactData == null) {
                return;
            }
            // Reads the _ID of the first row of the picked contact, which keys the phone-number
            // query below.
            Cursor cursor = reContentResolverol.query(contactData, null, null, null, null);
            cursor.moveToFirst();
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // 按联系人 id 查询其电话号码
            Cursor phone = reContentResolverol.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
            // Each non-empty number is passed to updateAccount in cursor order. A contact with two
            // numbers produces two calls.
            while (phone.moveToNext()) {
                String usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                if(TextUtils.isEmpty(usernumber)) {
                    continue;
                }
                view.updateAccount(usernumber);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IRightSettingModel getSettingModel() {
        // Hands this screen's model to RightSettingPresenter, which works with it through
        // IRightSettingModel.
        return model;
    }
}
