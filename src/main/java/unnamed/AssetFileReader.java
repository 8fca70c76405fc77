/*
 * Reads a bundled text asset as UTF-8 into one string.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetFileReader {
    public static String readAssetAsString(Context context, String filePath) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        BufferedReader reader;
        try {
            reader = new BufferedReader(new InputStreamReader(assetManager.open(filePath), "utf-8"));
            String strLine;
            while ((strLine = reader.readLine()) != null) {
                // readLine strips line terminators, so lines are joined with no separator: an
                // asset holding "a\nb" yields "ab".
                stringBuilder.append(strLine);
            }
        } catch (IOException e) {
            // On an IOException, such as a missing asset, whatever was read so far is returned,
            // which may be an empty string.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
