package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.wired.view.IScanGateway;

/**
 * 在局域网内搜索网关的页面（ScanGatewayPresenter 搜到网关后打开网关列表）
 */
public class ScanGatewayFragment extends ConfigFragment implements IScanGateway {

    private ScanGatewayPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.config_fragment_scan_gateway, container, false);
        initBaseView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new ScanGatewayPresenter(getActivity(), this);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil2.showToast(getActivity(), msg);
    }

    @Override
    public boolean isPageVisible() {
        return isResumed() && getActivity() != null && !getActivity().isFinishing();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
