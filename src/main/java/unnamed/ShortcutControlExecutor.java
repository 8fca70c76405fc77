/*
 * Runs widget commands delivered as Intents one at a time on a dedicated HandlerThread, and acts
 * as the view for a ShortcutPresenter. sendCommand queues an Intent. handleCommand drops it when
 * no widget ids are saved, and otherwise dispatches on the operate-key extra to a presenter
 * refresh, a parsed click command, a login-change event or an app launch. The presenter reports
 * back through updateGridView and updateNoneContentTip, which store data in IconDataManager and
 * then broadcast a UI-update action to ShortcutControlWidgetProvider.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.luncherwidget.R;
import com.tuya.smart.luncherwidget.bean.ShortcutCommandBean;
import com.tuya.smart.luncherwidget.bean.WidgetItemBean;
import com.tuya.smart.luncherwidget.provider.ShortcutControlWidgetProvider;
import com.tuya.smart.luncherwidget.view.IShortcutView;

import java.util.List;

/**
 * The constructor is public, but getInstance keeps one shared instance built from the first
 * Context passed in.
 */
public class ShortcutControlExecutor implements IShortcutView {
    private Context context;
    private ShortcutPresenter executor;
    /**
     * Set in init() during construction, so sendCommand can use it as soon as the constructor
     * returns.
     */
    private volatile CommandHandler handler;
    /**
     * volatile is needed for the double-checked locking in getInstance to publish a fully built
     * instance.
     */
    private static volatile ShortcutControlExecutor instance;

    public ShortcutControlExecutor(Context context) {
        this.context = context;
        init();
    }

    public static ShortcutControlExecutor getInstance(Context context) {
        if (instance == null) {
            synchronized (ShortcutControlExecutor.class) {
                if (instance == null) {
                    instance = new ShortcutControlExecutor(context);
                }
            }
        }
        return instance;
    }

    /**
     * Runs on the command thread. A null intent, or no widget ids saved through WidgetHelper, ends
     * handling before any work; an unknown or missing operate key does nothing.
     */
    private void handleCommand(@Nullable Intent intent) {
        List<Integer> widgets = WidgetHelper.loadWidgetIds();
        L.i("ShortcutControlExecutor", "onStartCommand: intent = " + intent + ", size = " + widgets);
        if (intent == null || widgets == null || widgets.size() == 0) {
            L.i("ShortcutControlExecutor", "onStartCommand: stopSelf()");
            return;
        }

        String operateKey = intent.getStringExtra(WidgetActionConstants.operateKey);
        if (TextUtils.equals(operateKey, WidgetActionConstants.operateUpdate)) {
            executor.refresh();
        } else if (TextUtils.equals(operateKey, WidgetActionConstants.operateClick)) {
            handleOperate(intent);
        } else if (TextUtils.equals(operateKey, WidgetActionConstants.operateEvent)) {
            executor.onLoginChanged();
        } else if (TextUtils.equals(operateKey, WidgetActionConstants.operateStartApp)) {
            launchApp(context);
        }
    }

    private void launchApp(final Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String tvScheme = SchemeNavigator.getCurrentScheme();
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(tvScheme.toLowerCase() + "://"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String packageName = context.getApplicationInfo().packageName;
                intent.setPackage(packageName);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Only queues the intent; every command is then handled in order on the single command thread.
     */
    public void sendCommand(@Nullable Intent intent) {
        Message message = handler.obtainMessage();
        message.arg1 = 0;
        message.obj = intent;
        handler.sendMessage(message);
    }

    /**
     * The presenter is built with this object as its view before the thread starts, so commands
     * never reach a null presenter.
     */
    private void init() {
        executor = new ShortcutPresenter(context, this);
        L.d("ShortcutControlExecutor", "onCreate getPackageName " + context.getPackageName());
        HandlerThread thread = new HandlerThread("IntentService[]");
        thread.start();
        //子线程的looper
        handler = new CommandHandler(thread.getLooper());
    }

    /**
     * Passes each message's Intent to handleCommand on the looper it was given.
     */
    final class CommandHandler extends Handler {
        public CommandHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            handleCommand((Intent) msg.obj);
        }
    }

    /**
     * The click data is a JSON ShortcutCommandBean; empty data or a null parse result is only
     * logged, and the presenter is not called.
     */
    private void handleOperate(Intent intent) {
        String data = intent.getStringExtra(WidgetActionConstants.operateClickData);
        if (!TextUtils.isEmpty(data)) {
            ShortcutCommandBean bean = JSONObject.parseObject(data, ShortcutCommandBean.class);
            L.d("ShortcutControlExecutor", "operateDeal: bean = " + bean);
            if (bean != null) {
                executor.operate(bean);
            } else {
                L.e("ShortcutControlExecutor", "can not found ShortcutCommandBean.");
            }
        } else {
            L.e("ShortcutControlExecutor", "none command.");
        }
    }

    /**
     * Stores the no-home text before broadcasting, so the provider reads the new text when it
     * handles the tip update.
     */
    @Override
    public void updateNoneContentTip() {
        L.d("ShortcutControlExecutor", "updateNoneContentTip: ");
        IconDataManager.getInstance().setTipText(context.getString(R.string.widget_device_no_home));
        sendTipBroadcast(WidgetActionConstants.actionUiUpdateTip);
    }

    @Override
    public void updateGridView(List<WidgetItemBean> list) {
        L.d("ShortcutControlExecutor", "updateGridView ." + list.size());
        IconDataManager.getInstance().updateWidgetBeans(list);
        sendTipBroadcast(WidgetActionConstants.actionUiUpdateGrid);
    }

    /**
     * Explicit broadcast to ShortcutControlWidgetProvider; the update key says which part of the
     * widget to redraw.
     */
    private void sendTipBroadcast(String updateKey) {
        Intent intent = new Intent(WidgetActionConstants.actionUiUpdate);
        intent.putExtra(WidgetActionConstants.actionUiUpdateKey, updateKey);
        intent.setClass(context, ShortcutControlWidgetProvider.class);
        context.sendBroadcast(intent);
    }
}
