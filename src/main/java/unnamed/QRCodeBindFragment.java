/*
 * Bind screen for QR-code pairing; it supplies its page name and creates a QrCodeConfigPresenter
 * from host, using this fragment as both fragment and view.
 */
package unnamed;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;

public class QRCodeBindFragment extends BaseBindDeviceFragment implements IBindDeviceView {
    @Override
    protected String getPageName() {
        return "QRCodeBindDeviceFragment";
    }

    @Override
    protected BindDevicePresenter createPresenter() {
        return new QrCodeConfigPresenter(host, this, this);
    }

    @Override
    public void showSuccessView() {
        // Adds nothing to the base success view.
        super.showSuccessView();
    }
}
