package com.tuya.smart.family.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.family.R;
import com.tuya.smart.family.bean.FamilyBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.FamilyHomeModel;
import unnamed.FamilyInvitationModel;
import unnamed.SchemeNavigator;
import unnamed.ToastUtil2;
import unnamed.UrlBuilder;

/**
 * 无家庭（路由 familyAction，action=no_family）：待接受的邀请（加入/拒绝），或新建一个家庭
 */
public class NoFamilyActivity extends FamilyBaseActivity implements Handler.Callback {
    private FamilyHomeModel model;
    private FamilyInvitationModel invitationModel;
    private LinearLayout invitationsView;
    private EditText nameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.family_no_family);
        addText(content, getString(R.string.family_no_family));
        invitationsView = addSection();
        nameView = addEdit(content, getString(R.string.family_name), "");
        addButton(content, getString(R.string.family_add_family), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameView.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    model.createHome(name, 0, 0, "", new ArrayList<String>());
                }
            }
        });
        SafeHandler handler = new SafeHandler(this);
        model = new FamilyHomeModel(this, handler);
        invitationModel = new FamilyInvitationModel(this, handler);
        model.loadFamilyList();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                showInvitations((List<FamilyBean>) ((Result) msg.obj).obj);
                break;
            case 1001:
            case 100:
                // 有家庭了：回到首页
                SchemeNavigator.openScheme(new UrlBuilder(this, "home").putParam("killOther", "true"));
                finish();
                break;
            case -102:
                model.loadFamilyList();
                break;
            case 1002:
            case -100:
            case 102:
                ToastUtil2.showShortToast(this, ((Result) msg.obj).error);
                break;
        }
        return true;
    }

    private void showInvitations(List<FamilyBean> families) {
        invitationsView.removeAllViews();
        for (final FamilyBean family : families) {
            addText(invitationsView, getString(R.string.family_invitation, family.getFamilyName()));
            addButton(invitationsView, getString(R.string.family_accept), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    invitationModel.processInvitation(family.getHomeId(), true);
                }
            });
            addButton(invitationsView, getString(R.string.family_decline), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    invitationModel.processInvitation(family.getHomeId(), false);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }
}
