package com.tuya.smart.panel.group.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.R;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;

/**
 * 群组加入/移除设备失败的结果页，确认后返回继续保存
 */
public class AddGroupDeviceResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_group_device_result);
        List<String> names = new ArrayList<>();
        addNames(names, getIntent().getStringArrayListExtra("add_group_device_fail_result"));
        addNames(names, getIntent().getStringArrayListExtra("del_group_device_fail_result"));
        ListView list = (ListView) findViewById(R.id.lv_group_fail_devices);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        findViewById(R.id.tv_group_result_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void addNames(List<String> names, List<String> devIds) {
        if (devIds == null) {
            return;
        }
        for (String devId : devIds) {
            DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            names.add(device != null ? device.getName() : devId);
        }
    }
}
