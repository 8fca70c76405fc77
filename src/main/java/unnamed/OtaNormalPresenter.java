/*
 * Drives the standard firmware update flow for one device across several firmware modules.
 * requestUpdateInfo loads the module list into upgradeInfos and chooses between the in-progress
 * screen, the new-version screen or closing the activity. The inherited signal check ends in
 * onRssiWeak, which starts the update on the model. Status callbacks then update progress and
 * state on the view and log each outcome with the module's timeout through OtaLogRecorder. After a
 * success they drop that module from the list and move on to the next pending one.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.ota.R;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.panel.newota.bean.OTAProgressBean;
import com.tuya.smart.panel.newota.view.IOtaUpdateView;
import com.tuya.smart.panel.newota.view.IUpdateInfoParse;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;

import java.util.Iterator;
import java.util.List;

public class OtaNormalPresenter extends OtaBasePresenter {
    /**
     * Module list from the last query; entries are removed as modules succeed. Methods that loop
     * over it directly (refreshUpgradingDesc, getTargetVersion, getUpgradingType, findUpgradeInfo)
     * need it to be set first.
     */
    protected List<UpgradeInfoBean> upgradeInfos;

    /**
     * Zero means no progress is known yet. showUpgrading queries progress only while it is 0, and
     * a queried value is applied only while it is still 0, so a pushed progress value wins over a
     * query answer.
     */
    protected volatile int progress = 0;


    /**
     * Becomes true on the first progress event, so the upgrading screen is redrawn only once;
     * failure, success and timeout set it back to false.
     */
    protected boolean upgrading = false;
    /**
     * Module type being shown and logged. startTimer, refreshUpgradingDesc and showUpgrading read
     * this field rather than a parameter.
     */
    protected int otaType = 0;
    protected OtaLogRecorder timer;

    public OtaNormalPresenter(Context context, String devId, IOtaUpdateView view) {
        // The base constructor has already built an updater. It is replaced here by a fresh one
        // whose listener is attached, and then the logger and a new device handle are set.
        super(context, devId, view);
        this.view = view;
        updater = createUpdater(context, devId, view);
        updater.attachListener();
        this.devId = devId;
        timer=OtaLogRecorder.getInstance();
        device= TuyaHomeSdk.newDeviceInstance(devId);
    }

    @Override
    public OtaModel createUpdater(Context context, String devId, IOtaUpdateView view) {
        // The model receives the presenter's shared handler and the presenter itself.
        return new NormalOtaModel(context, mHandler, devId, this);
    }

    public void checkUpdate() {
        requestUpdateInfo(false);
    }

    /**
     * An error is routed as status 10, which shows the message dialog. On success the list is
     * stored, then three cases apply. If any module is upgrading or has an NB command sent, the
     * upgrading screen is shown for the first module with status 2. Otherwise, if nothing is new
     * or isForceUpdate is true, message 12 closes the activity after 10 ms. Otherwise the
     * new-version screen is shown.
     */
    public void requestUpdateInfo(boolean isForceUpdate) {
        updater.queryUpgradeInfo(new IUpdateInfoParse() {

            @Override
            public void onError(String errorCode, String errorMsg) {
                L.d("OTANormalPresenter", "error:" + errorMsg);
                OtaNormalPresenter.this.onStatusChanged(10, -1, devId, new Result(errorCode, errorMsg));

            }

            @Override
            public void onReceivedInfo(List<UpgradeInfoBean> upgradeInfoBeanList) {
                upgradeInfos = upgradeInfoBeanList;

                if (UpgradeInfoUtils.anyUpgrading(upgradeInfoBeanList) || UpgradeInfoUtils.anyNbCommandSent(upgradeInfoBeanList)) {
                    L.d("OTANormalPresenter", "is updating or nb state");
                    otaType = getUpgradingType();
                    showUpgrading(upgradeInfoBeanList, otaType);
                } else if (!UpgradeInfoUtils.anyNewUpdate(upgradeInfoBeanList) || isForceUpdate) {
                    L.d("OTANormalPresenter", "no new version ,finish");
                    mHandler.sendEmptyMessageDelayed(12, 10);
                } else {
                    L.d("OTANormalPresenter", "new version");
                    showNewVersion(upgradeInfoBeanList);
                }
            }
        });

    }


    @Override
    public boolean handleMessage(Message msg) {
        // Message 12 closes the screen; super still runs, so message 100 keeps its timeout
        // handling.
        if (msg.what == 12) {
            view.finishActivity();
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onStatusChanged(int status, final int otaType, String devId, Object value) {
        // Super dispatches codes 0 to 3 first and this switch then handles the extra codes, so
        // both switches see every code.
        super.onStatusChanged(status, otaType, devId, value);
        // 11: timeout, 10: error
        switch (status) {

            case 11:
                onTimeout();
                break;
            case 10:
                // Status 10 requires a Result value. Its error text fills the dialog, and the
                // upgrade button is shown again so the user can retry.
                Result result = (Result) value;
                view.showUpgradeButton();
                view.showPromptDialog("", result.error, "", context.getString(R.string.ota_I_know), new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object value) {
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object value) {
                        return true;
                    }
                });

                break;
        }
    }


    /**
     * Runs in this order: mark not upgrading, log command 16 with the current module's timeout,
     * tell the view the update stopped, and destroy the model. It then asks the user, and
     * confirming closes the activity.
     */
    public void onTimeout() {

        L.d("OTANormalPresenter", "time out :  devId:" + devId);
        upgrading = false;
        startTimer(16, devId);
        view.onUpgradeStopped();
        if (updater instanceof NormalOtaModel) {
            ((NormalOtaModel) updater).onDestroy();
        } else {
            updater.onDestroy();
        }
        view.showConfirmDialog(null, context.getString(R.string.ota_upgrade_timeout),
                new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object value) {
                        view.finishActivity();
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object value) {
                        return false;
                    }
                });
    }


    /**
     * Picks the first module with status 1 as otaType and draws the upgrading screen with -1,
     * which skips the progress query. It then sets view state 5 and stores the start time in the
     * logger.
     */
    @Override
    public void onStart(int otaType, String devId, Object value) {
        L.d("OTANormalPresenter", "onStart");
        this.otaType = findFirstNewType(upgradeInfos);
        showUpdatingUi(upgradeInfos);
        view.setUpgradeState(5);
        L.d("OTANormalPresenter", " timer start");
        timer.setStartTime(System.currentTimeMillis());
    }

    @Override
    public void onProgress(int otaType, String devId, Object value) {
        // For status 1, value must be an Integer percentage.
        Integer integer = (Integer) value;

        L.d("OTANormalPresenter", "progress:" + integer.intValue() + "  otaType:" + otaType + "  devId:" + devId);

        // progress is set before showUpgrading, so a non-zero value suppresses its progress query
        // while a value of 0 still triggers one.
        progress = integer;
        this.otaType = otaType;
        // Only the first progress event after a start or a reset redraws the upgrading screen, and
        // only once the module list has been loaded.
        if (!upgrading && upgradeInfos != null) {
            showUpgrading(upgradeInfos, otaType);
        }
        upgrading = true;
        view.setUpgradeState(1);

        view.setProgress(this.progress);

        view.setProgressStyle(1);
    }

    @Override
    public void onFailed(int otaType, String devId, Object value) {
        L.d("OTANormalPresenter", "otaFailed  otaType:" + otaType + "  devId:" + devId);
        upgrading = false;
        view.onUpgradeStopped();
        // value may be null, in which case the generic failure text is shown.
        Result result = (Result) value;
        if (result != null) {
            showError(result.getError());
        } else {
            showError(context.getString(R.string.firmware_upgrade_failure));
        }
        view.setUpgradeState(3);
        // Logs command 3 with the current module's timeout, then swaps in a new model so a later
        // attempt does not reuse the failed one.
        startTimer(3, devId);

        resetUpdater();
    }

    /**
     * The old model is destroyed and cleared before the new one is created and its listener
     * attached.
     */
    private void resetUpdater() {
        releaseUpdater();
        updater = createUpdater(context, devId, view);
        updater.attachListener();
    }

    @Override
    public void onSuccess2(int otaType, String devId, Object value) {
        L.d("OTANormalPresenter", "otaSuccess  otaType:" + otaType + "  devId:" + devId);
        view.showUpgradeSuccess(context.getString(R.string.firmware_upgrade_success));

        view.setUpgradeState(2);
        view.setProgress(100);

        upgrading = false;
        // Logged before removeUpgradeInfo, because startTimer looks up the current otaType entry
        // to get its timeout and would find nothing once it is removed.
        startTimer(2, devId);

        removeUpgradeInfo(otaType);

        startNextModule();
    }

    /**
     * If a module with status 1 remains, it becomes otaType and the upgrading screen is drawn for
     * it. Otherwise message 12 closes the activity after 100 ms.
     */
    private void startNextModule() {

        if (UpgradeInfoUtils.anyNewUpdate(upgradeInfos)) {
            L.d("OTANormalPresenter", "next module start");
            otaType = findFirstNewType(upgradeInfos);
            showUpdatingUi(upgradeInfos);
        } else {
            L.d("OTANormalPresenter", "no new version ,finish");
            mHandler.sendEmptyMessageDelayed(12, 100);
        }
    }

    /**
     * Removes only the first entry with the given type; a null or empty list is left alone.
     */
    private void removeUpgradeInfo(int otaType) {
        if (upgradeInfos == null || upgradeInfos.size() == 0) {
            return;
        }
        Iterator<UpgradeInfoBean> iterator = upgradeInfos.iterator();
        while (iterator.hasNext()) {
            UpgradeInfoBean upgradeInfoBean = iterator.next();
            if (upgradeInfoBean.getType() == otaType) {
                iterator.remove();
                break;
            }
        }
    }


    public void showError(String error) {

        view.showUpgradeError(null, error);
    }

    public void showNewVersion(List<UpgradeInfoBean> upgradeInfoBeanList) {
        L.d("OTANormalPresenter", "newVersionUpdate");
        view.hideProgress();
        view.showUpgradeButton();
        view.setUpgradeButtonText(context.getString(R.string.ota_upgrade));
        view.showUpgradingTip(false, "");
        view.showRemainingModuleCount(false, "");
        // Only modules with status 1 count. For example, with two such modules of 2048 and 1024
        // bytes, deviceCount is 2 and the description reads "3.00KB". A single module shows its
        // version in the subtitle; with two or more, the version moves into each firmware item
        // instead.
        long totalSize = 0;
        int deviceCount = 0;


        for (UpgradeInfoBean upgradeInfoBean : upgradeInfoBeanList) {

            if (upgradeInfoBean.getUpgradeStatus() == 1) {
                totalSize += upgradeInfoBean.getFileSize();
                deviceCount++;
            }
        }
        if (deviceCount <= 1) {
            String version = findVersion(upgradeInfoBeanList, false);
            view.setSubTitle(context.getString(R.string.ota_has_new_version) + ":V" + version);
        } else {
            view.setSubTitle(context.getString(R.string.ota_has_new_version));

        }
        view.setUpgradeDesc(formatSize(totalSize));

        String upgradeText = buildUpgradeText(deviceCount, upgradeInfoBeanList);
        view.setFirmwareInfo(upgradeText);
    }

    /**
     * Returns the version of the last matching entry, matching status 1 when updating is false and
     * status 2 when it is true. It returns an empty string when no entry matches.
     */
    protected String findVersion(List<UpgradeInfoBean> upgradeInfoBeanList, boolean updating) {

        String version = "";
        for (UpgradeInfoBean upgradeInfoBean : upgradeInfoBeanList) {

            if (upgradeInfoBean.getUpgradeStatus() == 1 && !updating) {
                version = upgradeInfoBean.getVersion();
            } else if (upgradeInfoBean.getUpgradeStatus() == 2 && updating) {
                version = upgradeInfoBean.getVersion();
            }
        }

        return version;
    }

    /**
     * Passing -1 draws the screen without querying progress.
     */
    public void showUpdatingUi(List<UpgradeInfoBean> upgradeInfoBeenList) {
        L.d("OTANormalPresenter", "updatingUI");
        showUpgrading(upgradeInfoBeenList, -1);
    }


    public void showUpgrading(List<UpgradeInfoBean> upgradeInfoBeenList, int otaType) {

        refreshUpgradingDesc();

        // Counts modules with status 1 or 2 and subtracts the one now running. For example, three
        // such modules show a remaining count of 2.
        int upgradeCount = countUpgradable(upgradeInfoBeenList);

        upgradeCount = upgradeCount - 1;

        if (upgradeCount == 0) {
            view.showRemainingModuleCount(false, "");
        } else {
            String upgradeText = String.format(context.getString(R.string.ota_need_upgrade_count), upgradeCount);
            view.showRemainingModuleCount(true, upgradeText);
        }

        // The subtitle uses the first version with status 1 or 2. The firmware info below uses the
        // entry for the otaType field, not the parameter, and an unknown type leaves it empty.
        view.setSubTitle(context.getString(R.string.ota_upgrading_to) + ":V" + getTargetVersion());
        view.showUpgradingTip(true, context.getString(R.string.ota_upgrading_firmware));

        UpgradeInfoBean upgradeInfoBean = findUpgradeInfo(this.otaType);
        String upgradeText = upgradeInfoBean == null ? "" : buildUpgradeItem(1, upgradeInfoBean);

        view.setFirmwareInfo(upgradeText);

        view.setProgress(0);


        // -1 means no module is known to be upgrading yet
        if (otaType != -1 && progress == 0) {
            queryProgress(otaType);
        }
    }

    /**
     * Shows the progress bar and hides the button. It sets the description to the upgrading text
     * of the entry matching otaType, or to empty if none matches.
     */
    protected void refreshUpgradingDesc() {
        view.showProgress();
        view.hideUpgradeButton();
        String resetDesc = "";
        for (UpgradeInfoBean infoBean : upgradeInfos) {
            if (infoBean.getType() == otaType) {
                resetDesc = infoBean.getUpgradingDesc();
                break;
            }
        }
        view.setUpgradeDesc(resetDesc);
        view.setUpgradeState(1);
    }

    /**
     * Returns the type of the first entry with status 1. It returns -1 for a null or empty list,
     * or when no entry has status 1.
     */
    public int findFirstNewType(List<UpgradeInfoBean> upgradeInfoBeenList) {

        if (upgradeInfoBeenList == null || upgradeInfoBeenList.size() == 0)
            return -1;
        for (UpgradeInfoBean upgradeInfoBean : upgradeInfoBeenList) {
            if (upgradeInfoBean.getUpgradeStatus() == 1) {
                return upgradeInfoBean.getType();
            }
        }
        return -1;
    }


    /**
     * Status 1 and 2 both count, so the module in progress is included.
     */
    protected int countUpgradable(List<UpgradeInfoBean> upgradeInfoBeanList) {
        int count = 0;
        for (UpgradeInfoBean upgradeInfoBean : upgradeInfoBeanList) {

            if (upgradeInfoBean.getUpgradeStatus() == 2 || upgradeInfoBean.getUpgradeStatus() == 1) {
                count++;
            }
        }
        return count;
    }


    protected String getTargetVersion() {
        for (UpgradeInfoBean upgradeInfoBeen : upgradeInfos) {

            if (upgradeInfoBeen.getUpgradeStatus() == 2 || upgradeInfoBeen.getUpgradeStatus() == 1) {
                return upgradeInfoBeen.getVersion();
            }
        }
        return "";
    }

    /**
     * Returns the type of the first entry with status 2, or -1 if none has it.
     */
    protected int getUpgradingType() {
        for (UpgradeInfoBean upgradeInfoBeen : upgradeInfos) {

            if (upgradeInfoBeen.getUpgradeStatus() == 2) {
                return upgradeInfoBeen.getType();
            }
        }
        return -1;
    }

    protected void queryProgress(int otaType) {
        // Only a NormalOtaModel can be queried; for any other model nothing happens.
        if (updater instanceof NormalOtaModel) {
            ((NormalOtaModel) updater).queryUpgradeProgress(devId, otaType, new ITuyaResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    updateProgress((OTAProgressBean) result);
                }


                public void updateProgress(OTAProgressBean result) {
                    // Applied only while progress is still 0, so a newer pushed value is not
                    // overwritten.
                    if (progress == 0) {
                        view.setProgress(result.getProgress());
                        progress = result.getProgress();
                        L.d("OTANormalPresenter", "query progress:" + result.getProgress());
                    }

                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    // Shows the error dialog through status 10, which also shows the upgrade
                    // button. The following call hides it again, so the button stays hidden.
                    OtaNormalPresenter.this.onStatusChanged(10, -1, devId, new Result(errorCode, errorMessage));
                    view.hideUpgradeButton();
                }
            });
        }
    }


    /**
     * Each path from the inherited signal check that lets the update proceed arrives here and
     * starts it on the model.
     */
    @Override
    public void onRssiWeak() {
        updater.startOta();
    }


    /**
     * Joins one item per module with status 1 or 2; each item ends in a newline.
     */
    protected String buildUpgradeText(int deviceCount, List<UpgradeInfoBean> upgradeInfoBeanList) {
        StringBuilder builder = new StringBuilder();
        for (UpgradeInfoBean upgradeInfoBean : upgradeInfoBeanList) {

            if (upgradeInfoBean.getUpgradeStatus() == 1 || upgradeInfoBean.getUpgradeStatus() == 2) {
                String item = buildUpgradeItem(deviceCount, upgradeInfoBean);
                builder.append(item);
            }

        }
        return builder.toString();
    }

    /**
     * Builds the type description, a space, the new-version label and a colon. It adds "V" and the
     * version only when deviceCount is above 1, then a newline, the description and another
     * newline. showUpgrading passes 1, so the version is left out there.
     */
    protected String buildUpgradeItem(int deviceCount, UpgradeInfoBean upgradeInfoBean) {
        StringBuilder builder = new StringBuilder();
        builder.append(upgradeInfoBean.getTypeDesc() + " ");
        builder.append(context.getString(R.string.ota_new_version));
        builder.append(":");

        if (deviceCount > 1) {
            builder.append("V");
            builder.append(upgradeInfoBean.getVersion());
        }
        builder.append("\n").append(upgradeInfoBean.getDesc()).append("\n");
        return builder.toString();
    }

    /**
     * Returns null when no entry has that type; upgradeInfos must not be null.
     */
    protected UpgradeInfoBean findUpgradeInfo(int otaType) {
        for (UpgradeInfoBean upgradeInfoBean : upgradeInfos) {
            if (upgradeInfoBean.getType() == otaType) {
                return upgradeInfoBean;
            }
        }
        return null;
    }


    /**
     * Delegates to UpgradeInfoUtils.anyForceUpgrade and returns false until the list is loaded.
     */
    public boolean isUpdatable() {
        if (upgradeInfos == null) return false;
        return UpgradeInfoUtils.anyForceUpgrade(upgradeInfos);
    }

    public boolean isControlled() {
        if (upgradeInfos == null) return false;
        // The loop returns on its first pass, so only the first entry's control type decides; an
        // empty list gives false.
        for (UpgradeInfoBean upgradeInfoBean : upgradeInfos) {

            return upgradeInfoBean.getControlType() != 0;
        }
        return false;
    }

    /**
     * Logs cmd with the current module's timeout: 2 after success, 3 after failure and 16 after a
     * timeout. It is skipped when the list is empty or has no entry for otaType.
     */
    protected void startTimer(int cmd, String devId) {
        if (upgradeInfos == null || upgradeInfos.size() == 0)
            return;
        UpgradeInfoBean upgradeInfoBean = findUpgradeInfo(otaType);
        if (upgradeInfoBean == null)
            return;
        int timeout = upgradeInfoBean.getTimeout();
        timer.recordLog(cmd, timeout, devId);
    }

    @Override
    public void onDestroy() {
        // Super clears the signal latch first; then the device handle and the model are released.
        super.onDestroy();
        if (device != null) {
            device.onDestroy();
        }
        releaseUpdater();
    }

    protected void releaseUpdater() {
        // Clearing the field makes any second call do nothing.
        if (updater != null) {
            if (updater instanceof NormalOtaModel) {
                ((NormalOtaModel) updater).onDestroy();
            } else {
                updater.onDestroy();
            }
            updater = null;
        }
    }
}
