package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * 搜索超时弹窗的“帮助”旁的重试：重新搜索
 */
public class PresenterRetryClickListener implements View.OnClickListener {
    private final SearchConfigFragment fragment;

    public PresenterRetryClickListener(Activity activity, View contentView, SearchConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reload();
    }
}
