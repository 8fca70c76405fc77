/*
 * Adapts the base OTA update screen for devices whose update goes through a waiting state, where a
 * command has been sent (status 5). onStart first runs the base start. It then either moves the
 * first new update to status 5, or, when there are no entries and the product capability is 8,
 * calls checkUpdate. Last it redraws the screen. The counting, version, type and text overrides
 * treat status 5 like statuses 1 and 2. updateNbDeviceUi turns the statuses into progress, state
 * and description values on the view.
 */
package unnamed;

import android.content.Context;

import com.tuya.ota.R;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.newota.view.IOtaUpdateView;

import java.util.List;

public class NbDeviceOtaPresenter extends OtaNormalPresenter {

    public NbDeviceOtaPresenter(Context context, String devId, IOtaUpdateView view) {
        super(context, devId, view);
    }

    @Override
    public void onStart(int source, String otaTargetVersion, Object attached) {
        // The base start runs first, so upgradeInfos already holds whatever the base class loaded
        // when it is checked below.
        super.onStart(source, otaTargetVersion, attached);
        if (upgradeInfos != null && upgradeInfos.size() > 0) {
            // Moves the first status 1 entry to status 5, so the redraw below shows the 30%
            // downloading state instead of a plain new-version prompt.
            markFirstPending(upgradeInfos);
        }
        //初始化状态属于nb设备并且状态为可升级状态 发送命令给设备
        else if (TuyaHomeSdk.getDataInstance().getDeviceBean(devId).getProductBean().getCapability() == 8) {
            checkUpdate();
        }
        // Runs on both branches and also when neither applies, so the view is refreshed every time
        // onStart is called.
        showUpdatingUi(upgradeInfos);
    }

    /**
     * 把第一个待升级的项标记为准备就绪，用于 ui 展示
     */
    private void markFirstPending(List<UpgradeInfoBean> upgradeInfoBeans) {
        // Only the first match changes. With statuses [0, 1, 1] the list becomes [0, 5, 1].
        for (UpgradeInfoBean upgradeInfoBean : upgradeInfoBeans) {
            if (upgradeInfoBean.getUpgradeStatus() == 1) {
                upgradeInfoBean.setUpgradeStatus(5);
                break;
            }
        }
    }

    @Override
    public void showUpdatingUi(List<UpgradeInfoBean> upgradeInfoBeans) {
        super.showUpdatingUi(upgradeInfoBeans);
        // Passes the presenter's upgradeInfos field to the NB refresh, not the list given as the
        // argument.
        updateNbDeviceUi(upgradeInfos);
    }

    @Override
    protected int countUpgradable(List<UpgradeInfoBean> upgradeInfoBeans) {
        int total = 0;
        for (UpgradeInfoBean upgradeInfoBean : upgradeInfoBeans) {
            // Status 5 counts as pending. For statuses [1, 5, 0] the total is 2.
            if (upgradeInfoBean.getUpgradeStatus() == 2 || upgradeInfoBean.getUpgradeStatus() == 1 || upgradeInfoBean.getUpgradeStatus() == 5) {
                total++;
            }
        }
        return total;
    }

    @Override
    protected String getTargetVersion() {
        String version = null;
        for (UpgradeInfoBean upgradeInfoBean : upgradeInfos) {
            if (upgradeInfoBean.getUpgradeStatus() == 1 || upgradeInfoBean.getUpgradeStatus() == 2 || upgradeInfoBean.getUpgradeStatus() == 5) {
                // Returns the version of the first pending entry in list order. It returns null
                // when no entry has status 1, 2 or 5.
                return upgradeInfoBean.getVersion();
            }
        }
        return version;
    }

    @Override
    protected int getUpgradingType() {
        int statusType = -1;
        for (UpgradeInfoBean upgradeInfoBean : upgradeInfos) {
            // Status 1 is not included here, so an entry that is only new gives no type. The
            // result is -1 when nothing has status 2 or 5.
            if (upgradeInfoBean.getUpgradeStatus() == 2 || upgradeInfoBean.getUpgradeStatus() == 5) {
                return upgradeInfoBean.getType();
            }
        }
        return statusType;
    }

    @Override
    protected String buildUpgradeText(final int total, List<UpgradeInfoBean> versionInfos) {
        StringBuilder sb = new StringBuilder();
        for (UpgradeInfoBean bean : versionInfos) {
            if (bean.getUpgradeStatus() == 1 || bean.getUpgradeStatus() == 2 || bean.getUpgradeStatus() == 5) {
                sb.append(bean.getTypeDesc()).append(context.getString(R.string.ota_new_version)).append(":");
                if (total > 1) {
                    // The version is shown only when more than one entry is pending. With total 2
                    // an entry adds its type text, the new-version string, ":V1.2", a newline, its
                    // description and another newline.
                    sb.append("V").append(bean.getVersion());
                }
                sb.append("\n").append(bean.getDesc()).append("\n");
            }
        }
        return sb.toString();
    }

    public void updateNbDeviceUi(List<UpgradeInfoBean> upgradeInfoBeans) {
        L.d("NBDeviceOTAPresenter", "updateNBDeviceUI");
        // The loop does not break, so when several entries match, the last one in the list sets
        // the progress, state and description that stay on the view.
        for (UpgradeInfoBean bean : upgradeInfoBeans) {
            if (bean.getUpgradeStatus() == UpgradeStatus.UPGRADING.getType()) {
                progress = 95;
                view.setProgress(95);
                view.setUpgradeState(1);
                view.setUpgradeDesc(bean.getUpgradingDesc());
            } else if (bean.getUpgradeStatus() == UpgradeStatus.HAS_SEND_COMMAND_FOR_NB_DEVICE.getType()) {
                progress = 30;
                view.setProgress(30);
                view.setUpgradeState(4);
                view.setUpgradeDesc(bean.getDownloadingDesc());
            }
        }
    }

}
