package com.tuya.smart.bluemesh.activity;

import com.tuya.smart.panel.alarm.activity.NewDpAlarmActivity;

/**
 * Mesh 设备/群组的定时列表：同 dp 定时列表
 */
public class MeshAlarmActivity extends NewDpAlarmActivity {

    /** 群组 id 的 extra */
    public static final String EXTRA_GROUP_ID = "extra_group_id";
}
