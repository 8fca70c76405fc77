package com.tuya.smart.family.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tuya.smart.family.R;
import com.tuya.smart.family.bean.MemberBean;
import com.tuya.smart.family.view.IAddMemberView;
import com.tuya.smart.home.sdk.bean.RoomAuthBean;
import com.tuya.smart.home.sdk.bean.scene.SceneAuthBean;

import java.util.List;

import unnamed.AddMemberPresenter;
import unnamed.ToastUtil2;

/**
 * 添加成员：国家、账号、名字，管理员或普通成员
 */
public class AddMemberActivity extends FamilyBaseActivity implements IAddMemberView {
    private AddMemberPresenter presenter;
    private TextView countryView;
    private TextView familyView;
    private EditText accountView;
    private EditText nameView;
    private long homeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.family_add_member);
        homeId = getIntent().getLongExtra("homeId", 0);
        familyView = addText(content, getIntent().getStringExtra("familyName"));
        countryView = addText(content, "");
        countryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openCountryList();
            }
        });
        accountView = addEdit(content, getString(R.string.family_member_account), "");
        nameView = addEdit(content, getString(R.string.family_member_name), "");
        addButton(content, getString(R.string.family_member_admin), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add(1);
            }
        });
        addButton(content, getString(R.string.family_add_member), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add(0);
            }
        });
        presenter = new AddMemberPresenter(this, this);
        presenter.loadMembers(homeId);
    }

    private void add(int role) {
        MemberBean member = new MemberBean();
        member.setHomeId(homeId);
        member.setAccount(accountView.getText().toString().trim());
        member.setMemberName(nameView.getText().toString().trim());
        member.setRole(role);
        member.setAdmin(role == 1);
        presenter.addMember(member, null, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setCountry(String countryName, String countryCode, boolean init) {
        countryView.setText(countryName + " +" + countryCode);
    }

    @Override
    public void addMemberSuc(MemberBean member) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void addMemberFail(String error, String errorCode) {
        ToastUtil2.showShortToast(this, error);
    }

    @Override
    public void onGetFamilyName(String familyName) {
        familyView.setText(familyName);
    }

    @Override
    public void updateAccount(String account) {
        accountView.setText(account);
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
