/*
 * Two session-authenticated asynchronous API calls on the SDK's Business base class, with results
 * delivered to the caller's ResultListener. requestUploadSign returns a StorageSign for one file.
 * registerUploadedFile records an uploaded file and parses its result as a String.
 */
package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.sdk.user.bean.StorageSign;

public class FileUploadBusiness extends Business {

    public void requestUploadSign(String devId, String fileName, String fileExtensions, long size, ResultListener<StorageSign> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.photo.file.path", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("fileName", fileName);
        apiParams.putPostData("size", size);
        // Content type is "image/" plus the extension, so "png" gives "image/png" and an empty
        // extension gives "image/".
        apiParams.putPostData("contentType", "image/" + fileExtensions);
        this.asyncRequest(apiParams, StorageSign.class, listener);
    }

    public void registerUploadedFile(String deviceId, String cloudKey, String localKey, long size, ResultListener<String> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.photo.file.add", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", deviceId);
        apiParams.putPostData("cloudKey", cloudKey);
        apiParams.putPostData("localKey", localKey);
        // size is whatever the caller passes. BatchImageUploader sends the encrypted file's length
        // here.
        apiParams.putPostData("size", size);
        this.asyncRequest(apiParams, String.class, listener);
    }
}
