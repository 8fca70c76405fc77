/*
 * Asks the user to confirm deleting a face. The confirm text runs the caller's listener and then
 * closes the dialog, while the warning text only closes it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.ipc.recognition.R;

public class DeleteFaceDialog extends AlertDialog {

    private TextView warningText;
    private TextView confirmText;
    private View.OnClickListener confirmListener;

    public DeleteFaceDialog(Context context, int theme, View.OnClickListener listener) {
        super(context, theme);
        this.confirmListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.camera_dialog_sure_delete_face);
        warningText = findViewById(R.id.tv_camera_conceal_delete_warning);
        confirmText = findViewById(R.id.tv_camera_affirm_delete);

        // The listeners are bound only after both views are found, because bindListeners uses them
        // directly.
        bindListeners();
    }

    private void bindListeners() {
        warningText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, so the dialog is still open while it runs. A
                // null listener passed to the constructor fails at this call.
                confirmListener.onClick(view);
                dismiss();
            }
        });
    }
}
