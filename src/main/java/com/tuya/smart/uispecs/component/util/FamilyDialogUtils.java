package com.tuya.smart.uispecs.component.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.EditText;

import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.dialog.IDialogListener;
import com.tuya.smart.uispecs.component.dialog.bean.AbsContentTypeViewBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeChooseImageBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeLightBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeListItem;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypePaletteBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSeekBarBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSingleChooseBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSwitchBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentViewPagerBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ControlDialog;
import unnamed.CountDownContentView;
import unnamed.IconGridDialogContent;
import unnamed.ImageGridDialogContent;
import unnamed.LightColorDialogContent;
import unnamed.ListItemDialogContent;
import unnamed.PaletteContentView;
import unnamed.DialogContent;
import unnamed.ProgressContentView;
import unnamed.SingleChooseDialogContent;
import unnamed.SwitchDialogContent;

/**
 * 通用的确认、输入、单选对话框（基于 AlertDialog）
 */
public class FamilyDialogUtils {

    public interface ConfirmAndCancelListener {
        void onConfirmClick();

        void onCancelClick();
    }

    public interface ConfirmListener {
        void onConfirmClick();
    }

    public interface SingleChooseListener {
        void onChoose(int position);

        void onCancelClick();
    }

    public interface SingleChoiceDialogListener {
        void onItemSelected(int selected);

        void onCancel();
    }

    public interface InputDialogListener {
        /** 返回 true 时关闭对话框 */
        boolean onConfirm(String text);
    }

    public interface SaveListener {
        /** 返回 true 时关闭对话框 */
        boolean onSave(String name);

        void onCancel();
    }

    // ---- 确认 / 取消 ----

    public static Dialog showConfirmAndCancelDialog(Context context, String title, String message,
                                                    ConfirmAndCancelListener listener) {
        return showConfirmAndCancelDialog(context, title, message, null, null, listener);
    }

    public static Dialog showConfirmAndCancelDialog(Context context, String title, String message,
                                                    String confirmText, String cancelText,
                                                    final ConfirmAndCancelListener listener) {
        AlertDialog.Builder builder = builder(context, title, message);
        builder.setPositiveButton(text(context, confirmText, android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onConfirmClick();
                }
            }
        });
        builder.setNegativeButton(text(context, cancelText, android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onCancelClick();
                }
            }
        });
        return show(builder);
    }

    public static Dialog showConfirmAndCancelDialog(Context context, String title, String message,
                                                    String confirmText, String cancelText,
                                                    BooleanConfirmAndCancelListener listener) {
        return showConfirmAndCancelDialog(context, title, message, confirmText, cancelText, true, listener);
    }

    public static Dialog showConfirmAndCancelDialog(Context context, String title, String message,
                                                    String confirmText, String cancelText, boolean cancelable,
                                                    BooleanConfirmAndCancelListener listener) {
        return showConfirmAndCancelDialog(context, title, message, confirmText, cancelText, cancelable, cancelable, listener);
    }

    public static Dialog showConfirmAndCancelDialog(Context context, String title, String message,
                                                    String confirmText, String cancelText, boolean cancelable,
                                                    boolean cancelOnTouchOutside,
                                                    BooleanConfirmAndCancelListener listener) {
        AlertDialog.Builder builder = builder(context, title, message);
        Dialog dialog = showBoolean(builder, context, confirmText, cancelText, cancelable, listener);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        return dialog;
    }

    public static Dialog showConfirmDialog(Context context, String message, ConfirmAndCancelListener listener) {
        return showConfirmDialog(context, "", message, listener);
    }

    public static Dialog showConfirmDialog(Context context, int titleRes, int messageRes, ConfirmAndCancelListener listener) {
        return showConfirmDialog(context, context.getString(titleRes), context.getString(messageRes), listener);
    }

    public static Dialog showConfirmDialog(Context context, String title, String message, ConfirmAndCancelListener listener) {
        return showConfirmAndCancelDialog(context, title, message, null, null, listener);
    }

    public static Dialog showConfirmDialog(Context context, String title, String message, String confirmText,
                                           ConfirmAndCancelListener listener) {
        return showConfirmAndCancelDialog(context, title, message, confirmText, null, listener);
    }

    public static Dialog showConfirmDialog(Context context, String title, String message, final ConfirmListener listener) {
        AlertDialog.Builder builder = builder(context, title, message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onConfirmClick();
                }
            }
        });
        return show(builder);
    }

    /** 只有一个按钮 */
    public static Dialog showSingleButtonDialog(Context context, String title, String message, String buttonText,
                                                final ConfirmAndCancelListener listener) {
        AlertDialog.Builder builder = builder(context, title, message);
        builder.setPositiveButton(text(context, buttonText, android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onConfirmClick();
                }
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancelClick();
                }
            }
        });
        return show(builder);
    }

    /** 提示框，只有确定按钮 */
    public static Dialog showTipDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = builder(context, title, message);
        builder.setPositiveButton(android.R.string.ok, null);
        return show(builder);
    }

    // ---- 自定义内容 ----

    public static Dialog showCustomDialog(Context context, String title, String message, String confirmText,
                                          String cancelText, boolean cancelable, View view,
                                          BooleanConfirmAndCancelListener listener) {
        AlertDialog.Builder builder = builder(context, title, message);
        if (view != null) {
            builder.setView(view);
        }
        return showBoolean(builder, context, confirmText, cancelText, cancelable, listener);
    }

    public static Dialog showCustomViewDialog(Context context, String title, String message, View view,
                                              String cancelText, String confirmText,
                                              BooleanConfirmAndCancelListener listener) {
        return showCustomDialog(context, title, message, confirmText, cancelText, true, view, listener);
    }

    // ---- 输入 ----

    /** 输入框：返回 true 时关闭 */
    public static Dialog showInputDialog(Context context, String title, String message, String defaultText, String cancelText,
                           String confirmText, final InputDialogListener listener) {
        final EditText editText = new EditText(context);
        editText.setSingleLine(true);
        if (defaultText != null) {
            editText.setText(defaultText);
            editText.setSelection(defaultText.length());
        }
        AlertDialog.Builder builder = builder(context, title, message);
        builder.setView(editText);
        builder.setPositiveButton(text(context, confirmText, android.R.string.ok), null);
        builder.setNegativeButton(text(context, cancelText, android.R.string.cancel), null);
        final AlertDialog dialog = (AlertDialog) show(builder);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null || listener.onConfirm(editText.getText().toString())) {
                    dialog.dismiss();
                }
            }
        });
        return dialog;
    }

    public static Dialog showEditDialog(Context context, String title, String message, String hint, String defaultText,
                                        String saveText, String cancelText, final SaveListener listener) {
        final EditText editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setHint(hint);
        if (defaultText != null) {
            editText.setText(defaultText);
            editText.setSelection(defaultText.length());
        }
        AlertDialog.Builder builder = builder(context, title, message);
        builder.setView(editText);
        builder.setPositiveButton(text(context, saveText, android.R.string.ok), null);
        builder.setNegativeButton(text(context, cancelText, android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        final AlertDialog dialog = (AlertDialog) show(builder);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null || listener.onSave(editText.getText().toString())) {
                    dialog.dismiss();
                }
            }
        });
        return dialog;
    }

    // ---- 单选 ----

    public static Dialog showSingleChooseDialog(Context context, String[] items, SingleChooseListener listener) {
        return showSingleChooseDialog(context, null, null, items, true, listener);
    }

    public static Dialog showSingleChooseDialog(Context context, String title, String message, String[] items,
                                                SingleChooseListener listener) {
        return showSingleChooseDialog(context, title, message, items, true, listener);
    }

    public static Dialog showSingleChooseDialog(Context context, String title, String message, String[] items,
                                                boolean cancelable, SingleChooseListener listener) {
        return showChoose(context, title, items, null, cancelable, listener);
    }

    public static Dialog showSingleChooseDialog(Context context, String title, String message, String[] items,
                                                String cancelText, SingleChooseListener listener) {
        return showChoose(context, title, items, text(context, cancelText, android.R.string.cancel), true, listener);
    }

    public static Dialog showSingleChoiceDialog(Context context, String title, String message, String[] items,
                                                int selected, final SingleChoiceDialogListener listener) {
        AlertDialog.Builder builder = builder(context, title, null);
        builder.setSingleChoiceItems(items, selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onItemSelected(which);
                }
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        return show(builder);
    }

    private static Dialog showChoose(Context context, String title, String[] items, String cancelText,
                                     boolean cancelable, final SingleChooseListener listener) {
        // 列表和 message 不能同时显示，这里只用标题
        AlertDialog.Builder builder = builder(context, title, null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onChoose(which);
                }
            }
        });
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onCancelClick();
                    }
                }
            });
        }
        builder.setCancelable(cancelable);
        return show(builder);
    }

    /**
     * dp 控制对话框内容的回调：开关点击、单选/滑动改变、确认数值、关闭时各页改动的值
     */
    public static abstract class ConfirmReturnListener implements IDialogListener {
        public void onConfirm(int position, Object obj) {
        }

        public void onValueChanged(int position, Object obj) {
        }

        public void onValueConfirm(int position, Object obj) {
        }

        public void onDialogClose(Map<Integer, Object> map) {
        }

        /** 倒计时开始：没有单独处理时按确认的数值处理 */
        public void onCountDownStart(int position, Object obj) {
            onValueConfirm(position, obj);
        }
    }

    // ---- dp 控制 ----

    /** 每个 dp 一页：标题和对应类型的内容，关闭时回调各页改动的值 */
    public static ControlDialog showDpControlDialog(Context context, final List<ContentViewPagerBean> beans,
                                                    final ConfirmReturnListener listener) {
        LinearLayout pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        List<DialogContent> contents = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            ContentViewPagerBean bean = beans.get(i);
            bean.getContentTypeViewBean().setPosition(i);
            DialogContent content = createContent(context, bean, listener);
            contents.add(content);
            if (content == null) {
                continue;
            }
            TextView title = new TextView(context);
            title.setText(bean.getTitle());
            pages.addView(title);
            pages.addView(content.getDialogView(null));
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(pages);
        final ControlDialog dialog = new ControlDialog(context, contents);
        dialog.setContentView(scrollView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    Map<Integer, Object> map = new HashMap<>();
                    for (ContentViewPagerBean bean : beans) {
                        AbsContentTypeViewBean viewBean = bean.getContentTypeViewBean();
                        if (viewBean.getCurrentObject() != null) {
                            map.put(viewBean.getPosition(), viewBean.getCurrentObject());
                        }
                    }
                    listener.onDialogClose(map);
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /** 一页内容和确认/取消：确认时回调这一页选的值 */
    public static Dialog showContentPagerDialog(Context context, List<ContentViewPagerBean> beans, final BooleanConfirmAndCancelListener listener) {
        LinearLayout pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        final List<DialogContent> contents = new ArrayList<>();
        String title = null;
        for (int i = 0; i < beans.size(); i++) {
            ContentViewPagerBean bean = beans.get(i);
            bean.getContentTypeViewBean().setPosition(i);
            DialogContent content = createContent(context, bean, null);
            if (content != null) {
                contents.add(content);
                pages.addView(content.getDialogView(null));
            }
            if (title == null) {
                title = bean.getTitle();
            }
        }
        AlertDialog.Builder builder = builder(context, title, null);
        builder.setView(pages);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setNegativeButton(android.R.string.cancel, null);
        final AlertDialog dialog = (AlertDialog) show(builder);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object value = contents.isEmpty() ? null : contents.get(0).getValue();
                if (listener == null || listener.onConfirm(value)) {
                    dialog.dismiss();
                }
            }
        });
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null || listener.onCancel(null)) {
                    dialog.dismiss();
                }
            }
        });
        return dialog;
    }

    private static DialogContent createContent(Context context, ContentViewPagerBean bean, IDialogListener listener) {
        switch (bean.getContentType()) {
            case TYPE_SWITCH:
                return new SwitchDialogContent(context, (ContentTypeSwitchBean) bean.getContentTypeViewBean(), listener);
            case TYPE_SINGLECHOOSE:
                return new SingleChooseDialogContent(context, (ContentTypeSingleChooseBean) bean.getContentTypeViewBean(), listener);
            case TYPE_SEEKBAR:
                return new ProgressContentView(context, (ContentTypeSeekBarBean) bean.getContentTypeViewBean(), listener);
            // 其余类型与 ViewPagerContent 的分页相同
            case TYPE_COUNT_DOWN:
            case TYPE_COUNT_DOWN_HM:
            case TYPE_NUMBERPICKER:
                return new CountDownContentView(context, bean.getContentTypeViewBean(), bean.getContentType(), listener);
            case TYPE_PALETTE:
                return new PaletteContentView(context, (ContentTypePaletteBean) bean.getContentTypeViewBean());
            case TYPE_CHOOSE_PIC:
                return new ImageGridDialogContent(context, (ContentTypeChooseImageBean) bean.getContentTypeViewBean());
            case TYPE_CHOOSE_ICON:
                return new IconGridDialogContent(context, (ContentTypeChooseImageBean) bean.getContentTypeViewBean());
            case TYPE_LIST_ITEM:
                return new ListItemDialogContent(context, (ContentTypeListItem) bean.getContentTypeViewBean(), listener);
            default:
                return new LightColorDialogContent(context, bean.getContentType(), (ContentTypeLightBean) bean.getContentTypeViewBean(), listener);
        }
    }

    // ---- 内部 ----

    private static AlertDialog.Builder builder(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        return builder;
    }

    private static Dialog showBoolean(AlertDialog.Builder builder, Context context, String confirmText, String cancelText,
                                      boolean cancelable, final BooleanConfirmAndCancelListener listener) {
        // 空的按钮文字表示不显示该按钮
        if (!TextUtils.isEmpty(confirmText)) {
            builder.setPositiveButton(confirmText, null);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, null);
        }
        builder.setCancelable(cancelable);
        final AlertDialog dialog = (AlertDialog) show(builder);
        View positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positive != null) {
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null || listener.onConfirm(null)) {
                        dialog.dismiss();
                    }
                }
            });
        }
        View negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (negative != null) {
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null || listener.onCancel(null)) {
                        dialog.dismiss();
                    }
                }
            });
        }
        return dialog;
    }

    private static String text(Context context, String text, int defaultRes) {
        return TextUtils.isEmpty(text) ? context.getString(defaultRes) : text;
    }

    private static Dialog show(AlertDialog.Builder builder) {
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
