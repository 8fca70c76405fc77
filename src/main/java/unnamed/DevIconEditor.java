package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.tuya.smart.multimedia.crop.CropActivity;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.interactor.ModifyDevInfoInteractor;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;

import java.io.File;

/**
 * 设备图标：拍照或从相册选图，裁剪后上传（ModifyDevInfoInteractorImpl → DeviceInfoRepositoryImpl），成功后刷新菜单
 */
public class DevIconEditor {

    private final Activity activity;
    private final String devId;
    private final Runnable onUpdated;
    private final ModifyDevInfoInteractor modifyInteractor;

    public DevIconEditor(Activity activity, String devId, Runnable onUpdated) {
        this.activity = activity;
        this.devId = devId;
        this.onUpdated = onUpdated;
        modifyInteractor = new ModifyDevInfoInteractorImpl(new DeviceInfoRepositoryImpl(activity));
    }

    /** 拍照或从相册选 */
    public void chooseImage() {
        String[] items = new String[]{
                activity.getString(R.string.my_profile_choose_pic_from_camera),
                activity.getString(R.string.my_profile_choose_pic_from_local)
        };
        FamilyDialogUtils.showSingleChooseDialog(activity, items, new FamilyDialogUtils.SingleChooseListener() {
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

    private void requestTakePhoto() {
        if (CheckPermissionUtils.requestPermission(activity, Manifest.permission.CAMERA, 5, activity.getString(R.string.ty_set_photo))
                && CheckPermissionUtils.requestPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE, 5, activity.getString(R.string.ty_set_read_external_permission))) {
            File file = new File(getImageDir() + "img");
            if (file.exists()) {
                FileUtil2.deleteFile(file);
            }
            new File(getImageDir()).mkdirs();
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= 24) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            activity.startActivityForResult(intent, 1);
        }
    }

    private void requestPickPhoto() {
        if (CheckPermissionUtils.requestPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE, 6, activity.getString(R.string.ty_set_photoalbum))) {
            cropImage(null);
        }
    }

    private void cropImage(File file) {
        Intent intent = new Intent("com.tuyasmart.action.CROP");
        if (file != null) {
            intent.setData(Uri.fromFile(file));
        }
        intent.putExtra("return-data", true);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.setClass(activity, CropActivity.class);
        activity.startActivityForResult(intent, 2);
    }

    private String getImageDir() {
        return PathUtils.getRootPath() + PathConstants.IMAGE_FOLDER + File.separator;
    }

    public void onRequestPermissionsResult(int requestCode) {
        if (requestCode == 5) {
            requestTakePhoto();
        } else if (requestCode == 6) {
            requestPickPhoto();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            cropImage(new File(getImageDir() + "img"));
        } else if (requestCode == 2) {
            saveCroppedImage(data);
        }
    }

    // 裁剪结果压缩后上传
    private void saveCroppedImage(Intent data) {
        Bundle extras = data == null ? null : data.getExtras();
        Bitmap bitmap = extras == null ? null : (Bitmap) extras.get("data");
        String path = getImageDir() + "temp" + devId;
        new File(getImageDir()).mkdirs();
        if (bitmap == null || !FileUtil2.writeBytes(BitmapCompressor.compressBitmapToSize(bitmap, 200), path)) {
            ToastUtil2.showLongToast(activity, R.string.image_load_failure);
            return;
        }
        LoadingDialogHelper.showFullPageLoading(activity);
        modifyInteractor.modifyDeviceImg(devId, null, new File(path), new ModifyDevInfoInteractor.ModifyDeviceImgCallback() {
            @Override
            public void onSuccess(String iconUrl) {
                LoadingDialogHelper.dismissFullPageLoading();
                onUpdated.run();
            }

            @Override
            public void onFailure() {
                LoadingDialogHelper.dismissFullPageLoading();
                ToastUtil2.showLongToast(activity, R.string.image_load_failure);
            }
        });
    }
}
