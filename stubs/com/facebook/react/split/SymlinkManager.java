// Stand-in for the RN split-bundle SymlinkManager: links bundle files into <baseDir>/<linkId>/; 0 means success.
package com.facebook.react.split;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;

public class SymlinkManager {

    private static final String TAG = "SymlinkManager";
    private static final int ERROR_NO_SOURCE = -1;
    private static final int ERROR_IO = -2;

    private final String mBaseDir;

    public SymlinkManager(String baseDir) {
        mBaseDir = baseDir;
    }

    public int createSymlink(String targetPath, String linkId) {
        File target = new File(targetPath);
        if (!target.exists()) {
            return ERROR_NO_SOURCE;
        }
        return link(target, linkDir(linkId));
    }

    public int symlinkFilesInsideDir(String dir, String linkId) {
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return ERROR_NO_SOURCE;
        }
        File linkDir = linkDir(linkId);
        for (File file : files) {
            int result = link(file, linkDir);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    public int unlinkFiles(String linkId) {
        File[] files = linkDir(linkId).listFiles();
        if (files == null) {
            return 0;
        }
        for (File file : files) {
            if (Files.isSymbolicLink(file.toPath()) && !file.delete()) {
                return ERROR_IO;
            }
        }
        return 0;
    }

    private File linkDir(String linkId) {
        File dir = new File(mBaseDir, linkId);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private int link(File target, File linkDir) {
        Path link = Paths.get(linkDir.getPath(), target.getName());
        try {
            if (Files.exists(link, LinkOption.NOFOLLOW_LINKS)) {
                Files.delete(link);
            }
            Files.createSymbolicLink(link, target.getAbsoluteFile().toPath());
            return 0;
        } catch (IOException | UnsupportedOperationException e) {
            Log.e(TAG, "cannot link " + target + " into " + linkDir, e);
            return ERROR_IO;
        }
    }
}
