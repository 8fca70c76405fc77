package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.panel.base.model.IDevInfoModel;
import com.tuya.smart.panel.base.view.IDevInfoView;

import java.util.ArrayList;

public class DevInfoPresenter extends BasePresenter {

    private Context context;
    private IDevInfoModel model;
    private final IDevInfoView view;

    public DevInfoPresenter(Context context, IDevInfoView view) {
        this.context = context;
        this.view = view;
        this.model = new DevInfoModel(context, this.mHandler);
    }


    public void loadDevInfo() {
        Activity activity = (Activity) this.context;
        String devId = activity.getIntent().getStringExtra("intent_devid");
        if (!TextUtils.isEmpty(devId)) {
            this.model.loadDevInfo(devId);
        }
    }

    public void copyToClipboard(String info) {
        ClipboardManager cm = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Tuya", info);
        cm.setPrimaryClip(clipData);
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
                this.view.a((ArrayList) successResult.getObj());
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
