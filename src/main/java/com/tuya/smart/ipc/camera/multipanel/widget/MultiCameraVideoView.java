package com.tuya.smart.ipc.camera.multipanel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.ipc.camera.multipanel.R;
import com.tuya.smart.ipc.camera.multipanel.bean.MutilCamera;

/**
 * 多画面的一格：摄像头名称和连接状态；fetchData 时通过 P2P 连接这一格的摄像头
 */
public class MultiCameraVideoView extends FrameLayout {

    private MutilCamera camera;
    private TextView nameView;
    private TextView stateView;
    private boolean sleeping;

    public MultiCameraVideoView(Context context) {
        super(context);
        init(context);
    }

    public MultiCameraVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        nameView = new TextView(context);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        stateView = new TextView(context);
        addView(stateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public MutilCamera getCamera() {
        return camera;
    }

    public void setCamera(MutilCamera camera) {
        this.camera = camera;
        nameView.setText(camera.getDeviceBean() == null ? "" : camera.getDeviceBean().getName());
        showState();
    }

    // 连接这一格的摄像头（占位格、已连上或正在连的不再连）
    public void fetchData() {
        if (camera == null || camera.getDeviceBean() == null || sleeping) {
            return;
        }
        if (camera.getConnectState() == MutilCamera.STATE_CONNECTING || camera.getConnectState() == MutilCamera.STATE_CONNECTED) {
            return;
        }
        final MutilCamera target = camera;
        target.connect(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                if (camera == target) {
                    showState();
                }
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                if (camera == target) {
                    showState();
                }
            }
        });
        showState();
    }

    public String getStateText() {
        return String.valueOf(stateView.getText());
    }

    private void showState() {
        if (camera == null || camera.getDeviceBean() == null) {
            stateView.setText("");
        } else if (sleeping) {
            stateView.setText(R.string.multi_camera_sleeping);
        } else if (camera.getConnectState() == MutilCamera.STATE_CONNECTING) {
            stateView.setText(R.string.multi_camera_connecting);
        } else if (camera.getConnectState() == MutilCamera.STATE_CONNECTED) {
            stateView.setText(camera.isPreview() ? "" : getContext().getString(R.string.multi_camera_connected));
        } else if (camera.getConnectState() == MutilCamera.STATE_FAILED) {
            stateView.setText(R.string.ipc_errmsg_stream_connectfail);
        } else {
            stateView.setText("");
        }
    }

    public void onViewAttached() {
        showState();
    }

    // 移出屏幕：停止这一格的预览
    public void onViewDetached() {
        if (camera != null) {
            camera.deinit();
        }
    }

    // 摄像头休眠：断开，显示休眠
    public void enterSleep() {
        sleeping = true;
        if (camera != null) {
            camera.deinit();
            camera.disconnect(null);
        }
        showState();
    }

    public void exitSleep() {
        sleeping = false;
        fetchData();
    }
}
