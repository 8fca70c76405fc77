package com.tuya.smart.family.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.family.R;
import com.tuya.smart.family.bean.FamilyBean;

import unnamed.ToastUtil2;
import unnamed.UpdateNameModel;

/**
 * 改名页：type 为 add_other_room（只把新房间名带回）、add_room（给家庭加房间）、
 * update_room（房间改名）、update_family（家庭改名）
 */
public class UpdateNameActivity extends FamilyBaseActivity implements Handler.Callback {
    private UpdateNameModel model;
    private EditText nameView;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("type");
        addText(content, getIntent().getStringExtra("update_name"));
        nameView = addEdit(content, getIntent().getStringExtra("update_name"), getIntent().getStringExtra("update_value"));
        addButton(content, getString(R.string.family_save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        model = new UpdateNameModel(this, new SafeHandler(this));
    }

    private void save() {
        String name = nameView.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if ("add_room".equals(type)) {
            model.addRoom(getIntent().getLongExtra("homeId", 0), name);
        } else if ("update_room".equals(type)) {
            model.updateRoomName(getIntent().getLongExtra("roomId", 0), name);
        } else if ("update_family".equals(type)) {
            FamilyBean familyBean = (FamilyBean) getIntent().getSerializableExtra("familyBean");
            familyBean.setFamilyName(name);
            model.updateHome(familyBean);
        } else {
            finishWithName(name);
        }
    }

    private void finishWithName(String name) {
        Intent intent = new Intent();
        intent.putExtra("addRoomName", name);
        setResult(1002, intent);
        finish();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
            case 3:
            case 6:
                finishWithName(nameView.getText().toString().trim());
                break;
            case 4:
            case 5:
            case 7:
                ToastUtil2.showShortToast(this, ((Result) msg.obj).error);
                break;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }
}
