/*
 * Static helpers for Android runtime permissions, plus probes for whether storage writes and
 * microphone capture actually work. The check methods wrap ContextCompat. requestPermission
 * combines the check, a rationale toast and the request, and records in the ipc_permission
 * preferences that audio or storage was asked for. canWriteToStorage and isRecordAudioAvailable
 * test by performing the operation rather than by asking the permission system.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;

import java.io.File;

public class Permissions {

    /**
     * Index 0 is audio and index 1 is storage. requestPermission compares against these entries to
     * choose which preference flag to set.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 多个权限中是否有被拒绝的
     */
    public static boolean hasAnyPermissionDenied(Context context, String... permissions) {
        boolean isDenied = false;
        // Stops at the first denied permission. With no permissions passed, the result is false.
        for (String permission : permissions) {
            if (isPermissionDenied(context, permission)) {
                isDenied = true;
                break;
            }
        }
        return isDenied;
    }

    /**
     * 是否被拒绝
     */
    public static boolean isPermissionDenied(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Returns the raw PackageManager result, such as PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    public static int getPermissionState(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * 是否需要向用户说明申请权限的理由
     */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * 请求权限。会先检查是否有权限。如果没有，则判断是否需要加提示。
     * 需要，则toast显示提示信息。
     *
     * @param reqCode    requestCode，如果有回调的话。
     * @param rationale  提示信息的字符串资源id
     * @return 返回是否有permission
     */
    public static synchronized boolean requestPermission(Context context, String permission, int reqCode, int rationale) {
        // Before Android 6.0, permissions are granted at install time, so there is nothing to
        // request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, targetSdkVersion stays 0 and the PermissionChecker branch below
            // is used.
            e.printStackTrace();
        }
        boolean hasPermission = false;
        if (targetSdkVersion >= Build.VERSION_CODES.M) {
            hasPermission = (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
        } else {
            // Apps targeting below M use PermissionChecker, which also accounts for app-op
            // restrictions that checkSelfPermission does not report.
            hasPermission = (PermissionChecker.checkSelfPermission(context, permission)
                    == PermissionChecker.PERMISSION_GRANTED);
        }
        if (!hasPermission) {
            // context must be an Activity on this path, because the cast throws otherwise.
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                // When a rationale is due, the toast is shown, no system request is made on this
                // call, and the caller gets false.
                ToastUtil2.showShortToast(context, context.getResources().getString(rationale));
            } else {
                final PreferenceHelper mPreferenceHelper = new PreferenceHelper(AppContextUtil.getContext(), "ipc_permission");
                if (PERMISSIONS[0] == permission) {
                    mPreferenceHelper.putBoolean("audio_permisson", true);
                } else if (PERMISSIONS[1] == permission) {
                    mPreferenceHelper.putBoolean("storage_permisson", true);
                }
                // The answer arrives later in the Activity's onRequestPermissionsResult with
                // reqCode, so false here means pending, not refused.
                ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, reqCode);
            }
            return false;
        } else {
            return true;
        }
    }


    /**
     * 是否有读写权限
     */
    public static synchronized boolean canWriteToStorage() {
        // Probes by creating and then deleting a file at the storage root. It returns true only
        // when a new file could be created, and any exception gives false.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "a.log";
        try {
            File file = new File(path);
            if (!file.exists()) {
                if (file.createNewFile()) {
                    file.delete();
                    return true;
                }
                return false;
            } else {
                file.delete();
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }


    public static boolean isRecordAudioAvailable() {
        AudioRecord recorder = null;
        int audioSource = MediaRecorder.AudioSource.DEFAULT;
        // 8000 Hz mono 16-bit audio, so the 640-byte buffer holds 320 samples, which is 40 ms.
        int sampleRateInHz = 8000;
        int channelConfig = AudioFormat.CHANNEL_IN_MONO;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        int bufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        byte[] audiodata = new byte[320*2];

        int readsize = 0;
        try {
            recorder = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSize);
            // Construction or start can throw when the microphone is unavailable, and that counts
            // as unavailable.
            recorder.startRecording();
        } catch (Exception e) {
            if (recorder != null) {
                recorder.release();
            }
            return false;
        }

        // A start that returns without error can still leave the recorder not recording, so the
        // state is checked too.
        if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            recorder.stop();
            recorder.release();
            return false;
        }
        readsize = recorder.read(audiodata, 0, audiodata.length);
        // A read of zero bytes or a negative error code means no audio came through.
        if (readsize <= 0) {
            recorder.stop();
            recorder.release();
            return false;
        }
        // Each exit after a successful start stops and releases the recorder so the microphone is
        // not held.
        recorder.stop();
        recorder.release();
        return true;
    }

}
