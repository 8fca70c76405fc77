/*
 * Displays a QR bitmap for camera pairing, along with a help link and a confirm button whose
 * clicks go to CameraQrPresenter. The presenter is created in onViewCreated from the fragment's
 * arguments and raises screen brightness right away. It is destroyed before the fragment's own
 * onDestroy. The help and button texts come from the cached device type config when that config
 * supplies them.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.bean.CategoryLevelThirdBean;
import com.tuya.smart.deviceconfig.camera.view.ICameraView;
import com.tuya.smart.uispecs.component.loadingButton.LoadingButton;

public class QrCodeCameraFragment extends ConfigFragment implements ICameraView {
    /**
     * Assigned in onViewCreated; the click handlers and onDestroy depend on that having run.
     */
    private CameraQrPresenter presenter;
    private ImageView qrImage;
    private TextView helpText;
    private LoadingButton confirmButton;

    /**
     * One listener serves both clickable views and dispatches on the view id; clicks from any
     * other view are ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_txt_help) {
                presenter.openConfigHelp(getContext());
            } else if (view.getId() == R.id.btn_confirm) {
                presenter.sendConfigToDevice();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.config_fragment_qrcode_camera_layout, container, false);
    }

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);

        // Created after initViews, so the view methods the presenter may call find their widgets
        // already bound.
        presenter = new CameraQrPresenter(getContext(), this, getArguments());
        presenter.raiseScreenBrightness();
    }

    private void initViews(View view) {
        qrImage = (ImageView) view.findViewById(R.id.iv_qrcode);

        helpText = (TextView) view.findViewById(R.id.tv_txt_help);
        helpText.setOnClickListener(clickListener);

        confirmButton = (LoadingButton) view.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(clickListener);

        // Config texts replace the layout defaults only when non-empty. A null bean or display, or
        // empty strings, keep the layout text.
        CategoryLevelThirdBean bean = DeviceConfigCache.getDeviceTypeConfig();
        if (bean != null && bean.getDisplay() != null) {
            if (!TextUtils.isEmpty(bean.getDisplay().getQcVoiceTips())) {
                helpText.setText(bean.getDisplay().getQcVoiceTips());
            }
            if (!TextUtils.isEmpty(bean.getDisplay().getQcVoiceBtn())) {
                confirmButton.setText(bean.getDisplay().getQcVoiceBtn());
            }
        }

    }

    @Override
    public void onDestroy() {
        // The presenter is torn down first, while the fragment is still in its pre-destroy state.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showQrCode(Bitmap bitmap) {
        // Entry point through ICameraView for the bitmap to show.
        qrImage.setImageBitmap(bitmap);
    }
}
