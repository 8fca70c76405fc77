package unnamed;

import java.io.File;

/**
 * H5 面板包是否已在本地
 */
public class UiSupportChecker {

    public static boolean isSupported(String ui) {
        return new File(PathUtils.getBasePath() + "/h5/" + ui + File.separator + "index.html").isFile();
    }
}
