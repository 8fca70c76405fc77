/*
 * Presenter for door bell chime pairing. On construction it reads the chime value from
 * DoorBellRingModel2 and shows a match tip when it is zero. startMatch shows loading and writes
 * ChimeValue.MATCH. Message 10001 reports success, and every message hides loading before going to
 * the base presenter.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.ipc.panelmore.model.ICameraDoorBellRingModel;
import com.tuya.smart.ipc.panelmore.view.ICameraDoorBellRingView;

/**
 * 门铃音乐Presenter
 *
 */
public class DoorBellRingPresenter extends PanelMorePresenter2 {
    private ICameraDoorBellRingModel model;
    private ICameraDoorBellRingView doorBellView;

    public DoorBellRingPresenter(Context context, String devId, ICameraDoorBellRingView doorBellView) {
        super(context);
        this.doorBellView = doorBellView;
        this.model = new DoorBellRingModel2(context, devId, mHandler);
        setModel(model);
        initRingState();
    }

    private void initRingState() {
        int ringCount = model.getChimeValue();
        doorBellView.hideLoading();
        // A value of 0 shows the match tip; any other value shows nothing beyond hiding loading.
        if (ringCount == 0) {
            doorBellView.showMatchTip();
        }
    }

    public void startMatch() {
        doorBellView.showLoading();
        model.setChimeValue(ChimeValue.MATCH);
    }

    @Override
    public boolean handleMessage(Message msg) {
        doorBellView.hideLoading();
        switch (msg.what) {
            case 10001:
                doorBellView.onMatchSuccess();
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }
}
