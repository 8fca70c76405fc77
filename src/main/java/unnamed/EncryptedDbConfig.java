/*
 * Static context and key that EncryptedDbHelper.getInstance checks; call init before any database
 * access.
 */
package unnamed;

import android.content.Context;

public class EncryptedDbConfig {

    static Context context;
    static String key;
    public static void init(Context context,String key) {
        EncryptedDbConfig.context = context;
        EncryptedDbConfig.key = key;
    }
}
