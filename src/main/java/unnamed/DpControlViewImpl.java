/*
 * View side of the data-point control dialog: it builds its own DpControlPresenter around itself
 * and forwards start, stop and destroy to it. It shows the dialog from prepared pager pages and
 * forwards every value the user changes, confirms or value-confirms to the presenter with the page
 * position. When the dialog closes, it releases the device's listener and the device itself.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;

import com.tuya.smart.homepage.view.IDpControlView;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.uispecs.component.dialog.bean.ContentViewPagerBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.List;
import java.util.Map;

public class DpControlViewImpl implements IDpControlView {
    private DpControlPresenter controller;
    private Context context;

    public DpControlViewImpl(Context context) {
        this.context = context;
        // The presenter gets this view at construction, so the view always has a controller before
        // any lifecycle call.
        controller = new DpControlPresenter(context, this);
    }

    @Override
    public void startControl() {
        if (controller != null) {
            controller.start();
        }
    }

    @Override
    public void stopControl() {
        if (controller != null) {
            controller.stop();
        }
    }

    @Nullable
    @Override
    public ControlDialog showControlDialog(final List<ContentViewPagerBean> viewPagerBean, final ITuyaDevice tuyaDevice) {
        // A null or empty page list shows nothing and returns null, so callers must handle a null
        // dialog.
        if (viewPagerBean != null && !viewPagerBean.isEmpty()) {

            return FamilyDialogUtils.showDpControlDialog(context, viewPagerBean, new FamilyDialogUtils.ConfirmReturnListener() {
                @Override
                public void onValueChanged(int position, Object obj) {
                    // Position is the pager page index, which the presenter maps back to the
                    // matching data point item.
                    controller.onDpValueChanged(position, obj);
                }

                @Override
                public void onConfirm(int position, Object obj) {
                    controller.onDpValueChanged(position, obj);
                }

                @Override
                public void onDialogClose(Map<Integer, Object> map) {
                    // Closing the dialog is the point where the device handle is released: its
                    // listener is unregistered first, then the device is destroyed.
                    if (tuyaDevice != null) {
                        tuyaDevice.unRegisterDevListener();
                        tuyaDevice.onDestroy();
                    }
                }

                @Override
                public void onValueConfirm(int position, Object obj) {
                    controller.onDpValueChanged(position, obj);
                }
            });

        } else {
            return null;
        }
    }

    @Override
    public void showToast(int resId) {
        ToastUtil2.showShortToast(context, resId);
    }

    @Override
    public void onDestroy() {
        if (controller != null) {
            controller.onDestroy();
        }
    }
}
