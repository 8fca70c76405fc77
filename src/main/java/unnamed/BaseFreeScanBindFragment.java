/*
 * Base page for binding a device after a free scan. It shows a circular progress bar and three
 * status lines (device found, bound, initialised), and each line gets a tick drawable when its
 * step is reached. Subclasses supply the presenter through createPresenter, which
 * onActivityCreated calls before immediately calling resumeConfig. The presenter reports back
 * through IBindDeviceView, while the close button and the back key call into the presenter.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.circleprogress.CircleProgressView;

public abstract class BaseFreeScanBindFragment extends ConfigFragment implements IBindDeviceView {
    /**
     * Set in onAttach; the cast requires the host to be a FragmentActivity.
     */
    protected FragmentActivity hostActivity;
    /**
     * Null until onActivityCreated; the close button and onDestroy check for null before using it.
     */
    protected BindDevicePresenter presenter;
    private View rootView;
    private CircleProgressView progressView;
    //view of device found
    private TextView devFindText;
    //view of bind success
    private TextView bindSuccessText;
    //view of device initialization
    private TextView deviceInitText;

    private ImageView closeButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = (FragmentActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.config_fragment_free_scan_device_bind, container, false);
        // The superclass's initBaseView runs first, then initViews, which subclasses may override.
        initBaseView(rootView);
        initViews(rootView);
        return rootView;
    }

    protected void initViews(View rootView) {
        progressView = rootView.findViewById(R.id.circleView);
        devFindText = rootView.findViewById(R.id.tv_dev_find);
        bindSuccessText = rootView.findViewById(R.id.tv_bind_success);
        deviceInitText = rootView.findViewById(R.id.tv_device_init);

        progressView.setValueInterpolator(new LinearInterpolator());
        // Bar colour comes from the theme's primary_button_bg_color, falling back to the
        // activity's title colour when the attribute is not set.
        final TypedArray typedArray = hostActivity.obtainStyledAttributes(new int[]{R.attr.primary_button_bg_color});
        int primaryColor = typedArray.getColor(0, hostActivity.getTitleColor());
        typedArray.recycle();
        progressView.setBarColor(primaryColor);
        // Converts dp to pixels: 5 dp for the bar and rim widths, 24 dp for the text size.
        progressView.setBarWidth(TyCommonUtil.dip2px(TuyaSdk.getApplication(), 5));
        progressView.setRimWidth(TyCommonUtil.dip2px(TuyaSdk.getApplication(), 5));
        // With no rim shader and a zero contour, only the flat rim colour set below is drawn.
        progressView.setRimShader(null);
        progressView.setContourSize(0);
        progressView.setTextSize(TyCommonUtil.dip2px(TuyaSdk.getApplication(), 24));
        progressView.setTextColor(ColorUtils.getColor(TuyaSdk.getApplication(), R.color.color_3b3b3b));
        progressView.setRimColor(ColorUtils.getColor(TuyaSdk.getApplication(), R.color.color_dfdfdf));
        closeButton = rootView.findViewById(R.id.iv_config_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.stopConfig();
                }
            }
        });
        progressView.setContentDescription(getString(R.string.auto_test_connection_in_progress));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // resumeConfig runs right after the presenter is created, so configuration starts as soon
        // as the host activity is created.
        presenter = createPresenter();
        presenter.resumeConfig();
    }

    @Override
    public void showBindSuccess() {
        ViewUtils2.setTextDrawable(bindSuccessText, R.drawable.config_add_device_ok_tip);
    }

    @Override
    public void showDeviceFound(String devId) {
        ViewUtils2.setTextDrawable(devFindText, R.drawable.config_add_device_ok_tip);
    }

    public void onDeviceInit() {
        ViewUtils2.setTextDrawable(deviceInitText, R.drawable.config_add_device_ok_tip);
    }

    @Override
    public void startProgress() {
        progressView.setValueInterpolator(new LinearInterpolator());
        // Animates linearly up to 100 over 120000 ms, which is two minutes.
        progressView.setValueAnimated(100f, 120000L);
    }

    public void finishProgress() {
        onDeviceInit();
        // Pins the bar at its current value, ending the two-minute animation, then fills the rest
        // in 2000 ms; for example, from 40 it goes 40 to 100 in two seconds.
        progressView.setValue(progressView.getCurrentValue());
        progressView.setValueAnimated(progressView.getCurrentValue(), 100, 2000);
    }

    @Override
    public boolean onBackPressed() {
        // Asks the presenter to confirm the exit, then consumes the back press only while the
        // presenter reports that it is still configuring.
        presenter.confirmExit();
        return presenter.isConfiguring();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    protected abstract BindDevicePresenter createPresenter();

    @Override
    protected String getPageName() {
        return "FreeScanBindSuccessFragment";
    }
}
