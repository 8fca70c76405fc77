package com.tuya.smart.ipc.messagecenter.activity;

import android.content.Context;
import android.content.Intent;

import com.tuya.smart.video.bean.MediaType;

import unnamed.BaseActivity;

/**
 * 消息附件页的基类：按附件类型（100 视频，101 音频，102 图片）打开对应的页面
 */
public abstract class BaseCameraMediaActivity extends BaseActivity {

    public static Intent createIntent(String url, int intentType, String scheme, Context context, String devId,
                                      boolean encrypt, String title, long utc, String msgId) {
        Intent intent = new Intent();
        MediaType type = MediaType.NA;
        switch (intentType) {
            case 102:
                type = encrypt ? MediaType.ENCRYPT_PIC : MediaType.PIC;
                intent.setClass(context, CameraPhotoActivity.class);
                break;
            case 101:
                type = MediaType.AUDIO;
                intent.setClass(context, CameraAudioActivity.class);
                break;
            case 100:
                type = encrypt ? MediaType.ENCRYPT_VIDEO : MediaType.VIDEO;
                intent.setClass(context, CameraVideoActivity.class);
                break;
        }
        intent.putExtra("message_media_url", url);
        intent.putExtra("message_media_type", type.name());
        intent.putExtra("scheme", scheme);
        intent.putExtra("extra_camera_uuid", devId);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_utc", utc);
        intent.putExtra("msgId", msgId);
        return intent;
    }
}
