package com.tuya.smart.scene.condition.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.condition.view.IChooseTimeView;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.ChooseTimeAdapter;
import unnamed.DurationConditionPresenter;
import unnamed.SceneTextUtils;
import unnamed.SceneTimeUtils;
import unnamed.ToastUtil2;

/**
 * 持续时间/倒计时条件：选时长（秒），倒计时还要选比较符，保存到正在编辑的场景
 */
public class ChooseTimeActivity extends BaseActivity implements IChooseTimeView {

    private DurationConditionPresenter presenter;
    private ChooseTimeAdapter adapter;
    private RecyclerView operatorList;
    private SeekBar seekBar;
    private TextView valueView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_choose_time);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        operatorList = (RecyclerView) findViewById(R.id.rv_choose_time_operators);
        operatorList.setLayoutManager(new LinearLayoutManager(this));
        valueView = (TextView) findViewById(R.id.tv_choose_time_value);
        seekBar = (SeekBar) findViewById(R.id.sb_choose_time);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                valueView.setText(SceneTimeUtils.formatCountdownSeconds(ChooseTimeActivity.this, progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        findViewById(R.id.tv_choose_time_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.saveCondition(seekBar.getProgress());
            }
        });
        presenter = new DurationConditionPresenter(this, this);
        presenter.initFromIntent();
    }

    private void showPicker(long maxSeconds, long seconds) {
        seekBar.setMax((int) maxSeconds);
        seekBar.setProgress((int) seconds);
        valueView.setText(SceneTimeUtils.formatCountdownSeconds(this, (int) seconds));
    }

    @Override
    public void showTitle(String title) {
        setTitle(title);
    }

    @Override
    public void showDurationPicker(long maxSeconds, long timeWindow) {
        showPicker(maxSeconds, timeWindow);
    }

    @Override
    public void showHourPicker(long maxSeconds, long timeWindow) {
        showPicker(maxSeconds, timeWindow);
    }

    @Override
    public void showSecondPicker(long maxSeconds, long timeWindow) {
        showPicker(maxSeconds, timeWindow);
    }

    @Override
    public void showOperators(String chosenOperator, List<String> operators) {
        if (operators == null) {
            return;
        }
        String[] labels = new String[operators.size()];
        int selected = -1;
        for (int i = 0; i < operators.size(); i++) {
            labels[i] = SceneTextUtils.operatorLabel(operators.get(i));
            if (TextUtils.equals(chosenOperator, operators.get(i))) {
                selected = i;
            }
        }
        adapter = new ChooseTimeAdapter(this, labels, selected);
        operatorList.setAdapter(adapter);
    }

    @Override
    public int getSelectedOperatorIndex() {
        return adapter == null ? -1 : adapter.getSelectedPosition();
    }

    @Override
    public void showToast(String text) {
        ToastUtil2.showToast(this, text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
