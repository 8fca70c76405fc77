package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 别人分享给我的：查询（51）、删除（49），出错 -30
 */
public class SharedReceivedLoader extends BaseModel {

    public SharedReceivedLoader(Context context, SafeHandler handler) {
        super(context, handler);
    }

    public void loadReceivedShares() {
        TuyaHomeSdk.getDeviceShareInstance().queryShareReceivedUserList(new ITuyaResultCallback<List<SharedUserInfoBean>>() {
            @Override
            public void onSuccess(List<SharedUserInfoBean> result) {
                resultSuccess(51, new ArrayList<>(result));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(-30, errorCode, errorMessage);
            }
        });
    }

    public void removeReceivedShare(String memberId) {
        TuyaHomeSdk.getDeviceShareInstance().removeReceivedUserShare(Long.valueOf(memberId), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(-30, code, error);
            }

            @Override
            public void onSuccess() {
                resultSuccess(49, null);
            }
        });
    }
}
