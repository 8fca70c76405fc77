/*
 * Shows the bind-success page. onAttach finds the host activity's toolbar title and main content
 * view, blanks the title and makes the content background transparent; on Lollipop and later it
 * also sets a white status bar. onCreateView inflates the success layout and runs the base-class
 * setup steps on it. The presenter is a BindDeviceSuccessPresenter, and instances are built
 * through newInstance with an arguments bundle.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceSuccessView;

/**
 * 类描述：绑定成功页
 */
public class BindDeviceSuccessFragment2 extends BaseFragment3 {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned view itself.
        rootView = inflater.inflate(R.layout.config_wifi_device_success_layout, container, false);

        initBaseView(rootView);
        bindViews(rootView);
        setupAdapter();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        host = (Activity) context;
        toolbarTitle = (TextView) host.findViewById(R.id.toolbar_title);
        mainContent = host.findViewById(R.id.main_content);

        // The title and background change only when both views exist in the host layout;
        // originalTitle keeps the previous text and is left unset otherwise.
        if (toolbarTitle != null && mainContent != null) {
            originalTitle = toolbarTitle.getText();
            toolbarTitle.setText("");
            mainContent.setBackgroundColor(Color.TRANSPARENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                host.getWindow().setStatusBarColor(Color.WHITE);
            }
        }
    }

    @Override
    public BindDeviceSuccessPresenter createPresenter(Context context, IBindDeviceSuccessView iBindDeviceSuccessView) {
        return new BindDeviceSuccessPresenter(context,iBindDeviceSuccessView);
    }

    public static BindDeviceSuccessFragment2 newInstance(Bundle arguments) {
        BindDeviceSuccessFragment2 fragment = new BindDeviceSuccessFragment2();
        fragment.setArguments(arguments);
        return fragment;
    }

}
