/*
 * Loads and saves the scenes a home member is authorized for, through the Tuya member API, with a
 * loading dialog shown before each request and dismissed in both callbacks. Loaded scenes are
 * split by rule genre into two lists, reported one after the other under 1 and 2; a load failure
 * is 3. Saving sends only rule ids and reports the given list under 4, or failure under 5.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.family.model.IScenePickModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneAuthBean;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.ArrayList;
import java.util.List;

public class ScenePickModel extends BaseModel implements IScenePickModel {
    public ScenePickModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void loadAuthScenes(long homeId, long memberId) {
        LoadingDialog2.show(mContext, "");
        TuyaHomeSdk.getMemberInstance().getAuthSceneList(homeId, memberId, new ITuyaDataCallback<List<SceneAuthBean>>() {

            @Override
            public void onSuccess(List<SceneAuthBean> result) {
                LoadingDialog2.dismiss();
                // Genre 1 goes to normalScene, and every other genre value goes to autoScene; for
                // example, genres [1, 2, 1] give two normal scenes and one auto scene.
                List<SceneAuthBean> normalScene = new ArrayList<>();
                List<SceneAuthBean> autoScene = new ArrayList<>();
                for (SceneAuthBean bean : result) {
                    if (bean.getRuleGenre() == 1) {
                        normalScene.add(bean);
                    } else {
                        autoScene.add(bean);
                    }
                }
                // Both lists are reported even when empty, the normal list first.
                resultSuccess(1, normalScene);
                resultSuccess(2, autoScene);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LoadingDialog2.dismiss();
                resultError(3, errorCode, errorMessage);
            }
        });
    }

    @Override
    public void saveAuthScenes(long homeId, long memberId, final List<SceneAuthBean> sceneAuthBeans) {
        LoadingDialog2.show(mContext, "");
        // Sized up front to the input count, since there is one rule id per scene.
        List<String> ids = new ArrayList<>(sceneAuthBeans.size());
        for (SceneAuthBean bean : sceneAuthBeans) {
            ids.add(bean.getRuleId());
        }
        TuyaHomeSdk.getMemberInstance().saveAuthSceneList(homeId, memberId, ids, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                LoadingDialog2.dismiss();
                resultError(5, errorCode, errorMessage);
            }

            @Override
            public void onSuccess() {
                LoadingDialog2.dismiss();
                // The callback carries no data, so the scenes passed in are reported back as the
                // saved set.
                resultSuccess(4, sceneAuthBeans);
            }
        });
    }
}
