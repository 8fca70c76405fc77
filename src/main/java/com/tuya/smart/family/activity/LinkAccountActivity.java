package com.tuya.smart.family.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tuya.smart.family.R;
import com.tuya.smart.family.view.ILinkAccountView;
import com.tuya.smart.home.sdk.bean.RoomAuthBean;
import com.tuya.smart.home.sdk.bean.scene.SceneAuthBean;

import java.util.List;

import unnamed.LinkAccountPresenter;
import unnamed.ToastUtil2;

/**
 * 给没有账号的成员关联账号
 */
public class LinkAccountActivity extends FamilyBaseActivity implements ILinkAccountView {
    private LinkAccountPresenter presenter;
    private TextView familyView;
    private TextView countryView;
    private EditText accountView;
    private String countryCode;
    private long homeId;
    private long memberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.family_link_account);
        homeId = getIntent().getLongExtra("homeId", 0);
        memberId = getIntent().getLongExtra("memberId", 0);
        familyView = addText(content, "");
        countryView = addText(content, "");
        countryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openCountryList();
            }
        });
        accountView = addEdit(content, getString(R.string.family_member_account), "");
        addButton(content, getString(R.string.family_link_account), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.linkAccount(homeId, memberId, countryCode, accountView.getText().toString().trim(), 0, null, null);
            }
        });
        presenter = new LinkAccountPresenter(this, this);
        presenter.queryLinkAccount(homeId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setCountry(String countryName, String code, boolean init) {
        countryCode = code;
        countryView.setText(countryName + " +" + code);
    }

    @Override
    public void linkAccountSuc(String code) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void linkAccountFail(String error, String errorCode) {
        ToastUtil2.showShortToast(this, error);
    }

    @Override
    public void onGetFamilyName(String familyName) {
        familyView.setText(familyName);
    }

    @Override
    public void updateRoomAuthList(List<RoomAuthBean> rooms) {
    }

    @Override
    public void updateSceneAuthList(List<SceneAuthBean> scenes) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
