/*
 * Builds a single-button footer whose label is set at construction. A click passes the content
 * value, or an empty string when no content is attached, to the listener's onConfirm. The dialog
 * is dismissed only when the listener returns true and a dialog is attached.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;

public class ConfirmFooter extends DialogButtons {
    private String text;

    public ConfirmFooter(Context context, BooleanConfirmAndCancelListener listener, String text) {
        super(context, R.layout.uipsecs_item_family_dialog_footer_confirm, listener);
        this.text = text;

        initViews();
    }

    private void initViews() {
        TextView tvDeleteResource = view.findViewById(R.id.tv);
        tvDeleteResource.setText(text);
        ClickUtils.setClickListener(tvDeleteResource, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reference is cleared after dismissing, so later clicks still call the
                // listener but no longer dismiss anything.
                if (listener != null && listener.onConfirm(content == null ? "" : content.getValue()) && dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
    }
}
