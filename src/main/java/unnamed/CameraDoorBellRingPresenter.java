/*
 * Drives the doorbell chime settings screen: each user action shows loading and hands a request to
 * a DoorBellRingModel built with this presenter's handler, and the model answers through
 * handleMessage. Replies re-read the pair state or the display items and redraw the view. The
 * constructor reads the pair state at once, so the model must be usable as soon as it is built.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.ipc.old.panelmore.model.ICameraDoorBellRingModel;
import com.tuya.smart.ipc.old.panelmore.view.ICameraDoorBellRingView;

public class CameraDoorBellRingPresenter extends BasePresenter {

    private ICameraDoorBellRingView view;
    private ICameraDoorBellRingModel model;

    public CameraDoorBellRingPresenter(Context context, String devId, ICameraDoorBellRingView view) {
        super(context);
        this.view = view;
        this.model = new DoorBellRingModel(context, devId, mHandler);
        // Draws the first screen straight away from the model's current pair state, before any
        // device reply arrives.
        refreshState();
    }

    private void refreshState() {
        int state = model.getChimePairState();
        view.hideLoading();

        // State 1 shows the item list and the paired settings, and state 0 shows the pairing tip.
        // Any other value only hides loading and draws nothing.
        if (1 == state) {
            view.showSettingItems(model.getDisplayItems());
            view.showPairedSettings();
        } else if (state == 0) {
            view.showMatchTip();
        }
    }
    
    public void startMatch() {
        view.showLoading();
        model.sendPairChime(ChimeValue.MATCH);
    }
    
    public void startRemove() {
        view.showLoading();
        model.sendRemoveChime(ChimeValue.REMOVE);
    }

    public void sendCommand(String code) {
        model.onFuncClick(code);
    }

    public void setSwitch(String res, boolean isChecked) {
        view.showLoading();
        model.onCheckChanged(res, isChecked);
    }

    public void setValue(String res, int value) {
        view.showLoading();
        model.onSeekChanged(res, value);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Loading is hidden for every message, unknown codes included, before the switch runs.
        // Case 10004 shows it again through startRemove.
        view.hideLoading();
        switch (msg.what) {
            case 10001:
                refreshState();
                break;
            case 10002:
            case 10003:
                view.showSettingItems(model.getDisplayItems());
                break;
            case 10004:
                startRemove();
                break;
            case 10005:
                selectRingTone(msg);
                break;
            case 10006:
                applyRingMode(msg);
                break;
        }

        // Every message, handled or not, is still passed to the base handler.
        return super.handleMessage(msg);
    }

    private void applyRingMode(Message msg) {
        model.applyVolume(model.getCurrentSeekValue());
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
        super.onDestroy();
    }

    private void selectRingTone(Message msg) {
        String res = (String) msg.obj;
        // msg.obj must be a String or null. For example "3" selects RING_3, while null or any
        // value outside "1" to "4" selects nothing.
        if ("1".equals(res)) {
            model.selectRingSound(BellSoundValue.RING_1);
        } else if ("2".equals(res)) {
            model.selectRingSound(BellSoundValue.RING_2);
        } else if ("3".equals(res)) {
            model.selectRingSound(BellSoundValue.RING_3);
        } else if ("4".equals(res)) {
            model.selectRingSound(BellSoundValue.RING_4);
        }
    }

}
