package unnamed;

import android.view.View;

/**
 * 对话框的标题区
 */
public abstract class DialogTitle {

    public abstract View getView();
}
