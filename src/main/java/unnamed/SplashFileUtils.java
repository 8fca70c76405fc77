/*
 * File helpers for the splash cache: creating the cache directory, listing plain file names in it,
 * deriving a file name from a URL hash, and deleting single files with a logged outcome.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.MD5Util;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

public class SplashFileUtils {

    public static String createDir(String path) throws IOException {
        File file = new File(path);
        // mkdirs returns false when the directory already exists; createNewFile then finds the
        // path taken and changes nothing.
        boolean res = file.mkdirs();
        if (!res) {
            file.createNewFile();
        }
        return file.getAbsolutePath();
    }

    public static Vector<String> listFileNames(String dir) {
        Vector<String> names = new Vector<>();
        File rootFile = new File(dir);
        File[] files = rootFile.listFiles();
        // listFiles gives null for a missing directory, and this check returns the empty Vector
        // before that array is read.
        if (!rootFile.exists()) return names;
        for (int i = 0; i < files.length; i++) {
            if (!files[i].isDirectory()) {
                String name = files[i].getName();
                L.d("Splash-FileUtils","file name ： "+name);
                names.add(name);
            }
        }
        return names;
    }



    @NonNull
    public static String md5Name(String url) {
        // The downloader and the presenter both call this, so a cached file and its presence check
        // agree on the name.
        return MD5Util.md5AsBase64For16(url);
    }

    public static boolean deleteFile(String fileName) {
        File file = new File(fileName);
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                L.i("Splash-FileUtils","Copy_Delete.deleteSingleFile: delete file : " + fileName + " success！");
                return true;
            } else {
                L.i("Splash-FileUtils","Copy_Delete.deleteSingleFile: delete file : " + fileName + " failure！");
                return  false;
            }
        } else {
            L.i("Splash-FileUtils","Copy_Delete.deleteSingleFile: delete file : " + fileName + " failure！");
            return  false;
        }

    }

}
