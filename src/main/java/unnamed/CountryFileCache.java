/*
 * Writes and reads whole text files by name directly under the app's cache directory. The read and
 * write methods are static synchronized, so they lock on the class and never overlap; fileExists
 * takes no lock. IOExceptions from reading or writing propagate to the caller.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class CountryFileCache {
    public synchronized static void writeFile(Context context, String filename, String content) throws IOException {
        L.i("CountryFileCaches", "writeFile writeFile start");
        String filePath = context.getCacheDir() + "/" + filename;
        File file = new File(filePath);
        if (!file.exists()) {
            L.i("CountryFileCaches", "writeFile file not exist");
            file.createNewFile();
        }
        // A FileOutputStream opened without append truncates the file, so each write replaces all
        // earlier content.
        FileOutputStream outputStream = new FileOutputStream(file);
        // The writer uses the platform default charset, and so does the FileReader in readFile, so
        // the two agree on the same device.
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
        outputStreamWriter.write(content);
        outputStreamWriter.close();
        outputStream.close();
        L.i("CountryFileCaches", "writeFile finish");
    }

    public static synchronized String readFile(Context context, String filename) throws IOException {
        L.i("CountryFileCaches", "writeFile readFile start");
        String result = "";
        File file = new File(context.getCacheDir() + "/" + filename);
        // A missing file yields an empty string, the same result as an empty file, so callers
        // cannot tell the two apart.
        if (!file.exists()) {
            return result;
        }
        FileReader fileReader = new FileReader(file);
        BufferedReader reader = new BufferedReader(fileReader);

        try {
            int character;
            while ((character = reader.read()) != -1) {
                result = result + (char) character;
            }
        } finally {
            // The reader is closed even when a read fails.
            reader.close();
        }
        L.i("CountryFileCaches", "readFile finish");
        return result;
    }

    public static boolean fileExists(Context context, String fileName) {
        String filePath = context.getCacheDir() + "/" + fileName;
        File file = new File(filePath);
        return file.exists();
    }
}
