/*
 * Presenter that only stores the context it was built with and passes destruction on to the base
 * presenter.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.mvp.presenter.BasePresenter;

public class ActivityConfigPresenter extends BasePresenter {
    private Context context;

    public ActivityConfigPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
