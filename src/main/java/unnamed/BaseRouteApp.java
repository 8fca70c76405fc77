package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * 模块的路由入口：处理注册给它的 target
 */
public abstract class BaseRouteApp {

    public abstract void route(Context context, String target, Bundle extras, int requestCode);
}
