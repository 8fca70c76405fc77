/*
 * Persists the splash ad list as JSON in a key-value store and later picks one ad to show from it.
 * saveAds replaces the stored list. pickAd reads it back and keeps ads whose time window contains
 * the current moment and whose uid and content type fit the login state, then returns one match at
 * random. cacheDir names where ad files live on disk for the presenter and downloader.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.tuya.sdk.personal.presenter.TuyaPush;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.splash.bean.SplashAdBean;

import java.util.ArrayList;
import java.util.Random;

public class SplashAdCache {

    /**
     * Resolved once at class load from the application's cache dir, so the application must be
     * available before this class is first touched.
     */
    public static final String cacheDir = ServiceLocator.getApplication().getCacheDir().getPath()+"/splash";

    public static final String cacheDirUrl = "file://"+cacheDir;

    public static void saveAds(ArrayList<SplashAdBean> ads) {
        // Null is ignored, but an empty list is written, which replaces any ads stored before.
        if (ads == null) return;
        ArrayList<SplashAdBean> splashAds = ads;
        String json = JSON.toJSONString(splashAds);
        L.i("Splash-AdCacheProxy","saveData: "+json);
        writeCache(json);
    }

    private static void writeCache(String value) {
        KeyValueStore2.putString2("ad_splash_cache",value);
    }

    private static ArrayList<SplashAdBean> readAds() {
        String value = KeyValueStore2.getString2("ad_splash_cache");
        // Missing or empty stored text yields null, which pickAd treats like an empty list.
        if (TextUtils.isEmpty(value)) return null;
        ArrayList<SplashAdBean> splashAds = (ArrayList<SplashAdBean>) JSONArray.parseArray(value, SplashAdBean.class);
        return splashAds;
    }

    public static SplashAdBean pickAd() {
        ArrayList<SplashAdBean> ads = readAds();
        ArrayList<SplashAdBean> matchBeans = new ArrayList<>();
        if (ads == null || ads.size() == 0) return null;

        for (SplashAdBean bean : ads) {
            long start = bean.getStartTime();
            long end = bean.getEndTime();
            // Read per bean, so each ad is checked against the time at that iteration; both bounds
            // below are exclusive.
            long current = System.currentTimeMillis();
            if (current > start && current < end) { //检测时间是否在一个合适的范围内

                // Logged out: only ads without a uid and with content type 1 qualify; everything
                // else is skipped.
                if (!TuyaHomeSdk.getUserInstance().isLogin()) {
                    if (!TextUtils.isEmpty(bean.getUid())) {//uid不为空时过滤掉
                        L.i("Splash-AdCacheProxy","not login，id : "+bean.getId()+" time match , uid not match");
                    } else {//uid为空时匹配，非运营信息匹配，运营信息过滤掉
                        L.i("Splash-AdCacheProxy","not login，id : "+bean.getId()+" time match, uid are empty，match");
                        if (bean.getContentType() == 1) { //非运营信息匹配
                            L.i("Splash-AdCacheProxy","not login，id : "+bean.getId()+" is not markting ,match");
                            matchBeans.add(bean);
                        }
                    }
                    continue;
                }
                User user = TuyaHomeSdk.getUserInstance().getUser();
                // A null user ends the whole scan, but matches gathered so far still reach the
                // random pick.
                if (user == null) break;
                // An ad aimed at this user matches whatever its content type.
                if (user.getUid().equals(bean.getUid())) {
                    matchBeans.add(bean);
                    L.i("Splash-AdCacheProxy","login ，id : "+bean.getId()+" time and uid match");
                } else if (TextUtils.isEmpty(bean.getUid())) {
                    L.i("Splash-AdCacheProxy","login ，id : "+bean.getId()+" time match, uid is empty mat hc");
                    if (bean.getContentType() == 1) { //非运营信息匹配
                        L.i("Splash-AdCacheProxy","login ，id : "+bean.getId()+" not markting, match");
                        matchBeans.add(bean);
                    } else if (bean.getContentType() == 2){
                        boolean marketingStatusFromCache = TuyaPush.getInstance().getMarketingStatusFromCache();
                        if (marketingStatusFromCache) {
                            matchBeans.add(bean);
                            L.i("Splash-AdCacheProxy","login ，id : "+bean.getId()+" is markting, and switch is on! match");
                        }
                    }
                } else {
                    L.i("Splash-AdCacheProxy","login ，id : "+bean.getId()+" time match, uid not match");
                }
            } else {
                L.i("Splash-AdCacheProxy","id : "+bean.getId()+" time not match");
            }

        }
        int size = matchBeans.size();
        L.i("Splash-AdCacheProxy","matchBeans size: "+size);
        if (size > 0) {
            // Uniform pick among matches; with 3 matches nextInt(3) returns 0, 1 or 2.
            int randomIndex = new Random().nextInt(size);
            L.i("Splash-AdCacheProxy","matchBeans random: "+randomIndex);
            return matchBeans.get(randomIndex);
        }

        return null;
    }

}
