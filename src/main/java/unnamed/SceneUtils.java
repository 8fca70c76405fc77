package unnamed;

import com.tuya.smart.home.sdk.bean.scene.SceneCondition;

import java.util.List;

/**
 * 场景条件的判断
 */
public class SceneUtils {

    // 本端能处理的条件类型：设备、天气、定时、人脸、地理围栏、门锁成员、手动
    private static final int[] KNOWN_TYPES = {1, 3, 6, 7, 9, 10, 11, 15, 16, 99};

    /** 是否含有本端不认识的条件类型 */
    public static boolean hasRestrictedConditions(List<SceneCondition> conditions) {
        if (conditions == null) {
            return false;
        }
        for (SceneCondition condition : conditions) {
            boolean known = false;
            for (int type : KNOWN_TYPES) {
                if (condition.getEntityType() == type) {
                    known = true;
                    break;
                }
            }
            if (!known) {
                return true;
            }
        }
        return false;
    }
}
