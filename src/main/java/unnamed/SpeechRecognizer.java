package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.speech.AbsGoogleSpeechService;
import com.tuya.smart.speech.AbsTuyaSpeechService;
import com.tuya.smart.speech.R;
import com.tuya.smart.speech.activity.SpeechActivity;
import com.tuya.smart.speech.bean.MessageBean;
import com.tuya.smart.speech.model.IChatModel;
import com.tuya.smart.speech.view.IChatView;

/**
 * 语音助手页的 presenter：按住说话交给识别模型，识别结果和错误显示在对话里。
 * 海外账号且 Google 识别可用时用 Google，否则用涂鸦云识别。
 */
public class SpeechRecognizer extends BasePresenter {
    private final FragmentActivity activity;
    private final IChatView view;
    private IChatModel model;
    private long listenStartTime;

    public SpeechRecognizer(FragmentActivity activity, IChatView view) {
        super(activity);
        this.activity = activity;
        this.view = view;
        AbsGoogleSpeechService googleService = ServiceLocator.getInstance().getService(AbsGoogleSpeechService.class.getName());
        if (CountryUtils2.isForeignAccount() && googleService != null && googleService.isAvailable(activity)) {
            model = googleService.createChatModel(activity, mHandler, activity.getSupportLoaderManager());
        } else {
            AbsTuyaSpeechService tuyaService = ServiceLocator.getInstance().getService(AbsTuyaSpeechService.class.getName());
            if (tuyaService != null) {
                model = tuyaService.createChatModel(activity, mHandler, activity.getSupportLoaderManager());
            }
        }
        if (model == null) {
            view.setInputEnabled(false);
        }
    }

    public void startListening() {
        if (model == null) {
            return;
        }
        listenStartTime = System.currentTimeMillis();
        model.startChat();
    }

    public void stopListening() {
        if (model == null) {
            return;
        }
        model.stopChat();
    }

    @Override
    public boolean handleMessage(Message msg) {
        Result result = (Result) msg.obj;
        switch (msg.what) {
            case 9210:
                // 识别平台就绪：可以按住说话
                view.setInputEnabled(true);
                view.setRecording(false);
                view.hideLoading();
                break;
            case 9211:
                view.setInputEnabled(false);
                view.scrollToBottom();
                break;
            case 9212:
                MessageBean bean = (MessageBean) result.getObj();
                view.addMessage(bean);
                model.onRecognized(System.currentTimeMillis() - listenStartTime, bean.getText());
                break;
            case 9214:
                view.showLoading();
                break;
            case 9216:
            case 9302:
                view.removeMessage(new MessageBean(result.getError()));
                break;
        }
        return super.handleMessage(msg);
    }

    /** 把语音助手加到桌面 */
    public void addDesktopShortcut(Activity context) {
        Intent intent = new Intent(context, SpeechActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        String label = context.getString(R.string.speech_shortcut_name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            if (shortcutManager != null && shortcutManager.isRequestPinShortcutSupported()) {
                ShortcutInfo info = new ShortcutInfo.Builder(context, "speech")
                        .setShortLabel(label)
                        .setIcon(Icon.createWithResource(context, R.drawable.speech_ty_logo))
                        .setIntent(intent)
                        .build();
                shortcutManager.requestPinShortcut(info, null);
            }
        } else {
            Intent install = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            install.putExtra(Intent.EXTRA_SHORTCUT_NAME, label);
            install.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
            install.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, R.drawable.speech_ty_logo));
            context.sendBroadcast(install);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (model instanceof com.tuya.smart.android.mvp.model.BaseModel) {
            ((com.tuya.smart.android.mvp.model.BaseModel) model).onDestroy();
        }
    }
}
