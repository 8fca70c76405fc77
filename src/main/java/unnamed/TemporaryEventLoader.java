/*
 * Reaches the statistics implementation by reflection, with no compile-time reference to it. It
 * loads a class by name, calls its static getInstance, and caches the result per class name. It
 * queries AnalysisManager.isStatOpen the same way. Reflection failures are printed and become null
 * or false.
 */
package unnamed;

import com.tuya.smart.statsdkapi.api.TemporaryEventAnalysis;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class TemporaryEventLoader {

    /**
     * Only successful lookups are stored, so a failed class name is tried again on every call.
     */
    private static Map<String, Object> instances = new HashMap<>();

    static TemporaryEventAnalysis getTemporaryEventAnalysis() {
        Object obj = getReflectedInstance("com.tuya.smart.statsdk.analysis.TemporaryEventImpl");
        // instanceof also rejects null, so a failed lookup returns null.
        if (obj instanceof TemporaryEventAnalysis) {
            return (TemporaryEventAnalysis) obj;
        } else {
            return null;
        }
    }

    private static Object getReflectedInstance(String className) {
        Object object = instances.get(className);
        if (object != null) {
            return object;
        }

        try {
            Class zClass = Class.forName(className);
            Method getMethod = zClass.getMethod("getInstance");
            // The target is null because getInstance is static.
            object = getMethod.invoke(null);
            instances.put(className, object);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return object;
    }

    static boolean isStatisticsOpen() {
        boolean isStatOpen = false;
        try {
            Class<?> cls = Class.forName("com.tuya.smart.statsdk.AnalysisManager");
            if (cls != null) {
                Method isStatOpenMethod = cls.getMethod("isStatOpen");
                if (isStatOpenMethod != null) {
                    // Unboxing a null result would throw, which the catch below turns into false.
                    isStatOpen = (boolean) isStatOpenMethod.invoke(null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isStatOpen;
    }

}
