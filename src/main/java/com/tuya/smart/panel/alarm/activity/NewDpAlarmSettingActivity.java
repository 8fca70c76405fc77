package com.tuya.smart.panel.alarm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.alarm.view.IAddAlarmView;
import com.tuyasmart.stencil.bean.AlarmDpBean;
import com.tuyasmart.stencil.bean.AlarmTimerWrapperBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AddAlarmPresenter2;
import unnamed.BaseActivity;
import unnamed.ToastUtil2;

/**
 * 添加/编辑定时：时间和每个 dp 的取值
 */
public class NewDpAlarmSettingActivity extends BaseActivity implements IAddAlarmView {

    private AddAlarmPresenter2 presenter;
    private AlarmTimerWrapperBean wrapperBean;
    private TimePicker timePicker;
    private final List<Spinner> spinners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_alarm_setting);
        wrapperBean = getIntent().getParcelableExtra("GWTIMER");
        AlarmTimerBean old = wrapperBean.getAlarmTimerBean();
        setTitle(old == null ? R.string.panel2_alarm_add : R.string.panel2_alarm_edit);
        timePicker = (TimePicker) findViewById(R.id.tp_alarm);
        timePicker.setIs24HourView(true);
        Map<String, Object> oldDps = old == null ? null : JSON.parseObject(old.getValue());
        if (old != null && old.getTime() != null) {
            String[] hm = old.getTime().split(":");
            timePicker.setHour(Integer.parseInt(hm[0]));
            timePicker.setMinute(Integer.parseInt(hm[1]));
        }
        LinearLayout dpLayout = (LinearLayout) findViewById(R.id.ll_alarm_dps);
        for (AlarmDpBean dpBean : wrapperBean.getDpBeanList()) {
            TextView name = new TextView(this);
            name.setText(dpBean.getDpName());
            dpLayout.addView(name);
            Spinner spinner = new Spinner(this, Spinner.MODE_DROPDOWN);
            spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, dpBean.getRangeValues()));
            int selected = dpBean.getSelected();
            if (oldDps != null && oldDps.containsKey(dpBean.getDpId())) {
                selected = Math.max(0, dpBean.getRangeKeys().indexOf(oldDps.get(dpBean.getDpId())));
            }
            spinner.setSelection(selected);
            dpLayout.addView(spinner);
            spinners.add(spinner);
        }
        findViewById(R.id.btn_alarm_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        presenter = new AddAlarmPresenter2(this, this, wrapperBean, getIntent().getExtras().getString("extro_task_name", ""));
    }

    private void save() {
        AlarmTimerBean old = wrapperBean.getAlarmTimerBean();
        AlarmTimerBean bean = new AlarmTimerBean();
        bean.setTime(String.format("%02d:%02d", timePicker.getHour(), timePicker.getMinute()));
        bean.setLoops(old == null ? "0000000" : old.getLoops());
        bean.setStatus(old == null ? 1 : old.getStatus());
        bean.setGroupId(old == null ? null : old.getGroupId());
        bean.setAliasName(old == null ? null : old.getAliasName());
        Map<String, Object> dps = new LinkedHashMap<>();
        List<AlarmDpBean> dpList = wrapperBean.getDpBeanList();
        for (int i = 0; i < dpList.size(); i++) {
            dps.put(dpList.get(i).getDpId(), dpList.get(i).getRangeKeys().get(spinners.get(i).getSelectedItemPosition()));
        }
        bean.setValue(JSON.toJSONString(dps));
        presenter.save(bean);
    }

    @Override
    public void onSaved() {
        finish();
    }

    @Override
    public void showError(String error) {
        ToastUtil2.showToast(this, error);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
