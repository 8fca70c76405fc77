package com.tuya.smart.family.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.family.R;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.MemberBean;
import com.tuya.smart.family.view.IFamilyMemberView;
import com.tuya.smart.family.view.IUploadAvatarView;
import com.tuya.smart.home.sdk.bean.RoomAuthBean;
import com.tuya.smart.home.sdk.bean.scene.SceneAuthBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.FamilyMemberPresenter;
import unnamed.RoomPickModel;
import unnamed.ToastUtil2;
import unnamed.UploadAvatarPresenter;

/**
 * 成员详情：改名、角色、头像、可用房间、关联账号、移除成员（结果交回家庭设置页）
 */
public class FamilyMemberActivity extends FamilyBaseActivity implements IFamilyMemberView, IUploadAvatarView, Handler.Callback {
    private FamilyMemberPresenter presenter;
    private UploadAvatarPresenter avatarPresenter;
    private RoomPickModel roomPickModel;
    private MemberBean member;
    private FamilyBean familyBean;
    private EditText nameView;
    private TextView roleView;
    private LinearLayout roomsView;
    private List<RoomAuthBean> authRooms = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        member = (MemberBean) getIntent().getSerializableExtra("member");
        familyBean = (FamilyBean) getIntent().getSerializableExtra("familyBean");
        boolean isAdmin = getIntent().getBooleanExtra("isAdmin", false);
        setTitle(member.getMemberName());

        nameView = addEdit(content, getString(R.string.family_member_name), member.getMemberName());
        addText(content, getString(R.string.family_member_account) + ": " + (member.getAccount() == null ? "" : member.getAccount()));
        roleView = addText(content, "");
        showRole(member.getRole());
        roomsView = addSection();
        if (isAdmin) {
            addButton(content, getString(R.string.family_save), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    member.setMemberName(nameView.getText().toString().trim());
                    presenter.updateMemberName(member);
                    saveRooms();
                }
            });
            addButton(content, getString(R.string.family_member_admin), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 管理员与普通成员之间切换
                    member.setRole(member.getRole() == 1 ? 0 : 1);
                    member.setAdmin(member.getRole() == 1);
                    presenter.updateMemberRole(member);
                }
            });
            addButton(content, getString(R.string.family_member_avatar), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 相册选图、剪切后上传，成为成员头像
                    avatarPresenter.showImageSourceDialog();
                }
            });
            if (TextUtils.isEmpty(member.getAccount())) {
                addButton(content, getString(R.string.family_link_account), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(FamilyMemberActivity.this, LinkAccountActivity.class);
                        intent.putExtra("homeId", familyBean.getHomeId());
                        intent.putExtra("memberId", member.getMemberId());
                        startActivity(intent);
                    }
                });
            }
            addButton(content, getString(R.string.family_remove_member), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("removeMemberId", member.getMemberId());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
        presenter = new FamilyMemberPresenter(this, familyBean.getHomeId(), this);
        avatarPresenter = new UploadAvatarPresenter(this, this);
        roomPickModel = new RoomPickModel(this, new SafeHandler(this));
        presenter.loadRoomAuthList(familyBean.getHomeId(), member.getMemberId());
    }

    private void showRole(int role) {
        roleView.setText(getString(R.string.family_member_role) + ": " + role);
    }

    private void saveRooms() {
        List<RoomAuthBean> checked = new ArrayList<>();
        for (RoomAuthBean room : authRooms) {
            if (room.isAuth()) {
                checked.add(room);
            }
        }
        roomPickModel.saveAuthRooms(familyBean.getHomeId(), member.getMemberId(), checked);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // RoomPickModel：3 保存成功，4 失败
        if (msg.what == 4) {
            ToastUtil2.showShortToast(this, ((Result) msg.obj).error);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        avatarPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 3) {
            avatarPresenter.cropPendingImage();
        }
    }

    @Override
    public void avatarFileName(String avatarFileName, String iconUrl) {
        member.setHeadUrl(iconUrl);
        presenter.updateMemberAvatar(member, avatarFileName);
    }

    @Override
    public void updateRoomAuthList(List<RoomAuthBean> rooms) {
        authRooms = rooms == null ? new ArrayList<RoomAuthBean>() : rooms;
        roomsView.removeAllViews();
        for (final RoomAuthBean room : authRooms) {
            final CheckBox checkBox = new CheckBox(this);
            checkBox.setText(room.getName());
            checkBox.setChecked(room.isAuth());
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    room.setAuth(checkBox.isChecked());
                }
            });
            roomsView.addView(checkBox);
        }
    }

    @Override
    public void updateSceneAuthList(List<SceneAuthBean> scenes) {
    }

    @Override
    public void updateMemberNameSuc(String name) {
        setTitle(name);
    }

    @Override
    public void updateMemberNameFail(String error, String errorCode) {
        ToastUtil2.showShortToast(this, error);
    }

    @Override
    public void updateMemberAdminSuc() {
    }

    @Override
    public void updateMemberAdminStatusFail(String error, String errorCode) {
        ToastUtil2.showShortToast(this, error);
    }

    @Override
    public void updateMemberAvatarSuc(String avatarFileName) {
    }

    @Override
    public void updateMemberAvatarFail(String error, String errorCode) {
        ToastUtil2.showShortToast(this, error);
    }

    @Override
    public void updateMemberRoleSuc(Integer role) {
        showRole(role);
    }

    @Override
    public void updateMemberRoleFail(String error, String errorCode) {
        ToastUtil2.showShortToast(this, error);
    }

    @Override
    public void getMemberDeviceListSuc(HashMap deviceMap) {
    }

    @Override
    public void getMemberDeviceListFial(String error, String errorCode) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        avatarPresenter.onDestroy();
        roomPickModel.onDestroy();
    }
}
