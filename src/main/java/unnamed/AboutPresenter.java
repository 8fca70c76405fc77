/*
 * Drives an about screen: loadMenu asks the model for menu rows and hands them to the view, and
 * onMenuClick routes a tapped row by its target string. A row can open a scheme page, open a web
 * page with a title and token flag, run an update check, open the store rating page, open a
 * log-upload dialog or count taps. The update check shows a cancellable progress dialog and waits
 * for onUpdateResult, which closes it and picks a dialog or toast from the update state. The model
 * is built on the presenter's handler, and message 153 on that handler clears the version tap
 * counter.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.service.SchemeService;
import com.tuya.smart.personal.base.model.ApkUpdateModel;
import com.tuya.smart.personal.base.model.IAboutModel;
import com.tuya.smart.personal.base.model.IAboutView;
import com.tuya.smart.upgrade.UpdateUtil;
import com.tuyasmart.stencil.R;
import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.List;

public class AboutPresenter extends BasePresenter implements ApkUpdateModel.UpdateCallback {

    private IAboutView view;
    private IAboutModel model;
    protected final Context context;
    private List<MenuBean> menuList;
    private ApkUpdateModel apkUpdateModel;
    private Dialog progressDialog;

    /**
     * Counts quick taps on the version row; it is cleared by message 153 or on the fourth tap.
     */
    private int versionClickCount = 0;

    public AboutPresenter(Context context, IAboutView view) {
        this.context = context;
        this.view = view;
        // Passing mHandler lets the model post messages that reach handleMessage below.
        model = new AboutModel(context, mHandler);
        apkUpdateModel = new ApkUpdateModel(context);
    }

    public void loadMenu(boolean isPublic, boolean shouldShowTitle, boolean isPublicOnly) {
        menuList = model.getMenus(isPublic, shouldShowTitle, isPublicOnly);
        view.showMenu(menuList);
    }

    /**
     * Dividers and rows whose data or target is null are ignored, and the boolean returned by
     * handleMenuTarget is dropped here.
     */
    public void onMenuClick(MenuBean menuBean) {
        IMenuBean menu = menuBean.getData();
        if (menuBean.isDivider()) {
            return;
        } else if (menu == null || menu.getTarget() == null) {
            return;
        } else {
            handleMenuTarget(menu, menuBean);
        }
    }

    /**
     * The two prefix tests run first. After them, checkVersion, upload_log and version match
     * without regard to case, while rate must match exactly. For example "CHECKVERSION" starts the
     * update check, but "Rate" falls through and returns false. Returns true when the target was
     * handled.
     */
    private boolean handleMenuTarget(IMenuBean menuBean, MenuBean menuBean1) {
        final String targetStr = menuBean.getTarget();
        L.d("AboutPresenter", "target " + targetStr);
        // Scheme targets open through the navigator with the row title passed as the page title.
        if (targetStr.startsWith("tuyaSmart")) {
            Bundle bundle = new Bundle();
            bundle.putString("Title", menuBean1.getTitle());
            SchemeNavigator.openScheme(context, targetStr, bundle);
            return true;
        } else if (targetStr.startsWith("http://") || targetStr.startsWith("https://") || targetStr.startsWith("file://")) {
            Bundle bundle = new Bundle();
            bundle.putString("Title", menuBean1.getTitle());
            // Web and file URLs also carry the row's token setting under the key "needTaken".
            bundle.putString("needTaken", menuBean1.getData().getNeedToken());
            SchemeNavigator.openScheme(context, targetStr, bundle);
            return true;
        } else if (TextUtils.equals(menuBean.getTarget().toLowerCase(), "checkVersion".toLowerCase())) {
            checkVersion();
            return true;
        } else if (TextUtils.equals(targetStr, "rate")) {
            // When the store page cannot be opened a thank-you toast is shown instead; both paths
            // report the tap as handled.
            if (TyCommonUtil.goToMarket(context)){
                return true;
            }
            ToastUtil2.showLongToast(context, R.string.ty_thanks);
            return true;
        } else if (TextUtils.equals(targetStr.toLowerCase(), "upload_log".toLowerCase())) {
            uploadLog();
            return true;
        } else if (TextUtils.equals(menuBean.getTarget().toLowerCase(), "version".toLowerCase())) {
            versionClickCount++;
            // message 153 resets the tap counter after one second without taps
            mHandler.removeMessages(153);
            // Each tap cancels the pending reset, so taps less than a second apart keep counting.
            // Taps 1 to 3 each schedule a new reset, and the fourth sets the count back to 0
            // without scheduling one.
            if (versionClickCount > 3) {
                versionClickCount = 0;
            } else {
                mHandler.sendEmptyMessageDelayed(153, 1000);
            }
            return true;
        }
        return false;
    }

    /**
     * Opens the log-upload dialog only when the scheme service exists and supports the
     * upload_log_action scheme; otherwise the tap does nothing.
     */
    private void uploadLog() {
        SchemeService schemeService = (SchemeService) ServiceLocator.getServiceManager().findServiceByName(SchemeService.class.getName());
        if (schemeService != null && schemeService.isSchemeSupported("upload_log_action")) {
            SchemeRequest routeRequest = new SchemeRequest(context, "upload_log_action");
            Bundle bundle = new Bundle();
            bundle.putString("action", "showLogUploadDialog");
            routeRequest.putExtras(bundle);
            SchemeNavigator.openScheme(routeRequest);
        }
    }

    /**
     * Records a stat event, then shows the progress dialog before starting the check; cancelling
     * the dialog calls apkUpdateModel.onDestroy.
     */
    private void checkVersion() {
        StatUtils.recordEvent("about_new_version");
        progressDialog = LoadingHelper.createProgressDialog(context, context.getString(R.string.checking), new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                apkUpdateModel.onDestroy();
            }
        });
        progressDialog.show();
        apkUpdateModel.checkUpdate(AboutPresenter.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // apkUpdateModel is released through the progress dialog's cancel listener rather than
        // here.
        model.onDestroy();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 153 is consumed here; every other message goes to the base presenter.
        switch (msg.what) {
            case 153:
                versionClickCount = 0;
                return true;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onUpdateResult(UpdateEvent2 updateEvent) {
        // Dialog.cancel also fires the cancel listener set in checkVersion, so
        // apkUpdateModel.onDestroy runs as soon as a result arrives.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        // DOWNLOADED shows the update dialog with the download info, and DOWNLOADING only toasts
        // the version being fetched. UNDOWNLOADING offers the update and tells the view once the
        // user confirms. NONEWVERSION toasts that no new version exists, and other states are
        // ignored.
        switch (updateEvent.state) {
            case DOWNLOADED:
                UpdateUtil.showUpdateDialog(context, updateEvent.downloadInfo, null);
                break;
            case DOWNLOADING:
                ToastUtil2.showShortToast(context,
                        context.getString(R.string.update_downloading, updateEvent.downloadInfo.versionName));
                break;
            case UNDOWNLOADING:
                UpdateUtil.showUpdateDialog(context, updateEvent.getUpdateBean(), new UpdateUtil.UpdateDownloadDialogListener() {
                    @Override
                    public void onDownloadConfirmed() {
                        view.onDownloadStarted();
                    }
                });
                break;
            case NONEWVERSION:
                ToastUtil2.showShortToast(context,
                        context.getString(R.string.update_no_new_version));
                break;
            default:
                break;
        }
    }
}
