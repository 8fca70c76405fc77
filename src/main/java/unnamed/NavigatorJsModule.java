package unnamed;

import android.view.View;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.jsbridge.data.ErrorResponseData;
import com.tuya.smart.jsbridge.data.ResponseData;
import com.tuya.smart.jsbridge.dsbridge.CompletionHandler;

/**
 * 网页容器的 JS 接口（命名空间 navigator）：标题栏、页面跳转、媒体预览、选图上传
 */
public class NavigatorJsModule extends JsBridgeModule {

    /**
     * 缺少参数
     */
    public static final int PARAM_ERROR = 2000;

    /**
     * 没有选图
     */
    public static final int IMAGE_NOT_CHOSEN = 2004;

    public NavigatorJsModule(HybridActivityContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "navigator";
    }

    @JavascriptInterface
    public void setTitle(Object args, CompletionHandler<Object> handler) {
        String title = param(args, "title");
        if (title == null) {
            ErrorResponseSender.sendError(new ErrorResponseData(), PARAM_ERROR, handler);
            return;
        }
        TitleBarActions.setTitle(context, title);
        SuccessResponseSender.sendSuccess(new ResponseData(), null, handler, true);
    }

    @JavascriptInterface
    public void setNavBarColor(Object args, CompletionHandler<Object> handler) {
        TitleBarActions.setToolbarBgColor(context, param(args, "color"));
        SuccessResponseSender.sendSuccess(new ResponseData(), null, handler, true);
    }

    /**
     * 右侧按键：每次点击都回一次结果
     */
    @JavascriptInterface
    public void setRightButton(Object args, final CompletionHandler<Object> handler) {
        TitleBarActions.setRightButton(context, param(args, "text"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuccessResponseSender.sendSuccess(new ResponseData(), "click", handler, false);
            }
        });
    }

    @JavascriptInterface
    public void openUrl(Object args, CompletionHandler<Object> handler) {
        NavigationActions.openUrl(context, param(args, "url"));
        SuccessResponseSender.sendSuccess(new ResponseData(), null, handler, true);
    }

    @JavascriptInterface
    public void openScheme(Object args, CompletionHandler<Object> handler) {
        NavigationActions.openSchemeUrl(context, param(args, "url"));
        SuccessResponseSender.sendSuccess(new ResponseData(), null, handler, true);
    }

    @JavascriptInterface
    public void back(Object args, CompletionHandler<Object> handler) {
        NavigationActions.finishActivity(context);
        SuccessResponseSender.sendSuccess(new ResponseData(), null, handler, true);
    }

    @JavascriptInterface
    public void previewMedia(Object args, CompletionHandler<Object> handler) {
        MediaMessageSender.sendMedia(context, param(args, "url"), param(args, "type"));
        SuccessResponseSender.sendSuccess(new ResponseData(), null, handler, true);
    }

    /**
     * 选一张图上传，结果为 {success, data:{cloudKey}}
     */
    @JavascriptInterface
    public void chooseImage(Object args, CompletionHandler<Object> handler) {
        String crop = param(args, "crop");
        ImagePickerEntry.openImagePicker(param(args, "bizCode"), Boolean.parseBoolean(crop), false, context,
                IMAGE_NOT_CHOSEN, handler);
    }

    private static String param(Object args, String key) {
        if (args instanceof JSONObject) {
            return ((JSONObject) args).getString(key);
        }
        return null;
    }
}
