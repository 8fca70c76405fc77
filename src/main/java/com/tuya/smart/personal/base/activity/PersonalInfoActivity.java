package com.tuya.smart.personal.base.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.adapter.PersonalMenuAdapter;
import com.tuya.smart.personal.base.model.IPersonalInfoView;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.PersonalInfoPresenter;
import unnamed.ToastUtil2;

/**
 * 个人信息页（路由 personal_info，"我的"页头部打开）：头像、昵称、温度单位、时区
 */
public class PersonalInfoActivity extends BaseActivity implements IPersonalInfoView {

    private PersonalInfoPresenter mPresenter;
    private PersonalMenuAdapter mAdapter;
    private ImageView mAvatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_info);
        initToolbar();
        setTitle(getString(R.string.personal_info));
        setDisplayHomeAsUpEnabled();
        mAvatar = findViewById(R.id.iv_avatar);
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseAvatar();
            }
        });
        ListView listView = findViewById(R.id.lv_personal_info);
        mAdapter = new PersonalMenuAdapter(this);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPresenter.onMenuItemClick(mAdapter.getItem(position));
            }
        });
        mPresenter = new PersonalInfoPresenter(this, this);
        mPresenter.updateUserInfo();
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user != null && user.getHeadPic() != null) {
            showHeadPic(user.getHeadPic());
        }
    }

    // 头像：拍照或从相册选
    private void chooseAvatar() {
        String[] items = new String[]{getString(R.string.personal_take_photo), getString(R.string.personal_choose_album)};
        FamilyDialogUtils.showSingleChooseDialog(this, items, new FamilyDialogUtils.SingleChooseListener() {
            @Override
            public void onChoose(int position) {
                if (position == 0) {
                    mPresenter.takePhoto();
                } else {
                    mPresenter.pickAvatarFromAlbum();
                }
            }

            @Override
            public void onCancelClick() {
            }
        });
    }

    @Override
    public void updateMenus(List<MenuBean> menus) {
        mAdapter.setData(menus);
    }

    @Override
    public void showNickNameDialog(String nickName) {
        final EditText input = new EditText(this);
        input.setId(R.id.et_nickname);
        input.setText(nickName);
        new AlertDialog.Builder(this)
                .setTitle(R.string.ty_add_share_nickname)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.updateNickName(input.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil2.showShortToast(this, msg);
    }

    @Override
    public void showHeadPic(String headPic) {
        mAvatar.setTag(headPic);
        if (headPic.startsWith("file://")) {
            mAvatar.setImageURI(Uri.parse(headPic));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 3) {
            mPresenter.cropPendingImage();
        } else if (requestCode == 6) {
            mPresenter.cropAvatar();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
