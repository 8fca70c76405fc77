/*
 * Sends scanned code text to a server API for parsing, and the network layer delivers the reply to
 * the listener asynchronously as a ScanBean.
 */
package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuyasmart.stencil.bean.scan.ScanBean;

public class QrCodeParseBusiness extends Business {
    public void queryQrCode(String code, ResultListener<ScanBean> resultListener){
        ApiParams apiParams = new ApiParams("tuya.m.qrcode.parse", "3.0");
        apiParams.putPostData("code",code);
        asyncRequest(apiParams,ScanBean.class,resultListener);
    }
}
