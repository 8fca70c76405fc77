package com.tuya.smart.ipc.localphotovideo.utils;

import android.text.TextUtils;

import com.tuya.smart.ipc.localphotovideo.bean.AlbumCatalogBean;
import com.tuya.smart.ipc.localphotovideo.bean.MediaBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.StoragePaths;

/**
 * 本地相册的文件：直播面板抓拍的照片（/Camera/<devId>/）与录像（/Camera/Thumbnail/<devId>/ 下的 mp4），按天分组
 */
public class AlbumTools {

    public interface AlbumCallback {

        // 没有相册目录
        void onEmptyPath(String path);

        // 按天分组，新的在前
        void onAlbumsLoaded(List<AlbumCatalogBean> albums);
    }

    private AlbumCallback callback;

    public void setCallback(AlbumCallback callback) {
        this.callback = callback;
    }

    public void loadAlbums(String devId) {
        if (TextUtils.isEmpty(devId)) {
            if (callback != null) {
                callback.onEmptyPath(null);
            }
            return;
        }
        List<MediaBean> medias = new ArrayList<>();
        collect(new File(StoragePaths.getCameraDir(devId)), false, medias);
        collect(new File(StoragePaths.getThumbnailDir(devId)), true, medias);
        Collections.sort(medias, new Comparator<MediaBean>() {
            @Override
            public int compare(MediaBean a, MediaBean b) {
                return Long.compare(b.getCreateTime(), a.getCreateTime());
            }
        });
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        List<AlbumCatalogBean> albums = new ArrayList<>();
        AlbumCatalogBean current = null;
        for (MediaBean media : medias) {
            String day = format.format(new Date(media.getCreateTime()));
            if (current == null || !day.equals(current.getDate())) {
                current = new AlbumCatalogBean();
                current.setDate(day);
                albums.add(current);
            }
            current.getMediaBeans().add(media);
        }
        if (callback != null) {
            callback.onAlbumsLoaded(albums);
        }
    }

    private void collect(File dir, boolean videosOnly, List<MediaBean> medias) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.isFile()) {
                continue;
            }
            boolean video = file.getName().endsWith(".mp4");
            if (videosOnly && !video) {
                continue;
            }
            MediaBean media = new MediaBean();
            media.setPath(file.getAbsolutePath());
            media.setCreateTime(file.lastModified());
            media.setVideo(video);
            medias.add(media);
        }
    }

    public void deleteFiles(List<String> paths) {
        for (String path : paths) {
            deleteFile(path);
        }
    }

    public void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            new File(path).delete();
        }
    }
}
