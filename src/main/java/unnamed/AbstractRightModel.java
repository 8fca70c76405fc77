/*
 * Fetches a home member's scene and room authorization lists from TuyaHomeSdk's member instance
 * and passes each outcome to the BaseModel result methods under fixed codes. The class is abstract
 * and implements only these two loads, which FamilyMemberModel and LinkAccountModel inherit by
 * extending it. Both loads are asynchronous, so results arrive later through the callbacks and
 * never as return values.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.family.model.IRightSettingModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomAuthBean;
import com.tuya.smart.home.sdk.bean.scene.SceneAuthBean;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.List;

abstract public class AbstractRightModel extends BaseModel implements IRightSettingModel {
    public AbstractRightModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    /**
     * The scene list is reported under success code 31. On failure the SDK error is logged and
     * reported under code 32 with the SDK's code and message.
     */
    @Override
    public void loadSceneAuthList(long homeId, long memberId) {
        TuyaHomeSdk.getMemberInstance().getAuthSceneList(homeId, memberId, new ITuyaDataCallback<List<SceneAuthBean>>() {

            @Override
            public void onSuccess(List<SceneAuthBean> result) {
                handleSceneAuthList(result);
            }

            private void handleSceneAuthList(List<SceneAuthBean> result) {
                resultSuccess(31, result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                L.e("BaseRightModel", errorCode + " : " + errorMessage);
                resultError(32, errorCode, errorMessage);
            }

        });
    }

    /**
     * Works like loadSceneAuthList but for rooms, with success code 33 and error code 34, so a
     * receiver tells the two lists apart by code.
     */
    @Override
    public void loadRoomAuthList(long homeId, long memberId) {
        TuyaHomeSdk.getMemberInstance().getAuthRoomList(homeId, memberId, new ITuyaDataCallback<List<RoomAuthBean>>() {
            @Override
            public void onSuccess(List<RoomAuthBean> result) {
                handleRoomAuthList(result);
            }

            private void handleRoomAuthList(List<RoomAuthBean> result) {
                resultSuccess(33, result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                L.e("BaseRightModel", errorCode + " : " + errorMessage);
                resultError(34, errorCode, errorMessage);
            }

        });
    }
}
