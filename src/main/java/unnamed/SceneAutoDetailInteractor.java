/*
 * Looks up a scene by id for the current family and reports either the scene or an error code
 * through a callback. Only home admins pass; otherwise the code is 1002, while an empty id or a
 * scene that cannot be found gives 1003. A cached scene is returned at once; if it is not cached,
 * a listener waits for the scene data to load and checks again.
 */
package unnamed;

import android.text.TextUtils;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneCacheDataManager;
import com.tuya.smart.scene.logs.interactor.SceneAndAutoInteractor;
import com.tuya.smart.scene.logs.interactor.repository.SceneAndAutoRepository;

import java.util.List;

public class SceneAutoDetailInteractor implements SceneAndAutoInteractor {
    private final SceneAndAutoRepository repository;

    public SceneAutoDetailInteractor(SceneAndAutoRepository repository) {
        this.repository = repository;
    }

    @Override
    public void getSceneAndAutoDetail(final String id, final GetSceneAndAutoDetailCallback callback) {
        // With a null callback there is nobody to report to, so no lookup runs.
        if (callback != null) {
            HomeBean homeBean = TuyaHomeSdk.newHomeInstance(SceneTextUtils.getFamilyId()).getHomeBean();
            if (homeBean != null && homeBean.isAdmin()) {
                if (!TextUtils.isEmpty(id)) {
                    SmartSceneBean scene = SceneDataManager.getInstance().getScene(id);
                    if (scene != null) {
                        // Cache hit: the callback runs synchronously, before this method returns.
                        callback.onSuccess(scene);
                    } else {
                        // The result arrives later, when the scene data loads or fails; both
                        // failure cases report 1003.
                        SceneDataManager.getInstance().addSceneDataListener(new SceneCacheDataManager.SceneDataRequestListener() {
                            @Override
                            public void onSceneDataLoaded(List<SmartSceneBean> homeScenes, List<SmartSceneBean> otherScenes) {
                                SmartSceneBean scene = SceneDataManager.getInstance().getScene(id);
                                if (scene != null) {
                                    callback.onSuccess(scene);
                                } else {
                                    callback.onFailure(1003);
                                }
                            }

                            @Override
                            public void onSceneDataError(String s, String s1) {
                                callback.onFailure(1003);
                            }
                        });

                    }
                } else {
                    callback.onFailure(1003);
                }
            } else {
                // 1002 also covers a home bean that could not be obtained; the fragment shows a
                // member-cannot-operate message for this code.
                callback.onFailure(1002);
            }
        }
    }
}
