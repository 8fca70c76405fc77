/*
 * Hosts the device popup and connects the layout from PopupConfigViewFragment to a
 * PopupConfigPresenter. The presenter is created in onCreate, started there, refreshed once the
 * views exist, and stopped in onDestroy. The presenter drives the view methods here, which pass
 * titles, rows and click listeners through to the base fragment.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.popup.bean.NewScanDeviceBean;
import com.tuya.smart.popup.presenter.IPopupConfigContract;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.ArrayList;
import java.util.List;

public class PopupConfigDialogFragment extends PopupConfigViewFragment implements IPopupConfigContract.PopupView {
    private IPopupConfigContract.Presenter presenter;

    /**
     * The JSON strings are stored under key_device_json, the key that the presenter's constructor
     * reads back.
     */
    public static PopupConfigDialogFragment newInstance(ArrayList<String> param) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("key_device_json", param);
        PopupConfigDialogFragment fragment = new PopupConfigDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter's constructor calls setPresenter on this fragment, which fills the
        // presenter field. start must come after that call, or it would hit a null field.
        new PopupConfigPresenter(getActivity(), this, this);
        presenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the presenter unregisters it from the bus and also ends the scanner session.
        presenter.stop();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Must come after super.onCreateView, because refresh attaches listeners and rows to the
        // views bound there.
        presenter.refresh();
        return rootView;
    }

    @Override
    public void dismiss() {
        finishActivity();
    }

    @Override
    public void showDevices(List<NewScanDeviceBean> devices) {
        ArrayList<String> param = new ArrayList<>(devices.size());
        for (NewScanDeviceBean bean : devices) {
            param.add(JSON.toJSONString(bean));
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("key_device_json", param);
        SchemeRequest request = SchemeNavigator.buildRequest(TuyaSdk.getApplication(), "bleScan", bundle);
        SchemeNavigator.openScheme(request);

        dismiss();
    }

    @Override
    public void showTitle(String title) {
        setTitle(title);
    }

    @Override
    public void setConfirmListener(View.OnClickListener listener) {
        setCancelClickListener(listener);
    }

    @Override
    public void setCancelListener(View.OnClickListener listener) {
        setAddClickListener(listener);
    }

    @Override
    public void showSubDevices(List<DeviceItem> list) {
        addDeviceItems(list);
    }

    @Override
    public void setPresenter(IPopupConfigContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
