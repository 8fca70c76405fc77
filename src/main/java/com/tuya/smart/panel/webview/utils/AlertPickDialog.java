package com.tuya.smart.panel.webview.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tuyasmart.stencil.bean.AlertPickBean;

import java.util.List;

/**
 * H5 面板的单选弹框：选中一项回调它的 key，取消回调 onCancel()
 */
public class AlertPickDialog {

    public interface AlertPickCallBack {
        void onPicked(String selectedKey);

        void onCancel();
    }

    public static AlertDialog show(Activity activity, final AlertPickBean bean, final AlertPickCallBack callBack) {
        final List<String> keys = bean.getRangeKeys();
        List<String> values = bean.getRangeValues() != null ? bean.getRangeValues() : keys;
        String[] items = values == null ? new String[0] : values.toArray(new String[0]);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(bean.getTitle())
                .setSingleChoiceItems(items, bean.getSelected(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callBack.onPicked(keys.get(which));
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onCancel();
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
