package com.tuya.smart.sharedevice.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.panel.R;

import java.util.ArrayList;

import unnamed.AlarmNotifier;
import unnamed.BaseActivity;
import unnamed.FamilyHomeIds;
import unnamed.ShareBusiness3;
import unnamed.ToastUtil2;

/**
 * 输入账号，把设备（"devices list to share"）或群组（"groups list to share"，类型 65538）分享给他
 */
public class AddNewPersonShareActivity extends BaseActivity {

    private EditText account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity_add_person);
        setTitle(getString(R.string.share_add_member));
        account = (EditText) findViewById(R.id.et_share_account);
        findViewById(R.id.btn_share_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(account.getText().toString().trim());
            }
        });
    }

    private void share(String userAccount) {
        if (getIntent().getIntExtra("add share user type", 65537) == 65538) {
            long groupId = getIntent().getLongExtra("groups list to share", -1);
            new ShareBusiness3().addGroupShareUser(groupId, userAccount, new Business.ResultListener<Boolean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, Boolean result, String apiName) {
                    ToastUtil2.showShortToast(AddNewPersonShareActivity.this, bizResponse.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, Boolean result, String apiName) {
                    done();
                }
            });
            return;
        }
        ArrayList<String> devIds = getIntent().getStringArrayListExtra("devices list to share");
        User user = TuyaHomeSdk.getUserInstance().getUser();
        String countryCode = user == null ? "" : user.getPhoneCode();
        TuyaHomeSdk.getDeviceShareInstance().addShareWithHomeId(FamilyHomeIds.getCurrentHomeId(), countryCode, userAccount,
                devIds, new ITuyaResultCallback<SharedUserInfoBean>() {
                    @Override
                    public void onSuccess(SharedUserInfoBean result) {
                        done();
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        ToastUtil2.showShortToast(AddNewPersonShareActivity.this, errorMessage);
                    }
                });
    }

    private void done() {
        AlarmNotifier.notifyShareChanged();
        setResult(RESULT_OK);
        finish();
    }
}
