/*
 * Base presenter for the panel settings screens. Subclasses register their model with setModel so
 * that pauseModel and resumeModel can forward to it, and onDestroy drops all queued handler
 * messages before the base teardown.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.ipc.panelmore.model.IPanelMoreModel;

public class PanelMorePresenter2 extends BasePresenter {
    private IPanelMoreModel model;

    public PanelMorePresenter2(Context context) {
        super(context);
    }

    public void setModel(IPanelMoreModel model) {
        this.model = model;
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void pauseModel() {
        // With no model registered, pause and resume do nothing.
        if (model != null) {
            model.onPause();
        }
    }

    public void resumeModel() {
        if (model != null) {
            model.onResume();
        }
    }
}
