package com.tuya.smart.panel.alarm.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.alarm.view.IAlarmListView;
import com.tuya.smart.uispecs.component.recyclerView.OnItemClickListener;
import com.tuya.smart.uispecs.component.recyclerView.OnItemLongClickListener;
import com.tuyasmart.stencil.bean.AlarmDpBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AlarmListPresenter;
import unnamed.BaseActivity;
import unnamed.SceneTextUtils;
import unnamed.TimerViewHolder;
import unnamed.ToastUtil2;

/**
 * 定时列表页（路由 alarm、newAlarm）：点击编辑，开关，长按删除
 */
public class NewDpAlarmActivity extends BaseActivity implements IAlarmListView {

    private AlarmListPresenter presenter;
    private List<AlarmDpBean> dpList = new ArrayList<>();
    private final List<AlarmTimerBean> alarms = new ArrayList<>();
    private AlarmAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_alarm_list);
        setTitle(R.string.panel2_alarm_title);
        String dp = getIntent().getStringExtra("extra_dp");
        if (!TextUtils.isEmpty(dp)) {
            dpList = JSON.parseArray(dp, AlarmDpBean.class);
        }
        String taskName = getIntent().getStringExtra("extra_task_name");
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_alarm);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AlarmAdapter();
        list.setAdapter(adapter);
        findViewById(R.id.btn_alarm_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.addAlarm();
            }
        });
        presenter = new AlarmListPresenter(this, this, getIntent().getStringExtra("extra_devid"),
                taskName == null ? "" : taskName, getIntent().getLongExtra("extra_group_id", 0), dpList);
    }

    public AlarmListPresenter presenter() {
        return presenter;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 从编辑页回来后刷新
        presenter.loadAlarms();
    }

    @Override
    public void showAlarms(List<AlarmTimerBean> list) {
        alarms.clear();
        if (list != null) {
            alarms.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateAlarm(AlarmTimerBean alarm) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String error) {
        ToastUtil2.showToast(this, error);
    }

    @Override
    public int getTitleBackgroundColor() {
        return getIntent().getIntExtra("extra_title_background_color", 0);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    // 定时的 dps 按 dp 名和取值显示
    private String describe(AlarmTimerBean bean) {
        StringBuilder sb = new StringBuilder();
        Map<String, Object> dps = JSON.parseObject(bean.getValue());
        if (dps == null) {
            return "";
        }
        for (Map.Entry<String, Object> entry : dps.entrySet()) {
            String text = entry.getKey() + ": " + entry.getValue();
            for (AlarmDpBean dpBean : dpList) {
                if (TextUtils.equals(dpBean.getDpId(), entry.getKey()) && dpBean.getRangeKeys() != null) {
                    int index = dpBean.getRangeKeys().indexOf(entry.getValue());
                    if (index >= 0 && index < dpBean.getRangeValues().size()) {
                        text = dpBean.getDpName() + ": " + dpBean.getRangeValues().get(index);
                    }
                }
            }
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(text);
        }
        return sb.toString();
    }

    // 点击编辑，长按删除，开关打开或关闭定时
    private class AlarmAdapter extends RecyclerView.Adapter<TimerViewHolder> implements OnItemClickListener, OnItemLongClickListener {
        @Override
        public int getItemCount() {
            return alarms.size();
        }

        @Override
        public TimerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TimerViewHolder(getLayoutInflater().inflate(R.layout.panel_item_alarm, parent, false), this, this);
        }

        @Override
        public void onBindViewHolder(TimerViewHolder holder, int position) {
            final AlarmTimerBean bean = alarms.get(position);
            holder.setRemark(bean.getAliasName());
            holder.getOpenOffTimeView().setText(bean.getTime());
            holder.getDayTimeView().setText(SceneTextUtils.weekRepeatLabel(bean.getLoops()));
            holder.getDescDpView().setText(describe(bean));
            holder.getSwitchButton().setCheckedNoEvent(bean.getStatus() == 1);
            holder.getSwitchButton().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    presenter.switchAlarm(bean, isChecked);
                }
            });
        }

        @Override
        public void onItemClick(View view, int position) {
            presenter.openEditor(alarms.get(position));
        }

        @Override
        public void onItemLongClick(View view, int position) {
            presenter.removeAlarm(alarms.get(position));
        }
    }
}
