/*
 * Presenter for the door-bell chime settings screen. It builds a chime model for the device on the
 * inherited mHandler and sends the user's actions to it: the duration index, the bell sound click,
 * the seek value and removal. Results come back as message codes in handleMessage, which open
 * other settings screens, redraw the list or show the duration picker. Every message first hides
 * the loading indicator that the action methods show, and is then passed on to the superclass.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.ipc.panelmore.activity.CameraMatchDoorBellRingActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraSelectBellChimeActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraSelectBellRingSoundActivity;
import com.tuya.smart.ipc.panelmore.model.ICameraSettingChime;
import com.tuya.smart.ipc.panelmore.view.ICameraSettingBellChimeView;

/**
 * Class function : 门铃音乐设备相关设置处理类
 */
public class BellChimePresenter extends PanelMorePresenter2 {
    /**
     * Created once in the constructor; every getter, action and display refresh in this presenter
     * goes through it.
     */
    private ICameraSettingChime chimeModel;
    private ICameraSettingBellChimeView bellChimeView;
    private Context context;

    /**
     * Constructor.
     *
     * @param context 上下文
     * @param devId 设备id
     * @param bellChimeView 界面
     */
    public BellChimePresenter(Context context, String devId, ICameraSettingBellChimeView bellChimeView) {
        super(context);
        this.context = context;
        this.bellChimeView = bellChimeView;
        // The model is handed mHandler so that its results arrive here as messages. setModel also
        // registers it with the base presenter.
        chimeModel = new CameraSettingChimeModel(context, mHandler, devId);
        setModel(chimeModel);
    }

    /**
     * 获取门铃音乐设备索引
     *
     * @return 配置对应索引
     */
    public int getChimeIndex() {
        // The index is just the model's chime duration value, and setChimeIndex writes the same
        // value back.
        return chimeModel.getChimeDuration();
    }

    /**
     * 选择门铃音乐设备对应索引
     *
     * @param index 选择门铃音乐索引
     */
    public void setChimeIndex(int index) {
        chimeModel.setChimeDuration(index);
    }

    /**
     * 获取门铃选择模式
     *
     * @param devId 设备id
     */
    public void selectBellSound(String devId) {
        chimeModel.onFuncOperated(devId, ICameraFunc.a.CLICK,false);
    }

    /**
     * 更新门铃音乐
     *
     * @param devId 设备id
     * @param index 选择门铃音乐索引
     */
    public void updateBellChime(String devId, int index) {
        bellChimeView.showLoading();
        // Loading stays visible until some message reaches handleMessage, which hides it
        // unconditionally.
        chimeModel.onSeekChanged(devId,index);
    }

    @Override
    public void resumeModel() {
        bellChimeView.updateSettingList(chimeModel.getDisplayItems());
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The indicator is hidden before the switch, so branches 10004 and 10006 can show it again
        // for their own follow-up request.
        bellChimeView.hideLoading();
        switch (msg.what) {
            case 1221:// 门铃音乐设置
                bellChimeView.gotoActivity(CameraMatchDoorBellRingActivity.createIntent(chimeModel.getDevId(),context));
                break;
            case 1222:// 门铃音乐选择
                bellChimeView.gotoActivity(CameraSelectBellRingSoundActivity.createIntent(chimeModel.getDevId(),context));
                break;
            case 1226:// 选择门铃设备
                bellChimeView.gotoActivity(CameraSelectBellChimeActivity.createIntent(chimeModel.getDevId(),context));
                break;
            case 10004:// 移除门铃音乐设备
                removeBellChime();
                break;
            case 10001:
                bellChimeView.updateSettingList(chimeModel.getDisplayItems());
                break;
            case 10007:
                bellChimeView.showChimeDurationPicker();
                break;
            case 10008:
                bellChimeView.onChimeDurationApplied();
                bellChimeView.updateSettingList(chimeModel.getDisplayItems());
                break;
            case 10006:
                refreshChime(msg);
                break;
        }

        // Codes not listed fall through the switch and are still handled by the superclass.
        return super.handleMessage(msg);
    }

    /**
     * 移除门铃音乐设备
     */
    public void removeBellChime() {
        bellChimeView.showLoading();
        chimeModel.applyChimeValue(ChimeValue.REMOVE);
    }

    /**
     * 刷新选中门铃音乐
     *
     * @param msg 消息
     */
    private void refreshChime(Message msg) {
        bellChimeView.showLoading();
        if (null != chimeModel) {
            // The message contents are not read. The volume is taken from the model's current seek
            // value.
            chimeModel.setRingVolume(chimeModel.getSeekValue());
        }
    }
}
