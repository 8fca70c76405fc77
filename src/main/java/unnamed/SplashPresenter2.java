/*
 * Splash screen presenter that drives a SplashPresenter loader through a message handler and acts
 * on what it posts back. An experience result updates SplashServiceImpl flags. An ad list is
 * stored via SplashAdCache, cached files are cleared when the list is empty, and on Wi-Fi each ad
 * file is fetched in the background unless downloads are marked as running. It also fetches common
 * config to open the privacy or service agreement page.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.common.task.TuyaExecutor;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.splash.R;
import com.tuya.smart.splash.SplashServiceImpl;
import com.tuya.smart.splash.bean.ExperienceBean;
import com.tuya.smart.splash.bean.SplashAdBean;
import com.tuya.smart.splash.util.IDownLoaderListener;
import com.tuya.smart.splash.view.IViewSplash;

import java.util.ArrayList;
import java.util.Vector;

public class SplashPresenter2 extends BasePresenter{

    private IViewSplash view;
    private SplashPresenter loader;
    private Context context;

    public SplashPresenter2(Context context, IViewSplash view) {
        this.view = view;
        // The loader is given this presenter's mHandler; handleMessage below decodes the results
        // it carries.
        loader = new SplashPresenter(context,mHandler);
        this.context = context;
    }

    public void cancelLoad() {
        if (loader != null) {
            loader.checkExperience();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loader != null) {
            loader.onDestroy();
        }
    }

    /**
     * The screen size is handed straight to the loader's loadAdSplashs; nothing is stored here.
     */
    public void setScreenSize(int width,int height) {
        if (loader != null) {
            loader.loadAdSplashs(width,height);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Message 102 carries a Result wrapping an ExperienceBean; its experience and expire
            // flags are copied into SplashServiceImpl.
            case 102: {
                ExperienceBean bean = (ExperienceBean) ((Result) msg.obj).obj;
                boolean experience = bean.isExperience();
                boolean expire = bean.isExpire();
                SplashServiceImpl.setExperience(experience);
                SplashServiceImpl.setExpire(expire);
                L.i("SplashPresenter", "checkIsPerience onSuccess");
                break;
            }
            // Message 104 carries a Result wrapping the ad list; a null list is ignored by
            // cacheAds.
            case 104: {
                ArrayList<SplashAdBean> ads = ((ArrayList<SplashAdBean>) ((Result) msg.obj).obj);
                cacheAds(ads);
                break;

            }
            default:
                break;
        }
        // The base handler still runs for every message, handled here or not.
        return super.handleMessage(msg);
    }

    /**
     * Static, so the running mark is shared by all presenter instances. It becomes true on a
     * progress callback and false on finish or error, set from download callbacks.
     */
    private static boolean downloading;

    private void cacheAds(final ArrayList<SplashAdBean> ads) {
        if (ads == null) return;
        // The list is saved first, even when empty, so pickAd sees the new set before any file
        // work.
        SplashAdCache.saveAds(ads);
        final Vector<String> fileNames = SplashFileUtils.listFileNames(SplashAdCache.cacheDir);
        // An empty list means no ads remain, so every plain file in the cache directory is
        // deleted.
        if (ads.size() == 0) {
            for (String name : fileNames) {
                SplashFileUtils.deleteFile(SplashAdCache.cacheDir + "/" + name);
            }
        } else {
            for (SplashAdBean bean : ads) {
                String url = bean.getUri();
                String name = SplashFileUtils.md5Name(url);
                if (!fileNames.contains(name)) {
                    SplashFileUtils.deleteFile(SplashAdCache.cacheDir + "/" + name);
                } else {
                    L.i("Splash-SplashPresenter","the file："+name+"  has cache ,don't delete");
                }
            }
        }
        // Downloads run only on Wi-Fi and not while an earlier batch still shows progress; files
        // already on disk are skipped by the downloader itself.
        if (SplashNetworkUtils.isWifiConnected(context)) {
            if (downloading) {
                L.e("Splash-SplashPresenter","DOWNLOAD_STATUS_DOWNLOADING ");
                return;
            }
            L.i("Splash-SplashPresenter","Wi-Fi");
            TuyaExecutor.getInstance().excutorCallerRunsPolicy(new Runnable() {
                @Override
                public void run() {
                    SplashDownloader downloader = new SplashDownloader();
                    downloader.setListener(new IDownLoaderListener() {
                        @Override
                        public void onDownloadProgress(int progress) {
                            downloading = true;
                        }

                        @Override
                        public void onDownloadError(int errorCode, String errorMsg) {
                            L.i("Splash-SplashPresenter","onDownloadError:" + errorCode + "   errorMsg:" + errorMsg);
                            downloading = false;
                        }

                        @Override
                        public void onDownloadFinish() {
                            L.i("Splash-SplashPresenter","onDownloadFinish");
                            downloading = false;
                        }
                    });
                    // One downloader and listener serve the whole batch, so any single finish or
                    // error clears the running mark.
                    for (SplashAdBean bean : ads) {
                        downloader.download(bean.getUri(), SplashAdCache.cacheDir);
                    }
                }
            });
        } else {
            L.i("Splash-SplashPresenter","network is not Wi-Fi，don't download");
        }
    }


    public void loadPrivacy() {
        // The loading indicator is hidden on both success and error; the page opens only when the
        // config has a non-empty privacy URL.
        view.showLoading();
        TuyaHomeSdk.getUserInstance().getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onSuccess(CommonConfigBean commonConfigBean) {
                view.hideLoading();
                String url = commonConfigBean.getPrivacy();
                if (!TextUtils.isEmpty(url)) {
                    String title = context.getString(R.string.privacy);
                    view.showWebPage(url, title);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                view.hideLoading();
            }
        });
    }

    public void loadServiceAgreement() {
        // Same flow as loadPrivacy, using the service agreement URL and title.
        view.showLoading();

        TuyaHomeSdk.getUserInstance().getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onSuccess(CommonConfigBean commonConfigBean) {
                view.hideLoading();
                String url = commonConfigBean.getService_url();
                if (!TextUtils.isEmpty(url)) {
                    String title = context.getString(R.string.service_agreement);
                    view.showWebPage(url, title);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                view.hideLoading();
            }
        });
    }

}
