/*
 * Fetches the links of a device through DevLinkModel2 and shows them, and also gives the view the
 * parent id of the first link. Results come back as handler messages. Messages 1 and 3 are load
 * and delete errors, shown as toasts. Message 2 is the loaded list, and message 4 is the list left
 * after a delete.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.panel.base.bean.DevLinkBean;
import com.tuya.smart.panel.base.view.IDevLinkView;

import java.util.List;

public class DevLinkListPresenter extends BasePresenter {

    private Context context;
    private IDevLinkView view;
    private DevLinkModel2 model;

    public DevLinkListPresenter(Context context, IDevLinkView view) {
        this.context = context;
        this.view = view;
        this.model = new DevLinkModel2(context, this.mHandler);
    }

    public void fetchLinks(String devId) {
        this.model.loadLinks(devId);
    }

    /**
     * Despite its name, this calls the model's deleteLink with the type and device id; the outcome
     * arrives as message 3 or 4.
     */
    public void fetchLinksByType(int type, String devId) {
        this.model.deleteLink(type, devId);
    }

    /**
     * Delegates to the model; the count reflects whatever the model last loaded.
     */
    public int getLinkCount() {
        return this.model.getLinkCount();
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
                List<DevLinkBean> dbs = (List<DevLinkBean>) successResult.getObj();
                this.view.showDevLinks(dbs);
                // An empty list shows nothing and leaves the view's parent id as it was.
                if (dbs.size() > 0) {
                    this.view.setParentId(dbs.get(0).getParentId());
                }
                break;
            case 3:
                Result errorDeleteResult = (Result) msg.obj;
                ToastUtil2.showShortToast(this.context, errorDeleteResult.getError());
                break;
            case 4:
                Result successDeleteResult = (Result) msg.obj;
                List<DevLinkBean> dbs2 = (List<DevLinkBean>) successDeleteResult.getObj();
                // After a delete the view only gets the new list; the parent id is not set again.
                this.view.showDevLinks(dbs2);
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.model.onDestroy();
    }
}
