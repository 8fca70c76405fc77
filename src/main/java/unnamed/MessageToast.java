package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 按给定时长显示的提示
 */
public class MessageToast {
    private final Toast toast;

    public MessageToast(Context context, CharSequence text) {
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    /** 显示 duration 毫秒后收起 */
    public void show(long duration) {
        toast.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, duration);
    }
}
