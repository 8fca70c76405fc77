/*
 * Works out where the React Native base bundle lives under the app's files directory and puts it
 * there. ensureRnDir creates the rn directory, and ensureBaseBundle copies the bundle from assets
 * only when no file exists yet at the bundle path.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class RnBundleFiles {

    public static String getRnDir(){
        return ServiceLocator.getContext().getFilesDir().getAbsolutePath() + File.separator + "rn";
    }

    public static String getBundlePath() {
        // BUNDLE_DIR is joined to the file name without a separator, so its own value decides how
        // the subdirectory part of the path ends.
        return RnBundleFiles.getRnDir() + File.separator + BundleConstants.BUNDLE_DIR + "base.jsbundle";
    }

    public static void ensureRnDir(){
        File rnDir=new File(getRnDir());
        if (!rnDir.exists()){
            // mkdir creates only the last directory level and relies on the files directory
            // already existing.
            rnDir.mkdir();
        }
    }

    // copies the bundled base.jsbundle from assets if it is not present yet
    public static boolean ensureBaseBundle(){
        String path = getBundlePath();
        File localBundle = new File(path);
        // An existing file is accepted without checking its size or contents, so the method
        // returns true at once.
        if (!localBundle.exists()) {
            try {
                localBundle.createNewFile();
                InputStream baseIS = ServiceLocator.getContext().getAssets().open("split/base.jsbundle");
                FileOutputStream fos = new FileOutputStream(localBundle);
                byte[] buf = new byte[1024];
                int offset = 0;
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                while ((offset = baseIS.read(buf)) > 0) {
                    fos.write(buf, 0, offset);
                }
                baseIS.close();
                fos.close();
            } catch (Exception e) {
                // A partly written file is deleted, so the next call retries the copy instead of
                // finding a file already in place.
                if (localBundle.exists()){
                    try {
                        localBundle.delete();
                    } catch (Exception ie) {

                    }
                }
                return false;
            }
        }
        return true;
    }
}
