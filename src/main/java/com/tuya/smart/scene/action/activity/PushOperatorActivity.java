package com.tuya.smart.scene.action.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.view.IPushOperatorView;
import com.tuya.smart.scene.base.bean.MobileTimesCountBean;
import com.tuya.smart.scene.base.bean.OperateBean;
import com.tuya.smart.scene.base.bean.UserBean;
import com.tuya.smart.scene.base.bean.VoiceUserBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.PushOperatorPresenter;

/**
 * 通知动作：手机推送、电话、短信，勾选后保存到正在编辑的场景
 */
public class PushOperatorActivity extends BaseActivity implements IPushOperatorView {

    private PushOperatorPresenter presenter;
    private LinearLayout operateList;
    private TextView timesView;
    private final List<OperateBean> operates = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_push_operator);
        operateList = (LinearLayout) findViewById(R.id.ll_push_operates);
        timesView = (TextView) findViewById(R.id.tv_push_times);
        findViewById(R.id.tv_push_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < operateList.getChildCount(); i++) {
                    operates.get(i).setChoose(((CheckBox) operateList.getChildAt(i)).isChecked());
                }
                presenter.saveSelectedTasks(operates);
            }
        });
        presenter = new PushOperatorPresenter(this, this);
        presenter.loadAll();
    }

    @Override
    public void setOperates(List list) {
        operates.clear();
        operateList.removeAllViews();
        for (Object item : list) {
            OperateBean operate = (OperateBean) item;
            operates.add(operate);
            CheckBox box = new CheckBox(this);
            box.setText(TextUtils.isEmpty(operate.getSubTitle()) ? operate.getTitle() : operate.getTitle() + "\n" + operate.getSubTitle());
            box.setChecked(operate.isChoose());
            operateList.addView(box);
        }
    }

    @Override
    public void showPhoneRemainingTimes(MobileTimesCountBean count) {
        timesView.setText(getString(R.string.scene_phone_notice) + ": " + count.getRemainingTimes());
    }

    @Override
    public void showSmsRemainingTimes(MobileTimesCountBean count) {
        timesView.setText(getString(R.string.scene_note_notice) + ": " + count.getRemainingTimes());
    }

    @Override
    public void onVoiceUserLoaded(VoiceUserBean user) {
    }

    @Override
    public void onSmsUserLoaded(UserBean user) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
