/*
 * Lets the user pick, crop and upload a member avatar. A bottom dialog offers the album, which
 * launches CropActivity with request code 2. The crop result is processed only once read-storage
 * permission is granted, and until then it is held. Processing compresses the bitmap, writes it to
 * the avatar directory and uploads it through FileUploadModel. The upload reply on mHandler gives
 * the view the file name and the remote icon address, or shows a failure toast.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.util.TimeStampManager;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.family.R;
import com.tuya.smart.family.view.IUploadAvatarView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.multimedia.crop.CropActivity;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;
import com.tuya.smart.utils.DialogUtil;

import java.io.File;

/**
 * 修改头像 presenter类<br></br>
 * <p>
 * 实现View层的消息监听，及处理。
 * 通过model层与服务层交互以实现view层的功能调用。
 * <p/>
 */
public class UploadAvatarPresenter extends BasePresenter {

    private Context context;
    private FileUploadModel uploader;
    private IUploadAvatarView view;
    /**
     * A crop result waiting for storage permission. cropPendingImage clears it after use, and
     * onDestroy clears it too.
     */
    private Intent pendingIntent;
    /**
     * Set on each crop and read when the upload reply arrives, so the reply reports the most
     * recent name.
     */
    private String avatarFilePath, avatarFileName;

    public UploadAvatarPresenter(Context context, IUploadAvatarView view) {
        super(context);
        this.context = context;
        uploader = new FileUploadModel(context, mHandler);
        this.view = view;
    }

    /**
     * 显示图片选择dialog
     */
    public void showImageSourceDialog() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.dialog_choose_image_source, null);
        final Dialog dialog = new Dialog(context, R.style.Theme_CustomDialog_Animation_Fullscreen);

        // The camera option is hidden, leaving only the album and cancel.
        layout.findViewById(R.id.choose_from_camera).setVisibility(View.GONE);
        layout.findViewById(R.id.choose_from_local).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a null file, no data URI is set on the crop Intent.
                        startCrop(null);
                        dialog.dismiss();
                    }
                });
        layout.findViewById(R.id.choose_from_local)
                .setContentDescription(context.getString(R.string.auto_test_member_details_album));
        layout.findViewById(R.id.choose_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        // DialogUtil shows the dialog built above with the layout as its content.
        DialogUtil.showBottomDialog(dialog, layout, context);
    }

    /**
     * 处理图片剪切后结果
     */
    public void handleCropResult(Intent data) {
        Bitmap bitmap;
        // A null Intent or missing extras throws here. The stack trace is printed and nothing else
        // happens: no toast and no upload.
        try {
            bitmap = (Bitmap) data.getExtras().get("data");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (bitmap != null) {
            // The cropped bitmap is compressed with a limit of 200 before it is written.
            byte[] pic_binary = BitmapCompressor.compressBitmapToSize(bitmap, 200);
            User user = TuyaHomeSdk.getUserInstance().getUser();
            // With no signed-in user, uid is null and Java concatenation gives "null-". A uid of
            // "u1" and a timestamp of 1700 give "u1-1700.jpg".
            String uid = user != null ? user.getUid() : null;
            avatarFileName = uid + "-" + TimeStampManager.instance().getCurrentTimeStamp() + ".jpg";
            avatarFilePath = getAvatarFilePath(avatarFileName);
            // The upload starts only after the bytes are written. If the write fails, the user
            // sees the same failure toast as for a missing bitmap.
            if (FileUtil2.writeBytes(pic_binary, avatarFilePath)) {
                File file = new File(avatarFilePath);
                uploader.uploadFile(avatarFileName, file, "image", "memberavatar", null);
            } else {
                ToastUtil2.showShortToast(context, R.string.image_load_failure);
            }
        } else {
            ToastUtil2.showShortToast(context, R.string.image_load_failure);
        }
    }

    /**
     * 选择图片返回处理
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2) {
            // The context must be an Activity for the permission helper.
            CheckPermissionUtils checkPermissionUtils = new CheckPermissionUtils((Activity) context);
            // If permission is missing, 3 is the request code for the permission prompt. The
            // caller must then invoke cropPendingImage once it is granted.
            boolean havePermission = checkPermissionUtils.checkSinglePermission(Manifest.permission.READ_EXTERNAL_STORAGE, 3);
            if (havePermission) {
                handleCropResult(data);
            } else {
                // Keeps the crop result until cropPendingImage runs. A later result replaces an
                // earlier one that was not processed.
                pendingIntent = data;
            }
        }
    }

    /**
     * 取得读存储权限后处理先前的剪切结果
     */
    public void cropPendingImage() {
        if (pendingIntent != null) {
            handleCropResult(pendingIntent);
            // Cleared after processing, so a second call does not upload again.
            pendingIntent = null;
        }
    }

    /**
     * 开始图片剪切
     */
    private void startCrop(File uri) {
        Intent action = new Intent("com.tuyasmart.action.CROP");
        if (uri != null) {
            action.setData(Uri.fromFile(uri));
        }
        // return-data asks for the cropped bitmap in the "data" extra, which handleCropResult
        // reads. The output size is 50 by 50.
        action.putExtra("return-data", true);
        action.putExtra("outputX", 50);
        action.putExtra("outputY", 50);

        // Sets the class explicitly so the Intent goes to CropActivity. The result returns with
        // request code 2.
        action.setClass(context, CropActivity.class);
        ((Activity) context).startActivityForResult(action, 2);
    }

    private String getAvatarFilePath(String avatarFileName) {
        // The path is the root path, then AVATAR_DIR, then a separator, then the file name.
        return getAvatarDir() + avatarFileName;
    }

    private String getAvatarDir() {
        return PathUtils.getRootPath() + PathConstants.AVATAR_DIR + File.separator;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The loading dialog is closed for every message before the switch.
        LoadingDialog2.dismiss();
        switch (msg.what) {
            case 1001:
            // 1001 and 1003 both show the same image-failure toast.
            case 1003:
                ToastUtil2.showShortToast(context, context.getString(R.string.image_load_failure));
                break;

            case 1004:
                @SuppressWarnings("unchecked")
                Result<FileUploadModel.UploadResult> uploadResultResult = (Result<FileUploadModel.UploadResult>) msg.obj;
                FileUploadModel.UploadResult uploadResult = uploadResultResult.obj;
                // The icon address is the url followed directly by cloudKey, with no separator
                // added.
                String icon = uploadResult.url + uploadResult.cloudKey;
                view.avatarFileName(avatarFileName, icon);
                break;
        }

        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        // Drops any pending crop result and releases the uploader after the base teardown.
        super.onDestroy();
        pendingIntent = null;
        if (uploader != null) {
            uploader.onDestroy();
        }
    }
}
