// Stand-in for the QQ SDK's UI listener; the error type is the app's unnamed.QqError (the SDK's UiError, renamed).
package com.tencent.tauth;

import unnamed.QqError;

public interface IUiListener {
    void onComplete(Object response);

    void onError(QqError error);

    void onCancel();
}
