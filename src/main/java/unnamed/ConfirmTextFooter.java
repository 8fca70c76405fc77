/*
 * Builds a footer made of one tappable text, drawn with fake bold unless the four-argument
 * constructor turns bold off. Tapping it calls onConfirm and dismisses the dialog when the
 * listener returns true.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;

public class ConfirmTextFooter extends DialogButtons {

    private String text;
    private boolean bold;

    public ConfirmTextFooter(Context context, String text, BooleanConfirmAndCancelListener listener) {
        // The three-argument form always draws the text bold.
        this(context, text, true, listener);
    }

    public ConfirmTextFooter(Context context, String text, boolean bold, BooleanConfirmAndCancelListener listener) {
        super(context, R.layout.uipsecs_layout_family_dialog_footer_bottom, listener);
        this.text = text;
        this.bold = bold;

        initViews();
    }

    private void initViews() {
        TextView tv = view.findViewById(R.id.tv);

        TextPaint textPaint = tv.getPaint();
        // Fake bold is set on the view's own paint; when bold is false the paint keeps its default
        // weight.
        if (bold) {
            textPaint.setFakeBoldText(true);
        }

        tv.setText(text);

        ClickUtils.setClickListener(tv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other footers, this one never reads the content, so the listener
                // always receives an empty string.
                if (listener != null && listener.onConfirm("") && dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
    }
}
