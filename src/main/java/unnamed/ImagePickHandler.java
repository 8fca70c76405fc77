/*
 * Runs one image pick for a web page and answers its JS callback. pickImage shows a source dialog
 * and launches either a crop screen or the system picker through the container's launch
 * interceptor. onPickResult decodes the chosen image, and uploadBitmap writes it as JPEG to the
 * deletable cache and uploads it, replying with the returned cloudKey. Replies are fastjson text,
 * wrapped as a JSON.stringify(...) expression when wrapInJsCall is set. In crop mode pictureName
 * links pickImage to onPickResult, so the result must reach the same instance that launched the
 * pick.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.task.TuyaExecutor;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.jsbridge.R;
import com.tuya.smart.jsbridge.data.ErrorResponseData;
import com.tuya.smart.jsbridge.data.ResponseData;
import com.tuya.smart.jsbridge.dsbridge.CompletionHandler;
import com.tuya.smart.multimedia.crop.CropActivity;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The type Image picker handler.
 */
public class ImagePickHandler {

    /**
     * Passed to startActivityForResult; ImagePickerEntry sets 3 for crop and 4 for the plain
     * picker, the two codes ImagePickListener routes back to onPickResult.
     */
    private int requestCode;
    private boolean useCrop;
    private CompletionHandler<Object> callback;
    private HybridActivityContext container;
    /**
     * Set by pickImage only in crop mode and read back by onPickResult to reopen the cropped
     * image; null until then.
     */
    private String pictureName;
    private String bizCode;
    private boolean wrapInJsCall;
    /**
     * Performs the upload; destroy releases it when the host is destroyed.
     */
    private FileUploadModel uploader;
    /**
     * Code sent by replyError for a cancelled dialog or a non-OK activity result; replyFailure
     * takes its own code instead.
     */
    private int errorCode;

    /**
     * Instantiates a new Image picker handler.
     *
     * @param container    the container
     * @param requestCode  the request code
     * @param bizCode      the biz code
     * @param useCrop      the use crop
     * @param wrapInJsCall the wrap in js call
     * @param errorCode    the error code
     * @param callback     the callback
     */
    public ImagePickHandler(HybridActivityContext container, int requestCode, String bizCode, boolean useCrop, boolean wrapInJsCall, int errorCode, CompletionHandler<Object> callback) {
        this.container = container;
        this.uploader = new FileUploadModel(container);
        this.bizCode = bizCode;
        this.useCrop = useCrop;
        this.errorCode = errorCode;
        this.callback = callback;
        this.requestCode = requestCode;
        this.wrapInJsCall = wrapInJsCall;
    }

    /**
     * Pick image.
     */
    public void pickImage() {
        // The dialog offers a single option, so onChoose ignores position and every choice
        // proceeds the same way; title and option text come from string resources.
        FamilyDialogUtils.showSingleChooseDialog(container.getActivity(), container.getResources().getString(R.string.discover_choose_pic_source), "", new String[]{container.getResources().getString(R.string.my_profile_choose_pic_from_local)}, new FamilyDialogUtils.SingleChooseListener() {
            @Override
            public void onChoose(int position) {
                final Intent intent = new Intent();
                if (useCrop) {
                    // The name joins user id, current millis and a random 0–99 value with no
                    // separator, e.g. uid "u1", millis 1000 and 42 give "u1100042.jpg".
                    pictureName = TuyaHomeSdk.getUserInstance().getUser().getUid() + System.currentTimeMillis() + (int) (Math.random() * 100) + ".jpg";
                    // The crop screen is told to write its output to this content URI under the
                    // package's ".hybrid.imageCrop" authority; onPickResult rebuilds the same URI
                    // to read it back, so both strings must stay identical.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse(String.format("content://%s.hybrid.imageCrop?", container.getPackageName())
                            + "pic_name=" + pictureName));
                    intent.setClass(container.getActivity(), CropActivity.class);
                } else {
                    // Without crop, the system picker returns the chosen image's URI in the result
                    // Intent's data.
                    intent.setAction("android.intent.action.PICK");
                    intent.setType("image/*");
                }
                // Launching through the container's interceptor delivers the result to the host's
                // activity listeners; with no interceptor nothing is launched.
                if (container.getLaunchInterceptor() != null) {
                    container.getLaunchInterceptor().startActivityForResult(intent, requestCode);
                }
            }

            @Override
            public void onCancelClick() {
                // Dismissing the dialog reports the configured errorCode to the page.
                replyError();
            }
        });
    }

    /**
     * On pick result.
     *
     * @param data       the data
     * @param resultCode the result code
     */
    public void onPickResult(Intent data, int resultCode) {
        // Any non-OK result, such as a cancelled picker or crop screen, answers with the
        // configured errorCode through replyError.
        if (Activity.RESULT_OK != resultCode) {
            if (callback != null) {
                replyError();
            }
            return;
        }

        Bitmap bitmap = null;
        try {
            if (useCrop) {
                // The crop path decodes the cropped image at full size from the URI the crop
                // screen wrote to.
                bitmap = BitmapFactory.decodeStream(container.getContentResolver()
                        .openInputStream(Uri.parse(String.format("content://%s.hybrid.imageCrop?", container.getPackageName())
                                + "pic_name=" + pictureName)), null, new BitmapFactory.Options());
            } else {
                Uri originalUri = data.getData();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // This first pass reads only the dimensions and allocates no pixels, so the sample
                // size can be chosen before the real decode.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(container.getContentResolver().openInputStream(originalUri), null, options);

                int width = options.outWidth;
                int maxSize = 512;
                int scaleSize = 1;
                // Halves the width until it is at most 512, doubling the power-of-two sample size
                // each time; e.g. width 2000 → 1000 → 500 gives inSampleSize 4. Only width is
                // checked, so a tall narrow image is decoded at full size.
                while (width > maxSize) {
                    scaleSize *= 2;
                    width /= 2;
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = scaleSize;

                // A new stream is opened because the bounds pass has already read the first one.
                bitmap = BitmapFactory.decodeStream(container.getContentResolver().openInputStream(originalUri), null, options);
            }
        } catch (Exception e) {
            // Any exception while opening or decoding is reported as REQUEST_SERVER_FAIL with the
            // image-load-failure message.
            e.printStackTrace();
            replyFailure(ErrorResponseData.REQUEST_SERVER_FAIL, container.getString(R.string.image_load_failure));
            return;
        }

        // decodeStream returns null for data it cannot decode; that case also shows a toast before
        // the failure reply.
        if (bitmap != null) {
            uploadBitmap(bitmap);
        } else {
            ToastUtil2.showShortToast(container, R.string.image_load_failure);
            replyFailure(ErrorResponseData.REQUEST_SERVER_FAIL, container.getString(R.string.image_load_failure));
        }
    }

    /**
     * Sends an error response carrying only errorCode; unlike replyFailure it sets no message and
     * does not call setSuccess.
     */
    private void replyError() {
        ErrorResponseData responseData = new ErrorResponseData();
        responseData.setErrorCode(errorCode);
        // With wrapInJsCall the JSON text T is sent as the expression "JSON.stringify(T)" instead
        // of as T.
        if (wrapInJsCall)
            callback.complete(String.format("JSON.stringify(%s)", JSON.toJSONString(responseData)));
        else
            callback.complete(JSON.toJSONString(responseData));
    }

    private void uploadBitmap(final Bitmap bitmap) {
        // Compression and the file write are handed to the shared executor; the loading dialog,
        // the upload start and every reply then run on the UI thread through runOnUiThread.
        TuyaExecutor.getInstance().excutorCallerRunsPolicy(new Runnable() {
            @Override
            public void run() {
                byte[] bytes = null;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Quality 100 is the highest JPEG quality; the bytes are written to a file, and
                // the upload reads that file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                bytes = out.toByteArray();

                final String fileName = TuyaHomeSdk.getUserInstance().getUser().getUid() + System.currentTimeMillis() + (int) (Math.random() * 100) + ".jpg";
                // The file goes in an "h5" folder under the deletable cache dir, e.g.
                // <files>/deletable/h5/u1100042.jpg.
                final String path = CacheDirs.getDeletableDir(container) + "h5" + File.separator + fileName;

                // A failed write gets the same toast and failure reply as a failed decode.
                if (FileUtil2.writeBytes(bytes, path)) {
                    container.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The loading dialog stays up until the upload's success or failure
                            // callback dismisses it.
                            LoadingDialog2.show(container, "");
                            // Uploads the file under fileName with type "image" and the caller's
                            // bizCode; both listener callbacks switch back to the UI thread before
                            // touching the dialog or the callback.
                            uploader.uploadFile(fileName, new File(path), "image", bizCode, new Business.ResultListener<FileUploadModel.UploadResult>() {
                                @Override
                                public void onFailure(final BusinessResponse response, final FileUploadModel.UploadResult result, String errorCode) {
                                    container.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            LoadingDialog2.dismiss();
                                            // The failure reply carries the server's error message
                                            // rather than the local load-failure string.
                                            replyFailure(ErrorResponseData.REQUEST_SERVER_FAIL, response.getErrorMsg());
                                        }
                                    });
                                }

                                @Override
                                public void onSuccess(final BusinessResponse response, final FileUploadModel.UploadResult result, String errorCode) {
                                    container.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            LoadingDialog2.dismiss();
                                            ResponseData data = new ResponseData();
                                            data.setSuccess(true);
                                            Map<String, String> responseData = new HashMap<>();
                                            // The page receives only the uploaded file's cloudKey,
                                            // inside a success response.
                                            responseData.put("cloudKey", result.cloudKey);
                                            data.setData(responseData);
                                            // The same JSON.stringify wrapping as in replyError
                                            // applies to the success reply.
                                            if (wrapInJsCall)
                                                callback.complete(String.format("JSON.stringify(%s)", JSON.toJSONString(data)));
                                            else
                                                callback.complete(JSON.toJSONString(data));
                                        }
                                    });
                                }
                            });
                        }
                    });
                } else {
                    container.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil2.showShortToast(container, R.string.image_load_failure);
                            replyFailure(ErrorResponseData.REQUEST_SERVER_FAIL, container.getString(R.string.image_load_failure));
                        }
                    });
                }
            }
        });
    }

    /**
     * Reply failure.
     *
     * @param errorCode the error code
     * @param errorMsg  the error msg
     */
    public void replyFailure(int errorCode, String errorMsg) {
        // With a null callback this does nothing; ImagePickListener also calls it to report a
        // denied storage permission with code 2002.
        if (callback != null) {
            ErrorResponseData responseData = new ErrorResponseData();
            responseData.setSuccess(false);
            responseData.setErrorCode(errorCode);
            responseData.setErrorMsg(errorMsg);
            if (wrapInJsCall)
                callback.complete(String.format("JSON.stringify(%s)", JSON.toJSONString(responseData)));
            else
                callback.complete(JSON.toJSONString(responseData));
        }
    }

    /**
     * Destroy.
     */
    public void destroy() {
        // Called through ImagePickListener when the host activity is destroyed, so the upload work
        // does not outlive the page.
        if (uploader != null) {
            uploader.onDestroy();
        }
    }
}
