package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 集合工具
 */
public class CollectionUtils2 {

    // 复制成新的列表（元素不复制）
    public static <T> List<T> toList(Collection<T> collection) {
        return collection == null ? new ArrayList<T>() : new ArrayList<T>(collection);
    }
}
