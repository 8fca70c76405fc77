/*
 * Wraps two session-bound network API calls, one for the iconfont version and one for css/ttf data
 * of a given type. Each result is delivered asynchronously to the caller's listener.
 */
package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuyasmart.stencil.bean.CssTtfBean;

public class IconFontBusiness extends Business {

    /**
     * 请求iconfont的版本
     */
    public void requestIconFontVersion(ResultListener<String> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.iconfont.version.get", "1.0");
        apiParams.setSessionRequire(true);
        // The String result is read under the "version" key, whereas requestCssTtf maps the
        // response to CssTtfBean without a key.
        asyncRequest(apiParams, String.class, "version", listener);
    }


    /**
     * 请求指定类型的css/ttf数据
     */
    public void requestCssTtf( String type, ResultListener<CssTtfBean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.cssttf.get", "1.0");
        apiParams.setSessionRequire(true);
        // The requested type is sent as the "type" post field.
        apiParams.putPostData("type",type);
        asyncRequest(apiParams, CssTtfBean.class, listener);
    }

}
