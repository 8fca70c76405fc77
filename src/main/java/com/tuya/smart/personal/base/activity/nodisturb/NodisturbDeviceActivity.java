package com.tuya.smart.personal.base.activity.nodisturb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.R;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.ServiceLocator;

/**
 * 选择免打扰的设备：当前家庭的设备，返回选中的 devId 集合
 */
public class NodisturbDeviceActivity extends BaseActivity {

    private ListView mListView;
    private final List<DeviceBean> mDevices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_nodisturb_choose);
        initToolbar();
        setTitle(getString(R.string.ty_message_dnd_choose_device));
        setDisplayHomeAsUpEnabled();
        AbsFamilyService familyService = ServiceLocator.findService(AbsFamilyService.class.getName());
        List<DeviceBean> devices = TuyaHomeSdk.getDataInstance().getHomeDeviceList(familyService.getCurrentHomeId());
        if (devices != null) {
            mDevices.addAll(devices);
        }
        List<String> names = new ArrayList<>();
        for (DeviceBean device : mDevices) {
            names.add(device.getName());
        }
        mListView = findViewById(R.id.lv_dnd_choose);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        String[] selected = getIntent().getStringArrayExtra("extra_choose_day_mode");
        List<String> selectedIds = selected == null ? new ArrayList<String>() : Arrays.asList(selected);
        for (int i = 0; i < mDevices.size(); i++) {
            mListView.setItemChecked(i, selectedIds.contains(mDevices.get(i).getDevId()));
        }
        findViewById(R.id.btn_dnd_choose_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashSet<String> result = new HashSet<>();
                for (int i = 0; i < mDevices.size(); i++) {
                    if (mListView.isItemChecked(i)) {
                        result.add(mDevices.get(i).getDevId());
                    }
                }
                setResult(RESULT_OK, new Intent().putExtra("extra_selected_device", result));
                finish();
            }
        });
    }
}
