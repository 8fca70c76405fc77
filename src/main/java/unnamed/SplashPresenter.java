package unnamed;

import android.content.Context;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.splash.bean.ExperienceBean;
import com.tuya.smart.splash.bean.SplashAdBean;

import java.util.ArrayList;

/**
 * 闪屏数据：体验账号检查 (102) 与闪屏广告列表 (104)
 */
public class SplashPresenter extends BaseModel {

    private final Business business = new Business();

    public SplashPresenter(Context context, SafeHandler handler) {
        super(context, handler);
    }

    public void checkExperience() {
        ApiParams params = new ApiParams("tuya.m.user.experience.check", "1.0");
        business.asyncRequest(params, ExperienceBean.class, new Business.ResultListener<ExperienceBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ExperienceBean bizResult, String apiName) {
                resultError(103, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ExperienceBean bizResult, String apiName) {
                resultSuccess(102, bizResult);
            }
        });
    }

    public void loadAdSplashs(int width, int height) {
        ApiParams params = new ApiParams("tuya.m.app.splash.list", "1.0");
        params.putPostData("width", width);
        params.putPostData("height", height);
        business.asyncArrayList(params, SplashAdBean.class, new Business.ResultListener<ArrayList<SplashAdBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<SplashAdBean> bizResult, String apiName) {
                resultError(105, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<SplashAdBean> bizResult, String apiName) {
                resultSuccess(104, bizResult);
            }
        });
    }

    @Override
    public void onDestroy() {
        business.onDestroy();
    }
}
