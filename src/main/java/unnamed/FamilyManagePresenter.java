/*
 * Lists the user's homes and opens the home pages from that list. loadFamilies asks a
 * FamilyManageModel for the list. The reply comes back on mHandler and is filtered before it
 * reaches the view. Every reply first closes the loading dialog. The two open methods launch the
 * settings page and the add-home page from the Activity that implements the view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.family.activity.AddFamilyActivity;
import com.tuya.smart.family.activity.FamilySettingActivity;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.model.IFamilyManageModel;
import com.tuya.smart.family.view.IFamilyManageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭管理Presenter类<br></br>
 * <p>
 * 实现View层的消息监听，及处理。
 * 通过model层与服务层交互以实现view层的功能调用。
 * <p/>
 */
public class FamilyManagePresenter extends BasePresenter {

    private IFamilyManageView view;
    private IFamilyManageModel model;
    /**
     * The view itself is cast to Activity, so the view implementation must be an Activity. The
     * context is used only to build the model.
     */
    private Activity activity;

    public FamilyManagePresenter(Context context, IFamilyManageView iFamilyView) {
        model = new FamilyManageModel(context, mHandler);
        this.view = iFamilyView;
        activity = (Activity) view;
    }

    /**
     * 加载家庭列表
     */
    public void loadFamilies() {
        // The reply arrives in handleMessage: 1 with the list, 2 for no home, 3 for failure.
        model.loadFamilyList(); // 请求获取服务
    }

    @Override
    public boolean handleMessage(Message msg) {
        /**
         * 消息处理
         */
        LoadingDialog2.dismiss();
        // Case 1 passes the filtered list, 3 passes error and errorCode, and 2 takes no payload.
        switch (msg.what) {
            case 1:
                @SuppressWarnings("unchecked")
                Result<List<FamilyBean>> result = (Result<List<FamilyBean>>) msg.obj;
                view.updateFamilyList(filterFamilies(result.obj));
                break;
            case 3:
                @SuppressWarnings("unchecked")
                Result<List<FamilyBean>> result1 = (Result<List<FamilyBean>>) msg.obj;
                String error = result1.error;
                String errorCode = result1.errorCode;
                view.loadFamilyListFail(error, errorCode);
                break;

            case 2:
                view.noFamily();
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * 过滤掉状态为3的家庭
     */
    private List<FamilyBean> filterFamilies(List<FamilyBean> all) {
        // A null or empty input is returned as it is, so updateFamilyList can receive null.
        if (all == null || all.isEmpty()) {
            return all;
        }

        // Builds a new list and leaves the input alone. Statuses [1, 3, 2] give the two homes with
        // statuses 1 and 2.
        List<FamilyBean> filtered = new ArrayList<FamilyBean>();
        for (FamilyBean familyBean : all) {
            if (familyBean.getFamilyStatus() != 3) {
                filtered.add(familyBean);
            }
        }
        return filtered;
    }


    /**
     * 打开家庭设置页面
     *
     * @param familyBean the family bean.
     */
    public void openFamilySetting(FamilyBean familyBean) {
        // 家族设置页
        Intent intent = new Intent(activity, FamilySettingActivity.class);
        intent.putExtra("familyBean", familyBean);
        // Request code 5, with the flag false.
        ActivityNavigator.startActivityForResult(activity, intent, 5, 0, false);
    }

    public void openAddFamily() {
        ActivityLauncher3.startActivityWithData(AddFamilyActivity.class, activity, "family_add_family.mist", null, 20000, 3);
    }
}
