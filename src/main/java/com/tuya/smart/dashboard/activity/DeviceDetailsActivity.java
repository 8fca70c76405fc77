package com.tuya.smart.dashboard.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.dashboard.bean.DashBoardBean;
import com.tuya.smart.dashboard.view.classic.R;

import java.util.List;

import unnamed.DeviceDetailsModel;
import unnamed.FamilyManager;

/**
 * 看板传感器数据的详情
 */
public class DeviceDetailsActivity extends Activity {

    private DeviceDetailsModel model;
    private TextView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_activity_device_details);
        contentView = (TextView) findViewById(R.id.tv_device_details);
        model = new DeviceDetailsModel(this, new SafeHandler(new android.os.Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 101) {
                    StringBuilder text = new StringBuilder();
                    List<DashBoardBean> beans = JSON.parseArray(((Result) msg.obj).getObj().toString(), DashBoardBean.class);
                    for (DashBoardBean bean : beans) {
                        text.append(bean.getName()).append(": ").append(bean.getValue()).append('\n');
                    }
                    contentView.setText(text);
                } else {
                    contentView.setText(R.string.dashboard_no_data);
                }
                return true;
            }
        }));
        if (FamilyManager.getInstance().getCurrentFamily() != null) {
            model.fetchDashBoard(FamilyManager.getInstance().getCurrentFamily().getHomeBean().getHomeId(), 10, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }
}
