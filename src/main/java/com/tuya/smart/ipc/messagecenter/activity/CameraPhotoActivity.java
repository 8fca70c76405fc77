package com.tuya.smart.ipc.messagecenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.ipc.messagecenter.R;
import com.tuya.smart.ipc.messagecenter.view.ICameraPhotoView;

import unnamed.BaseActivity;
import unnamed.CameraPhotoPresenter;

/**
 * 消息附件图片（路由 video_or_pic，图片类型）；带消息 id 时可删除这条消息
 */
public class CameraPhotoActivity extends BaseActivity implements ICameraPhotoView {

    private CameraPhotoPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_photo);
        presenter = new CameraPhotoPresenter(this, this);
        SimpleDraweeView image = (SimpleDraweeView) findViewById(R.id.camera_photo_image);
        image.setImageURI(getIntent().getStringExtra("message_media_url"));
        final String msgId = getIntent().getStringExtra("msgId");
        View delete = findViewById(R.id.camera_photo_delete);
        if (!TextUtils.isEmpty(msgId)) {
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.deletePhotos(msgId);
                }
            });
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
