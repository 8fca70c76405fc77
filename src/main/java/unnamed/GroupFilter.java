package unnamed;

import com.tuya.smart.sdk.bean.GroupBean;

public class GroupFilter {
    /**
     * 判定该Group对象是否允许被该内容展示，如果返回true那么允许展示，false不允许。
     *
     * @param groupBean 目标对象的组信息
     * @return true 允许， false不允许
     */
    public static boolean isGroupAllowed(GroupBean groupBean) {
        // Every group is allowed; no field of the bean is consulted.
        return true;
    }
}
