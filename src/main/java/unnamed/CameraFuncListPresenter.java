/*
 * Backs a camera function list: taps and switches go to the ICameraFunc that the model finds for
 * the item code, and the func reports back by posting codes to this presenter's handler.
 * handleMessage turns those codes into list redraws, toasts, a night-vision action sheet or
 * navigation to the talk-mode screen. The action sheet passes the chosen night-vision mode to the
 * model. The context given to the constructor must be an Activity for code 109 to work, since it
 * is cast when the sheet opens.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.activity.TalkModeActivity;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.model.ICameraFuncModel;
import com.tuya.smart.ipc.old.panelmore.view.IBaseListView;
import com.tuyasmart.stencil.bean.PanelMenuBean;

import java.util.ArrayList;

public class CameraFuncListPresenter extends BasePresenter {

    /**
     * Used for toasts, for creating the dialog and for the talk-mode intent, and cast to Activity
     * in case 109.
     */
    private Context context;
    private ICameraFuncModel model;
    private IBaseListView view;

    public CameraFuncListPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.context = context;
        this.view = view;
        model = new CameraFuncModel(context, mHandler, devId);
    }

    /**
     * Unknown codes are ignored. A found func gets the CLICK action with isChecked false, and
     * loading stays shown until a reply message hides it.
     */
    public void clickItem(String res) {
        ICameraFunc funcCheckable = model.findFunc(res);
        if (funcCheckable != null) {
            view.showLoading();
            funcCheckable.onItemOperated(res, ICameraFunc.a.CLICK, false, mHandler);
        }
    }

    /**
     * Unlike clickItem, a switch shows no loading.
     */
    public void switchItem(String res, boolean isChecked) {
        ICameraFunc funcCheckable = model.findFunc(res);
        if (funcCheckable != null) {
            funcCheckable.onItemOperated(res, ICameraFunc.a.SWITCH, isChecked, mHandler);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Handled codes return true without calling the base handler, and only the default branch
        // delegates to it.
        switch (msg.what) {
            case 109:
                view.hideLoading();
                showActionSheet((Activity) context);
                break;
            // Code 110 is consumed and has no effect.
            case 110:
                break;
            case 112:
                view.updateItems(model.getItems());
                view.hideLoading();
                break;
            // Codes 119 and 120 differ only in the toast: both redraw the items from the model and
            // hide loading.
            case 119:
                ToastUtil2.showLongToast(context, R.string.fail);
                view.updateItems(model.getItems());
                view.hideLoading();
                break;
            case 120:
                ToastUtil2.showLongToast(context, R.string.success);
                view.updateItems(model.getItems());
                view.hideLoading();
                break;
            case 121:
                // The intent is built from the model's device id, so the talk-mode screen opens
                // for the same device.
                view.navigateTo(TalkModeActivity.createIntent(model.getDevId(), context));
                view.hideLoading();
                break;
            default:
                return super.handleMessage(msg);
        }

        return true;
    }

    public void refreshView() {
       view.updateItems(model.getItems());
    }

    /**
     * Builds a bottom dialog from the night-vision menu. Choosing a row sends the mode and then
     * closes the dialog, while cancel only closes it.
     */
    private void showActionSheet(final Activity activity) {
        ArrayList<PanelMenuBean> beanMenus = NightVisionMenu.buildNightVisionMenu();
        // This local view shadows the presenter's view field, which is why the listener below
        // writes CameraFuncListPresenter.this.view.
        LinearLayout view = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.dialog_action_sheet, null);
        ListView mDialogActionSheet = (ListView) view.findViewById(R.id.dialog_action_sheet);
        TextView cancel = (TextView) view.findViewById(R.id.dialog_action_sheet_cancel);
        final ActionSheetAdapter adapter = new ActionSheetAdapter(beanMenus, activity);
        mDialogActionSheet.setAdapter(adapter);
        final Dialog normalDialog = DialogUtil2.createDialog(context, view, R.style.Theme_BottomDialog);
        final AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int resId = adapter.getItemAt(position).getId();
                // Loading is shown for every row, but only ids 0, 2 and 4 go on to call
                // setFuncValue.
                CameraFuncListPresenter.this.view.showLoading();
                NightVisionMode mode = null;
                // menu item ids: 0 auto, 2 off, 4 on
                switch (resId) {
                    case 4:
                        mode = NightVisionMode.OPEN;
                        break;
                    case 2:
                        mode = NightVisionMode.CLOSE;
                        break;
                    case 0:
                        mode = NightVisionMode.AUTO;
                        break;
                }
                // For example, a row with id 2 maps to CLOSE and is sent, while an unlisted id
                // leaves mode null and sends nothing.
                if (mode != null) model.setFuncValue(mode);
            }
        };
        // The wrapper runs the mode handling first and then dismisses the dialog, so a selection
        // always closes the sheet.
        mDialogActionSheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(parent, view, position, id);
                normalDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalDialog.dismiss();
            }
        });

        normalDialog.show();
    }

    @Override
    public void onDestroy() {
        ((BaseModel) model).onDestroy();
        super.onDestroy();
    }
}
