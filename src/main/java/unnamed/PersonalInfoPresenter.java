/*
 * Runs the personal info screen. It shows the model's menu rows and handles taps on them: phone
 * binding, nickname, time zone, temperature unit, or a generic scheme target. It also changes the
 * avatar from camera or album through a crop screen and an upload. Model replies and internal
 * refresh requests meet in handleMessage, where message 20 is the common signal to redraw the
 * menus. The host must forward onActivityResult: a captured photo leads to crop, and crop leads to
 * onCropResult. A crop result that arrives without storage read permission is parked in
 * pendingIntent until cropPendingImage runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.mistbase.bean.MistConfigBean;
import com.tuya.smart.multimedia.crop.CropActivity;
import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.activity.ChooseTimeZoneActivity;
import com.tuya.smart.personal.base.model.IPersonalInfoView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.enums.TempUnitEnum;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.bean.MenuBean;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PersonalInfoPresenter extends BasePresenter {

    /**
     * Camera capture request; its result starts a crop of the captured file.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;
    /**
     * Crop request; its result is processed, or parked when storage read permission is missing.
     */
    private static final int REQUEST_CROP_PHOTO = 2;
    private final Activity activity;
    private IPersonalInfoView view;
    private PersonalInfoModel model;
    /**
     * Crop result held while storage read permission is missing; cleared after it is processed and
     * on destroy.
     */
    private Intent pendingIntent;
    private MistConfigBean mistConfig;
    private String styleName;

    public PersonalInfoPresenter(Activity activity, IPersonalInfoView view) {
        this.activity = activity;
        this.view = view;

        model = new PersonalInfoModel(this.activity, mHandler);


        // The style config is loaded from the asset file only when the shared manager has none
        // yet, so later presenters reuse it.
        MistConfigManager manager = MistConfigManager.getInstance();
        if (!manager.isLoaded()) {
            manager.loadConfig(this.activity, "mist_style1_config.json");
        }
        mistConfig = manager.getConfig();

        // Read once here; an empty name or "style0" sends phone binding to the plain scheme, and
        // any other name sends it to the templated page.
        styleName = mistConfig.getStyleName();
    }

    public void updateUserInfo() {
        view.updateMenus(model.getMenus());
    }

    public void updateNickName(String nickName) {
        // The loading overlay stays until the model answers with 2, which goes to saveNickName, or
        // with 1, which shows an error.
        LoadingDialogHelper.showFullPageLoading(activity);
        model.updateNickName(nickName);
    }

    /**
     * Stores the new nickname on the locally saved user, refreshes config, drops the loading
     * overlay and posts 20 to redraw the menus.
     */
    private void saveNickName(String nickName) {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        user.setNickName(nickName);
        TuyaHomeSdk.getUserInstance().saveUser(user);

        ConfigFlowController.refresh();
        LoadingDialogHelper.dismissFullPageLoading();
        mHandler.sendEmptyMessage(20);
    }

    public void onMenuItemClick(MenuBean menuBean) {
        final User user = TuyaHomeSdk.getUserInstance().getUser();
        switch (menuBean.getTag()) {
            case "bind_phone": {
                // The plain scheme depends on whether the user already has a mobile number.
                String scheme = TextUtils.isEmpty(user.getMobile()) ? "bind_cellphone" : "bind_cellphone_change";
                if (!TextUtils.isEmpty(styleName) && !"style0".equals(styleName)) {
                    Map<String, Object> param = new HashMap<>();
                    param.put("mode", "phone_bind");
                    Bundle bundle = new Bundle();
                    bundle.putString("_title_", activity.getString(R.string.mobile_binding));
                    // The template id comes from the style config's phone-bind entry, and the page
                    // opens through the fixed scheme "bind_cellphonestyle1".
                    bundle.putString("_template_id_", mistConfig.getPhoneBind().getName());
                    bundle.putString("_template_json_", "");
                    bundle.putSerializable("_template_data_", (Serializable) param);
                    bundle.putBoolean("_scroll_", false);
                    bundle.putBoolean("_needlogin_", true);
                    bundle.putString("style", mistConfig.getStyleName());
                    SchemeRequest request = new SchemeRequest(activity,
                            "bind_cellphonestyle1");
                    request.setParams(bundle);
                    SchemeNavigator.openScheme(request);
                } else {
                    SchemeNavigator.openScheme(activity, scheme);
                }
                break;
            }
            case "nick_name": {
                view.showNickNameDialog(model.getNickName());
                break;
            }
            case "timezone": {
                Intent intent = new Intent(activity, ChooseTimeZoneActivity.class);
                // Request code 4 comes back to onActivityResult, which then reloads user info from
                // the model.
                activity.startActivityForResult(intent, 4);
                break;
            }
            case "temperature_unit": {
                // Dialog position 0 maps to Celsius and position 1 to Fahrenheit in onChoose.
                final String[] items = new String[]{"℃", "℉"};
                String tempUnit = ConditionSourceHelper.getTempUnit();
                int i = 0;
                for (; i < items.length; i++) {
                    if (TextUtils.equals(items[i], tempUnit)) {
                        break;
                    }
                }

                FamilyDialogUtils.showSingleChooseDialog(activity, items, new FamilyDialogUtils.SingleChooseListener() {

                    @Override
                    public void onChoose(final int position) {
                        TempUnitEnum tempUnit = position == 0 ? TempUnitEnum.Celsius : TempUnitEnum.Fahrenheit;
                        // The unit is changed on the server first. Only on success are the local
                        // unit stored, the change event posted, the dashboard told and the menus
                        // redrawn; on error, the message is toasted and logged.
                        TuyaHomeSdk.getUserInstance().setTempUnit(tempUnit, new IResultCallback() {
                            @Override
                            public void onError(String code, String error) {
                                view.showToast(error);
                                AppLog.error("PersonalInfoPresenter", "errorMsg is: " + error);

                            }

                            @Override
                            public void onSuccess() {
                                // For example, choosing position 1 stores "℉" as the local unit.
                                ConditionSourceHelper.setTempUnit(items[position]);
                                TuyaSdk.getEventBus().post(new TempUnitChangedEvent());
                                Bundle layoutBundle = new Bundle();
                                layoutBundle.putString("action", "temperature_update");
                                layoutBundle.putString("unit", items[position]);
                                // Sends a "DashboardAction" request carrying action
                                // "temperature_update" and the chosen symbol.
                                SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity, "DashboardAction", layoutBundle));
                                mHandler.sendEmptyMessage(20);
                            }

                        });
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                break;
            }
            default:
                // Generic rows act only when marked clickable and given a non-null target;
                // otherwise the tap is ignored.
                if (!menuBean.getData().isClick() || menuBean.getData().getTarget() == null) {
                    return;
                }

                SchemeNavigator.openScheme(activity, UrlBuilder.buildUrl(menuBean.getData().getTarget()));

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
        // Drops any parked crop result so it cannot be processed after teardown.
        pendingIntent = null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message codes are sent by the personal info model
        switch (msg.what) {
            // Codes 7 and 20 both redraw the menus, and 6 reaches the same place by posting 20.
            case 7:
                updateUserInfo();
                break;
            // Codes 1 and 10000 also drop the full-page loading; 5 only toasts the error.
            case 1:
                ToastUtil2.showShortToast(activity, ((Result) msg.obj).error);
                LoadingDialogHelper.dismissFullPageLoading();
                break;
            case 5:
                ToastUtil2.showShortToast(activity, ((Result) msg.obj).error);
                break;

            case 2:
                // The Result payload carries the nickname that the model accepted.
                saveNickName((String) ((Result) msg.obj).getObj());
                break;

            case 6:
                mHandler.sendEmptyMessage(20);
                break;

            case 20:
                updateUserInfo();
                break;

            case 10000:
                ToastUtil2.showShortToast(activity, ((Result) msg.obj).error);
                LoadingDialogHelper.dismissFullPageLoading();
                break;

        }
        return super.handleMessage(msg);
    }


    public void pickAvatarFromAlbum() {
        // Request code 6 and the album rationale string go to the permission helper, and the crop
        // screen opens with no source file only when it reports the permission as held.
        if (CheckPermissionUtils.requestPermission(activity, "android.permission.READ_EXTERNAL_STORAGE",
                6, activity.getString(R.string.ty_set_photoalbum))) {
            startCrop(null);
        }
    }

    private static Uri getFileUri(@NonNull Context context, File file) {
        Uri fileUri = null;
        if (context.getExternalCacheDir() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String authority = context.getApplicationContext().getPackageName() + ".provider";
                fileUri = FileProvider.getUriForFile(context, authority, file);
            } else {
                fileUri = Uri.fromFile(file);
            }
        }
        return fileUri;
    }

    private void openCamera() {
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The capture file is named by the user's uid, and any old one is deleted so the result is
        // the new shot.
        File file = new File(getCaptureFilePath());
        if (file.exists()) {
            FileUtil2.deleteFile(file);
        }

        // The avatar directory must exist before the camera app writes into it.
        ensureAvatarDir();
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(activity, file));
        activity.startActivityForResult(imageCaptureIntent, REQUEST_TAKE_PHOTO);
    }

    private void startCrop(File uri) {
        Intent innerIntent = new Intent("com.tuyasmart.action.CROP");
        if (uri != null) {
            // A null file leaves the intent without data.
            innerIntent.setData(Uri.fromFile(uri));
        }
        // return-data asks the crop screen to hand the bitmap back in the "data" extra that
        // onCropResult reads; the output size requested is 50 by 50.
        innerIntent.putExtra("return-data", true);
        innerIntent.putExtra("outputX", 50);
        innerIntent.putExtra("outputY", 50);
        innerIntent.setClass(activity, CropActivity.class);
        activity.startActivityForResult(innerIntent, REQUEST_CROP_PHOTO);
    }

    private String getAvatarDir() {
        // Ends with a separator so file names can be appended. For uid "u1", the capture file is
        // <dir>u1 and the crop file is <dir>tempu1.
        return PathUtils.getBasePath() + PathConstants.AVATAR_DIR + File.separator;
    }

    private String getCaptureFilePath() {
        return getAvatarDir() + TuyaHomeSdk.getUserInstance().getUser().getUid();
    }

    private String getCropFilePath() {
        return getAvatarDir() + "temp" + TuyaHomeSdk.getUserInstance().getUser().getUid();
    }

    private void ensureAvatarDir() {
        File avatarDirFile = new File(getAvatarDir());

        if (!avatarDirFile.exists()) {
            avatarDirFile.mkdirs();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CheckPermissionUtils checkPermissionUtils = new CheckPermissionUtils(activity);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CROP_PHOTO:
                    // Request code 3 goes with the permission check; without the permission, the
                    // result is parked rather than lost.
                    if (checkPermissionUtils.checkSinglePermission("android.permission.READ_EXTERNAL_STORAGE", 3)) {
                        onCropResult(data);
                    } else {
                        // Keep the result until storage permission is granted
                        pendingIntent = data;
                    }
                    break;

                // A result under code 3 is processed only once the read permission is no longer
                // lacking.
                case 3:
                    if (!checkPermissionUtils.lacksPermission("android.permission.READ_EXTERNAL_STORAGE")) {
                        onCropResult(data);
                    }

                    break;
                case REQUEST_TAKE_PHOTO:
                    // The camera wrote to the capture path, so the crop starts from that file.
                    startCrop(new File(getCaptureFilePath()));
                    break;
                case 4:
                    model.loadUserInfo();
                    break;
                // Any other request code that returns RESULT_OK shows the network error toast.
                default:
                    ToastUtil2.showShortToastRes(activity, R.string.ty_network_error);
                    break;
            }
        }
    }

    /**
     * Meant to be called once permission is granted; it processes the parked result at most once
     * and then clears it.
     */
    public void cropPendingImage() {
        if (pendingIntent != null) {
            onCropResult(pendingIntent);
            pendingIntent = null;
        }
    }

    public void onCropResult(Intent data) {
        Bitmap mBitmap = null;
        try {
            // Missing extras or a non-bitmap value end in the catch or leave mBitmap null, and
            // both paths reach the failure toast below.
            mBitmap = (Bitmap) data.getExtras().get("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == mBitmap) {
            ToastUtil2.showLongToastRes(activity, R.string.image_load_failure);
            return;
        }

        // The bitmap is compressed with a target of 200 and written to the crop path, which is the
        // same file the upload then reads.
        boolean isSuccess = FileUtil2.writeBytes(BitmapCompressor.compressBitmapToSize(mBitmap, 200), getCropFilePath());
        if (isSuccess) {
            LoadingDialogHelper.showFullPageLoading(activity);
            TuyaHomeSdk.getUserInstance().uploadUserAvatar(new File(getCropFilePath()), new IBooleanCallback() {
                                                               @Override
                                                               public void onSuccess() {
                                                                   // Upload callbacks may arrive off the UI thread, so
                                                                   // the config refresh, picture refresh and dialog
                                                                   // dismissal are posted to it.
                                                                   activity.runOnUiThread(new Runnable() {
                                                                       @Override
                                                                       public void run() {
                                                                           ConfigFlowController.refresh();
                                                                           refreshHeadPic();
                                                                           LoadingDialogHelper.dismissFullPageLoading();
                                                                       }
                                                                   });

                                                               }

                                                               @Override
                                                               public void onError(String code, final String error) {
                                                                   activity.runOnUiThread(new Runnable() {
                                                                       @Override
                                                                       public void run() {
                                                                           ToastUtil2.showLongToastRes(activity, R.string.image_load_failure);
                                                                           LoadingDialogHelper.dismissFullPageLoading();
                                                                       }
                                                                   });

                                                               }
                                                           }
            );

        } else {
            ToastUtil2.showLongToastRes(activity, R.string.image_load_failure);
        }
    }

    private void refreshHeadPic() {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        // The view keeps its old picture when there is no user or the head picture URL is empty.
        if (user != null) {

            String headPic = user.getHeadPic();

            if (!TextUtils.isEmpty(headPic)) {
                view.showHeadPic(headPic);
            }
        }
    }

    public void takePhoto() {
        openCamera();
    }

    public void cropAvatar() {
        // Opens the crop screen with no source file and without the permission check done by
        // pickAvatarFromAlbum.
        startCrop(null);
    }
}
