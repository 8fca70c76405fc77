package com.tuya.smart.ipc.camera.multipanel.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import com.tuya.smart.ipc.camera.multipanel.R;
import com.tuya.smart.ipc.camera.multipanel.bean.MutilCamera;
import com.tuya.smart.ipc.camera.multipanel.view.ICameraMutliView;
import com.tuya.smart.ipc.camera.multipanel.widget.MultiGridLayoutManager;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.GridSnapHelper;
import unnamed.MultiCameraAdapter;
import unnamed.MultiCameraPresenter;

/**
 * 家庭的多画面面板（路由 camera_mutli_panel）：每页四格，每格连接一个摄像头
 */
public class MultiCameraActivity extends BaseActivity implements ICameraMutliView {

    private MultiCameraPresenter presenter;
    private MultiCameraAdapter adapter;
    private RecyclerView gridView;
    private TextView titleView;
    private TextView tipView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_multi_activity);
        titleView = (TextView) findViewById(R.id.multi_camera_title);
        tipView = (TextView) findViewById(R.id.multi_camera_tip);
        gridView = (RecyclerView) findViewById(R.id.multi_camera_grid);
        adapter = new MultiCameraAdapter(null, this);
        gridView.setLayoutManager(new MultiGridLayoutManager(this));
        gridView.setAdapter(adapter);
        new GridSnapHelper().attachToRecyclerView(gridView);
        presenter = new MultiCameraPresenter(this, getIntent(), this);
    }

    public MultiCameraPresenter getPresenter() {
        return presenter;
    }

    // 摄像头列表读好了：显示各格，连接各格的摄像头
    @Override
    public void onCameraListChanged() {
        List<MutilCamera> cameras = presenter.getCameraList();
        adapter.setCameras(cameras);
        adapter.notifyDataSetChanged();
        Integer index = presenter.getCurrentIndex();
        if (index != null && index < cameras.size() && cameras.get(index).getDeviceBean() != null) {
            setCameraName(cameras.get(index).getDeviceBean().getName());
        }
        gridView.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "fetchPageData");
            }
        });
    }

    @Override
    public void onStreamStateChanged() {
        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "fetchData");
    }

    @Override
    public void onLoadFailed() {
        tipView.setText(R.string.fail);
    }

    @Override
    public void updateTalkState(boolean talking) {
        Integer index = presenter.getCurrentIndex();
        if (index != null) {
            adapter.notifyItemChanged(index, talking ? "showMonidicator" : "dismissMonidicator");
        }
    }

    @Override
    public void updateSelectedCamera(int muteValue) {
        Integer index = presenter.getCurrentIndex();
        if (index != null) {
            adapter.notifyItemChanged(index, "fetchData");
        }
    }

    @Override
    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSavedMedia(String path, String tips) {
        tipView.setText(tips);
    }

    // 摄像头休眠
    @Override
    public void focusCamera(int index) {
        adapter.notifyItemChanged(index, "sleepStatus");
    }

    @Override
    public void showRecordingState() {
        Integer index = presenter.getCurrentIndex();
        if (index != null) {
            adapter.notifyItemChanged(index, "startRecord");
        }
        tipView.setText(R.string.multi_camera_recording);
    }

    @Override
    public void hideRecordingState() {
        Integer index = presenter.getCurrentIndex();
        if (index != null) {
            adapter.notifyItemChanged(index, "stopRecord");
        }
        tipView.setText("");
    }

    @Override
    public void setOperationEnabled(boolean enabled) {
        gridView.setEnabled(enabled);
    }

    @Override
    public void updatePreviewState(boolean preview) {
    }

    @Override
    public void setCameraName(String name) {
        titleView.setText(name);
    }

    @Override
    public void onCameraSwitched(int previousIndex, int currentIndex) {
        adapter.notifyItemChanged(previousIndex, "unfocused");
        adapter.notifyItemChanged(currentIndex, "focused");
    }

    @Override
    public void refreshCameraPanel() {
        presenter.refreshPreviewState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
