package com.tuya.smart.scene.condition.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.view.IOperateListView;
import com.tuya.smart.scene.base.bean.OperateBean;
import com.tuyasmart.stencil.bean.PlaceFacadeBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.ConditionValuePresenter;
import unnamed.SceneEventPoster;
import unnamed.SceneTextUtils;
import unnamed.ToastUtil2;

/**
 * 条件取值页：枚举/布尔条件点选一项；数值条件选比较符和数值；天气条件还要有城市
 */
public class ConditionOperateListActivity extends BaseActivity implements IOperateListView {

    protected ConditionValuePresenter presenter;
    private TextView cityView;
    private TextView valueView;
    private SeekBar seekBar;
    private RadioGroup operatorGroup;
    private ArrayAdapter<String> adapter;
    private final List<OperateBean> operates = new ArrayList<>();
    private Object chosenKey;
    private int min;
    private int step = 1;
    private int scale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_condition_operate);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        cityView = (TextView) findViewById(R.id.tv_operate_city);
        cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onExtraOperate();
            }
        });
        valueView = (TextView) findViewById(R.id.tv_operate_value);
        operatorGroup = (RadioGroup) findViewById(R.id.rg_operate_operators);
        seekBar = (SeekBar) findViewById(R.id.sb_operate_value);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showValue();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        ListView listView = (ListView) findViewById(R.id.lv_operate_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OperateBean operate = operates.get(position);
                chosenKey = operate.getKey();
                for (OperateBean bean : operates) {
                    bean.setChoose(bean == operate);
                }
                showOperates();
                presenter.onOperateSelected(operate);
            }
        });
        findViewById(R.id.tv_operate_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interceptConfirm()) {
                    return;
                }
                presenter.confirm();
                // 条件已交给条件列表：关闭条件页
                SceneEventPoster.postCountLimitReached();
                finish();
            }
        });
        presenter = new ConditionValuePresenter(this, this);
        if (!presenter.isTaskMode()) {
            presenter.refreshView();
        }
    }

    /** 天气条件还没有城市时不能确定 */
    public boolean interceptConfirm() {
        if (presenter.hasCityEntity() && TextUtils.isEmpty(getCityName())) {
            showToast(getString(R.string.scene_condition_choose_city));
            return true;
        }
        return false;
    }

    private void showOperates() {
        adapter.clear();
        for (OperateBean operate : operates) {
            String title = operate.getTitle();
            if (!TextUtils.isEmpty(operate.getVirtualValue())) {
                title = title + " " + operate.getVirtualValue();
            }
            adapter.add(operate.isChoose() ? title + " \u2713" : title);
        }
    }

    private int getSeekValue() {
        return min + seekBar.getProgress() * step;
    }

    private void showValue() {
        int value = getSeekValue();
        String text = scale > 0 ? String.format("%." + scale + "f", value / Math.pow(10, scale)) : String.valueOf(value);
        valueView.setText(text + presenter.getUnit());
    }

    @Override
    public void showTitle(String title) {
        setTitle(title);
    }

    @Override
    public void setOperates(List<OperateBean> list) {
        operates.clear();
        operates.addAll(list);
        for (OperateBean operate : list) {
            if (operate.isChoose()) {
                chosenKey = operate.getKey();
            }
        }
        showOperates();
    }

    @Override
    public Object getSelectedValue(boolean valueMode) {
        if (valueMode) {
            return getSeekValue();
        }
        return chosenKey;
    }

    @Override
    public void clearOperates() {
        operates.clear();
        adapter.clear();
    }

    @Override
    public void showConditionAlreadyAdded() {
        showToast(getString(R.string.scene_condition_already_added));
    }

    @Override
    public void showHumidityTip() {
        findViewById(R.id.tv_operate_tip).setVisibility(View.VISIBLE);
    }

    @Override
    public void setValueRange(int max, int min, int step, int scale) {
        this.min = min;
        this.step = step > 0 ? step : 1;
        this.scale = scale;
        findViewById(R.id.ll_operate_value).setVisibility(View.VISIBLE);
        seekBar.setMax((max - min) / this.step);
    }

    @Override
    public void setValue(int value) {
        seekBar.setProgress((value - min) / step);
        showValue();
    }

    @Override
    public void setOperators(List<String> operators) {
        operatorGroup.removeAllViews();
        for (int i = 0; i < operators.size(); i++) {
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            button.setText(SceneTextUtils.operatorLabel(operators.get(i)));
            operatorGroup.addView(button);
        }
        selectOperator(0);
    }

    @Override
    public void selectOperator(int index) {
        if (index >= 0 && index < operatorGroup.getChildCount()) {
            operatorGroup.check(operatorGroup.getChildAt(index).getId());
        }
    }

    @Override
    public int getSelectedOperatorIndex() {
        return operatorGroup.indexOfChild(operatorGroup.findViewById(operatorGroup.getCheckedRadioButtonId()));
    }

    @Override
    public void showLocationLayout() {
        cityView.setVisibility(View.VISIBLE);
        cityView.setHint(R.string.scene_condition_choose_city);
    }

    @Override
    public void showLocationUnavailable() {
        cityView.setHint(R.string.scene_condition_no_location);
    }

    @Override
    public void showCity(String city) {
        cityView.setText(city);
    }

    @Override
    public String getCityName() {
        return cityView.getText().toString();
    }

    @Override
    public void showPlace(PlaceFacadeBean place) {
        cityView.setText(place.getCity());
    }

    @Override
    public void showToast(String text) {
        ToastUtil2.showToast(this, text);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
