/*
 * Edits which devices are linked to a device. fetchDevices loads the current links,
 * handleDoneAction saves the chosen list, and DevLinkModel reports back through handler messages.
 * Messages 1 and 2 are a load error and the loaded list. Saving opens a loading dialog, which
 * message 3 (save error) or message 4 (save success) dismisses. On success the activity finishes
 * with result -1 and isUpdate=true.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.bean.DevLinkBean;
import com.tuya.smart.panel.base.view.IDevLinkView;

import java.util.List;

public class DevLinkPresenter extends BasePresenter {

    private Context context;
    private DevLinkModel model;
    private IDevLinkView view;

    public DevLinkPresenter(Context context, IDevLinkView view) {
        super(context);
        this.context = context;
        this.view = view;
        this.model = new DevLinkModel(context, this.mHandler);
    }

    public void fetchDevices(String devId) {
        this.model.loadLinks(devId);
    }

    /**
     * Returns false only when the done item is pressed with nothing selected. Any other menu item
     * id returns true and does nothing. A non-empty selection returns true at once while the save
     * runs.
     */
    public boolean handleDoneAction(int menuItemId, String devId, List<DevLinkBean> dbs) {
        boolean b = true;
        if (menuItemId == R.id.action_done) {

            if (dbs.size() <= 0) {
                ToastUtil2.showLongToast(this.context, this.context.getString(R.string.group_add_no_devices_selected));
                b = false;
            } else {
                // The dialog stays open until message 3 or 4 arrives.
                LoadingDialog2.show(this.context, this.context.getString(R.string.save) + "...");
                this.model.saveLinks(devId, dbs);
            }
        }
        return b;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Result errorResult = (Result) msg.obj;
                ToastUtil2.showShortToast(this.context, errorResult.getError());
                break;
            case 2:
                Result successResult = (Result) msg.obj;
                view.showDevLinks((List<DevLinkBean>) successResult.getObj());
                break;
            case 3:
                LoadingDialog2.dismiss();
                Result errorResult1 = (Result) msg.obj;
                ToastUtil2.showShortToast(this.context, errorResult1.getError());
                break;
            case 4:
                LoadingDialog2.dismiss();
                finishWithUpdate(true);
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Reuses the launching intent, so its original extras go back to the caller together with
     * isUpdate.
     */
    private void finishWithUpdate(boolean isUpdate) {
        Activity activity = (Activity) this.context;
        Intent intent = activity.getIntent();
        intent.putExtra("isUpdate", isUpdate);
        activity.setResult(-1, intent);
        activity.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.model.onDestroy();
    }
}
