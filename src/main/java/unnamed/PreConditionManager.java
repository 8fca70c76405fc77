/*
 * Builds and stores pre-conditions on the scene currently being edited, as returned by
 * SceneDataManager. Both methods act only when that scene exists and its id equals the given one.
 * Each replaces the scene's whole pre-condition list with a fresh one-element list.
 */
package unnamed;

import android.text.TextUtils;

import com.tuya.smart.home.sdk.bean.scene.PreCondition;
import com.tuya.smart.home.sdk.bean.scene.PreConditionExpr;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class PreConditionManager {

    static class SingletonHolder {
        private static final PreConditionManager instance =
                new PreConditionManager();
    }

    public static PreConditionManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Returns null on a missing or mismatched scene. Otherwise it resets the pre-conditions to one
     * all-day time check from 00:00 to 23:59 in the device's default time zone, and returns the
     * list now held by the scene.
     */
    public List<PreCondition> initTimePreCondition(String id) {
        SmartSceneBean bean = SceneDataManager.getInstance().getCurrentScene();
        if (bean == null || !TextUtils.equals(bean.getId(), id)) {
            return null;
        }
        PreCondition preCondition = new PreCondition();
        PreConditionExpr expr = new PreConditionExpr();
        expr.setCityName("");
        expr.setCityId("");
        expr.setStart("00:00");
        expr.setEnd("23:59");
        expr.setLoops("1111111");
        expr.setTimeInterval("allDay");
        preCondition.setCondType("timeCheck");
        TimeZone timeZone = TimeZone.getDefault();
        expr.setTimeZoneId(timeZone.getID());
        preCondition.setExpr(expr);
        List<PreCondition> list = new ArrayList<>();
        list.add(preCondition);
        bean.setPreConditions(list);
        return list;
    }


    /**
     * Discards any existing pre-conditions, including the default one set by initTimePreCondition.
     */
    public void setPreCondition(String id, PreCondition condition) {
        SmartSceneBean bean = SceneDataManager.getInstance().getCurrentScene();
        if (bean == null || !TextUtils.equals(bean.getId(), id)) {
            return;
        }
        List<PreCondition> preConditions = new ArrayList<>();
        preConditions.add(condition);
        bean.setPreConditions(preConditions);
    }
}
