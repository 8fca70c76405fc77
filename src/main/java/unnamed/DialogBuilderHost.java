/*
 * Assembles a dialog from an optional title, content and footer. Builder setters write straight
 * into one host instance, and build() returns that same instance. show(context) inflates the
 * frame, puts each part into its slot or hides the slot, passes the content to the dialog and the
 * footer, and picks a background. It then sizes the dialog in adjustLayout, places the window at
 * the bottom or center, shows it, and applies the cancel settings. A layout listener caps the
 * dialog at two thirds of the screen height, except when the content is a ViewPagerContent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tuya.smart.uispecs.R;

public class DialogBuilderHost {

    /**
     * Each part is optional; a null part makes show() hide its slot.
     */
    private DialogTitle titleView;
    private DialogContent contentView;
    private DialogButtons footerView;

    private boolean bottomAligned = false;   //是否底部对齐
    private boolean cancelOnTouchOutside = false; //是否点击外部取消
    private boolean cancelable = true;    //是否按返回键取消
    private boolean hasMargin = true;

    /**
     * adjustLayout applies only positive values, so this MATCH_PARENT default (-1), or
     * WRAP_CONTENT (-2), leaves the inflated height unchanged.
     */
    private int height = LinearLayout.LayoutParams.MATCH_PARENT;
    
    /**
     * newBuilder creates a fresh host for each chain, and the setters change that host directly,
     * so a setter called after build() still changes the returned host.
     */
    public static class Builder {
        private DialogBuilderHost host;

        /**
         * 开始一个DialogBuilderHost的初始化
         */
        public static Builder newBuilder() {
            DialogBuilderHost h = new DialogBuilderHost();
            Builder builder = new Builder();
            builder.attach(h);
            return builder;
        }

        private void attach(DialogBuilderHost h) {
            host = h;
        }

        public Builder setTitle(DialogTitle view) {
            host.titleView = view;
            return this;
        }

        public Builder setContent(DialogContent view) {
            host.contentView = view;
            return this;
        }

        public Builder setFooter(DialogButtons view) {
            host.footerView = view;
            return this;
        }


        public Builder setBottomAligned(Boolean bottomAligned) {
            host.bottomAligned = bottomAligned;
            return this;
        }

        public Builder setCancelOnTouchOutside(Boolean cancelOnTouchOutside) {
            host.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        public Builder setCancelable(Boolean cancelable) {
            host.cancelable = cancelable;
            return this;
        }

        public Builder setHeight(int height) {
            host.height = height;
            return this;
        }

        public Builder setMargin(boolean hasMargin) {
            host.hasMargin = hasMargin;
            return this;
        }

        public DialogBuilderHost build() {
            return host;
        }
    }

    //动态更新dialog的中间部分高度，我们约定中间内容不能超过屏幕高度的2/3
    private void adjustLayout(final View dialogView, final LinearLayout rlContent, final LinearLayout llTitle) {
        // Bottom with margin: the width is the screen width minus 30dp, plus a 15dp bottom margin.
        // For example, if 30dp is 90px on a 1080px-wide screen, the width is 990px. Without margin
        // the dialog spans the full width.
        if (bottomAligned) {   //在底部
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dialogView.getLayoutParams();
            if (hasMargin) {
                int screenWidth = DensityUtils2.getScreenWidth(dialogView.getContext());
                layoutParams.width = screenWidth - DensityUtils2.dpToPx(dialogView.getContext(), 30);
                layoutParams.bottomMargin = DensityUtils2.dpToPx(dialogView.getContext(), 15);
            } else {
                layoutParams.width = DensityUtils2.getScreenWidth(dialogView.getContext());
            }
            if (bottomAligned && !hasMargin) {
                dialogView.setMinimumHeight(0);
            }
            // Only a positive explicit height replaces the inflated one.
            if (height > 0)
                layoutParams.height = height;
            dialogView.setLayoutParams(layoutParams);
        } else {    //在中间
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dialogView.getLayoutParams();
            if (height > 0)
                layoutParams.height = height;
            dialogView.setLayoutParams(layoutParams);
        }

        // Exactly one slot gets weight 1 so it takes the spare height while the footer keeps its
        // wrap height. Content is preferred, then title.
        if (contentView != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlContent.getLayoutParams();
            params.weight = 1f;
            rlContent.setLayoutParams(params);
        } else if (titleView != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llTitle.getLayoutParams();
            params.weight = 1f;
            llTitle.setLayoutParams(params);
        } else {
            // With neither title nor content, the content slot that show() hid is made visible
            // again so the empty slot fills the space.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlContent.getLayoutParams();
            params.weight = 1f;
            rlContent.setLayoutParams(params);
            rlContent.setVisibility(View.VISIBLE);
        }

        //ViewPagerContent不限制最大高度
        if (contentView instanceof ViewPagerContent){
            return;
        }
        // The listener stays attached and runs on every layout pass. After a cap the height equals
        // maxHeight, not more, so the branch does not fire again until the dialog grows.
        dialogView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                // For example, a 2400px-tall screen gives maxHeight 1600, so a dialog laid out at
                // 1800px is clamped to 1600px.
                int maxHeight = DensityUtils2.getScreenHeight(dialogView.getContext()) * 2 / 3;
                if (dialogView.getHeight() > maxHeight) {
                    // The fresh FrameLayout params drop any earlier width and margin, which is why
                    // the bottom case below sets them again and the slot weights are reapplied.
                    dialogView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight));

                    if (bottomAligned) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dialogView.getLayoutParams();
                        int screenWidth = DensityUtils2.getScreenWidth(dialogView.getContext());
                        layoutParams.width = screenWidth - DensityUtils2.dpToPx(dialogView.getContext(), 30);
                        layoutParams.bottomMargin = DensityUtils2.dpToPx(dialogView.getContext(), 15);
                        dialogView.setLayoutParams(layoutParams);
                    }


                    if (contentView != null) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlContent.getLayoutParams();
                        params.weight = 1f;
                        rlContent.setLayoutParams(params);
                    } else if (titleView != null) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llTitle.getLayoutParams();
                        params.weight = 1f;
                        llTitle.setLayoutParams(params);
                    } else {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlContent.getLayoutParams();
                        params.weight = 1f;
                        rlContent.setLayoutParams(params);
                        rlContent.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    /**
     * Returns null without building anything when the context is a finishing Activity, so callers
     * must handle null. Contexts that are not activities skip this check.
     */
    public ContentDialog show(Context context) {
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) { //如果当前activity已经finish，则不弹出dialog
                return null;
            }
        }
        ContentDialog dialog = new ContentDialog(context, R.style.FamilyDialog);
        View dialogView = View.inflate(context, R.layout.uipsecs_layout_family_dialog, null);
        LinearLayout llTitle = dialogView.findViewById(R.id.ll_title);
        LinearLayout llContent = dialogView.findViewById(R.id.ll_content);
        LinearLayout llFooter = dialogView.findViewById(R.id.ll_footer);

        if (titleView != null) {
            View titleChildView = titleView.getView();
            llTitle.addView(titleChildView);

            // addView gives the child default layout params if it had none, so this read is not
            // null. The height is then stretched to fill the slot.
            ViewGroup.LayoutParams layoutParams1 = titleChildView.getLayoutParams();
            layoutParams1.height = LinearLayout.LayoutParams.MATCH_PARENT;
            titleChildView.setLayoutParams(layoutParams1);
        } else {
            llTitle.setVisibility(View.GONE);
        }
        if (contentView != null) {
            // The dialog is passed in so the content can refer to it, and it is also stored on the
            // dialog for the page-forwarding calls.
            View contentChildView = contentView.getDialogView(dialog);
            llContent.addView(contentChildView);
            dialog.setContent(contentView);

            ViewGroup.LayoutParams layoutParams1 = contentChildView.getLayoutParams();
            layoutParams1.height = LinearLayout.LayoutParams.MATCH_PARENT;
            contentChildView.setLayoutParams(layoutParams1);
        } else {
            llContent.setVisibility(View.GONE);
        }

        if (footerView != null) {
            View footerChildView = footerView.getDialogView(dialog);
            llFooter.addView(footerChildView);
            ViewGroup.LayoutParams layoutParams = llFooter.getLayoutParams();
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            llFooter.setLayoutParams(layoutParams);
            // Runs after the footer's view is built. The content may be null, and
            // ConfirmCancelFooter reads the input state at this point.
            footerView.setContent(contentView);
        } else {
            llFooter.setVisibility(View.GONE);
        }


        if (hasMargin)
            dialogView.setBackgroundResource(R.drawable.uispecs_bg_dialog_center);
        else
            dialogView.setBackgroundResource(R.drawable.uispecs_bg_dialog_no_space);
        // setContentView must come before adjustLayout, because attaching dialogView to the window
        // gives it the MarginLayoutParams that adjustLayout casts and edits.
        dialog.setContentView(dialogView);


        adjustLayout(dialogView, llContent, llTitle);


        if (bottomAligned) {
            //底部对齐，+进出场动画
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.dialogBottomAnimation); // 添加动画
        } else {
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setWindowAnimations(R.style.dialogCenterAnimation);
        }
        // Centered dialogs show directly, and only bottom dialogs go through ContentDialog's focus
        // and navigation-bar handling.
        dialog.setSkipWindowFlags(!bottomAligned);

        dialog.show();
        // Cancel behavior is set after show(), on the dialog that is now visible.
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.setCancelable(cancelable);

        return dialog;
    }


}
