/*
 * Manages the video layout choice. A check goes to the model, the model posts 17020 with a layout
 * index, and applyVideoLayout turns that index into a ViewMode, remembers it and asks the model to
 * apply it. When the device answers with 17021, the reported value is compared with the remembered
 * mode, and a device-busy dialog appears if they differ. Loading then ends and the list redraws.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.model.ICameraVideoLayoutModel;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

public class CameraVideoLayoutPresenter extends PanelMorePresenter2 {
    private ICameraVideoLayoutModel videoLayoutModel;
    private IBaseListView view;
    private Context context;
    /**
     * Last mode sent to the device; the 17021 reply is compared against its dp value.
     */
    private ViewMode videoLayoutMode;

    public CameraVideoLayoutPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.context = context;
        this.view = view;
        this.videoLayoutModel = new VideoLayoutModel(context, mHandler, devId);
        setModel(videoLayoutModel);
        this.view.updateSettingList(this.videoLayoutModel.getDisplayItems());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 17020:
                //更新界面及视频展示样式
                applyVideoLayout(msg);
                break;
            case 17021:
                Result result = (Result) msg.obj;
                // Only a non-null result with a non-null obj is compared; obj is read as the
                // reported dp value string.
                if (null != result && null != result.obj) {
                    String obj = (String) result.obj;
                    // For example, after FULL is chosen, a reply whose value differs from FULL's
                    // dp value shows the busy dialog.
                    if (!videoLayoutMode.getDpValue().equals(obj)) {
                        showBusyError();
                    }
                }
                view.hideLoading();
                view.updateSettingList(videoLayoutModel.getDisplayItems());
                break;
        }
        return super.handleMessage(msg);
    }

    //设备忙碌弹窗
    private void showBusyError() {
        // The tip dialog is built with the failure title and the device-busy message, then shown
        // at once.
        FamilyDialogUtils
                .showTipDialog(context,
                        context.getResources().getString(R.string.ipc_errmsg_op_failed),
                        context.getResources()
                                .getString(R.string.ipc_errmsg_dev_busy))
                .show();
    }

    private void applyVideoLayout(Message msg) {
        int type = (int) msg.obj;
        ViewMode vMode = null;
        // Indexes 0, 1 and 2 map to ALL, FULL and ZOOM. Any other index leaves vMode null, so
        // nothing is sent, loading is not shown, and the remembered mode is kept.
        switch (type) {
            case 0:
                vMode = ViewMode.ALL;
                break;
            case 1:
                vMode = ViewMode.FULL;
                break;
            case 2:
                vMode = ViewMode.ZOOM;
                break;
        }
        if (null != vMode) {
            view.showLoading();
            videoLayoutMode = vMode;//要显示的模式(全屏，拉伸等)
            videoLayoutModel.setVideoLayout(videoLayoutMode);
        }
    }

    public void checkVideoLayout(String key, boolean check) {
        view.showLoading();
        videoLayoutModel.onFuncChanged(key, ICameraFunc.a.CHECK, check);
    }

    /**
     * The model is released through its BaseModel type before the base presenter is destroyed.
     */
    @Override
    public void onDestroy() {
        ((BaseModel) videoLayoutModel).onDestroy();
        super.onDestroy();
    }
}
