/*
 * Shows an on/off toggle whose icon and status text follow a checked flag seeded from a
 * ContentTypeSwitchBean. A tap flips the flag, records it in the bean, confirms it through a
 * ConfirmReturnListener and redraws; setValue and setChecked redraw from an outside value without
 * notifying anyone.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.commonbiz.bean.IDpParseBean;
import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.dialog.IDialogListener;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSwitchBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

public class SwitchDialogContent extends DialogContent {


    private TextView statusText;
    private LinearLayout switchLayout;
    private ImageView switchIcon;

    private boolean checked;
    private IDialogListener listener;

    private ContentTypeSwitchBean switchBean;


    public SwitchDialogContent(Context context, ContentTypeSwitchBean switchBean, IDialogListener listener) {
        super(context, R.layout.uipsecs_layout_family_dialog_content_switch, null);
        this.switchBean = switchBean;
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        switchLayout = (LinearLayout) contentView.findViewById(R.id.ll_switch);
        switchIcon = (ImageView) contentView.findViewById(R.id.iv_switch);
        statusText = (TextView) contentView.findViewById(R.id.tv_status);
        checked = switchBean.isChooseStatus();
        updateView();
        switchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reacts only when the listener is a ConfirmReturnListener; otherwise
                // taps leave the state unchanged.
                if (listener != null && listener instanceof FamilyDialogUtils.ConfirmReturnListener) {
                    checked = !checked;
                    switchBean.setChooseStatus(checked);

                    // currentObject holds the new state only when it differs from the bean's first
                    // value, and goes back to null when the toggle returns to it.
                    if (switchBean.getFirst() != (boolean) getValue()) {
                        switchBean.setCurrentObject(getValue());
                    } else {
                        switchBean.setCurrentObject(null);
                    }
                    ((FamilyDialogUtils.ConfirmReturnListener) listener).onConfirm(switchBean.getPosition(), getValue());
                    updateView();
                }
            }
        });
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        updateView();
    }

    @Override
    public void setValue(Object val, IDpParseBean iDpParseBean) {
        // Null and non-Boolean values are ignored; the parse bean is not used.
        if (val != null && val instanceof Boolean) {
            boolean value = (boolean) val;
            setChecked(value);
        }
    }

    private void updateView() {
        if (checked) {
            switchIcon.setImageResource(R.drawable.uispecs_switch_open);
        } else {
            switchIcon.setImageResource(R.drawable.uispecs_switch_close);
        }
        // The status text is looked up with the current boolean in the bean's switch-status
        // collection.
        statusText.setText(switchBean.getSwitchStatus().get(checked));
    }

    @Override
    public Object getValue() {
        return checked;
    }
}
