package com.tuya.smart.upgrade;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.model.ApkUpdateModel;

/**
 * 新版本提示框
 */
public class UpdateUtil {

    public interface UpdateDownloadDialogListener {
        void onDownloadConfirmed();
    }

    public static void showUpdateDialog(Context context, ApkUpdateModel.UpdateBean bean,
                                        final UpdateDownloadDialogListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.has_update, bean.versionName))
                .setMessage(bean.desc)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ty_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onDownloadConfirmed();
                        }
                    }
                })
                .show();
    }
}
