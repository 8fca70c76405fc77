/*
 * Works out a default phone country code and loads the country list. The list is read from a
 * per-language JSON file in the cache directory when that yields content, and otherwise from a
 * bundled asset; getCountryFileName picks the name in both cases. parseCountryRespList turns the
 * JSON array into CountryRespBean objects, and toCountryBeans maps them onto CountryBean. Phone
 * codes come from a saved country abbreviation, then the stored location, then the time zone.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.bean.CountryBean;
import com.tuya.smart.android.base.provider.ApiUrlProvider;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.bean.location.LocationBean;
import com.tuyasmart.stencil.bean.login.CountryRespBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.TimeZone;

public class CountryUtils2 {
    /**
     * The stored location wins only if it has a country code and was recorded in the current
     * language; otherwise the time zone decides: "Asia/Shanghai" gives "86", any zone starting
     * with "Europe" gives "49", and every other zone gives "1".
     */
    public static String getPhoneCodeByLocale(Context context) {
        LocationBean locationBean = LocationHelper.getInstance(context).getLocation();
        if (!TextUtils.isEmpty(locationBean.getCountryCode()) && TextUtils.equals(locationBean.getLang(), TyCommonUtil.getLang(context))) {
            return locationBean.getPhoneCode();
        }
        String timeZoneId = TimeZone.getDefault().getID();
        if (TextUtils.equals(timeZoneId, "Asia/Shanghai")) {
            return "86";
        }
        if (timeZoneId.startsWith("Europe")) {
            return "49";
        }
        return "1";
    }

    public static boolean isForeignAccount() {
        return TuyaSdk.isForeginAccount();
    }

    public static String getDefaultCountryCode(Context context) {
        String countryCode = "";
        // The saved value is matched as an abbreviation against the default country data, and the
        // first match's code is returned; an empty value or no match falls back to
        // getPhoneCodeByLocale.
        String savedCountryCode = TyCommonUtil.getCountryCode(context, "");
        if (TextUtils.isEmpty(savedCountryCode)) {
            return getPhoneCodeByLocale(context);
        }
        for (CountryBean countryBean : ApiUrlProvider.getDefaultCountryData()) {
            if (savedCountryCode.equals(countryBean.getAbbr())) {
                countryCode = countryBean.getCode();
                break;
            }
        }
        if (TextUtils.isEmpty(countryCode)) {
            return getPhoneCodeByLocale(context);
        }
        return countryCode;
    }

    public static ArrayList<CountryBean> getCountryList(Context context) {
        String fileName = getCountryFileName(context, true, true);
        String fileContent = "";
        try {
            fileContent = CountryFileCache.readFile(context, fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Empty content, whether from a missing file, an empty file or a caught IOException, falls
        // back to the bundled assets.
        if (!TextUtils.isEmpty(fileContent)) {
            return toCountryBeans(parseCountryRespList(fileContent));
        }
        return getDefaultCountryListFromAssets();
    }

    public static ArrayList<CountryBean> getDefaultCountryListFromAssets() {
        // Flags (false, true) skip the cache check, so any language other than "zh" or "tw" reads
        // "countryList.en.json" from assets.
        String jsonContent = AssetFileReader.readAssetAsString(TuyaSmartNetWork.mAppContext, getCountryFileName(TuyaSmartNetWork.mAppContext, false, true));
        return toCountryBeans(parseCountryRespList(jsonContent));
    }

    /**
     * Example with lang "fr": flags (true, true) give "countryList.fr.json" only if that file
     * exists in the cache dir and "countryList.en.json" otherwise; any call with the last flag
     * false gives "countryList.fr.json" whatever the cache holds.
     */
    public static String getCountryFileName(Context context, boolean useLocalCacheFallback, boolean requireLangSpecific) {
        String lang = TuyaUtil.getLang(context);
        String fileName;
        switch (lang) {
            case "tw":
                fileName = "countryList.zh-Hant.json";
                break;
            case "zh":
                fileName = "countryList.zh-Hans.json";
                break;
            default:
                fileName = "countryList.en.json";
                // a cached list for the current language takes precedence over the English default
                if (useLocalCacheFallback) {
                    String cacheFileName = "countryList." + lang + ".json";
                    if (CountryFileCache.fileExists(context, cacheFileName)) {
                        fileName = cacheFileName;
                    }
                }
                if (!requireLangSpecific) {
                    fileName = "countryList." + lang + ".json";
                }
                break;
        }
        L.i("CountryUtils", "fileNameTransform: " + fileName);
        return fileName;
    }

    public static ArrayList<CountryBean> toCountryBeans(ArrayList<CountryRespBean> respBeans) {
        ArrayList<CountryBean> countryBeans = new ArrayList<>();
        for (CountryRespBean respBean : respBeans) {
            CountryBean countryBean = new CountryBean();
            countryBean.setAbbr(respBean.getA());
            // The single name field fills both the Chinese and the English name.
            countryBean.setChinese(respBean.getN());
            countryBean.setEnglish(respBean.getN());
            countryBean.setCode(respBean.getC());
            countryBean.setSpell(respBean.getP());
            countryBeans.add(countryBean);
        }
        return countryBeans;
    }

    public static ArrayList<CountryRespBean> parseCountryRespList(String jsonString) {
        ArrayList<CountryRespBean> result = new ArrayList<>();
        try {
            // Text that is not a JSON array throws a JSONException, which is caught, and a null
            // parse result also leaves the list empty, so callers always get a non-null list.
            JSONArray jsonArray = JSON.parseArray(jsonString);
            if (jsonArray != null) {
                result = (ArrayList<CountryRespBean>) JSONObject.parseArray(jsonArray.toJSONString(), CountryRespBean.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
