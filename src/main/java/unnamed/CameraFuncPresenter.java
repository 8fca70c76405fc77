/*
 * Presenter for the camera function list. It creates CameraFuncModel2 on mHandler and forwards
 * taps and switch toggles to the ICameraFunc found for the id, passing mHandler for its replies.
 * handleMessage turns those replies into list refreshes, navigation to the anti-flicker, reversal
 * or talk-mode screens, success or failure toasts, or a calibration confirm dialog. Codes it does
 * not list go to the base presenter, and refreshList lets the view redraw on demand.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.activity.CameraAntiFlickerActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraReversalActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraTalkModeActivity;
import com.tuya.smart.ipc.panelmore.model.ICameraFuncModel;
import com.tuya.smart.utils.DialogUtil;

/**
 * 摄像头功能Presenter
 *
 */
public class CameraFuncPresenter extends PanelMorePresenter2 {
    private IBaseListView listView;
    private ICameraFuncModel funcModel;
    private Context context;

    public CameraFuncPresenter(Context context, IBaseListView listView, String devId) {
        super(context);
        this.context = context;
        this.listView = listView;
        funcModel = new CameraFuncModel2(context, mHandler, devId);
        setModel(funcModel);
    }

    public void clickFunc(String funcId) {
        // An id with no matching function is ignored, and loading is shown only when a function
        // was found.
        ICameraFunc func = funcModel.findFunc(funcId);
        if (func != null) {
            listView.showLoading();
            func.onItemOperated(funcId, ICameraFunc.a.CLICK, false, mHandler);
        }
    }

    /**
     * Unlike clickFunc, no loading is shown for a switch, although handleMessage still hides
     * loading on any reply.
     */
    public void switchFunc(String funcId, boolean isChecked) {
        ICameraFunc func = funcModel.findFunc(funcId);
        if (func != null) {
            func.onItemOperated(funcId, ICameraFunc.a.SWITCH, isChecked, mHandler);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Loading is hidden for every message, including codes later passed to the base presenter
        // and code 110, which does nothing else.
        listView.hideLoading();
        switch (msg.what) {
            case 112:
                listView.updateSettingList(funcModel.getDisplayableItemList());
                listView.hideLoading();
                break;
            case 110:
                break;
            case 123:
                listView.gotoActivity(CameraAntiFlickerActivity.createIntent(funcModel.getDevId(), context));
                break;
            case 124:
                listView.gotoActivity(CameraReversalActivity.createIntent(funcModel.getDevId(), context));
                break;
            case 121:
                listView.gotoActivity(CameraTalkModeActivity.createIntent(funcModel.getDevId(), context));
                break;
            case 120:
                ToastUtil2.showLongToast(context, R.string.success);
                listView.hideLoading();
                break;
            case 119:
                ToastUtil2.showLongToast(context, R.string.fail);
                listView.hideLoading();
                break;
            case 2093:
                showCalibrationDialog();
                break;
            default:
                // Only codes not listed above reach the base presenter; the listed ones return
                // true without calling it.
                return super.handleMessage(msg);
        }
        return true;
    }

    private void showCalibrationDialog() {
        DialogUtil.showConfirmDialog(
                context,
                context.getString(R.string.ipc_basic_calibration),
                context.getString(R.string.ipc_basic_calibration_text),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming starts calibration through the model; any other button, such
                        // as negative, only hides loading.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                funcModel.startCalibration();
                                break;
                            default:
                                listView.hideLoading();
                                break;
                        }
                    }
                }
        );
    }

    public void refreshList() {
        // Lets the view redraw from the model's current items outside the message flow.
        listView.updateSettingList(funcModel.getDisplayableItemList());
    }

    @Override
    public void onDestroy() {
        ((BaseModel) funcModel).onDestroy();
        // The model is destroyed before the base presenter clears the handler's queued messages.
        super.onDestroy();
    }
}
