package com.tuya.smart.ipc.localphotovideo.model;

import java.util.List;

/**
 * 本地相册的 model
 */
public interface IPhotoAndVideoModel {

    void loadAlbums(String devId);

    void deleteMedia(List<String> paths);

    void deleteMediaItem(String path);
}
