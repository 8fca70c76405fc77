package com.tuya.smart.ipc.localphotovideo.view;

import com.tuya.smart.ipc.localphotovideo.bean.MediaBean;

/**
 * 相册里单张照片或录像的查看页
 */
public interface IAlbumContentView {

    void showMedia(MediaBean media);

    // 已经是最后一张
    void setLastMedia(boolean last);
}
