package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.Loader;

import com.google.auth.oauth2.AccessToken;
import com.google.auth.oauth2.GoogleCredentials;
import com.tuya.smart.android.common.utils.L;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * 取 Google 语音识别的访问令牌：用应用的 Google 凭据（assets 里的服务账号密钥）向 Google 换取。
 * 换不到时交回 null，识别请求随之失败。
 */
public class CredentialsLoader extends Loader<AccessToken> {
    public static final List<String> SCOPES = Collections.singletonList("https://www.googleapis.com/auth/cloud-platform");
    static final String CREDENTIAL_FILE = "google_speech_credential.json";

    private AccessToken token;

    public CredentialsLoader(Context context) {
        super(context);
    }

    /** 应用带着 Google 凭据时才能用 Google 识别 */
    public static boolean hasCredential(Context context) {
        try (InputStream ignored = context.getAssets().open(CREDENTIAL_FILE)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onStartLoading() {
        if (token != null) {
            deliverResult(token);
        } else {
            forceLoad();
        }
    }

    @Override
    protected void onForceLoad() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                AccessToken loaded = null;
                try (InputStream stream = getContext().getAssets().open(CREDENTIAL_FILE)) {
                    loaded = GoogleCredentials.fromStream(stream).createScoped(SCOPES).refreshAccessToken();
                } catch (IOException e) {
                    L.e("CredentialsLoader", "no access token: " + e.getMessage());
                }
                final AccessToken result = loaded;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        token = result;
                        deliverResult(result);
                    }
                });
            }
        }).start();
    }
}
