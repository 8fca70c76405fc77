/*
 * Drives a doorbell chime settings screen. It loads the chime type and volume through
 * ChimeTypeModel, passes user actions to that model, and turns the model's handler messages back
 * into view updates. The model shares this presenter's mHandler and reports each change later as
 * message 101 (value changed), 102 (a type was stored) or 103 (outcome of applying). After
 * loading, handleMessage refreshes the increase and decrease buttons and the confirm state.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.whitepanel.R;
import com.tuya.smart.camera.whitepanel.view.ISelectedBellTypeView;

public class BellTypePresenter extends BasePresenter {

    private ISelectedBellTypeView view;

    private ChimeTypeModel model;

    public BellTypePresenter(Context context, String mDevId, ISelectedBellTypeView view) {
        super(context);
        this.view = view;
        // Passing mHandler here is what sends the model's messages into handleMessage below.
        model = new ChimeTypeModel(context, mHandler, mDevId);
    }

    /**
     * 加载铃声dp等
     */
    public void loadState() {
        model.loadChimeState();
        // Confirm stays disabled until onBellTypeSelected stores a type other than NONE, which
        // makes the model send 102.
        view.setConfirmEnabled(false);
        //默认隐藏音量条，数字铃声且支持音量时再显示
        view.setVolumeLayoutVisible(false);
        if (model.isChimeSupported()) {
            //更新seekbar值
            view.updateVolume(model.getChimeValue());
            //初始化增减按钮状态
            if (model.getChimeValue() == model.getMinChime()) {
                //最小值时禁用减少
                view.setDecreaseEnabled(false);
            } else if (model.getChimeValue() == model.getMaxChime()) {
                //最大值时禁用增加
                view.setIncreaseEnabled(false);
            }
        }
    }

    public void increaseChime() {
        // Steps by one and stores the new value only within range. With value 9 and max 10 it
        // stores 10, and message 101 disables increase. At 10 the candidate 11 exceeds max and
        // nothing happens.
        int count = model.getChimeValue() + 1;
        if (count <= model.getMaxChime()) {
            model.setChimeValue(count);
        }
    }

    public void decreaseChime() {
        int count = model.getChimeValue() - 1;
        // Same rule downward: the value is stored only if it stays at or above the minimum.
        if (count >= model.getMinChime()) {
            model.setChimeValue(count);
        }
    }

    public void applyChime() {
        model.applyChimeState();
    }

    public void onBellTypeSelected(ChimeType bellType) {
        if (bellType == ChimeType.DIGITAL) {
            // The volume bar is shown only for the digital type and only when the model reports
            // volume support. Any other type hides it.
            if (model.isChimeSupported()) {
                view.setVolumeLayoutVisible(true);
            }
        } else {
            view.setVolumeLayoutVisible(false);
        }
        model.setChimeType(bellType);
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                int chimeValue = model.getChimeValue();
                view.updateVolume(chimeValue);
                //根据volume控制减少还是增加
                if (chimeValue >= model.getMaxChime()) {
                    //上限
                    view.setIncreaseEnabled(false);
                    view.setDecreaseEnabled(true);
                } else if (chimeValue <= model.getMinChime()) {
                    //下限
                    view.setIncreaseEnabled(true);
                    view.setDecreaseEnabled(false);
                } else {
                    view.setDecreaseEnabled(true);
                    view.setIncreaseEnabled(true);
                }
                break;
            case 102:
                view.setConfirmEnabled(true);
                break;
            case 103:
                // arg1 is 0 when the model saw CHIME_SIGNAL with status 1, and 1 for any other
                // status.
                if (msg.arg1 == 0) {
                    view.onChimeSetSuccess();
                } else {
                    view.showToast(R.string.fail);
                }
                break;
            default:
                break;
        }
        return super.handleMessage(msg);

    }
}
