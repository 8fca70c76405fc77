package unnamed;

/**
 * All values use the fixed uid "global". They share key_value rows with per-user data but never
 * match a user uid other than "global".
 */
public class GlobalKeyValue {

    public static long saveGlobalValue(String key, Object value) {
        return KeyValueStore.saveValue("global",key,value);
    }

    public static Boolean getGlobalBoolean(String key, Boolean defaultValue){
        return KeyValueStore.getBoolean("global",key,defaultValue);
    }

    public static String getGlobalString(String key, String defaultValue){
        return KeyValueStore.getString("global",key,defaultValue);
    }

}
