/*
 * Loads face images into a decrypting image view, using a key from the extra data when one is
 * present, and formats second-based timestamps for display.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.tuya.drawee.view.DecryptImageView;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DecryptImageUtils {

    public static void loadImage(FaceItem item, DecryptImageView decryptView) {
        loadDecryptedImage(item.getExtra(), item.getProfileUrl(), decryptView);
    }

    public static void loadDecryptedImage(Object extra, String profileUrl, DecryptImageView decryptView) {
        // extra must be a JSON object; any other type fails this cast. Without a "key" entry the
        // URL is loaded as is, and with one its bytes are passed for decryption.
        JSONObject jsonObject = (JSONObject) extra;
        String secret = null;
        if (jsonObject.get("key") != null) {
            secret = jsonObject.getString("key");
        }
        if (secret == null) {
            try {
                decryptView.setImageURI(profileUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            decryptView.setDecryptImageURI(profileUrl, secret.getBytes());
        }
    }

    public static String formatTimestamp(int timestamp) {
        SimpleDateFormat formatter = new SimpleDateFormat(TimeFormatUtils.dateTimeFormat, Locale.getDefault());
        // The multiplication is done in long to avoid int overflow. For example, 3,000,000 seconds
        // gives 3,000,000,000 ms, which is above the int limit of 2,147,483,647.
        long mTimeStamp = (long) timestamp * 1000;
        return formatter.format(mTimeStamp);
    }

}
