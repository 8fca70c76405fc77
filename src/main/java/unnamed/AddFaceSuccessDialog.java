/*
 * Shows a fixed merge-success layout with no listeners or state, so the caller decides when to
 * show and dismiss it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.ipc.recognition.R;

public class AddFaceSuccessDialog extends android.app.AlertDialog {

    public AddFaceSuccessDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.camera_dialog_merge_success);
    }
}
