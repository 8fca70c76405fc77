package com.tuya.smart.scan.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.tuya.smart.scan.R;
import com.tuya.smart.scan.model.IScanView;

import unnamed.BaseActivity;
import unnamed.ScanPresenter;

/**
 * 扫一扫：相机预览交来的每一帧用 zxing 解码，解出的内容交给 ScanPresenter
 */
public class ScanActivity extends BaseActivity implements IScanView {

    private ScanPresenter mPresenter;
    private final MultiFormatReader mReader = new MultiFormatReader();
    // 解出一个结果后停止解码，直到 restartScan
    private boolean mScanning = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_activity_scan);
        mPresenter = new ScanPresenter(this, this);
    }

    /** 相机预览的一帧；解出二维码返回 true */
    public boolean onPreviewFrame(Bitmap frame) {
        if (!mScanning || frame == null) {
            return false;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result result = mReader.decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            mScanning = false;
            mPresenter.handleDecodedMessage(result.getText());
            return true;
        } catch (NotFoundException e) {
            return false;
        } finally {
            mReader.reset();
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void restartScan() {
        mScanning = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
