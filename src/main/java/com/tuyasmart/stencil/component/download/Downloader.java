package com.tuyasmart.stencil.component.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 文件下载：在后台线程把 url 存到目录 savePath 下（文件名取 url 的最后一段），结果在主线程回调
 */
public class Downloader {

    public interface OnDownloaderListener {
        /** 下载进度 0..100 */
        void onProgress(int totalProgress);

        /** 下载失败 */
        void onFailure(int pid, String errorMsg);

        /** 下载完成，参数为文件路径 */
        void onFinish(String uniqueName);
    }

    protected final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnDownloaderListener mListener;

    public Downloader(Context context) {
        mContext = context;
    }

    public void setListener(OnDownloaderListener listener) {
        mListener = listener;
    }

    /** fileSize 为文件的大小，用来算进度 */
    public void download(final String url, final String savePath, final long fileSize) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = new File(savePath);
                dir.mkdirs();
                String name = url.substring(url.lastIndexOf('/') + 1);
                File file = new File(dir, name);
                try {
                    URLConnection connection = new URL(url).openConnection();
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buf = new byte[8192];
                        long done = 0;
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                            done += n;
                            if (fileSize > 0) {
                                postProgress((int) Math.min(100, done * 100 / fileSize));
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    postDone(file.getAbsolutePath());
                } catch (IOException e) {
                    file.delete();
                    postError(0, e.getMessage());
                }
            }
        }).start();
    }

    private void postProgress(final int progress) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onProgress(progress);
                }
            }
        });
    }

    private void postDone(final String path) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onFinish(path);
                }
            }
        });
    }

    private void postError(final int pid, final String error) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onFailure(pid, error);
                }
            }
        });
    }
}
