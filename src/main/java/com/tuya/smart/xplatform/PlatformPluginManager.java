package com.tuya.smart.xplatform;

import android.app.Application;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 按业务类型登记的 RN 原生模块包
 */
public class PlatformPluginManager {

    private static PlatformPluginManager instance;

    private final Map<String, Set<Class>> rctPackages = new HashMap<>();

    private PlatformPluginManager() {
    }

    public static synchronized PlatformPluginManager instance(Application application) {
        if (instance == null) {
            instance = new PlatformPluginManager();
        }
        return instance;
    }

    /**
     * 登记某业务类型的 RN 原生模块包（无参构造）
     */
    public void registerRctPackage(String bizType, Class packageClass) {
        Set<Class> set = rctPackages.get(bizType);
        if (set == null) {
            set = new HashSet<Class>();
            rctPackages.put(bizType, set);
        }
        set.add(packageClass);
    }

    public Set<Class> getRctPackageByBizType(String bizType) {
        Set<Class> set = rctPackages.get(bizType);
        return set == null ? new HashSet<Class>() : set;
    }
}
