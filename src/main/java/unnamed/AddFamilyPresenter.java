/*
 * Drives the create-or-edit home screen, sitting between the view and an AddFamilyModel that
 * reports back through the shared mHandler. The constructor builds the model and asks it for the
 * default rooms right away. Each reply reaches handleMessage as a Message, whose what code selects
 * the view callback that receives the Result payload. Create and update requests go straight to
 * the model. onActivityResult folds the results of the room-name page and the location picker back
 * into the view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.family.R;
import com.tuya.smart.family.activity.FamilySettingActivity;
import com.tuya.smart.family.activity.UpdateNameActivity;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.RoomCheckBean;
import com.tuya.smart.family.model.IAddFamilyModel;
import com.tuya.smart.family.view.IAddFamilyView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建/ 编辑 家庭presenter类<br></br>
 * <p>
 * 实现View层的消息监听，及处理。
 * 通过model层与服务层交互以实现view层的功能调用。
 * </p>
 */
public class AddFamilyPresenter extends BasePresenter {

    /**
     * Used for string lookups and also cast to Activity when pages are launched, so
     * openAddRoomPage and openFamilySetting need an Activity here.
     */
    private Context context;
    private IAddFamilyView view;
    private IAddFamilyModel model;

    /**
     * @param context           上下文
     * @param iAddFamilyView    addFamily view层
     * @param launchForComplete 是否进入完成流程
     */
    public AddFamilyPresenter(Context context, IAddFamilyView iAddFamilyView, boolean launchForComplete) {
        this.context = context;
        // The model gets the base presenter's mHandler, so its replies come back through
        // handleMessage below rather than through callbacks.
        model = new AddFamilyModel(context, mHandler);
        // The default room list is requested at construction. handleMessage takes room-list
        // results as case 1 (rooms) and case 2 (error).
        model.loadDefaultRooms();
        this.view = iAddFamilyView;

        L.d("AddFamilyPresenter", "LaunchForComplete " + launchForComplete);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes come in pairs: 1/2 for default rooms, 3/4 for create, 5/6 for update. Success
        // cases pass Result.obj on, and failure cases pass error and errorCode. Unknown codes skip
        // the switch.
        switch (msg.what) {
            case 1:
                @SuppressWarnings("unchecked")
                List<RoomCheckBean> roomList = (List<RoomCheckBean>) ((Result) msg.obj).obj;
                view.notifyDataChange(roomList);
                break;

            case 2:
                @SuppressWarnings("unchecked")
                Result<List<RoomCheckBean>> result = (Result<List<RoomCheckBean>>) msg.obj;
                String error = result.error;
                String errorCode = result.errorCode;
                view.getDefaultRoomFail(error, errorCode);
                break;

            case 3:
                @SuppressWarnings("unchecked")
                FamilyBean family = ((Result<FamilyBean>) msg.obj).obj;
                view.createSuc(family);
                break;

            case 4:
                @SuppressWarnings("unchecked")
                Result<FamilyBean> resultCreate = (Result<FamilyBean>) msg.obj;
                String error2 = resultCreate.error;
                String errorCode2 = resultCreate.errorCode;
                view.createFail(error2, errorCode2);
                break;

            case 5:
                @SuppressWarnings("unchecked")
                FamilyBean family1 = ((Result<FamilyBean>) msg.obj).obj;
                view.updateSuc(family1);
                break;

            case 6:
                @SuppressWarnings("unchecked")
                Result<FamilyBean> result6 = (Result<FamilyBean>) msg.obj;
                String error6 = result6.error;
                String errorCode6 = result6.errorCode;
                view.updateFail(error6, errorCode6);
                break;
        }

        // Every message, handled above or not, is still passed to BasePresenter, and its return
        // value becomes this method's result.
        return super.handleMessage(msg);
    }

    /**
     * 打开新增房间页面
     */
    public void openAddRoomPage() {
        // The extras give UpdateNameActivity a field label, an empty starting value and the type
        // tag "add_other_room".
        Map<String, Object> input = new HashMap<>();
        input.put("update_name", context.getString(R.string.room_name));
        input.put("update_value", "");
        input.put("type", "add_other_room");
        ActivityLauncher3.startActivityWithExtras(UpdateNameActivity.class, (Activity) context, context.getString(R.string.add_room), "family_update_name.mist", "", input, false, true, 0, 0);
    }

    /**
     * 创建家庭
     *
     * @param homeName         home name.
     * @param longitude        longitude.
     * @param latitude         latitude.
     * @param homeGeoName      geoname
     * @param selectRoomBeanList rooms.
     */
    public void createFamily(String homeName, double longitude, double latitude, String homeGeoName,
                             List<String> selectRoomBeanList) {
        // 请求创建家庭服务
        model.createFamily(homeName, longitude, latitude, homeGeoName, selectRoomBeanList);
    }

    /**
     * 编辑家庭
     *
     * @param homeId           home id.
     * @param homeName         home name.
     * @param longitude        longitude.
     * @param latitude         latitude.
     * @param homeGeoName      geoname
     * @param selectRoomBeanList 房间列表bean
     * @param updateMode       the update mode.
     */
    public void updateFamily(long homeId, String homeName, double longitude, double latitude,
                             String homeGeoName, List<String> selectRoomBeanList, boolean updateMode) {
        // 请求更新家庭服务
        model.updateFamily(homeId, homeName, longitude, latitude, homeGeoName,
                selectRoomBeanList, updateMode);
    }

    /**
     * 打开家庭设置页面
     *
     * @param familyBean the family bean.
     */
    public void openFamilySetting(FamilyBean familyBean) {
        // 家族设置页
        Intent intent = new Intent(context, FamilySettingActivity.class);
        // Passing FamilyBean as an Intent extra requires it to be Serializable or Parcelable.
        intent.putExtra("familyBean", familyBean);
        // Opens the settings page with request code 5 and the flag set to true.
        // FamilyManagePresenter opens the same page with false.
        ActivityNavigator.startActivityForResult((Activity) context, intent, 5, 0, true);
    }

    /**
     * Branches on resultCode only, so any request that returns 1002 or 10001 is handled. A null
     * data Intent is ignored in both branches.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1002) {
            if (data != null) {
                String roomName = data.getStringExtra("addRoomName");
                // The new room is appended to the list the view already holds, and that same list
                // is handed back, so no copy is made here.
                List<RoomCheckBean> list = view.getData();
                RoomCheckBean roomBean = new RoomCheckBean();
                roomBean.name = roomName;
                // Marked selected so the added room starts out checked.
                roomBean.sel = true;
                list.add(roomBean);
                view.notifyDataChange(list);
            }
        } else if(resultCode == 10001) {
            if (data != null) {
                // A missing coordinate reads as 0.0, so a result with no extras gives the location
                // (0.0, 0.0).
                double lat = data.getDoubleExtra("lat", 0d);
                double lng = data.getDoubleExtra("lng", 0d);
                String homeGeoName = data.getStringExtra("address");

                // A null or empty address becomes "", so setLocation never gets a null name.
                if (TextUtils.isEmpty(homeGeoName)) {
                    homeGeoName = "";
                }
                view.setLocation(homeGeoName, lat, lng);
            }
        }
    }
}
