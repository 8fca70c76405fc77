package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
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
}
