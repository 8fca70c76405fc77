/*
 * Backs a chime settings screen with a ChimeModel bound to mHandler. updateView loads model state
 * and shows the chime type and, when supported, the runtime. increaseLevel and decreaseLevel step
 * the runtime inside the model's min–max range. setChimeType and the checkbox listener change the
 * mode and the runtime row. saveChime asks the model to apply everything, and handleMessage
 * redraws the runtime and its plus/minus buttons or reports the save result.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.widget.CompoundButton;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.model.ICameraChimeModel;
import com.tuya.smart.ipc.old.panelmore.view.ISettingChimeView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SettingChimePresenter extends BasePresenter {
    private ICameraChimeModel model;
    private ISettingChimeView view;

    public SettingChimePresenter(Context context, String devId, ISettingChimeView view) {
        super(context);
        this.view = view;
        model = new ChimeModel(context, mHandler, devId);
    }

    /**
     * loadState runs first so the getters below read fresh values.
     */
    public void updateView() {
        model.loadState();
        view.showChimeType(model.getMode());
        if (model.isChimeSupported()) {
            view.showRuntime(model.getRuntime());
        }
        // Only one button is disabled here, minus at the minimum or else plus at the maximum, and
        // neither is re-enabled. When min equals max, only minus is disabled.
        if (model.getRuntime() == model.getMinRuntime()) {
            view.setMinusEnabled(false);
        } else if (model.getRuntime() == model.getMaxRuntime()) {
            view.setPlusEnabled(false);
        }


    }


    /**
     * Example: runtime 4 with max 5 sets 5, while runtime 5 stays 5. Nothing is redrawn here; code
     * 101 in handleMessage updates the runtime and the buttons.
     */
    public void increaseLevel() {
        int current = model.getRuntime();
        if (current + 1 <= model.getMaxRuntime()) {
            model.setRuntime(current + 1);
        }

    }

    /**
     * Mirrors increaseLevel against the minimum; for example, runtime 1 with min 1 stays 1.
     */
    public void decreaseLevel() {
        int current = model.getRuntime();
        if (current - 1 >= model.getMinRuntime()) {
            model.setRuntime(current - 1);
        }
    }


    public void saveChime() {
        model.applyChime();

    }


    /**
     * DIGITAL shows the runtime row only when the model supports the chime, and DIGITAL without
     * support leaves the row as it was. Every other type hides the row, and the mode is stored
     * after the row is set.
     */
    public void setChimeType(ChimeType type) {

        if (type == ChimeType.DIGITAL) {
            if (model.isChimeSupported()) {
                view.showRuntimeRow(true);
            }
        } else {
            view.showRuntimeRow(false);
        }
        model.setMode(type);
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            // Max is checked first, so when min equals max the plus button is disabled and minus
            // is enabled.
            case 101:

                int current = model.getRuntime();
                view.showRuntime(current);

                if (current >= model.getMaxRuntime()) {
                    view.setPlusEnabled(false);
                    view.setMinusEnabled(true);

                } else if (current <= model.getMinRuntime()) {
                    view.setPlusEnabled(true);
                    view.setMinusEnabled(false);
                } else {
                    view.setMinusEnabled(true);
                    view.setPlusEnabled(true);
                }
                break;
            // arg1 0 calls onSetSuccess; any other value shows the fail toast.
            case 103:

                if (msg.arg1 == 0) {
                    view.onSetSuccess();
                } else {
                    view.showToast(R.string.fail);
                }
                break;

            default:
                break;

        }
        return super.handleMessage(msg);
    }

    /**
     * Unchecking is ignored, so only a button being checked picks the type. Observable.create with
     * no scheduler emits the button synchronously on subscribe, so onNext runs on the calling
     * thread before this method returns; it never completes, and onError does nothing.
     */
    public void onChimeSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        if (!isChecked) {
            return;
        }

        Observable.create(new ObservableOnSubscribe<CompoundButton>() {
            @Override
            public void subscribe(ObservableEmitter<CompoundButton> emitter) {
                emitter.onNext(compoundButton);
            }
        }).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                CompoundButton compoundButton = (CompoundButton) o;
                // A button with none of the three ids makes the view show no chime type and leaves
                // the model's mode unchanged.
                if (compoundButton.getId() == R.id.cb_mechanical) {
                    setChimeType(ChimeType.MECHIANEL);
                    view.showChimeType(ChimeType.MECHIANEL);
                } else if (compoundButton.getId() == R.id.cb_digital) {
                    setChimeType(ChimeType.DIGITAL);
                    view.showChimeType(ChimeType.DIGITAL);
                } else if (compoundButton.getId() == R.id.cb_without) {
                    setChimeType(ChimeType.WITHOUT);
                    view.showChimeType(ChimeType.WITHOUT);
                } else {
                    view.showNoChimeType();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
