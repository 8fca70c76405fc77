package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.login.base.bean.CountryDataRespBean;

import java.util.ArrayList;

/**
 * 国家/地区相关的云端接口
 */
public class CountryApi extends Business {

    public void requestCountryList(String area, ResultListener<ArrayList<CountryDataRespBean>> listener) {
        ApiParams params = new ApiParams("tuya.m.country.list", "1.0");
        params.putPostData("area", area);
        asyncArrayList(params, CountryDataRespBean.class, listener);
    }

    /**
     * 手机号 + 验证码登录
     */
    public void requestLogin(String countryCode, String phone, String code, ResultListener<User> listener) {
        ApiParams params = new ApiParams("tuya.m.user.mobile.code.login", "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("mobile", phone);
        params.putPostData("code", code);
        asyncRequest(params, User.class, listener);
    }
}
