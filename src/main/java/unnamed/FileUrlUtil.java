package unnamed;

import java.io.File;

/**
 * 面板包（RN / H5）在本地的路径与就绪状态
 */
public class FileUrlUtil {

    private static final String BUNDLE_NAME = "main.jsbundle";

    /** RN 面板目录：rn/uiId/version[_rnVersion] */
    public static String buildUiPath(String uiId, String version, String appRnVersion) {
        String name = appRnVersion == null || appRnVersion.length() == 0 ? version : version + "_" + appRnVersion;
        return getUiDir(uiId) + File.separator + name;
    }

    /** 面板目录中的 JS 包文件 */
    public static String toFileUrl(String uiPath) {
        return uiPath + File.separator + BUNDLE_NAME;
    }

    public static void prepareUiDir(String uiId) {
        new File(getUiDir(uiId)).mkdirs();
    }

    public static boolean isRnReady(String uiId, String version, String appRnVersion) {
        return new File(toFileUrl(buildUiPath(uiId, version, appRnVersion))).isFile();
    }

    /** 拆包面板：业务包就绪即可，基础包由拆包服务链接 */
    public static boolean isSplitReady(String uiId, String version, String appRnVersion) {
        return isRnReady(uiId, version, appRnVersion);
    }

    /** 多语言已更新到 time 之后 */
    public static boolean isI18nUpToDate(String productId, long time) {
        String saved = KeyValueStore2.getString2("i18n_time_" + productId);
        try {
            return saved != null && Long.parseLong(saved) >= time;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void saveI18nTime(String productId, long time) {
        KeyValueStore2.putString2("i18n_time_" + productId, String.valueOf(time));
    }

    /** 记录 H5 面板包是否已下载 */
    public static void save(String ui, boolean loaded) {
        KeyValueStore2.putBoolean2("h5_loaded_" + ui, loaded);
    }

    private static String getUiDir(String uiId) {
        return PathUtils.getBasePath() + File.separator + "rn" + File.separator + uiId;
    }
}
