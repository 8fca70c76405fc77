/*
 * On API level 25 only, replaces the Handler inside a Toast's mTN object with a proxy that
 * forwards messages to the original handler. The proxy logs any Throwable raised while dispatching
 * instead of letting it propagate. The reflected fields are looked up once when the class loads;
 * if that fails they stay null, and the null access in hookToast is caught and logged.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tuya.smart.android.common.utils.L;

import java.lang.reflect.Field;

/**
 * Android 7.1 Toast 异常
 */
public class ToastNougatHook {

    private static Field tnField = null;
    private static Field handlerField = null;

    static {
        try {
            tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);

            handlerField = tnField.getType().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
        }catch (Throwable t) {
            L.w("ToastNougat", "reflect error: " + t);
        }
    }

    /**
     * Only messages sent after the swap go through the proxy, so this is meant to run before the
     * toast is shown.
     */
    public static void hookToast(Toast toast) {
        if (Build.VERSION.SDK_INT != 25) {
            return;
        }

        try {
            Object tn = tnField.get(toast);
            Handler preHandler = (Handler)handlerField.get(tn);
            if (preHandler != null) {
                // new Handler() binds to the calling thread's Looper; on a thread without one,
                // construction throws and the catch below logs it.
                ToastHandlerProxy handler = new ToastHandlerProxy(preHandler);
                handlerField.set(tn, handler);
            } else {
                L.w("ToastNougat", "preHandler is null");
            }
        } catch (Throwable t) {
            L.w("ToastNougat", "hook error: " + t);
        }
    }

    /**
     * Proxy whose dispatch wraps the original handler's handleMessage in a catch-all.
     */
    static class ToastHandlerProxy extends Handler {

        private Handler target;

        public ToastHandlerProxy(Handler target) {
            this.target = target;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // super.dispatchMessage ends in handleMessage, and so in the target, so failures
                // raised there are caught here.
                super.dispatchMessage(msg);
            } catch (Throwable t) {
                L.w("ToastNougat", "dispatchMessage error" + t);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Calls the target's handleMessage directly, so the target's own dispatchMessage is
            // not used.
            target.handleMessage(msg);
            L.d("ToastNougat", "handleMessage, transfer");
        }
    }
}
