package com.tuya.smart.ipc.localphotovideo.view;

import com.tuya.smart.ipc.localphotovideo.bean.AlbumCatalogBean;

import java.util.List;

/**
 * 本地相册：按天分组的照片与录像
 */
public interface ILocalPhotoOrVideoView {

    void showAlbums(List<AlbumCatalogBean> albums);

    // 删除后刷新
    void refreshAlbums(List<AlbumCatalogBean> albums);
}
