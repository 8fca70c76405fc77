/*
 * Uploads a batch of local images for one device and reports progress to React Native JavaScript
 * as "batchUploadProgress" events. The constructor schedules one executor task per path. Each task
 * asks FileUploadBusiness for a storage signature, encrypts the file with the signature's localKey
 * into the app's external "Image" directory, PUTs the encrypted copy to the signed URL with
 * OkHttp, and then registers the upload. Missing files, signature failures, PUT results and
 * registration results each end in the synchronized recordSuccess or recordFailure. Those methods
 * update the shared lists and emit progress, plus a completion event once the counts reach the
 * batch size or after cancelTask.
 */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tuya.smart.android.common.task.TuyaExecutor;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.sdk.user.bean.StorageSign;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BatchImageUploader {
    /**
     * Holds only the most recently enqueued PUT, because each uploadToStorage overwrites it, so
     * cancel and cancelTask can cancel just that one call.
     */
    private Call call;
    private FileUploadBusiness business;
    /**
     * Set only by cancelTask. From then on, progress events carry no error map, every later record
     * also emits a completion event, and that event's image arrays are empty.
     */
    private boolean canceled;
    private ReactContext reactContext;
    private String batchTaskId;
    private File imageDir;
    private String devId;
    /**
     * Number of paths passed to the constructor. The completion event fires when successes plus
     * failures equal it, so an empty list never produces any event.
     */
    private int totalCount;
    /**
     * Both lists are appended only inside the synchronized record methods, which can be reached
     * from executor, SDK and OkHttp callback threads.
     */
    private List<UploadRecord> successRecords = new ArrayList<>(9);
    private List<UploadRecord> failureRecords = new ArrayList<>(9);

    public BatchImageUploader(ReactApplicationContext reactContext, String batchTaskId, String devId, List<String> filePaths) {
        this.reactContext = reactContext;
        this.batchTaskId = batchTaskId;
        this.devId = devId;
        this.business = new FileUploadBusiness();
        // Encrypted copies are written here under the original file name, and cancelTask empties
        // this directory.
        imageDir = reactContext.getExternalFilesDir("Image");
        totalCount = filePaths.size();
        // Uploads start from inside the constructor, so an instance is already running when it is
        // returned.
        for (int i = 0; i < totalCount; i++) {
            String path = filePaths.get(i);
            uploadImage(path);
        }
    }

    /**
     * 取消上传某个批次
     *
     * @param batchTaskId 批次id
     */
    public void cancelTask(String batchTaskId) {
        // Acts only when the id matches this batch, so one shared cancel request leaves other
        // batches untouched.
        if (batchTaskId.equals(this.batchTaskId)) {
            canceled = true;
            if (call != null) {
                call.cancel();
            }
            if (business != null) {
                business.onDestroy();
            }
            // Removes the encrypted copies still waiting in the image directory. The directory
            // itself is kept.
            deleteDirectory(imageDir);
        }
    }

    private void uploadImage(final String imagePath) {
        TuyaExecutor.getInstance().excutorCallerRunsPolicy(new Runnable() {
            @Override
            public void run() {
                final File file = new File(imagePath);
                // A path that is absent or not a regular file is recorded as a failure with an
                // empty code and no signature request. The event then carries empty strings for
                // the encrypted path and the key.
                if (!file.exists() || !file.isFile()) {
                    BusinessResponse response = new BusinessResponse();
                    response.setErrorCode("");
                    response.setErrorMsg("file not found");
                    recordFailure(imagePath, "", "", response);
                    return;
                }
                // The extension becomes the requested content type, for example "jpg" gives
                // "image/jpg". File length is the plain file's size, not the encrypted size.
                business.requestUploadSign(devId, file.getName(), getFileExtension(file), file.length(), new Business.ResultListener<StorageSign>() {
                    @Override
                    public void onFailure(BusinessResponse businessResponse, StorageSign o, String s) {
                        handleFailure(businessResponse, o, s);
                    }

                    @Override
                    public void onSuccess(BusinessResponse businessResponse, StorageSign o, String s) {
                        handleSuccess(businessResponse, o, s);
                    }

                    // A signature failure has no encrypted file or cloud key yet, so empty strings
                    // stand in for both in the record.
                    public void handleFailure(BusinessResponse businessResponse, StorageSign o, String s) {
                        // request sign failed
                        recordFailure(imagePath, "", "", businessResponse);
                    }

                    public void handleSuccess(BusinessResponse businessResponse, StorageSign o, String s) {
                        // The StorageSign from the response drives the upload. When it is null,
                        // uploadToStorage returns without recording anything for this file.
                        uploadToStorage(file, o);
                    }
                });
            }
        });
    }

    /**
     * Returns the text after the last dot, or an empty string when there is no dot or the only dot
     * is the first character. For example, "a.tar.gz" gives "gz", ".hidden" gives "", and "photo."
     * gives "".
     */
    private static String getFileExtension(File file) {
        String fname = file.getName();
        int pos = fname.lastIndexOf(".");
        if (pos == -1 || pos == 0) return "";
        return fname.substring(pos + 1);
    }

    private void uploadToStorage(final File file, final StorageSign sign) {
        if (sign == null) {
            return;
        }
        // cloudKey names the stored object and is what success records report as fileId. localKey
        // is the AES password for the encrypted copy and is later sent with the registration.
        final String cloudKey = (String) sign.getHeaders().get("cloudKey");
        final String localKey = (String) sign.getHeaders().get("localKey");
        String contentType = (String) sign.getHeaders().get("Content-Type");
        String ms = (String) sign.getHeaders().get("x-ms-date");
        String msType = (String) sign.getHeaders().get("x-ms-blob-type");
        // encryptFile returns the target File even when encryption fails, so picEnc is always
        // non-null here.
        final File picEnc = FileEncryptor.encryptFile(localKey, file, imageDir + File.separator + file.getName());
        String dateStr = (String) sign.getHeaders().get("Date");
        // Absent header values become empty strings because OkHttp's addHeader rejects null
        // values.
        String type = contentType == null ? "" : contentType;
        MediaType MEDIA_TYPE = MediaType.parse(type);
        Request.Builder builder = new Request.Builder().url(sign.getUrl())
                .put(RequestBody.create(MEDIA_TYPE, picEnc)).addHeader("Date", dateStr == null ? "" : dateStr)
                .addHeader("Content-Type", contentType == null ? "" : contentType).addHeader("x-ms-date", ms == null ? "" : ms)
                .addHeader("x-ms-blob-type", msType == null ? "" : msType);
        // Authorization is optional and is added only when the signature supplies it.
        if (sign.getHeaders().get("Authorization") != null) {
            builder = builder.addHeader("Authorization", String.valueOf(sign.getHeaders().get("Authorization")));
        }
        // Derives a client from the SDK's shared OkHttp client with 60-second connect, read and
        // write timeouts, leaving the shared client unchanged.
        OkHttpClient client = TuyaSmartNetWork.getOkHttpClient().newBuilder().writeTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).connectTimeout(60, TimeUnit.SECONDS).build();
        call = client.newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                BusinessResponse response = new BusinessResponse();
                response.setErrorCode("");
                response.setErrorMsg(e.getMessage());
                recordFailure(file.getAbsolutePath(), picEnc.getAbsolutePath(), cloudKey, response);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Only a 2xx status moves on to registration. Any other status is recorded with
                // its numeric code as a string, for example "403".
                if (response.isSuccessful()) {
                    registerFile(file.getAbsolutePath(), picEnc.getAbsolutePath(), cloudKey, localKey, sign.getUrl(), picEnc.length());
                } else {
                    BusinessResponse r = new BusinessResponse();
                    r.setErrorCode(response.code() + "");
                    r.setErrorMsg(response.message());
                    recordFailure(file.getAbsolutePath(), picEnc.getAbsolutePath(), cloudKey, r);
                }
            }
        });
    }

    /**
     * ossKey is the signature's localKey, sent to the API as localKey. fileSize is the encrypted
     * copy's length, header included.
     */
    private void registerFile(final String imagePath, final String encryptFilePath, final String cloudKey, final String ossKey, final String url, final long fileSize) {
        business.registerUploadedFile(devId, cloudKey, ossKey, fileSize, new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, String s, String s1) {
                handleFailure(businessResponse, s, s1);
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, String s, String s1) {
                handleSuccess(businessResponse, s, s1);
            }

            public void handleFailure(BusinessResponse businessResponse, String s, String s1) {
                recordFailure(imagePath, encryptFilePath, cloudKey, businessResponse);
            }

            public void handleSuccess(BusinessResponse businessResponse, String s, String s1) {
                recordSuccess(imagePath, encryptFilePath, cloudKey);
            }
        });
    }

    /**
     * The encrypted copy is deleted only on success, so failed uploads leave theirs in the image
     * directory until cancelTask.
     */
    private synchronized void recordSuccess(String imagePath, String encryptFilePath, String cloudKey) {
        UploadRecord record = new UploadRecord();
        record.fileId = cloudKey;
        record.imagePath = imagePath;
        successRecords.add(record);
        this.deleteFile(new File(encryptFilePath));
        // The encrypted path and the cloud key are passed in the first two slots, which
        // sendProgressEvent writes to "currentImage" and "encryptFileId".
        this.sendProgressEvent(encryptFilePath, cloudKey, null);
    }

    /**
     * Failure records keep only the original path and the error message. No fileId is stored.
     */
    private synchronized void recordFailure(String imagePath, String encryptFilePath, String cloudKey, BusinessResponse response) {
        UploadRecord record = new UploadRecord();
        record.imagePath = imagePath;
        record.error = response.getErrorMsg();
        this.failureRecords.add(record);
        this.sendProgressEvent(encryptFilePath, cloudKey, response);
    }

    // 发送进度数据
    private void sendProgressEvent(String imagePath, String encryptFilePath, BusinessResponse response) {
        WritableMap map = Arguments.createMap();
        int successCount = successRecords.size();
        int failedCount = failureRecords.size();
        map.putString("batchTaskId", batchTaskId);
        map.putBoolean("complete", false);
        map.putInt("uploaded", successCount);
        map.putInt("failed", failedCount);
        L.e("sendEvent false", "" + successCount + " " + failedCount);
        map.putString("currentImage", imagePath);
        map.putString("encryptFileId", encryptFilePath);
        // The error map is attached only to failure events, and never once the batch is canceled.
        if (response != null && !canceled) {
            map.putMap("error", buildErrorMap(response));
        }
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("batchUploadProgress", map);
        // After cancellation the condition holds for every later record, so each one emits another
        // complete event.
        if (successCount + failedCount == totalCount || canceled) {
            // complete
            WritableMap complete = Arguments.createMap();
            complete.putBoolean("complete", true);
            complete.putInt("uploaded", successCount);
            complete.putInt("failed", failedCount);
            L.e("sendEvent true", "" + successCount + " " + failedCount);
            complete.putBoolean("canceled", canceled);
            complete.putArray("uploadedImages", getUploadedImages());
            complete.putArray("failedImages", getFailedImages());
            complete.putString("batchTaskId", batchTaskId);
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("batchUploadProgress", complete);
        }
    }

    private WritableMap buildErrorMap(BusinessResponse response) {
        WritableMap error = Arguments.createMap();
        error.putString("code", response.getErrorCode());
        error.putString("message", response.getErrorMsg());
        return error;
    }

    private WritableArray getUploadedImages() {
        WritableArray uploadedImages = Arguments.createArray();
        // A canceled batch reports no images, even those already recorded.
        if (canceled) {
            return uploadedImages;
        }
        for (UploadRecord record : successRecords) {
            WritableMap map = Arguments.createMap();
            map.putString("imagePath", record.imagePath);
            map.putString("fileId", record.fileId);
            uploadedImages.pushMap(map);
        }
        return uploadedImages;
    }

    private WritableArray getFailedImages() {
        WritableArray failedImages = Arguments.createArray();
        if (canceled) {
            return failedImages;
        }
        // Mirrors getUploadedImages but reports the stored error message instead of a fileId.
        for (UploadRecord record : failureRecords) {
            WritableMap map = Arguments.createMap();
            map.putString("imagePath", record.imagePath);
            map.putString("error", record.error);
            failedImages.pushMap(map);
        }
        return failedImages;
    }

    /**
     * The result of delete is ignored, and File.delete removes a directory only when it is empty.
     */
    private void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * Deletes only the immediate children. Non-empty subdirectories and the directory itself
     * remain.
     */
    private void deleteDirectory(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return;
        }
        for (File child : files) {
            deleteFile(child);
        }
    }

    /**
     * Shared by both lists. fileId is set only for successes and error only for failures.
     */
    static class UploadRecord {
        String imagePath;
        String fileId;
        String error;

        private UploadRecord() {
        }
    }

    /**
     * Unlike cancelTask, this skips the id check, does not set canceled and deletes no files, so
     * no completion event is forced.
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
        business.onDestroy();
    }
}
