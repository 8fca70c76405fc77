/*
 * Drives the child-category screen. loadChildDevices shows a loading dialog and asks
 * AddChildDevModel for categories. handleMessage then receives the model's result codes on the
 * presenter's handler, dismisses the dialog, and either hands the list to the view or shows the
 * error text as a toast.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.wired.view.IAddChild;

public class AddChildDevPresenter extends BasePresenter {

    private Context context;
    private IAddChild.IAddChildDevModel model;
    private IAddChild.IAddChildDevView view;

    public AddChildDevPresenter(Context ctx, IAddChild.IAddChildDevView v) {
        super(ctx);
        context = ctx;
        view = v;
        // The model is given mHandler so its result codes arrive in handleMessage.
        model = new AddChildDevModel(ctx, mHandler);
    }

    /**
     * Loads the child device categories for the given capability.
     *
     * @param capability
     */
    public void loadChildDevices(int capability) {
        LoadingDialog2.show(context, R.string.loading);
        model.requestCategories(capability);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Code 0 means loading finished; the list may be unchanged from an earlier load.
            case 0:
                LoadingDialog2.dismiss();
                view.showCategories(model.getCategoryList());
                break;

            case 1:
                LoadingDialog2.dismiss();
                // Code 1 carries a Result in msg.obj, and its error text becomes the toast.
                Result data = (Result) msg.obj;
                view.showToast(data.getError());
                break;
        }
        return super.handleMessage(msg);
    }
}
