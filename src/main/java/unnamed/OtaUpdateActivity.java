package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.ota.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.newota.view.IOtaUpdateView;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

/**
 * 固件升级页（路由 firmware_upgrade，参数 devId）：查询固件，有新版本时点按钮升级，显示进度
 */
public class OtaUpdateActivity extends BaseActivity {

    private OtaBasePresenter presenter;
    private UpgradeProgressView progressView;
    private TextView subTitle;
    private TextView tip;
    private TextView count;
    private TextView state;
    private TextView upgradeDesc;
    private TextView info;
    private View upgradeBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_ota);
        setTitle(getString(R.string.ota_upgrade));
        subTitle = (TextView) findViewById(R.id.tv_ota_sub_title);
        tip = (TextView) findViewById(R.id.tv_ota_tip);
        count = (TextView) findViewById(R.id.tv_ota_count);
        state = (TextView) findViewById(R.id.tv_ota_state);
        upgradeDesc = (TextView) findViewById(R.id.tv_ota_upgrade_desc);
        info = (TextView) findViewById(R.id.tv_ota_info);
        upgradeBtn = findViewById(R.id.btn_ota_upgrade);
        progressView = new UpgradeProgressView(this);
        ((ViewGroup) findViewById(R.id.fl_ota_progress)).addView(progressView);
        upgradeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUpgradeClick();
            }
        });
        presenter = createPresenter(getIntent().getStringExtra("devId"), new UpdateView());
    }

    /** 建页面的 presenter 并开始查询固件（蓝牙设备的升级页换成自己的） */
    protected OtaBasePresenter createPresenter(String devId, IOtaUpdateView view) {
        OtaNormalPresenter normal;
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        // NB 设备的升级要等设备上线后取命令
        if (deviceBean != null && deviceBean.getProductBean() != null && deviceBean.getProductBean().getCapability() == 8) {
            normal = new NbDeviceOtaPresenter(this, devId, view);
        } else {
            normal = new OtaNormalPresenter(this, devId, view);
        }
        normal.checkUpdate();
        return normal;
    }

    /** 升级前先查是否要检测 Wi-Fi 信号 */
    protected void onUpgradeClick() {
        presenter.requestRssi();
    }

    public OtaNormalPresenter getPresenter() {
        return (OtaNormalPresenter) presenter;
    }

    /** Activity.setProgress 是 final 的，页面的视图接口放在内部类里 */
    private class UpdateView implements IOtaUpdateView {

        @Override
        public void setProgress(int progress) {
            progressView.setProgress(progress);
            state.setText(progress + "%");
        }

        @Override
        public void setUpgradeState(int upgradeState) {
            upgradeBtn.setEnabled(upgradeState != 1 && upgradeState != 4 && upgradeState != 5);
        }

        @Override
        public void setUpgradeDesc(String desc) {
            upgradeDesc.setText(desc);
        }

        @Override
        public void setSubTitle(String text) {
            subTitle.setText(text);
        }

        @Override
        public void finishActivity() {
            finish();
        }

        @Override
        public void setFirmwareInfo(String upgradeText) {
            info.setText(upgradeText);
        }

        @Override
        public void showPromptDialog(String title, String message, String cancelText, String confirmText, BooleanConfirmAndCancelListener listener) {
            if (TextUtils.isEmpty(cancelText)) {
                FamilyDialogUtils.showConfirmAndCancelDialog(OtaUpdateActivity.this, title, message, confirmText, null, listener);
            } else {
                FamilyDialogUtils.showConfirmAndCancelDialog(OtaUpdateActivity.this, title, message, confirmText, cancelText, listener);
            }
        }

        @Override
        public void showConfirmDialog(String title, String message, BooleanConfirmAndCancelListener listener) {
            FamilyDialogUtils.showConfirmAndCancelDialog(OtaUpdateActivity.this, title, message, null, null, listener);
        }

        @Override
        public void showUpgradeError(String title, String error) {
            state.setText(error);
            ToastUtil2.showToast(OtaUpdateActivity.this, error);
        }

        @Override
        public void showUpgradingTip(boolean show, String text) {
            tip.setVisibility(show ? View.VISIBLE : View.GONE);
            tip.setText(text);
        }

        @Override
        public void showRemainingModuleCount(boolean show, String text) {
            count.setVisibility(show ? View.VISIBLE : View.GONE);
            count.setText(text);
        }

        @Override
        public void setUpgradeButtonText(String text) {
            ((TextView) upgradeBtn).setText(text);
        }

        @Override
        public void setProgressStyle(int type) {
            findViewById(R.id.fl_ota_progress).setVisibility(View.VISIBLE);
        }

        @Override
        public void showUpgradeSuccess(String text) {
            state.setText(text);
        }

        @Override
        public void showProgress() {
            findViewById(R.id.fl_ota_progress).setVisibility(View.VISIBLE);
        }

        @Override
        public void hideProgress() {
            findViewById(R.id.fl_ota_progress).setVisibility(View.GONE);
        }

        @Override
        public void showUpgradeButton() {
            upgradeBtn.setVisibility(View.VISIBLE);
        }

        @Override
        public void hideUpgradeButton() {
            upgradeBtn.setVisibility(View.GONE);
        }

        @Override
        public void showSignalChecking() {
            LoadingDialog2.show(OtaUpdateActivity.this, "");
        }

        @Override
        public void hideSignalChecking() {
            LoadingDialog2.dismiss();
        }

        @Override
        public void onUpgradeStopped() {
            findViewById(R.id.fl_ota_progress).setVisibility(View.GONE);
            upgradeBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
