package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BatchImageUploader;

/**
 * RN 面板的图片加密批量上传：进度经事件 batchUploadProgress 回到 JS
 */
public class TYRCTImageEncryptUploadManager extends ReactContextBaseJavaModule {

    private final Map<String, BatchImageUploader> tasks = new HashMap<>();

    public TYRCTImageEncryptUploadManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "TYRCTImageEncryptUploadManager";
    }

    @ReactMethod
    public void uploadImages(String batchTaskId, String devId, ReadableArray filePaths) {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < filePaths.size(); i++) {
            paths.add(filePaths.getString(i));
        }
        tasks.put(batchTaskId, new BatchImageUploader(getReactApplicationContext(), batchTaskId, devId, paths));
    }

    @ReactMethod
    public void cancelUpload(String batchTaskId) {
        BatchImageUploader uploader = tasks.remove(batchTaskId);
        if (uploader != null) {
            uploader.cancelTask(batchTaskId);
        }
    }

    @Override
    public void onCatalystInstanceDestroy() {
        for (BatchImageUploader uploader : tasks.values()) {
            uploader.cancel();
        }
        tasks.clear();
    }
}
