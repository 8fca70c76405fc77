/*
 * Backs the "more" screen of a device group by turning clicks into group actions: renaming,
 * dismissing, leaving a share, moving rooms, listing member devices and replacing the group
 * picture. The picture flow chains activity results. A camera capture (request 1) feeds the crop
 * screen (request 2), whose returned bitmap is compressed, written to a temp file and uploaded
 * through the modify interactor. Permission prompts use request codes 5 and 6, and
 * onRequestPermissionsResult calls the matching request method again so its checks rerun after the
 * user answers. Group data is read from the SDK's cached group and product beans by groupId.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.multimedia.crop.CropActivity;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.activity.ConfigPositionActivity;
import com.tuya.smart.panel.base.interactor.ModifyGroupInfoInteractor;
import com.tuya.smart.panel.base.view.IDevInfoView;
import com.tuya.smart.panel.base.view.IPanelMoreView;
import com.tuya.smart.panel.group.activity.GroupDeviceListActivity;
import com.tuya.smart.panel.group.wifi.GroupWifiDeviceListActivity;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.bean.MenuBean;
import com.tuyasmart.stencil.global.model.ISuccessCallback;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;

import java.io.File;
import java.util.List;

public class GroupMorePresenter2 extends PanelMorePresenter {
    /**
     * Group handle created only by the IPanelMoreView constructor; the IDevInfoView constructor
     * leaves it null.
     */
    protected ITuyaGroup tuyaGroup;
    /**
     * Set only by the IDevInfoView constructor; when it is null, a finished picture upload reloads
     * the menu instead of updating the icon in place.
     */
    private IDevInfoView infoView;
    /**
     * Fixed file name of the camera capture inside the image directory, so every capture uses the
     * same path.
     */
    private String imageFileName = "img";
    /**
     * Uploads the cropped group picture; both constructors build it over a GroupInfoRepositoryImpl
     * for the same context.
     */
    private ModifyGroupInfoInteractor modifyInteractor;

    public GroupMorePresenter2(Context context, Intent intent, IDevInfoView view) {
        super(context, intent, view);
        this.infoView = view;
        GroupInfoRepositoryImpl repository = new GroupInfoRepositoryImpl(context);
        modifyInteractor = new ModifyGroupInfoInteractorImpl(repository);
    }

    /**
     * Variant for the panel-more view: it reads groupId after the superclass constructor has run
     * to create the group handle, and leaves infoView null.
     */
    public GroupMorePresenter2(Context context, Intent intent, IPanelMoreView view) {
        super(context, intent, view);
        tuyaGroup = TuyaHomeSdk.newGroupInstance(groupId);
        modifyInteractor = new ModifyGroupInfoInteractorImpl(new GroupInfoRepositoryImpl(context));
    }

    @Override
    public void onClick(int viewId) {
        // The superclass handles the click first; the branches below add the group-specific
        // actions, and several of them do nothing unless editable is set.
        super.onClick(viewId);
        if (viewId == R.id.action_edit_group) {
            if (editable) {
                openGroupDevices();
            }

        } else if (viewId == R.id.action_group_dismiss) {
            confirmDismissGroup();
        } else if (viewId == R.id.action_unconnect) {
            // The group id is passed as the share id, so leaving the share targets this group.
            confirmRemoveShare(groupId);
        } else if (viewId == R.id.action_group_rename) {
            if (editable) {
                showRenameDialog(null);
            }

        } else if (viewId == R.id.rl_panel_edit_device_rl) {
            PanelLogRecorder.getInstance().logPanelEvent(16, null);
            openDeviceInfo();

        } else if (viewId == R.id.action_feedback) {
            PanelLogRecorder.getInstance().logPanelEvent(1, null);
            PanelHelper.openHelpCenter(context, getDevId(), devName);
        } else if (viewId == R.id.action_group_position) {
            if (editable) {
                openConfigPosition();
            }

        } else if (viewId == R.id.action_share) {
            openShareEdit();
        } else if (viewId == R.id.action_smart_and_auto) {
            // Opens the manual-and-automation scheme page, passing the group through the groupId
            // query parameter.
            SchemeNavigator.openScheme(context, "tuyaSmart://devManualAndSmart?groupId=" + groupId);
        } else if (viewId == R.id.action_show_group_img
                || viewId == R.id.sd_panel_base_info_dev_img) {
            if (editable) {
                PanelLogRecorder.getInstance().logPanelEvent(8, null);

                // Item order matters: index 0 (camera) maps to requestTakePhoto in onChoose below,
                // and any other index maps to requestPickPhoto.
                String[] items = new String[]{
                        context.getString(R.string.my_profile_choose_pic_from_camera)
                        , context.getString(R.string.my_profile_choose_pic_from_local)

                };
                FamilyDialogUtils.showSingleChooseDialog(context, items, new FamilyDialogUtils.SingleChooseListener() {
                    @Override
                    public void onChoose(int which) {
                        if (which == 0) {
                            requestTakePhoto();

                        } else {
                            requestPickPhoto();
                        }

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
            }
        }
    }

    /**
     * Opens the member-device list. If either the group bean or its product bean is missing from
     * the SDK cache, it returns without any feedback.
     */
    protected void openGroupDevices() {
        GroupBean bean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        if (bean == null) {
            return;
        }
        String productId = bean.getProductId();
        ProductBean productBean = TuyaHomeSdk.getDataInstance().getProductBean(productId);
        if (productBean == null) {
            return;
        }
        if (controllable) {
            // Only a controllable standard group whose product category is "dj" gets the Wi-Fi
            // device list. Every other case, including non-controllable groups, uses the generic
            // list.
            if (bean.isStandard() && TextUtils.equals("dj", productBean.getCategory())) {
                Intent intent = new Intent(context, GroupWifiDeviceListActivity.class);
                intent.putExtra("extra_group_id", groupId);
                context.startActivity(intent);
            } else {
                GroupDeviceListActivity.actionStart(context, groupId);
            }
        } else {
            GroupDeviceListActivity.actionStart(context, groupId);
        }
    }


    /**
     * Starts the camera with request code 1 and asks it to write the photo to getImagePath();
     * onActivityResult then hands that file to the crop screen.
     */
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From API 24 the output is a content URI (see getUriForFile), so the camera app needs
        // read permission on it.
        if (Build.VERSION.SDK_INT >= 24)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        //remove the previous image
        File file = new File(getImagePath());
        if (file.exists()) {
            FileUtil2.deleteFile(file);
        }
        //ensure the image dir
        ensureImageDir();
        //FileProvider
        Uri origin_uri = getUriForFile(context, file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, origin_uri);
        ((Activity) context).startActivityForResult(intent, 1);
    }


    /**
     * Joins the directory and the fixed file name, e.g. "<image dir>/img"; getImageDir already
     * ends with a separator.
     */
    private String getImagePath() {
        return getImageDir() + imageFileName;
    }

    private String getImageDir() {
        String directory;
        // From API 24 images live under the root path, and older versions use the app cache path;
        // both end in the image folder plus a separator.
        if (Build.VERSION.SDK_INT >= 24) {
            directory = PathUtils.getRootPath() + PathConstants.IMAGE_FOLDER + File.separator;
        } else {
            directory = PathUtils.getCachePath(context, "") +
                    PathConstants.IMAGE_FOLDER + File.separator;
        }
        return directory;
    }

    /**
     * Creates the directory tree when it is absent; returns true if it already existed or mkdirs
     * succeeded.
     */
    private boolean ensureImageDir() {
        File file = new File(getImageDir());
        if (!file.exists()) {
            return file.mkdirs();
        }
        return true;
    }

    /**
     * Checks CAMERA and then READ_EXTERNAL_STORAGE, both under request code 5, and takes the photo
     * only when both checks return true. When either returns false, nothing happens here; the
     * permission result for code 5 calls this method again.
     */
    public void requestTakePhoto() {
        if (CheckPermissionUtils.requestPermission((Activity) context, Manifest.permission.CAMERA, 5, context.getString(R.string.ty_set_photo))) {

            if (CheckPermissionUtils.requestPermission((Activity) context, Manifest.permission.READ_EXTERNAL_STORAGE, 5, context.getString(R.string.ty_set_read_external_permission))) {
                takePhoto();
            }

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CheckPermissionUtils checkPermissionUtils = new CheckPermissionUtils((Activity) context);
        // Cancelled or failed results from any of the three request codes are dropped here.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 2:
                // Request 2 comes from the crop screen; the upload proceeds only if the storage
                // permission check (code 3) passes.
                if (checkPermissionUtils.checkSinglePermission(Manifest.permission.READ_EXTERNAL_STORAGE, 3)) {
                    saveCroppedImage(data);
                }
                break;
            case 1:
                // Request 1 is the camera capture. The fixed image path is resolved to a file path
                // and passed to the crop screen, which reports back as request 2.
                String select_file_path = PhotoFileUtil.resolveFilePath(getImagePath(), Uri.fromFile(new File(getImagePath())), context);
                cropImage(new File(select_file_path));
                break;
            // Request 1006 is the room-position screen started by openConfigPosition.
            case 1006:
                onPositionUpdated();
                break;

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The superclass handles the result first. Codes 5 and 6 then rerun the photo request that
        // prompted, so its permission checks run again and continue if permission is now granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 5:
                requestTakePhoto();
                break;
            case 6:
                requestPickPhoto();
                break;
        }
    }

    /**
     * Reads the bitmap from the "data" extra, which cropImage asks for through return-data. A null
     * intent or missing extras throws inside the try and leaves bitmap null, so the failure toast
     * is shown.
     */
    public void saveCroppedImage(Intent data) {
        Bitmap bitmap = null;
        try {
            Bundle extras = data.getExtras();
            bitmap = (Bitmap) extras.get("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap != null) {
            // The compressed bytes go to the per-group temp file. The upload starts only when the
            // write succeeds; otherwise the same failure toast appears.
            if (FileUtil2.writeBytes(BitmapCompressor.compressBitmapToSize(bitmap, 200), getCropFilePath())) {
                //upload the group image
                LoadingDialogHelper.showFullPageLoading(context);
                modifyInteractor.modifyGroupImg(groupId, new File(getCropFilePath()), new ModifyGroupInfoInteractor.ModifyGroupImgCallback() {

                    @Override
                    public void onSuccess(String groupIconUrl) {
                        LoadingDialogHelper.dismissFullPageLoading();
                        // With the device-info view, the icon is updated in place from the
                        // returned URL; otherwise the whole menu is rebuilt.
                        if (infoView != null) {
                            infoView.updateGroupIcon(getDevId(), groupIconUrl);
                        } else {
                            loadMenu();
                        }
                    }

                    @Override
                    public void onFailure() {
                        ToastUtil2.showLongToast(context, R.string.image_load_failure);
                        LoadingDialogHelper.dismissFullPageLoading();
                    }

                });


            } else {
                ToastUtil2.showLongToast(context, R.string.image_load_failure);
            }
        } else {
            ToastUtil2.showLongToast(context, R.string.image_load_failure);
        }
    }

    /**
     * Per-group temp file: groupId 42 gives "<image dir>/temp42". Unlike getImageDir, it always
     * uses the root path, whatever the API level.
     */
    private String getCropFilePath() {
        return getGroupImageDir() + "temp" + groupId;
    }

    private String getGroupImageDir() {
        return PathUtils.getRootPath() + PathConstants.IMAGE_FOLDER + File.separator;
    }

    /**
     * Android N uri getting methods.
     *
     * @param context context
     * @param file    source file
     * @return uri of the file
     */
    private Uri getUriForFile(@NonNull Context context, File file) {
        Uri uri = Uri.fromFile(file);
        // Below API 24, or when there is no external cache dir, this keeps the file URI. Otherwise
        // it returns a FileProvider URI whose authority is the package name plus ".fileprovider",
        // and the manifest's provider must declare that authority.
        if (context.getExternalCacheDir() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context,
                    context.getApplicationContext().getPackageName() + ".fileprovider",
                    file);
        }
        return uri;
    }


    /**
     * The gallery path needs only READ_EXTERNAL_STORAGE, under code 6, and then opens the crop
     * screen with no input file.
     */
    public void requestPickPhoto() {
        if (CheckPermissionUtils.requestPermission((Activity) context, Manifest.permission.READ_EXTERNAL_STORAGE, 6, context.getString(R.string.ty_set_photoalbum))) {
            PanelLogRecorder.getInstance().logPanelEvent(7, null);
            cropImage(null);
        }
    }

    /**
     * Launches the crop activity explicitly with request code 2. return-data asks for the cropped
     * bitmap in the result extras, and outputX/outputY request 200 by 200. A null file leaves the
     * intent without data.
     */
    private void cropImage(File file) {
        Intent intent = new Intent("com.tuyasmart.action.CROP");
        if (file != null)
            intent.setData(Uri.fromFile(file));
        intent.putExtra("return-data", true);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.setClass(context, CropActivity.class);
        ((Activity) context).startActivityForResult(intent, 2);
    }

    /**
     * Builds the group menu from the menu model and pushes it to infoView, which only the
     * IDevInfoView constructor sets.
     */
    public void showMenu() {
        List<MenuBean> beans = getMenuModel().buildGroupMenu(groupId);
        infoView.updateMenuList(beans);
    }

    /**
     * Opens device info in group mode; the name extra is added only when the group bean is cached.
     */
    private void openDeviceInfo() {
        Intent intent = new Intent(context, DevInfoActivity.class);
        intent.putExtra("intent_devid", getDevId());
        intent.putExtra("extra_panel_group_id", groupId);
        intent.putExtra("extra_is_group", true);
        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        if (groupBean != null) {
            intent.putExtra("extra_panel_name", groupBean.getName());
        }
        ((Activity) context).startActivity(intent);
    }

    /**
     * After confirmation, a DeviceEvent is posted before the dismiss request is sent, so it fires
     * whether or not dismissal succeeds. On success the dispatcher is notified and message 1013
     * goes to the handler.
     */
    protected void confirmDismissGroup() {
        FamilyDialogUtils.showConfirmDialog((Activity) context, R.string.ty_simple_confirm_title, R.string.group_dismiss_dialog_title, new FamilyDialogUtils.ConfirmAndCancelListener() {
            @Override
            public void onConfirmClick() {
                TuyaSmartSdk.getEventBus().post(new DeviceEvent());
                TuyaHomeSdk.newGroupInstance(groupId).dismissGroup(new IResultCallback() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        ToastUtil2.showLongToast(context, context.getString(R.string.fail) + " " + errorMessage);
                    }

                    @Override
                    public void onSuccess() {
                        ToastUtil2.showShortToast(context, context.getString(R.string.group_dismiss_success));
                        DeviceServiceDispatcher.onGroupDissolved(groupId);
                        mHandler.sendEmptyMessage(1013);
                    }
                });
            }

            @Override
            public void onCancelClick() {

            }
        });

    }

    private void confirmRemoveShare(final long shareId) {
        FamilyDialogUtils.showConfirmDialog((Activity) context, R.string.ty_simple_confirm_title, R.string.device_confirm_removeshare, new FamilyDialogUtils.ConfirmAndCancelListener() {
            @Override
            public void onConfirmClick() {
                removeShare(shareId);
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    /**
     * Same flow as dismissal, but for leaving a shared group. The event is posted first, a failure
     * shows the error string, and success notifies the dispatcher and sends 1013.
     */
    private void removeShare(long shareId) {
        TuyaSmartSdk.getEventBus().post(new DeviceEvent());
        new ShareBusiness2().removeGroupShare(shareId, new Business.ResultListener() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Object o, String errorString) {
                ToastUtil2.showLongToast(context, context.getString(R.string.fail) + " " + errorString);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Object o, String errorString) {
                DeviceServiceDispatcher.onGroupDissolved(groupId);
                mHandler.sendEmptyMessage(1013);
            }
        });
    }

    /**
     * Returns the SDK's cached bean for this group, or null if none is cached.
     */
    public GroupBean getGroupBean2() {
        return TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
    }

    /**
     * Opens the group share editor through the scheme navigator, with the mode set to "group" and
     * the group id in the bundle.
     */
    protected void openShareEdit() {

        Bundle bundle = new Bundle();
        bundle.putLong("intent_groupid", groupId);
        bundle.putString("intent_mode", "group");
        bundle.putBoolean("not finish before activity", true);
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(context, "group_share_edit").putExtras(bundle));
    }

    /**
     * Request code 1006 routes the result through onActivityResult to onPositionUpdated; the
     * current roomId is passed along with the group id.
     */
    protected void openConfigPosition() {
        Intent intent = new Intent(context, ConfigPositionActivity.class);
        intent.putExtra("intent_action_groupid", groupId);
        intent.putExtra("intent_action_roomid", roomId);
        ((Activity) context).startActivityForResult(intent, 1006);

    }

    // shows the rename dialog for the group
    protected void showRenameDialog(final ISuccessCallback cb) {
        // The edit field is pre-filled with the current devName.
        FamilyDialogUtils.showEditDialog((Activity) context, context.getString(R.string.rename),
                "", "", devName, context.getString(R.string.save), context.getString(R.string.cancel),
                new FamilyDialogUtils.SaveListener() {

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public boolean onSave(String name) {
                        // Whitespace-only names post message 1011 with the empty-name string and
                        // return false instead of renaming. A name that passes is saved untrimmed.
                        if (name.trim().isEmpty()) {
                            mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(1011, com.tuyasmart.stencil.R.string.device_name_is_null));
                            return false;
                        }
                        renameGroup2(name, cb);
                        return true;
                    }
                });

    }

    @SuppressLint("JavaChineseString")
    protected void renameGroup2(final String name, final ISuccessCallback cb) {
        TuyaHomeSdk.newGroupInstance(groupId)
                .renameGroup(name, new IResultCallback() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        ToastUtil2.showLongToast(context, context.getString(R.string.fail) + " " + errorMessage);
                    }

                    @Override
                    public void onSuccess() {
                        if (cb != null)
                            cb.onSuccess(name);
                        ConfigFlowController.refresh();
                        DeviceServiceDispatcher.onGroupNameChanged(groupId, name);
                        ToastUtil2.showLongToast(context, context.getString(R.string.success));
                        Result r = new Result();
                        r.obj = name;
                        mHandler.sendMessage(MessageFactory.obtainMessageWithObj(1012, r));
                    }
                });

    }

}
