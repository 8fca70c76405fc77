package unnamed;

import android.content.Context;

/**
 * 语音助手的配置
 */
public class SpeechConfigManager {

    private static SpeechConfigManager instance;
    private final Context context;

    private SpeechConfigManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SpeechConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new SpeechConfigManager(context);
        }
        return instance;
    }

    /** 配置了 is_support_speech 时支持语音 */
    public boolean isSupportSpeech() {
        return context.getResources().getIdentifier("is_support_speech", "bool", context.getPackageName()) > 0
                && context.getResources().getBoolean(context.getResources().getIdentifier("is_support_speech", "bool", context.getPackageName()));
    }
}
