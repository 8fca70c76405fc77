package com.tuya.smart.ipc.recognition.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tuya.drawee.view.DecryptImageView;
import com.tuya.smart.ipc.recognition.R;
import com.tuya.smart.ipc.recognition.bean.FaceRecordAllBean;

import unnamed.BaseActivity;
import unnamed.DecryptImageUtils;

/**
 * 一条识别记录：人名、时间、图片
 */
public class FaceRecordDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_face_record_detail);
        FaceRecordAllBean bean = (FaceRecordAllBean) getIntent().getSerializableExtra("bean");
        String name = getIntent().getStringExtra("name");
        setTitle(name);
        ((TextView) findViewById(R.id.face_record_name)).setText(name);
        ((TextView) findViewById(R.id.face_record_time)).setText(DecryptImageUtils.formatTimestamp(bean.getCreateTime()));
        ((DecryptImageView) findViewById(R.id.face_record_picture)).setImageURI(bean.getPath());
    }
}
