package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListAdapter;

/**
 * 对话框（包着系统 AlertDialog）
 */
public class AlertDialog2 {

    private final AlertDialog dialog;

    private AlertDialog2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
    }

    public void show() {
        dialog.show();
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public static class Builder {

        private final AlertDialog.Builder builder;

        public Builder(Context context, int themeResId) {
            builder = new AlertDialog.Builder(context, themeResId);
        }

        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
            builder.setAdapter(adapter, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public AlertDialog2 create() {
            return new AlertDialog2(builder.create());
        }
    }
}
