/*
 * Loads the information rows for the device whose id came in the launching intent, shows them, and
 * lets the user copy text or rename the device. loadDevInfo reads the intent extras and starts the
 * model. The model answers through the presenter's handler: message 1 carries an error shown as a
 * toast, and message 2 carries the list of rows. When a device name came with the intent, a rename
 * row is put in front of that list. renameDevice later rewrites the subtitle of row 0 in the
 * stored list, so the list must have arrived before it is used.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.model.IDevInfoModel;
import com.tuya.smart.panel.base.view.IDevInfoView;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.utils.DialogUtil;
import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.Collections;

public class DevInfoPresenter extends BasePresenter {

    private Context context;
    private IDevInfoModel model;
    private final IDevInfoView view;
    private String devId;
    // 打开时带来的设备名（extra_panel_name）：有它就在最上面多一行设备名，点了改名
    private String devName;
    /**
     * The last list given to the view; renameDevice edits its first entry in place and redraws it.
     */
    private ArrayList<MenuBean> shown;

    public DevInfoPresenter(Context context, IDevInfoView view) {
        this.context = context;
        this.view = view;
        // The model posts its results to mHandler, and they reach handleMessage below.
        this.model = new DevInfoModel(context, this.mHandler);
    }


    public void loadDevInfo() {
        Activity activity = (Activity) this.context;
        // Without "intent_devid" nothing is loaded and the view stays empty.
        devId = activity.getIntent().getStringExtra("intent_devid");
        devName = activity.getIntent().getStringExtra("extra_panel_name");
        if (!TextUtils.isEmpty(devId)) {
            this.model.loadDevInfo(devId);
        }
    }

    /**
     * Puts info on the system clipboard as a plain text clip labelled "Tuya", replacing the
     * current clip.
     */
    public void copyToClipboard(String info) {
        ClipboardManager cm = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Tuya", info);
        cm.setPrimaryClip(clipData);
    }

    /** 改名对话框：名字不能为空；改好后这一行显示新名字（设置页由设备信息更新事件刷新） */
    public void renameDevice() {
        // The current devName pre-fills the input box.
        DialogUtil.showInputDialog(context, context.getString(R.string.rename), devName, false, new DialogUtil.SimpleInputDialogInterface() {
            @Override
            public void onConfirm(DialogInterface dialog, final String name) {
                // Empty input is rejected with a toast, and no SDK call is made.
                if (name.length() == 0) {
                    ToastUtil2.showLongToast(context, R.string.device_name_is_null);
                    return;
                }
                TuyaHomeSdk.newDeviceInstance(devId).renameDevice(name, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        ToastUtil2.showLongToast(context, context.getString(R.string.fail) + " " + error);
                    }

                    @Override
                    public void onSuccess() {
                        // On success four things follow: the local name is updated,
                        // DeviceServiceDispatcher is told, the first row's subtitle is updated,
                        // and the whole list is shown again.
                        devName = name;
                        DeviceServiceDispatcher.onDeviceNameChanged(devId, name);
                        shown.get(0).getData().setSubTitle(name);
                        view.showDeviceInfo(shown);
                    }
                });
            }

            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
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
                // The model's object is used as an ArrayList of rows without a type check.
                shown = (ArrayList) successResult.getObj();
                if (devName != null) {
                    IMenuBean nameRow = new IMenuBean(context.getString(R.string.rename_device), devName, "1", "rename");
                    // The name row is wrapped in a one-element list, converted by MenuBeanUtils
                    // and inserted at index 0. It therefore comes first, which is the row
                    // renameDevice updates.
                    shown.addAll(0, MenuBeanUtils.buildMenuBeansFromList(new ArrayList<>(Collections.singletonList(nameRow))));
                }
                this.view.showDeviceInfo(shown);
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the model after the presenter's own teardown.
        this.model.onDestroy();
    }
}
