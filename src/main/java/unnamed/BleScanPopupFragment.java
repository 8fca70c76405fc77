/*
 * Popup fragment that lists scanned BLE devices and lets a presenter drive its title, buttons and
 * rows. The presenter is created in onCreate, and mPresenter is only assigned through
 * setPresenter, so it must be set by the time register runs. start is called after the base class
 * has inflated its views, because the setters it drives need them. openDeviceList turns the chosen
 * beans into JSON strings and opens the device list activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.deviceconfig.discover.activity.DiscoverBleDeviceListActivity;
import com.tuya.smart.deviceconfig.discover.bean.DiscoverDataBean;
import com.tuya.smart.deviceconfig.discover.presenter.IPopupConfigContract;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.ArrayList;
import java.util.List;

public class BleScanPopupFragment extends ScanPopupBaseFragment implements IPopupConfigContract.PopupView {
    private IPopupConfigContract.Presenter mPresenter;
    /**
     * Stores the JSON strings under the same key BleScanManager and the list activity use.
     */
    public static BleScanPopupFragment newInstance(ArrayList<String> bleList) {
        Bundle args = new Bundle();
        args.putStringArrayList("ble_scan_device_list", bleList);
        BleScanPopupFragment fragment = new BleScanPopupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is not kept here, and mPresenter must already be set when register is
        // called on the next line.
        new DiscoverPopupPresenter(getActivity(),this, this);
        mPresenter.register();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate.
        mPresenter.unregister();
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        // Runs only after super has found the title, button and container views, which the
        // presenter's calls to the setters below rely on.
        mPresenter.start();

        return view;
    }

    @Override
    public void finishPage() {
        finishActivity();
    }

    @Override
    public void openDeviceList(List<DiscoverDataBean> dataList) {
        // Sized to the input list, with one JSON string per bean in the same order.
        ArrayList<String> jsons = new ArrayList<>(dataList.size());
        for (DiscoverDataBean discoverDataBean : dataList) {
            jsons.add(JSON.toJSONString(discoverDataBean));
        }
        Intent intent = new Intent(TuyaSdk.getApplication(), DiscoverBleDeviceListActivity.class);
        intent.putStringArrayListExtra("ble_scan_device_list", jsons);
        // Passes false here, whereas the Wi-Fi config path in BleScanManager passes true and adds
        // the credentials.
        intent.putExtra("ble_scan_device_has_input_wifi", false);
        ActivityNavigator.startActivity(getActivity(), intent, 3, true);
    }

    @Override
    public void showTitle(String title) {
        setTitle(title);
    }

    @Override
    public void setCancelClickListener(View.OnClickListener listener) {
        setCancelListener( listener);
    }

    @Override
    public void setConfirmClickListener(View.OnClickListener listener){
        setConfirmListener( listener);
    }

    @Override
    public void showItems(List<ScanPopupItem> items) {
        // addItems ignores null or empty lists and adds nothing while the fragment is detached or
        // has no view.
        addItems(items);
    }

    @Override
    public void setPresenter(IPopupConfigContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
