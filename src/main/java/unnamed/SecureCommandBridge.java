/*
 * Passes commands and encryption requests to the native SecureNativeApi. Both calls that take a
 * context first load the two native libraries, once per process, using a class-level lock and an
 * atomic flag. The first context passed to invokeNativeCommand is kept for getAppContext.
 * encryptPostData and getEncryptKey do not load the libraries themselves.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.security.jni.SecureNativeApi;
import com.tuya.smart.security.load.TuyaLibraryLoader;

import java.util.concurrent.atomic.AtomicBoolean;

public class SecureCommandBridge {
    private static AtomicBoolean libraryLoaded = new AtomicBoolean(false);
    private static Context appContext = null;

    public static Object invokeNativeCommand(Context ctx, int cmdId, byte[] params1, byte[] params2, boolean flag1, boolean flag2) {
        synchronized (SecureCommandBridge.class) {
            if (ctx == null) {
                throw new IllegalArgumentException("context is null");
            }

            // Only the first context is kept; later calls with a different context do not replace
            // it.
            if (appContext == null) {
                appContext = ctx;
            }

            // The flag is set before the loads run, so only the first caller in the process
            // performs them.
            if (libraryLoaded.compareAndSet(false, true)) {
                TuyaLibraryLoader.securityLoadLibrary("c++_shared");
                TuyaLibraryLoader.securityLoadLibrary("jnimain");
            }
        }

        return SecureNativeApi.doCommandNative(ctx, cmdId, params1, params2, flag1, flag2);
    }

    public static byte[] encryptPostData(String content, byte[] data) {
        return SecureNativeApi.encryptPostData(content, data);
    }

    public static byte[] getEncryptKey(String key, String content) {
        return SecureNativeApi.getEncryptoKey(key, content);
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Unlike invokeNativeCommand, this neither rejects a null ctx nor records it as appContext.
     */
    public static String getChannelKey(Context ctx, byte[] params) {
        synchronized (SecureCommandBridge.class) {
            if (libraryLoaded.compareAndSet(false, true)) {
                TuyaLibraryLoader.securityLoadLibrary("c++_shared");
                TuyaLibraryLoader.securityLoadLibrary("jnimain");
            }
        }
        return SecureNativeApi.getChKey(ctx, params);
    }
}
