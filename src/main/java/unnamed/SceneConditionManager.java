/*
 * Edits the condition list of the scene currently being edited, held by SceneDataManager. Every
 * method first checks that this scene exists and that its id matches the given id, and otherwise
 * does nothing. Entity type 10 is kept to one condition per scene. When addCondition or
 * insertCondition removes a type 10 condition, it also asks the geofence service to drop its
 * fence, and the result is only logged. Entity type 9 conditions are matched by entity id when
 * replacing or removing device conditions.
 */
package unnamed;

import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.map.AbsGeoFenceService;
import com.tuya.smart.map.callback.OnTuyaGeoFenceStatusListener;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.ArrayList;
import java.util.List;

/**
 * condition manager
 */

public class SceneConditionManager {
    /**
     * Entity types accepted by isSupportedEntityType; 10 is not among them.
     */
    public static final int[] entityTypes = {7, 1, 9, 11, 13};

    public static SceneConditionManager getInstance() {
        return SingletonHolder.instance;
    }

    static class SingletonHolder {
        private static final SceneConditionManager instance = new SceneConditionManager();
    }

    /**
     * Appends the condition, or starts a new list when the scene has none. A type 11 condition
     * first removes the first existing type 11 with the same entity id. A type 10 condition first
     * removes the existing type 10 whatever its id. Re-adding either therefore moves it to the end
     * rather than duplicating it.
     */
    public void addCondition(String id, SceneCondition condition) {
        SmartSceneBean bean = SceneDataManager.getInstance().getCurrentScene();
        if (bean != null && TextUtils.equals(bean.getId(), id)) {
            List<SceneCondition> list = bean.getConditions();
            if (list != null) {
                int type = condition.getEntityType();
                if (type == 11) {
                    for (SceneCondition tempCondition : list) {
                        if (tempCondition.getEntityType() == 11 && tempCondition.getEntityId().equals(condition.getEntityId())) {
                            // Breaking right after the remove keeps the for-each iterator from
                            // being used on the modified list. Existing type 11 entries need a
                            // non-null entity id.
                            list.remove(tempCondition);
                            break;
                        }
                    }
                }
                if (condition.getEntityType() == 10) {
                    SceneCondition tempCondition = null;
                    for (SceneCondition condition1 : list) {
                        if (condition1.getEntityType() == 10) {
                            tempCondition = condition1;
                            break;
                        }
                    }
                    if (tempCondition != null) {
                        // The fence removal reports only through the listener. The condition is
                        // removed from the list right away, whether or not the service exists or
                        // the removal succeeds.
                        AbsGeoFenceService service = (AbsGeoFenceService) ServiceLocator2.getInstance().getService(AbsGeoFenceService.class.getName());
                        if (service != null) {
                            service.removeGeoFence(tempCondition.getEntityId(), new OnTuyaGeoFenceStatusListener() {
                                @Override
                                public void onSuccess() {
                                    L.e("GEOFENCE", "rm suc");
                                }

                                @Override
                                public void onFailure(Exception e) {
                                    L.e("GEOFENCE", e.getMessage());
                                }
                            });
                        }
                        list.remove(tempCondition);
                    }
                }
                list.add(condition);
            } else {
                list = new ArrayList<>();
                list.add(condition);
                bean.setConditions(list);
            }
        }
    }


    /**
     * Replaces rather than shifts: the entry at index is removed and the new condition is put in
     * its place, so the size is unchanged. index must be non-negative. A null list or an index at
     * or past the end is ignored.
     */
    public void insertCondition(String id, SceneCondition condition, int index) {
        SmartSceneBean bean = SceneDataManager.getInstance().getCurrentScene();
        if (bean != null && TextUtils.equals(bean.getId(), id)) {
            List<SceneCondition> list = bean.getConditions();
            if (list != null && list.size() > index) {
                SceneCondition sceneCondition = bean.getConditions().remove(index);
                if (sceneCondition != null && sceneCondition.getEntityType() == 10) {
                    AbsGeoFenceService service = (AbsGeoFenceService) ServiceLocator2.getInstance().getService(AbsGeoFenceService.class.getName());
                    if (service != null) {
                        service.removeGeoFence(sceneCondition.getEntityId(), new OnTuyaGeoFenceStatusListener() {
                            @Override
                            public void onSuccess() {
                                L.e("GEOFENCE", "rm suc");
                            }

                            @Override
                            public void onFailure(Exception e) {
                                L.e("GEOFENCE", e.getMessage());
                            }
                        });
                    }
                }
                bean.getConditions().add(index, condition);
            }
        }
    }

    /**
     * Only type 9 removes anything: existing type 9 conditions whose entity id equals that of the
     * first new condition are dropped, then all new conditions are appended. Example: [A(9,d1),
     * B(1), C(9,d2)] with new [D(9,d1)] becomes [B, C, D]. With any other type nothing is dropped
     * and the list only grows.
     */
    public void replaceConditions(String id, List<SceneCondition> conditionList, int type) {
        SmartSceneBean bean = SceneDataManager.getInstance().getCurrentScene();
        if (bean != null && TextUtils.equals(id, bean.getId())) {
            List<SceneCondition> tempList = new ArrayList<>();
            List<SceneCondition> list = bean.getConditions();
            if (list != null) {
                int total = list.size();
                for (int i = 0; i < total; i++) {
                    SceneCondition tempCondition = list.get(i);
                    if (!conditionList.isEmpty()) {
                        SceneCondition condition = conditionList.get(0);
                        if (type == 9) {
                            if (tempCondition.getEntityType() == 9
                                    && tempCondition.getEntityId().equals(condition.getEntityId())) {
                                tempList.add(tempCondition);
                            }
                        }
                    }
                }
                list.removeAll(tempList);
                list.addAll(conditionList);
            } else {
                list = new ArrayList<>(conditionList);
                bean.setConditions(list);
            }
        }
    }

    /**
     * 删除设备相关条件
     */
    public void removeDeviceConditions(String id, String id1) {
        // Drops every type 9 condition whose entity id equals id1. Matches are collected first so
        // the list is not changed while being iterated.
        SmartSceneBean bean = SceneDataManager.getInstance().getCurrentScene();
        if (bean != null && TextUtils.equals(id, bean.getId())) {
            List<SceneCondition> conditions = bean.getConditions();
            List<SceneCondition> tempList = new ArrayList<>();
            if (conditions == null || conditions.isEmpty()) {
                return;
            }
            for (SceneCondition tempCondition : conditions) {
                if (tempCondition.getEntityType() == 9 &&
                        TextUtils.equals(tempCondition.getEntityId(), id1)) {
                    tempList.add(tempCondition);
                }
            }
            conditions.removeAll(tempList);
        }


    }

    /**
     * 删除条件
     */
    public void removeCondition(String id, int index) {
        SmartSceneBean bean = SceneDataManager.getInstance().getCurrentScene();
        if (bean != null && TextUtils.equals(id, bean.getId())) {
            List<SceneCondition> list = bean.getConditions();
            // An index of -1 is ignored, as is any index at or past the end.
            if (list != null && index < list.size() && index != -1) {
                list.remove(index);
            }
        }
    }

    /**
     * Linear scan of entityTypes: 9 returns true, 10 returns false.
     */
    public boolean isSupportedEntityType(int type) {
        for (int entityType : entityTypes) {
            if (entityType == type) {
                return true;
            }
        }
        return false;
    }


}
