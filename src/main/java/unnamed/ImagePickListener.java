/*
 * Connects host activity events to one ImagePickHandler. Results with request code 3 or 4 go to
 * onPickResult, and host destruction releases the handler's uploader. A reply to permission
 * request 2 either starts the pick or reports a failure.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tuya.smart.jsbridge.R;
import com.tuya.smart.jsbridge.base.ActivityEventListener;
import com.tuya.smart.jsbridge.base.LifecycleEventListener;
import com.tuya.smart.jsbridge.base.PermissionListener;

/**
 * The type Image pick listener.
 */
public class ImagePickListener implements ActivityEventListener, LifecycleEventListener, PermissionListener {

    private ImagePickHandler handler;
    private Context context;

    /**
     * Instantiates a new Image pick listener.
     *
     * @param handler the handler
     * @param context the context
     */
    public ImagePickListener(ImagePickHandler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the two codes ImagePickerEntry assigns are handled; other request codes are
        // ignored.
        if (3 == requestCode || 4 == requestCode) {
            handler.onPickResult(data, resultCode);
        }
    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
        if (handler != null) {
            // Releases the handler's uploader so its upload stops with the host.
            handler.destroy();
        }
    }

    @Override
    public void onHostStop() {

    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2) {
            boolean allPermissionsGranted = true;
            // Only the READ_EXTERNAL_STORAGE entry counts, and the loop stops at the first one; if
            // it is absent, neither pickImage nor replyFailure is called.
            for (int i = 0; i < permissions.length; i++) {
                if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[i])) {
                    // grantResults is indexed in step with permissions, so entry i is the result
                    // for permissions[i].
                    allPermissionsGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    if (allPermissionsGranted) {
                        if (handler != null) {
                            handler.pickImage();
                        }
                    } else {
                        if (handler != null) {
                            // A denial reaches the page as code 2002 with the storage-permission
                            // tip text.
                            handler.replyFailure(2002, context.getString(R.string.ty_permission_tip_write_storage));
                        }
                    }
                    break;
                }
            }
        }
        // Returns true for every request code, including ones this listener did not act on.
        return true;
    }
}
