package com.tuya.smart.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 摄像头页面用的对话框
 */
public class DialogUtil {

    /**
     * 标题、内容、确定与取消按钮（文字为空则不显示），由调用方 show()
     */
    public static AlertDialog createDialog(Context context, String title, String message, String confirm, String cancel,
                                String neutral, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message);
        if (!TextUtils.isEmpty(confirm)) {
            builder.setPositiveButton(confirm, listener);
        }
        if (!TextUtils.isEmpty(cancel)) {
            builder.setNegativeButton(cancel, listener);
        }
        if (!TextUtils.isEmpty(neutral)) {
            builder.setNeutralButton(neutral, listener);
        }
        return builder.create();
    }

    /**
     * 确认对话框：确定与取消按钮都回调 listener（which 为 BUTTON_POSITIVE / BUTTON_NEGATIVE）
     */
    public static AlertDialog showMessageConfirmDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * 带标题的确认对话框：确定与取消按钮都回调 listener
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * 输入对话框：标题、默认文字；确定时回调输入的文字
     */
    public static AlertDialog showInputDialog(Context context, String title, String text, boolean cancelable,
                                final SimpleInputDialogInterface listener) {
        final android.widget.EditText input = new android.widget.EditText(context);
        input.setText(text);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm(dialog, input.getText().toString().trim());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel(dialog);
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * 以给定的 view 为内容，从底部弹出对话框
     */
    public static void showBottomDialog(android.app.Dialog dialog, android.view.View view, Context context) {
        dialog.setContentView(view);
        android.view.Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(android.view.Gravity.BOTTOM);
            window.setLayout(context.getResources().getDisplayMetrics().widthPixels, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public interface SimpleInputDialogInterface {
        // 确定：输入的文字
        void onConfirm(DialogInterface dialog, String inputText);

        // 取消
        void onCancel(DialogInterface dialog);
    }
}
