/*
 * Gives static access to the application Context held by ServiceLocator and to that context's
 * package name.
 */
package unnamed;

import android.content.Context;

public class AppContextUtil {

    public static Context getContext(){
        return ServiceLocator.getAppContext();
    }

    public static String getPackageName2() {
        return getContext().getPackageName();
    }
}
