package com.tuya.smart.rnplugin.imagepickermanager;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.Nullable;

import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.tuya.smart.rnplugin.imagepickermanager.utils.UI;

import unnamed.AlertDialog2;
import unnamed.ImagePickerResponse;

/**
 * RN 选图模块：弹出拍照/相册/自定义按键的对话框，结果经 ImagePickerResponse 回到 JS
 */
public class ImagePickerManager extends ReactContextBaseJavaModule {

    public static final int REQUEST_LAUNCH_IMAGE_CAPTURE = 13001;
    public static final int REQUEST_LAUNCH_IMAGE_LIBRARY = 13002;

    private final ImagePickerResponse response = new ImagePickerResponse();
    private Callback callback;
    private Uri captureUri;

    public ImagePickerManager(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(new BaseActivityEventListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                onPickResult(requestCode, resultCode, data);
            }
        });
    }

    @Override
    public String getName() {
        return "ImagePickerManager";
    }

    public Activity getActivity() {
        return getCurrentActivity();
    }

    public int getDialogThemeId() {
        return android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
    }

    @ReactMethod
    public void showImagePicker(ReadableMap options, final Callback callback) {
        if (getActivity() == null) {
            response.setError(callback, "can't find current Activity");
            return;
        }
        this.callback = callback;
        AlertDialog2 dialog = UI.createPickerDialog(this, options, new UI.OnAction() {
            @Override
            public void onPhotoSelected(@Nullable ImagePickerManager module) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                try {
                    captureUri = getReactApplicationContext().getContentResolver()
                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                } catch (RuntimeException e) {
                    captureUri = null;
                }
                if (captureUri != null) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                launch(intent, REQUEST_LAUNCH_IMAGE_CAPTURE);
            }

            @Override
            public void onLibrarySelected(@Nullable ImagePickerManager module) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                launch(intent, REQUEST_LAUNCH_IMAGE_LIBRARY);
            }

            @Override
            public void onCancelled(@Nullable ImagePickerManager module) {
                response.setCancelled(callback);
            }

            @Override
            public void onCustomSelected(@Nullable ImagePickerManager module, String idOfAction) {
                response.setCustomButton(callback, idOfAction);
            }
        });
        dialog.show();
    }

    private void launch(Intent intent, int requestCode) {
        Activity activity = getActivity();
        if (activity == null) {
            response.setError(callback, "can't find current Activity");
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    private void onPickResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_LAUNCH_IMAGE_CAPTURE && requestCode != REQUEST_LAUNCH_IMAGE_LIBRARY) {
            return;
        }
        if (callback == null) {
            return;
        }
        Uri uri = (requestCode == REQUEST_LAUNCH_IMAGE_CAPTURE && captureUri != null)
                ? captureUri : (data == null ? null : data.getData());
        if (resultCode != Activity.RESULT_OK || uri == null) {
            if (requestCode == REQUEST_LAUNCH_IMAGE_CAPTURE && captureUri != null) {
                getReactApplicationContext().getContentResolver().delete(captureUri, null, null);
            }
            response.setCancelled(callback);
            return;
        }
        response.reset();
        response.putString("uri", uri.toString());
        response.invokeCallback(callback);
    }
}
