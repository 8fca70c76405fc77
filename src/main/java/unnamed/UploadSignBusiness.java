/*
 * Asks the server for a signed upload target for a file name, type, HTTP method and biz value. The
 * request needs a logged-in session, and the reply reaches the listener asynchronously as a
 * StorageSign.
 */
package unnamed;

import com.tuya.sdk.user.bean.StorageSign;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;

public class UploadSignBusiness extends Business {
    public void requestUploadSign(String uploadFileName,String type,String method,String biz,ResultListener<StorageSign> resultListener){
        ApiParams apiParams = new ApiParams("tuya.m.storage.upload.sign", "3.0");
        // Marks the request as requiring the user's session.
        apiParams.setSessionRequire(true);
        apiParams.putPostData("uploadFileName", uploadFileName);
        apiParams.putPostData("type", type);
        apiParams.putPostData("method", method);
        apiParams.putPostData("biz", biz);
        asyncRequest(apiParams,StorageSign.class,resultListener);
    }
}
