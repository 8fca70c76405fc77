package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * 一次路由跳转：上下文、目标 (target 或 url)、参数与 requestCode
 */
public class SchemeRequest {

    private final Context context;
    private final String target;
    private Bundle params = new Bundle();
    private int requestCode = -1;

    public SchemeRequest(Context context, String target) {
        this.context = context;
        this.target = target;
    }

    public SchemeRequest setParams(Bundle params) {
        this.params = params == null ? new Bundle() : params;
        return this;
    }

    public SchemeRequest putExtras(Bundle extras) {
        if (extras != null) {
            params.putAll(extras);
        }
        return this;
    }

    public SchemeRequest addParam(String key, String value) {
        params.putString(key, value);
        return this;
    }

    public SchemeRequest setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public String getTarget() {
        return target;
    }

    public Bundle getParams() {
        return params;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
