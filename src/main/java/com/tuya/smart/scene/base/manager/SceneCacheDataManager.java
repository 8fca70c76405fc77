package com.tuya.smart.scene.base.manager;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.SceneIdBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.SceneTextUtils;

/**
 * 当前家庭场景的缓存：一键执行、自动化、推荐与收藏
 */
public class SceneCacheDataManager {

    public interface SceneDataRequestListener {
        void onSceneDataLoaded(List<SmartSceneBean> sceneList, List<SmartSceneBean> recommendSceneList);

        void onSceneDataError(String errorCode, String errorMsg);
    }

    public interface SceneAppearanceListener {
        void onAppearancesLoaded(ArrayList<String> dataList);

        void onAppearancesError(String errorCode, String errorMsg);
    }

    private static final SceneCacheDataManager instance = new SceneCacheDataManager();

    private final Map<String, SmartSceneBean> sceneMap = new LinkedHashMap<>();
    private final Map<String, String> attributes = new HashMap<>();
    private final Map<String, SceneIdBean> sceneIdMap = new HashMap<>();
    private final List<SmartSceneBean> recommendScenes = new ArrayList<>();
    private final List<SmartSceneBean> collectionScenes = new ArrayList<>();
    private final List<SceneDataRequestListener> listeners = new ArrayList<>();
    private SmartSceneBean currentScene;

    public static SceneCacheDataManager getInstance() {
        return instance;
    }

    public Map<String, SmartSceneBean> getSceneMap() {
        return sceneMap;
    }

    public String getSceneAttribute(String id) {
        return attributes.get(id);
    }

    public void setSceneAttribute(String id, String attribute) {
        attributes.put(id, attribute);
    }

    public void deleteScene(String id) {
        sceneMap.remove(id);
    }

    /** 编辑中的场景 */
    public void updateScene(SmartSceneBean bean) {
        currentScene = bean;
        if (bean != null && bean.getId() != null && sceneMap.containsKey(bean.getId())) {
            sceneMap.put(bean.getId(), bean);
        }
    }

    public SmartSceneBean getCurrentScene() {
        return currentScene;
    }

    public void clearSceneCache() {
        sceneMap.clear();
        recommendScenes.clear();
        collectionScenes.clear();
        currentScene = null;
    }

    /** 没有条件的场景：一键执行 */
    public List<SmartSceneBean> getLocalScenes() {
        List<SmartSceneBean> list = new ArrayList<>();
        for (SmartSceneBean bean : sceneMap.values()) {
            if (isManual(bean)) {
                list.add(bean);
            }
        }
        return list;
    }

    /** 有条件的场景：自动化 */
    public List<SmartSceneBean> getSortedScenes() {
        List<SmartSceneBean> list = new ArrayList<>();
        for (SmartSceneBean bean : sceneMap.values()) {
            if (!isManual(bean)) {
                list.add(bean);
            }
        }
        return list;
    }

    /** 推荐的一键执行 */
    public List<SmartSceneBean> getSceneHistory() {
        List<SmartSceneBean> list = new ArrayList<>();
        for (SmartSceneBean bean : recommendScenes) {
            if (isManual(bean)) {
                list.add(bean);
            }
        }
        return list;
    }

    /** 推荐的自动化 */
    public List<SmartSceneBean> getPendingScenes() {
        List<SmartSceneBean> list = new ArrayList<>();
        for (SmartSceneBean bean : recommendScenes) {
            if (!isManual(bean)) {
                list.add(bean);
            }
        }
        return list;
    }

    /** 收藏的一键执行 */
    public List<SmartSceneBean> getManualCollections() {
        List<SmartSceneBean> list = new ArrayList<>();
        for (SmartSceneBean bean : collectionScenes) {
            if (isManual(bean)) {
                list.add(bean);
            }
        }
        return list;
    }

    /** 收藏的自动化 */
    public List<SmartSceneBean> getFilteredScenes() {
        List<SmartSceneBean> list = new ArrayList<>();
        for (SmartSceneBean bean : collectionScenes) {
            if (!isManual(bean)) {
                list.add(bean);
            }
        }
        return list;
    }

    public List<SmartSceneBean> getSceneListN() {
        return new ArrayList<>(sceneMap.values());
    }

    /** 收藏的推荐场景 */
    public void updateSceneList(List<SmartSceneBean> list) {
        collectionScenes.clear();
        if (list != null) {
            collectionScenes.addAll(list);
        }
    }

    public List<String> getPendingSceneIds() {
        List<String> ids = new ArrayList<>();
        for (SmartSceneBean bean : recommendScenes) {
            ids.add(bean.getId());
        }
        return ids;
    }

    public List<String> getEnabledSceneIds() {
        List<String> ids = new ArrayList<>();
        for (SmartSceneBean bean : sceneMap.values()) {
            if (bean.isEnabled()) {
                ids.add(bean.getId());
            }
        }
        return ids;
    }

    public List<String> getDisabledSceneIds() {
        List<String> ids = new ArrayList<>();
        for (SmartSceneBean bean : sceneMap.values()) {
            if (!bean.isEnabled()) {
                ids.add(bean.getId());
            }
        }
        return ids;
    }

    public Map<String, SceneIdBean> getSceneIdMap() {
        return sceneIdMap;
    }

    /** 设备上报的场景列表 */
    public void cacheScenes(List<SceneBean> rawSceneBean) {
        if (rawSceneBean == null) {
            return;
        }
        for (SceneBean bean : rawSceneBean) {
            sceneMap.put(bean.getId(), new SmartSceneBean(bean));
        }
    }

    public void requestSceneData(final String id, final SceneDataRequestListener listener) {
        if (id == null) {
            addSceneDataListener(listener);
            return;
        }
        // 设备或群组（id）参与的场景：一键执行、自动化两组
        addSceneDataListener(new SceneDataRequestListener() {
            @Override
            public void onSceneDataLoaded(List<SmartSceneBean> sceneList, List<SmartSceneBean> recommendSceneList) {
                List<SmartSceneBean> manual = new ArrayList<>();
                List<SmartSceneBean> smart = new ArrayList<>();
                for (SmartSceneBean bean : sceneMap.values()) {
                    if (usesEntity(bean, id)) {
                        (isManual(bean) ? manual : smart).add(bean);
                    }
                }
                listener.onSceneDataLoaded(manual, smart);
            }

            @Override
            public void onSceneDataError(String errorCode, String errorMsg) {
                listener.onSceneDataError(errorCode, errorMsg);
            }
        });
    }

    private static boolean usesEntity(SmartSceneBean bean, String id) {
        if (bean.getConditions() != null) {
            for (SceneCondition condition : bean.getConditions()) {
                if (id.equals(condition.getEntityId())) {
                    return true;
                }
            }
        }
        if (bean.getActions() != null) {
            for (SceneTask task : bean.getActions()) {
                if (id.equals(task.getEntityId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 从云端取当前家庭的场景，取到后回调 */
    public void addSceneDataListener(final SceneDataRequestListener requestListener) {
        if (requestListener != null && !listeners.contains(requestListener)) {
            listeners.add(requestListener);
        }
        long homeId = SceneTextUtils.getFamilyId();
        // 场景和推荐都取到后回调
        final int[] pending = {2};
        final Runnable done = new Runnable() {
            @Override
            public void run() {
                if (--pending[0] == 0) {
                    notifySceneData();
                }
            }
        };
        requestRecommendScenes(homeId, done);
        TuyaHomeSdk.getSceneManagerInstance().getSceneList(homeId, new ITuyaResultCallback<List<SceneBean>>() {
            @Override
            public void onSuccess(List<SceneBean> result) {
                Map<String, SmartSceneBean> old = new HashMap<>(sceneMap);
                sceneMap.clear();
                if (result != null) {
                    for (SceneBean bean : result) {
                        SmartSceneBean smartSceneBean = new SmartSceneBean(bean);
                        SmartSceneBean cached = old.get(bean.getId());
                        if (cached != null) {
                            smartSceneBean.setCollected(cached.isCollected());
                        }
                        sceneMap.put(bean.getId(), smartSceneBean);
                    }
                }
                done.run();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // 只回调这次请求的监听：之后的请求（如换了家庭）还在取
                if (requestListener != null && listeners.remove(requestListener)) {
                    requestListener.onSceneDataError(errorCode, errorMessage);
                }
            }
        });
    }

    /** 云端推荐的场景 */
    private void requestRecommendScenes(long homeId, final Runnable done) {
        TuyaHomeSdk.getSceneManagerInstance().getRecommendSceneList(homeId, new ITuyaResultCallback<List<SceneBean>>() {
            @Override
            public void onSuccess(List<SceneBean> result) {
                recommendScenes.clear();
                if (result != null) {
                    for (SceneBean bean : result) {
                        SmartSceneBean smartSceneBean = new SmartSceneBean(bean);
                        smartSceneBean.setRecommended(true);
                        recommendScenes.add(smartSceneBean);
                    }
                }
                done.run();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                done.run();
            }
        });
    }

    private void notifySceneData() {
        List<SceneDataRequestListener> copy = new ArrayList<>(listeners);
        listeners.clear();
        for (SceneDataRequestListener listener : copy) {
            listener.onSceneDataLoaded(getSceneListN(), new ArrayList<>(recommendScenes));
        }
    }

    /** 场景页刷新：重新从云端取场景和推荐，取到后回调 */
    public void removeSceneDataListener(SceneDataRequestListener requestListener) {
        addSceneDataListener(requestListener);
    }

    /** 场景外观（背景图）列表 */
    public void addSceneAppearanceListener(SceneAppearanceListener listener) {
        if (listener != null) {
            ArrayList<String> backgrounds = new ArrayList<>();
            for (SmartSceneBean bean : sceneMap.values()) {
                if (bean.getBackground() != null && !backgrounds.contains(bean.getBackground())) {
                    backgrounds.add(bean.getBackground());
                }
            }
            listener.onAppearancesLoaded(backgrounds);
        }
    }

    /** 重新从云端取场景 */
    public void refreshScenes() {
        addSceneDataListener(null);
    }

    private static boolean isManual(SmartSceneBean bean) {
        return bean.getConditions() == null || bean.getConditions().isEmpty()
                || (bean.getConditions().size() == 1 && bean.getConditions().get(0).getEntityType() == 99);
    }
}
