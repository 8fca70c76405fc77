/*
 * Base screen listing device light states as three rows: quick blink, slow blink and a help row.
 * onCreate registers the activity on the SDK event bus and onDestroy unregisters it; a received
 * close event finishes the screen. initViews binds the rows, and initData reads the cached device
 * category to load animated light images into the quick and slow rows, so initViews must run
 * before initData. Subclasses supply onHelpClick and can hide any row with the hide methods.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.activity.ConfigBaseActivity;
import com.tuya.smart.deviceconfig.base.bean.CategoryLevelThirdBean;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.event.PageCloseEvent;

public abstract class ConfigStatusBaseActivity extends ConfigBaseActivity implements PageCloseEvent {

    protected RelativeLayout quickLayout;
    protected SimpleDraweeView quickLightImage;
    protected TextView quickLightText;
    protected ImageView quickNextIcon;

    protected RelativeLayout slowLayout;
    protected SimpleDraweeView slowLightImage;
    protected TextView slowLightText;
    protected ImageView slowNextIcon;

    protected RelativeLayout blockLayout;
    protected TextView blockLightText;
    protected ImageView blockNextIcon;

    /**
     * Set in initData from DeviceConfigCache; stays null when nothing is cached, and is public so
     * other code can read it.
     */
    public CategoryLevelThirdBean category;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without registration onEvent is never
        // delivered, and without the unregister the bus keeps a reference to the finished
        // activity.
        TuyaSdk.getEventBus().register(this);
    }

    @Override
    protected void onDestroy() {
        TuyaSdk.getEventBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_base_config;
    }

    @Override
    public void initData() {
        category = DeviceConfigCache.getDeviceTypeConfig();

        // With no cached category the images are never loaded, and the quick and slow rows keep
        // their layout defaults.
        if (null == category) {
            return;
        }

        Uri quickUrl;
        Uri slowUrl;
        // Any category containing "dj" anywhere picks the light-specific animations; every other
        // category, and a null one, uses the general animations.
        if (null != category.getCategory() && category.getCategory().contains("dj")) {
            // A URI with the res scheme and the drawable id as its path lets Fresco load a local
            // resource.
            quickUrl = new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(R.drawable.light_zm_quick))
                    .build();
            slowUrl = new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(R.drawable.light_zm_slow))
                    .build();
        } else {
            quickUrl = new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(R.drawable.general_zm_quick))
                    .build();
            slowUrl = new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(R.drawable.general_zm_slow))
                    .build();
        }

        // Auto-play starts the animation as soon as the image loads, so no separate start call is
        // needed.
        AbstractDraweeController quickController = Fresco.newDraweeControllerBuilder().setUri(quickUrl).setAutoPlayAnimations(true).build();
        quickLightImage.setController(quickController);

        AbstractDraweeController slowController = Fresco.newDraweeControllerBuilder().setUri(slowUrl).setAutoPlayAnimations(true).build();
        slowLightImage.setController(slowController);
    }

    @Override
    public void setupToolbar() {
        super.initToolbar();
        hideTitleBarLine();
        setDisplayHomeAsUpEnabled();
    }

    @Override
    public void initViews() {
        quickLayout = (RelativeLayout) findViewById(R.id.rl_config_status_quick);
        quickLightImage =  (SimpleDraweeView) findViewById(R.id.status_quick_light_imageview);
        quickLightText = (TextView) findViewById(R.id.tv_status_quick_light_textview);
        quickNextIcon = (ImageView) findViewById(R.id.iv_status_quick_light_next);


        slowLayout = (RelativeLayout) findViewById(R.id.rl_config_status_slow);
        slowLightImage =  (SimpleDraweeView) findViewById(R.id.status_slow_light_imageview);
        slowLightText = (TextView) findViewById(R.id.tv_status_slow_light_textview);
        slowNextIcon = (ImageView) findViewById(R.id.iv_status_slow_light_next);

        blockLightText = (TextView) findViewById(R.id.tv_status_block_light_textview);
        blockNextIcon = (ImageView) findViewById(R.id.iv_status_block_light_next);


        blockLayout = (RelativeLayout) findViewById(R.id.rl_config_status_block);
        // Tapping the help row calls the subclass's onHelpClick first, then records in the config
        // tracker that help was clicked.
        blockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHelpClick();
                ConfigTracker.getInstance().putParams(new TrackParam[]{new TrackParam("has_click_help", true)});
            }
        });
    }

    /**
     * Hides the row and each of its children individually, so the children stay hidden even if
     * only the layout is made visible again later.
     */
    protected void hideQuickStatus() {
        quickLayout.setVisibility(View.GONE);
        quickLightImage.setVisibility(View.GONE);
        quickLightText.setVisibility(View.GONE);
        quickNextIcon.setVisibility(View.GONE);
    }

    protected void hideSlowStatus() {
        slowLayout.setVisibility(View.GONE);
        slowLightImage.setVisibility(View.GONE);
        slowLightText.setVisibility(View.GONE);
        slowNextIcon.setVisibility(View.GONE);
    }

    /**
     * The help row has no image, so only its layout, text and icon are hidden.
     */
    protected void hideBlockStatus() {
        blockLayout.setVisibility(View.GONE);
        blockLightText.setVisibility(View.GONE);
        blockNextIcon.setVisibility(View.GONE);
    }

    @Override
    public void onEvent(ActivityCloseEvent event) {
        // The event is not inspected; every close event posted on the bus finishes this activity.
        finish();
    }

    /**
     * Called when the help row is tapped, before the tracker records the click.
     */
    public abstract void onHelpClick();
}
