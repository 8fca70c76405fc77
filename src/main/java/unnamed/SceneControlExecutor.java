/*
 * Connects the home-screen scene widget to a scene presenter. postIntent queues intents on a
 * background HandlerThread, and handleIntent dispatches them on the intent's operate extra: reload
 * scenes, execute a JSON-encoded command, react to a login change, or open the app. The presenter
 * answers through the view callbacks, which store the title, tip or grid items in
 * SceneDataManager2. Those callbacks then broadcast an update to SceneControlWidgetProvider,
 * naming the part to redraw.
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
import com.tuya.smart.scenewidget.R;
import com.tuya.smart.scenewidget.bean.ShortcutCommandBean;
import com.tuya.smart.scenewidget.bean.WidgetItemBean;
import com.tuya.smart.scenewidget.iview.SceneContract;
import com.tuya.smart.scenewidget.provider.SceneControlWidgetProvider;

import java.util.List;

public class SceneControlExecutor implements SceneContract.View {

    private Context context;

    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully built
     * object.
     */
    private volatile static SceneControlExecutor instance;
    private SceneContract.Presenter presenter;

    /**
     * Public, so direct construction is possible too. Each construction starts another background
     * thread and presenter.
     */
    public SceneControlExecutor(Context context) {
        this.context = context;
        init();
    }

    /**
     * Only the first caller's context is kept; later contexts are ignored.
     */
    public static SceneControlExecutor getInstance(Context context) {
        if (instance == null) {
            synchronized (SceneControlExecutor.class) {
                if (instance == null) {
                    instance = new SceneControlExecutor(context);
                }
            }
        }
        return instance;
    }


    @Override
    public void setPresenter(SceneContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Runs on the background thread. A null intent, or no stored widget ids, is only logged. An
     * unknown operate value does nothing.
     */
    private void handleIntent(@Nullable Intent intent) {
        List<Integer> widgetIds = SceneWidgetHelper.loadWidgetIds();
        L.i("SceneControlExecutor", "onStartCommand: intent = " + intent + ", size = " + widgetIds);
        if (intent == null || widgetIds == null || widgetIds.size() == 0) {
            L.i("SceneControlExecutor", "onStartCommand: stopSelf()");
        } else {
            String operate = intent.getStringExtra(WidgetActionKeys.operateKey);
            if (TextUtils.equals(operate, WidgetActionKeys.operateUpdateAction)) {
                presenter.reloadScenes();
            } else if (TextUtils.equals(operate, WidgetActionKeys.operateClickAction)) {
                handleOperate(intent);
            } else if (TextUtils.equals(operate, WidgetActionKeys.operateEventAction)) {
                presenter.onLoginStatusChanged();
            } else if(TextUtils.equals(operate, WidgetActionKeys.operateStartAppAction)){
                launchApp(context);
            }
        }
    }

    private void launchApp(final Context context){
        // Posted to the main looper so the activity starts from the UI thread. NEW_TASK is needed
        // because the context may not be an activity.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The URI is the current scheme in lower case followed by "://". The intent is
                // limited to this app's own package.
                Intent lancher = new Intent("android.intent.action.VIEW", Uri.parse(SchemeNavigator.getCurrentScheme().toLowerCase() +"://"));
                lancher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                lancher.setPackage(context.getApplicationInfo().packageName);

                context.startActivity(lancher);
            }
        });
    }

    /**
     * Returns at once, and the intent is handled later on the background thread. arg1 is never
     * read by the handler.
     */
    public void postIntent(@Nullable Intent intent){
        Message message = handler.obtainMessage();
        message.arg1 = 0;
        message.obj = intent;
        handler.sendMessage(message);
    }

    private void init(){
        // The presenter registers itself with this view
        new WidgetScenePresenter(context, this);
        L.d("SceneControlExecutor", "onCreate getPackageName " + context.getPackageName());
        HandlerThread thread = new HandlerThread("SceneIntentService");
        thread.start();

        // Must be set before any postIntent call, since postIntent uses it without a null check.
        handler = new CommandHandler(thread.getLooper());
    }

    private void handleOperate(Intent intent) {
        String data = intent.getStringExtra(WidgetActionKeys.operateClickDataAction);
        if (!TextUtils.isEmpty(data)) {
            // An empty extra, or a payload that parses to null, is only logged as an error, and no
            // scene runs.
            ShortcutCommandBean bean = JSONObject.parseObject(data, ShortcutCommandBean.class);
            L.d("SceneControlExecutor", "operateDeal: bean = " + bean);
            if (bean != null) {
                presenter.executeScene(bean);
            } else {
                L.e("SceneControlExecutor", "can not found ShortcutCommandBean.");
            }
        } else {
            L.e("SceneControlExecutor", "none command.");
        }
    }

    @Override
    public void updateTitle(String title) {
        L.d("SceneControlExecutor", "updateTitle ." + title);
        SceneDataManager2.getInstance().setHeaderText(title);
        sendUpdateBroadcast(WidgetActionKeys.uiUpdateNameAction);
    }

    @Override
    public void updateNoneContentTip() {
        L.d("SceneControlExecutor", "updateNoneContentTip: ");
        SceneDataManager2.getInstance().setTipText(context.getString(R.string.widget_scene_no_home));
        sendUpdateBroadcast(WidgetActionKeys.uiUpdateTipAction);
    }

    @Override
    public void updateExecutionState() {
        sendUpdateBroadcast(WidgetActionKeys.uiUpdateGridAction);
    }

    @Override
    public void updateGridView(List<WidgetItemBean> widgetItemBeans) {
        L.d("SceneControlExecutor", "updateGridView .title = " + SceneDataManager2.getInstance().getHeaderText()
                + ", data size = " + widgetItemBeans.size());
        SceneDataManager2.getInstance().updateBeans(widgetItemBeans);
        sendUpdateBroadcast(WidgetActionKeys.uiUpdateGridAction);
    }

    private void sendUpdateBroadcast(String action) {
        Intent intent = new Intent(WidgetActionKeys.uiUpdateAction);
        intent.putExtra(WidgetActionKeys.uiUpdateKeyAction, action);
        // The explicit class limits delivery to the widget provider. The extra names which part to
        // redraw.
        intent.setClass(context, SceneControlWidgetProvider.class);
        context.sendBroadcast(intent);
    }

    /**
     * Written once in init and read by whatever thread calls postIntent.
     */
    private volatile CommandHandler handler;


    final class CommandHandler extends Handler{
        public CommandHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // The message object may be null; handleIntent accepts that and ignores the message.
            handleIntent((Intent)msg.obj);
        }
    }
}
