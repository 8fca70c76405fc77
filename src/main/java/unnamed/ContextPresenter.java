package unnamed;

import android.content.Context;

import com.tuya.smart.android.mvp.presenter.BasePresenter;

/**
 * 跟着页面生命周期的 presenter：页面的 onResume/onPause 转给它
 */
public class ContextPresenter extends BasePresenter {

    protected Context mContext;

    public ContextPresenter(Context context) {
        super(context);
        mContext = context;
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
