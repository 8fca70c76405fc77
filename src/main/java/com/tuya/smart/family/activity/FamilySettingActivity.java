package com.tuya.smart.family.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.family.R;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.MemberBean;
import com.tuya.smart.family.view.IFamilySettingView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;

import unnamed.FamilySettingPresenter;
import unnamed.ToastUtil2;

/**
 * 家庭设置：家庭名、房间管理、成员列表、添加成员、移除或离开家庭
 */
public class FamilySettingActivity extends FamilyBaseActivity implements IFamilySettingView {
    private FamilySettingPresenter presenter;
    private FamilyBean familyBean;
    private TextView nameView;
    private TextView roomView;
    private LinearLayout membersView;
    private boolean isAdmin;
    private int role;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.family_setting);
        presenter = new FamilySettingPresenter(this, this);
        familyBean = (FamilyBean) getIntent().getSerializableExtra("familyBean");
        if (familyBean == null) {
            familyBean = presenter.getFamily();
        }
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(familyBean.getHomeId()).getHomeBean();
        if (homeBean != null) {
            isAdmin = homeBean.isAdmin();
            role = homeBean.getRole();
        }

        nameView = addText(content, familyBean.getFamilyName());
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FamilySettingActivity.this, UpdateNameActivity.class);
                intent.putExtra("type", "update_family");
                intent.putExtra("update_name", getString(R.string.family_name));
                intent.putExtra("update_value", familyBean.getFamilyName());
                intent.putExtra("familyBean", familyBean);
                startActivityForResult(intent, 1);
            }
        });
        addText(content, getString(R.string.family_location) + ": " + (familyBean.getAddress() == null ? "" : familyBean.getAddress()));
        roomView = addText(content, getString(R.string.family_room_manage));
        roomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openRoomManage(familyBean);
            }
        });
        addText(content, getString(R.string.family_members));
        membersView = addSection();
        addButton(content, getString(R.string.family_add_member), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openAddMember(familyBean.getHomeId(), role, familyBean.getFamilyName());
            }
        });
        if (isAdmin) {
            addButton(content, getString(R.string.family_remove), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.removeFamily(familyBean.getHomeId());
                }
            });
        } else {
            addButton(content, getString(R.string.family_leave), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.leaveFamily(familyBean.getHomeId());
                }
            });
        }
        presenter.loadSettings();
        presenter.loadRoomCount(familyBean.getHomeId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null && data.getStringExtra("addRoomName") != null) {
            familyBean.setFamilyName(data.getStringExtra("addRoomName"));
            nameView.setText(familyBean.getFamilyName());
        }
        if (data != null && data.hasExtra("removeMemberId")) {
            presenter.removeMember(familyBean.getHomeId(), data.getLongExtra("removeMemberId", 0));
            return;
        }
        // 成员页或添加成员页回来后刷新成员
        presenter.loadRoomCount(familyBean.getHomeId());
    }

    @Override
    public void updateData(List members) {
        membersView.removeAllViews();
        for (Object item : members) {
            final MemberBean member = (MemberBean) item;
            String text = member.getMemberName() + "  " + (member.getAccount() == null ? "" : member.getAccount());
            addText(membersView, text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.openMemberDetail(member, familyBean, isAdmin, role);
                }
            });
        }
    }

    @Override
    public void updateRoomCount(Integer count) {
    }

    @Override
    public void removeFamilySuc() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void removeFamilyFail(String error, String errorCode) {
        ToastUtil2.showShortToast(this, error);
    }

    @Override
    public void leaveFamilyFail(String error, String errorCode) {
        ToastUtil2.showShortToast(this, error);
    }

    @Override
    public void updateFamilySuc() {
        nameView.setText(familyBean.getFamilyName());
    }

    @Override
    public void updateMemberSuc(MemberBean member) {
        presenter.loadRoomCount(familyBean.getHomeId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
