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
        model = new CameraChimeModel(context, mHandler, devId);
    }

    public void updateView() {
        model.b();
        view.a(model.g());
        if (model.f()) {
            view.a(model.h());
        }
        if (model.h() == model.e()) {
            view.c(false);
        } else if (model.h() == model.d()) {
            view.b(false);
        }


    }


    public void increaseLevel() {
        int current = model.h();
        if (current + 1 <= model.d()) {
            model.a(current + 1);
        }

    }

    public void decreaseLevel() {
        int current = model.h();
        if (current - 1 >= model.e()) {
            model.a(current - 1);
        }
    }


    public void saveChime() {
        model.c();

    }


    public void setChimeType(ChimeType type) {

        if (type == ChimeType.DIGITAL) {
            if (model.f()) {
                view.a(true);
            }
        } else {
            view.a(false);
        }
        model.a(type);
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 101:

                int current = model.h();
                view.a(current);

                if (current >= model.d()) {
                    view.b(false);
                    view.c(true);

                } else if (current <= model.e()) {
                    view.b(true);
                    view.c(false);
                } else {
                    view.c(true);
                    view.b(true);
                }
                break;
            case 103:

                if (msg.arg1 == 0) {
                    view.b();
                } else {
                    view.showToast(R.string.fail);
                }
                break;

            default:
                break;

        }
        return super.handleMessage(msg);
    }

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
                if (compoundButton.getId() == R.id.cb_mechanical) {
                    setChimeType(ChimeType.MECHIANEL);
                    view.a(ChimeType.MECHIANEL);
                } else if (compoundButton.getId() == R.id.cb_digital) {
                    setChimeType(ChimeType.DIGITAL);
                    view.a(ChimeType.DIGITAL);
                } else if (compoundButton.getId() == R.id.cb_without) {
                    setChimeType(ChimeType.WITHOUT);
                    view.a(ChimeType.WITHOUT);
                } else {
                    view.a();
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
