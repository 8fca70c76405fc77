/*
 * Shows a dialog that tells the user how many faces are waiting. The dialog is sized from the
 * width it is given. Tapping its body runs the caller's confirm listener, and its close icon only
 * dismisses it. The count can be changed through setCount before or after the dialog is created.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tuya.smart.ipc.recognition.R;

public class AddFaceListDialog extends android.app.AlertDialog {

    private Context context;
    private int width;
    private RelativeLayout layout;
    private TextView countText;
    private int count;
    private View.OnClickListener confirmListener;

    public AddFaceListDialog(Context context, int theme, int width, int count, View.OnClickListener confirmListener) {
        super(context, theme);
        this.context = context;
        this.width = width;
        this.count = count;
        this.confirmListener = confirmListener;
    }

    /**
     * Before onCreate the text view is still null, so the value is only stored and onCreate
     * formats it later. After onCreate the text is refreshed at once.
     */
    public void setCount(int count) {
        this.count = count;
        if (countText != null) {
            countText.setText(String.format(context.getResources().getString(R.string.ipc_ai_fr_message_content), String.valueOf(count)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.camera_dialog_add_face_list);
        layout = findViewById(R.id.rl_add_list_dialog);
        // This leaves a 30 dp margin. For example, a width of 1080 px on a density of 3 gives the
        // layout 1080 - 90 = 990 px.
        layout.getLayoutParams().width = width - DensityUtils2.dpToPx(context, 30.0F);
        countText = findViewById(R.id.tv_add_face_list);
        countText.setText(String.format(context.getResources().getString(R.string.ipc_ai_fr_message_content), String.valueOf(count)));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).overridePendingTransition(R.anim.camera_slide_bottom_in, R.anim.camera_slide_bottom_out);
                confirmListener.onClick(v);
                dismiss();
            }
        });
        findViewById(R.id.iv_conceal_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
