/*
 * Builds a two-button dialog footer with cancel and confirm labels taken from the constructor.
 * Each click passes the current content value to the listener, and the dialog closes only when the
 * listener returns true. The views are found and wired during construction, so they already exist
 * when setContent runs later. When confirmOnlyWhenValid is on and the content is an input, confirm
 * stays dimmed and unclickable while the input is empty, and a text-change listener keeps that
 * state current.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.dialog.ContentInputManager;

public class ConfirmCancelFooter extends DialogButtons {
    private String cancelText;
    private String confirmText;
    private TextView cancelView;
    private TextView confirmView;
    /**
     * Off by default; only the five-argument constructor turns it on, and it is read only in
     * setContent.
     */
    private boolean confirmOnlyWhenValid = false;

    public ConfirmCancelFooter(Context context, String cancelText, String confirmText, BooleanConfirmAndCancelListener listener) {
        super(context, R.layout.uipsecs_layout_family_dialog_footer_confirm_and_cancel, listener);
        this.cancelText = cancelText;
        this.confirmText = confirmText;

        initViews();
    }

    public ConfirmCancelFooter(Context context, String cancelText, String confirmText, boolean confirmOnlyWhenValid,
                               BooleanConfirmAndCancelListener listener) {
        this(context, cancelText, confirmText, listener);
        // Set after the delegated constructor has already wired the views, which works because
        // initViews never reads this flag.
        this.confirmOnlyWhenValid = confirmOnlyWhenValid;
    }

    private void initViews() {
        cancelView = view.findViewById(R.id.tv_cancel);
        confirmView = view.findViewById(R.id.tv_confirm);

        // A null or empty label leaves that button at whatever visibility the layout gives it;
        // only a non-empty label forces it visible.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setVisibility(View.VISIBLE);
            confirmView.setText(confirmText);
        }

        ClickUtils.setClickListener(cancelView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no content attached the listener gets an empty string. Clearing the dialog
                // reference after dismissing means a later click still reaches the listener but
                // dismisses nothing.
                if (listener != null && listener.onCancel(content == null ? "" : content.getValue()) && dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
        ClickUtils.setClickListener(confirmView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && listener.onConfirm(content == null ? "" : content.getValue()) && dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
    }

    @Override
    public void setContent(DialogContent content) {
        super.setContent(content);

        // Checks this.content, the value the superclass call just stored, so the state reflects
        // the content passed in here.
        if (confirmOnlyWhenValid && this.content instanceof ContentInputManager) {
            // Sets the starting state from the input as it is now; for example, an empty field
            // gives alpha 0.2 and an unclickable confirm.
            if (TextUtils.isEmpty(String.valueOf(((ContentInputManager) this.content).getInput()))) {
                confirmView.setAlpha(0.2f);
                confirmView.setClickable(false);
            } else {
                confirmView.setAlpha(1);
                confirmView.setClickable(true);
            }

            ((ContentInputManager) this.content).setTextChangeListener(new ContentInputManager.TextChangeListener() {
                @Override
                public void onTextChanged(String s) {
                    // Each edit applies the same rule again, so clearing the field disables
                    // confirm again and typing enables it.
                    if (TextUtils.isEmpty(s)) {
                        confirmView.setAlpha(0.2f);
                        confirmView.setClickable(false);
                    } else {
                        confirmView.setAlpha(1);
                        confirmView.setClickable(true);
                    }
                }
            });
        }
    }

    /**
     * Confirm color comes first in the arguments. Call this only after construction, because both
     * views are looked up in the constructor.
     */
    public void setButtonColors(int confirmColor, int cancelColor) {
        cancelView.setTextColor(cancelColor);
        confirmView.setTextColor(confirmColor);
    }
}
