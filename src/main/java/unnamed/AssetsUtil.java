/*
 * Reads an asset file into a string and parses it with fastjson into an AssetResourceConfig. If
 * the asset is missing, unreadable or blank, the method returns the default-constructed config.
 * That config's prefix field is null, which callers use to detect that no asset value was set.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.L;

import java.io.IOException;
import java.io.InputStream;

public final class AssetsUtil {

    public static AssetResourceConfig readAssetResource(Context ctx, String filename) {
        AssetResourceConfig resourceConfig = new AssetResourceConfig();
        AssetManager assetManager = ctx.getAssets();
        StringBuilder result = new StringBuilder();
        try {
            InputStream is = assetManager.open(filename);
            byte[] bt = new byte[512];

            int len;
            // Chunks of up to 512 bytes are appended until read returns -1 at the end of the
            // stream.
            while ((len = is.read(bt)) != -1) {
                result.append(new String(bt, 0, len));
            }
            // Content made only of whitespace counts as empty. In that case the default config is
            // kept and the error is logged rather than thrown.
            if (TextUtils.isEmpty(result.toString().trim())) {
                L.e("AssetsUtils", "asset_resource.json content is empty");
            } else {
                resourceConfig = JSON.parseObject(result.toString().trim(), AssetResourceConfig.class);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resourceConfig;
    }
}
