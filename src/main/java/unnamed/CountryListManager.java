/*
 * Fetches the country list for an area through CountryApi and hands converted beans to the
 * caller's callback. On success it also writes the raw response as JSON to a local country file on
 * a background executor, so the write does not delay the callback. A null callback is allowed, and
 * the cache write still runs.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.login.base.api.IGetCountryListCallback;
import com.tuya.smart.login.base.bean.CountryDataRespBean;
import com.tuya.smart.login.base.utils.CountryUtils;

import java.io.IOException;
import java.util.ArrayList;

public class CountryListManager {
    public void getCountryList(String area, final IGetCountryListCallback listCallback) {
        CountryApi model = new CountryApi();
        Business.ResultListener<ArrayList<CountryDataRespBean>> listener =  new Business.ResultListener<ArrayList<CountryDataRespBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<CountryDataRespBean> countryBeans, String apiName) {
                if (listCallback != null) {
                    listCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());

                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, final ArrayList<CountryDataRespBean> countryBeans, String apiName) {
                if (listCallback != null) {
                    // The callback runs before the cache write is queued, so callers see the list
                    // even if writing later fails.
                    listCallback.onSuccess(CountryUtils.toCountryBeans(countryBeans));
                }

                // Cache the fetched list to a local file in the background
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        L.i("CountryManager", "run");
                        // fastjson turns the bean list into a JSON array whose toString becomes
                        // the file contents. The file name comes from CountryUtils2 with the flags
                        // true and false. An IOException is printed and dropped, leaving the
                        // already delivered result unaffected.
                        Object object = JSONArray.toJSON(countryBeans);
                        try {
                            CountryFileCache.writeFile(ServiceLocator.getContext(), CountryUtils2.getCountryFileName(ServiceLocator.getContext(), true, false), object.toString());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        model.requestCountryList(area, listener);
    }
}
