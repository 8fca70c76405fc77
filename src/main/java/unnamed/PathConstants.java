package unnamed;

import java.io.File;

/**
 * 应用文件目录下的子目录名
 */
public final class PathConstants {
    public static final String CACHE_DIR = File.separator + "cache";
    public static final String AVATAR_DIR = File.separator + "avatar";
    public static final String IMAGE_FOLDER = File.separator + "image";

    private PathConstants() {
    }
}
