package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tuya.smart.camera.uiview.utils.DensityUtil;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.view.IScreenNapShotView;

import unnamed.BaseActivity;
import unnamed.ScreenNapShotPresenter;

/**
 * 移动侦测区域：在最近一次截图上画出矩形并保存
 */
public class CameraScreenNapShotActivity extends BaseActivity implements IScreenNapShotView {

    private ScreenNapShotPresenter presenter;
    private FrameLayout areaLayout;
    private View areaRect;
    private float downX;
    private float downY;

    public static Intent createIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraScreenNapShotActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_screen_napshot);
        setTitle(getString(R.string.ipc_motion_area_title));
        areaLayout = findViewById(R.id.fl_motion_area);
        areaRect = findViewById(R.id.v_motion_area_rect);
        // 画面大小：区域百分比与像素的换算
        DensityUtil.WRATIO = getResources().getDisplayMetrics().widthPixels;
        DensityUtil.HRATIO = DensityUtil.WRATIO * 9 / 16;
        areaLayout.getLayoutParams().height = (int) DensityUtil.HRATIO;
        presenter = new ScreenNapShotPresenter(this, getIntent().getStringExtra("extra_camera_uuid"), this);
        areaLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                    downY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    int left = (int) Math.max(0, Math.min(downX, event.getX()));
                    int top = (int) Math.max(0, Math.min(downY, event.getY()));
                    int right = (int) Math.min(DensityUtil.WRATIO, Math.max(downX, event.getX()));
                    int bottom = (int) Math.min(DensityUtil.HRATIO, Math.max(downY, event.getY()));
                    showAreaRect(left, top, right, bottom);
                    presenter.updateRegion(left, top, right, bottom);
                }
                return true;
            }
        });
        findViewById(R.id.btn_motion_area_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.stop();
            }
        });
    }

    @Override
    public void showSnapshotBackground(Bitmap bitmap) {
        ((ImageView) findViewById(R.id.iv_motion_area_snapshot)).setImageBitmap(bitmap);
    }

    @Override
    public void showAreaRect(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(right - left, bottom - top);
        params.leftMargin = left;
        params.topMargin = top;
        areaRect.setLayoutParams(params);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
