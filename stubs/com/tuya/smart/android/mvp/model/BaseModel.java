// Stand-in for the vendor SDK's BaseModel: reports results to its presenter's handler as Result messages.
package com.tuya.smart.android.mvp.model;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;

public class BaseModel {

    protected Context mContext;
    protected SafeHandler mHandler;

    public BaseModel(Context context) {
        this(context, null);
    }

    public BaseModel(Context context, SafeHandler handler) {
        mContext = context;
        mHandler = handler;
    }

    // Sends message `what` whose obj is a Result carrying `obj`.
    public void resultSuccess(int what, Object obj) {
        send(what, new Result<Object>(obj));
    }

    // Sends message `what` whose obj is a Result carrying the error code and message.
    public void resultError(int what, String errorCode, String error) {
        send(what, new Result<Object>(errorCode, error));
    }

    private void send(int what, Result<Object> result) {
        if (mHandler == null) {
            return;
        }
        Message msg = mHandler.obtainMessage(what, result);
        mHandler.sendMessage(msg);
    }

    public void onDestroy() {
    }
}
