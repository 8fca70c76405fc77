/*
 * Help page shown before QR scanning. Its confirm button posts navigation code 18 together with
 * the fragment's own arguments. The title, description, image and button text are replaced from
 * the cached device type config whenever the config gives a non-empty value; otherwise the
 * layout's defaults stay. The page has no presenter, and all of its logic lives in initViews.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.bean.CategoryLevelThirdBean;
import com.tuya.smart.uispecs.component.loadingButton.LoadingButton;

public class QrConnectHelpFragment extends ConfigFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.config_activity_qrconnect_help, container, false);
    }

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {
        LoadingButton confirmButton = (LoadingButton) view.findViewById(R.id.btn_next);
        TextView titleTxt = (TextView) view.findViewById(R.id.tv_ipc_config_title);
        TextView contentTxt = (TextView) view.findViewById(R.id.tv_ipc_config_content);
        SimpleDraweeView contentIcon = (SimpleDraweeView) view.findViewById(R.id.iv_ipc_config_icon);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arguments are read at click time and forwarded unchanged, so the next step
                // receives whatever this fragment was given.
                ConfigNavigator.postCodeWithBundle(18, getArguments());
            }
        });

        // Each display field is checked separately, so a config may override any subset of the
        // four views.
        CategoryLevelThirdBean bean = DeviceConfigCache.getDeviceTypeConfig();
        if (bean != null && bean.getDisplay() != null) {
            if (!TextUtils.isEmpty(bean.getDisplay().getQcScanBtn())) {
                confirmButton.setText(bean.getDisplay().getQcScanBtn());
            }
            if (!TextUtils.isEmpty(bean.getDisplay().getQcScanTitle())) {
                titleTxt.setText(bean.getDisplay().getQcScanTitle());
            }
            if (!TextUtils.isEmpty(bean.getDisplay().getQcScanDesc())) {
                contentTxt.setText(bean.getDisplay().getQcScanDesc());
            }
            if (!TextUtils.isEmpty(bean.getDisplay().getQcScanImg())) {
                // The image is loaded from a URI string through SimpleDraweeView. With no config
                // image, the layout's own image stays.
                contentIcon.setImageURI(Uri.parse(bean.getDisplay().getQcScanImg()));
            }
        }
    }


}
