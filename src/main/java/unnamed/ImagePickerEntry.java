/*
 * Starts an image pick for a web page. After checking the container, it builds an ImagePickHandler
 * and its ImagePickListener on the UI thread and registers the listener for activity results and
 * lifecycle events. It then either asks for storage permission first or opens the picker at once.
 */
package unnamed;

import android.Manifest;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.jsbridge.data.ErrorResponseData;
import com.tuya.smart.jsbridge.dsbridge.CompletionHandler;

/**
 * The type Image picker.
 */
public class ImagePickerEntry {

    /**
     * Open image picker.
     *
     * @param bizCode      the biz code
     * @param useCrop      the use crop
     * @param wrapInJsCall the wrap in js call
     * @param container    the container
     * @param errorCode    the error code
     * @param callback     the callback
     */
    public final static void openImagePicker(final String bizCode, final boolean useCrop, final boolean wrapInJsCall, final HybridActivityContext container, final int errorCode, final CompletionHandler<Object> callback) {
        // Without a container, the page gets RESPONSE_WEB_CONTAINER_INVALID at once; callback must
        // be non-null on this path.
        if (container == null) {
            ErrorResponseData responseData = new ErrorResponseData();
            responseData.setErrorCode(ErrorResponseData.RESPONSE_WEB_CONTAINER_INVALID);
            if (wrapInJsCall)
                callback.complete(String.format("JSON.stringify(%s)", JSON.toJSONString(responseData)));
            else
                callback.complete(JSON.toJSONString(responseData));
        } else {
            container.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Request code 3 marks crop mode and 4 the plain picker; ImagePickListener
                    // accepts only these two.
                    final ImagePickHandler pickHandler = new ImagePickHandler(container, useCrop ? 3 : 4, bizCode, useCrop, wrapInJsCall, errorCode, callback);
                    ImagePickListener pickListener = new ImagePickListener(pickHandler, container);
                    // The listener is registered before anything is launched, so it is in place
                    // when the activity result or permission reply arrives.
                    container.addActivityListener(pickListener);
                    container.addLifecycleListener(pickListener);
                    // Runtime permission checks apply from API 23; on older versions, or with no
                    // permission interceptor, the picker opens without a check.
                    if (Build.VERSION.SDK_INT >= 23 && container.getPermissionInterceptor() != null) {
                        // -1 is PackageManager.PERMISSION_DENIED; request code 2 is the one
                        // ImagePickListener waits for, and its reply then calls pickImage or
                        // replyFailure.
                        if (container.getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == -1) {
                            container.getPermissionInterceptor().requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2, pickListener);
                            return;
                        }
                    }
                    pickHandler.pickImage();
                }
            });
        }
    }
}
