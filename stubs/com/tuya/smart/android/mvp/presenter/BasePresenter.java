// Stand-in for the vendor SDK's BasePresenter: owns a main-looper SafeHandler that feeds handleMessage.
package com.tuya.smart.android.mvp.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.android.common.utils.SafeHandler;

// Not a Handler.Callback itself: the framework's @NonNull on Callback.handleMessage would make
// Kotlin subclasses' handleMessage(msg: Message?) overrides invalid.
public class BasePresenter {

    protected SafeHandler mHandler;

    public BasePresenter() {
        mHandler = new SafeHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return BasePresenter.this.handleMessage(msg);
            }
        });
    }

    public BasePresenter(Context context) {
        this();
    }

    public boolean handleMessage(Message msg) {
        return false;
    }

    // Stops message delivery to this presenter.
    public void onDestroy() {
        mHandler.destroy();
    }
}
