/*
 * Runs the device-binding progress screen. It inflates a layout, binds a progress image and four
 * status texts, and lets a presenter supplied by the subclass drive the screen through the
 * IBindDeviceView callbacks, which tick off the found, init and success steps. startProgress
 * records a start time and schedules a repeating task on a one-thread executor; the task hands
 * each tick to the main thread to refresh a percentage. onDestroy stops that executor and tells
 * the presenter. host is set in onAttach and bindViews reads a theme attribute through it, so
 * attach must come before onCreateView, as the fragment lifecycle orders it.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;
import com.tuya.smart.deviceconfig.wifi.view.ProgressImage;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class BaseBindDeviceFragment extends ConfigFragment implements IBindDeviceView {

    protected FragmentActivity host;
    private View rootView;
    private ProgressImage progressImage;
    private TextView findText;
    private TextView successText;
    private TextView initText;
    private TextView progressText;
    protected BindDevicePresenter presenter;

    /**
     * One worker thread; it only posts ticks to the main thread and is stopped with shutdownNow in
     * onDestroy.
     */
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    /**
     * Set by startProgress; updateProgress measures elapsed time from it.
     */
    private long startTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.config_fragment_bind_device, container, false);
        initBaseView(rootView);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the hosting context to be a FragmentActivity, or attaching throws
        // ClassCastException.
        host = (FragmentActivity) context;
    }

    protected void bindViews(View root) {
        progressImage = root.findViewById(R.id.mainImage);
        findText = root.findViewById(R.id.tv_dev_find);
        successText = root.findViewById(R.id.tv_bind_success);
        initText = root.findViewById(R.id.tv_device_init);
        progressText = root.findViewById(R.id.tvProgress);
        TypedArray array = host.obtainStyledAttributes(new int[] { R.attr.primary_button_bg_color });
        array.getColor(0, host.getTitleColor());
        // After recycle the TypedArray goes back to the platform and must not be read again.
        array.recycle();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is built after onCreateView has bound the views, so any view callback that
        // resumeConfig triggers finds them ready.
        presenter = createPresenter();
        presenter.resumeConfig();
    }

    protected abstract BindDevicePresenter createPresenter();

    @Override
    public void showBindSuccess() {
        ViewUtils2.setTextDrawable(successText, R.drawable.config_add_device_ok_tip);
    }

    @Override
    public void showDeviceFound(String devId) {

        ViewUtils2.setTextDrawable(findText, R.drawable.config_add_device_ok_tip);
    }

    public void showInitTip() {
        ViewUtils2.setTextDrawable(initText, R.drawable.config_add_device_ok_tip);
    }

    @Override
    public void startProgress() {
        // Recorded before scheduling, because the first tick runs at delay 0 and should show 0%.
        startTime = System.currentTimeMillis();
        progressImage.setImageAndStart(R.drawable.config_progress_image_top1);
        // refresh the percentage text on the main thread every 300 ms
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // The scheduled task runs on the executor thread, and views may only be changed on
                // the main thread.
                MainThreadUtils.runOnMainThread(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        updateProgress();
                        return Unit.INSTANCE;
                    }
                });
            }
        }, 0, 300, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onDeviceInit() {
        showInitTip();
    }

    @Override
    public boolean onBackPressed() {
        presenter.confirmExit();
        // Asks the presenter to confirm exit first, then reports whether configuration is still
        // running as the handled result.
        return presenter.isConfiguring();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
        // Cancels the repeating tick so the percentage text is not touched after destroy.
        scheduler.shutdownNow();
    }

    private void updateProgress() {
        final int TOTAL_TIME = 120;
        // Long arithmetic is cast to int only after the division. For example, 60,000 ms elapsed
        // gives 60000*100/120000 = 50, and from 120 s onward the value is held at 100.
        int percent = (int) ((System.currentTimeMillis() - startTime) * 100 / (TOTAL_TIME * 1000));
        if (percent >= 100) {
            percent = 100;
        }
        progressText.setText(percent + "%");
    }


    @Override
    protected String getPageName() {
        return "AddDeviceTipFragment";
    }
}
