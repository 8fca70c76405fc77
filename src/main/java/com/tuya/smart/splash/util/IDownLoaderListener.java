package com.tuya.smart.splash.util;

public interface IDownLoaderListener {

    void onDownloadProgress(int progress);

    void onDownloadError(int errorCode, String errorMsg);

    void onDownloadFinish();
}
