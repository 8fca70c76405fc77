/*
 * Uploads a local file in two steps: it first asks the server, through UploadSignBusiness, for a
 * signed storage target (a URL plus headers) for the given name, type and biz, then PUTs the file
 * bytes to that URL with OkHttp. Each stage reports to the model's own result channel through
 * resultError or resultSuccess with a stage code. Each stage also reports separately to the
 * caller's optional listener. On success the listener gets an UploadResult built from the sign's
 * end URI and cloud key.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.sdk.user.bean.StorageSign;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FileUploadModel extends BaseModel {

    /**
     * Owns the sign request; onDestroy releases it.
     */
    private UploadSignBusiness uploadBusiness=new UploadSignBusiness();

    public FileUploadModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    public FileUploadModel(Context context) {
        super(context);
    }

    /**
     * resultListener may be null, and every call on it is guarded; the method always asks for a
     * "PUT" sign, which matches the PUT request built in putFileToUrl.
     */
    public void uploadFile(String uploadFileName, final File file,String type,String biz, final Business.ResultListener<UploadResult> resultListener){
        uploadBusiness.requestUploadSign(uploadFileName, type, "PUT", biz, new Business.ResultListener<StorageSign>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, StorageSign storageSign, String apiName) {
                // A failed sign request reports 1001 with the server's error code and message, and
                // the caller gets a failure carrying no data.
                resultError(1001,bizResponse.getErrorCode(),bizResponse.getErrorMsg());
                if(resultListener!=null){
                    resultListener.onFailure(bizResponse,null,"");
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, StorageSign storageSign, String apiName) {
                // 1002 marks the sign step as done before the upload starts, so a later upload
                // failure (1003) still comes after a 1002.
                resultSuccess(1002,"");
                putFileToUrl(storageSign,file,resultListener);
            }
        });
    }

    private void putFileToUrl(final StorageSign storageSign, File file, final Business.ResultListener<UploadResult> resultListener) {
        // A missing sign or a blank URL ends the flow here with the same 1003 code used for upload
        // failures, and passes an empty BusinessResponse to the listener.
        if(storageSign==null||TextUtils.isEmpty(storageSign.getUrl())){
            resultError(1003,"","");
            if(resultListener!=null){
                resultListener.onFailure(new BusinessResponse(),null,"");
            }
            return;
        }
        // The sign's Content-Type header serves as the body's media type, and the loop below also
        // adds it as a request header.
        MediaType mediaType=MediaType.parse(String.valueOf(storageSign.getHeaders().get("Content-Type")));
        Request.Builder builder=new Request.Builder().url(storageSign.getUrl()).put(RequestBody.create(mediaType, file));
        for(Map.Entry<String,String> entry:storageSign.getHeaders().entrySet()){
            builder.addHeader(entry.getKey(),entry.getValue());
        }
        Request request=builder.build();
        // enqueue returns at once, and OkHttp invokes these callbacks on its own worker thread, so
        // the listener is called there and not on the caller's thread.
        TuyaSmartNetWork.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                resultError(1003,e.getMessage(),e.getMessage());

                if(resultListener!=null){
                    resultListener.onFailure(new BusinessResponse(),null,"");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any status outside 200–299 counts as a failure, and the status code and message
                // go into the 1003 error.
                if(!response.isSuccessful()){
                    resultError(1003,String.valueOf(response.code()),response.message());
                    if(resultListener!=null){
                        resultListener.onFailure(new BusinessResponse(),null,"");
                    }
                    return;
                }
                // The model result and the listener each get their own UploadResult, both holding
                // the same end URI and cloud key.
                resultSuccess(1004,new UploadResult(storageSign.getEndUri(),storageSign.getCloudkey()));
                if(resultListener!=null){
                    resultListener.onSuccess(new BusinessResponse(),new UploadResult(storageSign.getEndUri(),storageSign.getCloudkey()),"");
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        uploadBusiness.onDestroy();
    }

    /**
     * Constructor order is (url, cloudKey); putFileToUrl fills url from the sign's end URI.
     */
    public static class UploadResult{
        public UploadResult(String url, String cloudKey) {
            this.url = url;
            this.cloudKey = cloudKey;
        }

        public String cloudKey;
        public String url;
    }
}
