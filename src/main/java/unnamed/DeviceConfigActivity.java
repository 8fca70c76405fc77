/*
 * Runs one device network-configuration screen and implements the view interface whose callbacks
 * set the gif, the button and tip text, the shown fragments and closing; subclasses supply the
 * presenter through createPresenter. Each fragment placed in the main container is also recorded
 * in a map keyed by its toString(), and that same string is its fragment-manager tag, so back
 * handling and cleanup can find it again. A back press first asks every recorded, attached
 * fragment whether it consumes the press, and the activity only goes back if none does. When the
 * cached device type offers two or more link modes, a header switch opens a chooser that launches
 * the matching configuration activity. On destroy it reports an unfinished result to an active
 * tracker, releases the presenter and fragments, and leaves the event bus.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.AnimRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.ap.activity.DeviceApConfigActivity;
import com.tuya.smart.deviceconfig.base.activity.ConfigBaseActivity;
import com.tuya.smart.deviceconfig.base.bean.CategoryLevelThirdBean;
import com.tuya.smart.deviceconfig.base.bean.LinkModeBean;
import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;
import com.tuya.smart.deviceconfig.bluetooth.activity.DeviceBluetoothConfigActivity;
import com.tuya.smart.deviceconfig.camera.activity.DeviceCameraConfigActivity;
import com.tuya.smart.deviceconfig.ez.activity.DeviceEzConfigActivity;
import com.tuya.smart.deviceconfig.result.eventbus.ConfigFailureEvent;
import com.tuya.smart.deviceconfig.wifi.view.GifPlayView;
import com.tuya.smart.deviceconfig.wired.activity.DeviceWcConfigActivity;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.loadingButton.LoadingButton;
import com.tuyasmart.stencil.event.PageCloseEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Base screen for device network configuration; subclasses supply the presenter.
 */
public abstract class DeviceConfigActivity extends ConfigBaseActivity implements IDeviceConfigView, ConfigFailureEvent, PageCloseEvent {
    /**
     * Set in initPresenter; startPresenter, the click listener and onDestroy all dereference it,
     * so initPresenter must run before any of them.
     */
    protected ConfigBasePresenter presenter;

    protected ImageView changeIcon;
    protected LoadingButton loadingButton;
    protected TextView changeText;
    private GifPlayView gifView;
    protected View tipContent;
    private TextView tipText;
    /**
     * Keys equal the tags used when committing, which lets clearFragments and allFragmentsReady
     * look fragments up again; adding the same instance twice overwrites one entry.
     */
    private ConcurrentHashMap<String, ConfigFragment> fragments = new ConcurrentHashMap<>();

    /**
     * Becomes true only when a child activity returns result code 1001; onDestroy reads it to
     * decide whether to report "not_start".
     */
    protected boolean resultOk;

    /**
     * Read only to preselect the current mode in the chooser; while null the first chooser item
     * stays selected.
     */
    private ConfigType linkMode;

    public void setLinkMode(ConfigType mode) {
        linkMode = mode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy; the close and failure events received here both
        // finish the activity.
        TuyaSdk.getEventBus().register(this);
        // Reset each time the screen is created, so a flag left in the shared cache by an earlier
        // screen does not carry over.
        DeviceConfigCache.setCameraMode(false);
    }

    @Override
    public void startPresenter() {
        presenter.showDeviceStatus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.config_activity_device_config;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initSystemBarColor() {
        StatusBarUtil.setStatusBarColor(this, 0xFFDCDCDC, true, true);
    }

    @Override
    public void setGifSource(String str) {
        // A null or empty source is ignored and the previous gif keeps playing.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        gifView.setSource(str);
    }

    @Override
    public void initHeaderViews() {
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceConfigActivity.this.onBackPressed();
            }
        });

        changeText = (TextView) findViewById(R.id.tvChange);
        changeIcon = (ImageView) findViewById(R.id.ivChange);

        // With no cached bean, or with zero or one link mode, the switch text and icon get no
        // listeners and keep the visibility the layout gives them.
        final CategoryLevelThirdBean bean = DeviceConfigCache.getDeviceTypeConfig();
        if (bean == null) {
            return;
        }
        final List<LinkModeBean> linkModes = bean.getLinkModes();
        if (linkModes == null || linkModes.size() == 0 || linkModes.size() == 1) {
            return;
        }

        changeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLinkModeDialog(linkModes);
            }
        });

        changeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLinkModeDialog(linkModes);
            }
        });

        changeText.setVisibility(View.VISIBLE);
        changeIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Skips entries whose link mode is 0 and turns a null title or description into an empty
     * string. Example: modes [0, EZ, AP] with linkMode AP give items [EZ, AP] and selectedIndex 1.
     */
    protected void showLinkModeDialog(List<LinkModeBean> linkModes) {
        final List<LinkModeItem> items = new ArrayList<>();
        int selectedIndex = 0;
        for (int i = 0; i < linkModes.size(); i++) {
            if (linkModes.get(i).getLinkMode() != 0) {
                items.add(new LinkModeItem((linkModes.get(i).getTitle() != null) ? linkModes.get(i).getTitle() : "",
                        (linkModes.get(i).getDesText() != null) ? linkModes.get(i).getDesText() : "",
                        linkModes.get(i).getLinkMode()));

                if (linkMode != null && linkMode.getType() == linkModes.get(i).getLinkMode()){
                    // index into the filtered item list, not into linkModes
                    selectedIndex = items.size() - 1;
                }
            }
        }

        ChangeWayModels changeWayModels = new ChangeWayModels(this, items, selectedIndex);
        changeWayModels.showBelow(changeIcon);
        // The chooser reports an index into items, which startConfigPage maps back to a link mode.
        changeWayModels.setOnItemSelectedListener(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                startConfigPage(items, integer);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * An index past the end returns without starting anything; for example index 2 with two items.
     * A link mode that matches none of the five types also starts nothing.
     */
    protected void startConfigPage(List<LinkModeItem> items, int index) {
        if (items == null || items.size() <= index) {
            return;
        }
        Intent intent = null;
        int linkMode = items.get(index).getLinkMode();
        if (linkMode == ConfigType.EZ.getType()) {
            intent = new Intent(DeviceConfigActivity.this, DeviceEzConfigActivity.class);
        } else if (linkMode == ConfigType.AP.getType()) {
            intent = new Intent(DeviceConfigActivity.this, DeviceApConfigActivity.class);
        } else if (linkMode == ConfigType.QC.getType()) {
            intent = new Intent(DeviceConfigActivity.this, DeviceCameraConfigActivity.class);
        } else if (linkMode == ConfigType.BT.getType()) {
            intent = new Intent(DeviceConfigActivity.this, DeviceBluetoothConfigActivity.class);
        } else if (linkMode == ConfigType.WN.getType()) {
            intent = new Intent(DeviceConfigActivity.this, DeviceWcConfigActivity.class);
        }
        if (intent != null) {
            ActivityNavigator.startActivity(DeviceConfigActivity.this, intent, 0, true);
        }
    }

    @Override
    public void setButtonText(String title, String tips) {
        loadingButton.setText(title);
    }

    @Override
    public void setTipText(String content) {
        tipText.setText(content);
    }

    @Override
    public void addFragment(ConfigFragment fragment) {
        // Recorded before the commit so that back handling and clearFragments can find it by tag.
        fragments.put(fragment.toString(), fragment);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.a(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        transaction.a(R.id.rl_main, fragment, fragment.toString()).d();
    }

    @Override
    public void showFragment(ConfigFragment fragment) {
        // BaseFragment3 instances are added on top of the current content; every other fragment
        // replaces the content of the main container.
        if (fragment instanceof BaseFragment3) {
            addFragment(fragment);
        } else {
            replaceFragment(fragment, R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right, -1);
        }
    }

    @Override
    public void clearFragments() {
        // Removes, one transaction each, every recorded fragment the manager still finds by tag
        // and that is not detached; entries whose fragment is gone stay in the map until the final
        // clear.
        FragmentManager fragmentManager = getSupportFragmentManager();

        L.d("DeviceConfigActivity", "fragment size:" + fragmentManager.getFragments().size());

        FragmentTransaction transaction;
        Iterator<Map.Entry<String, ConfigFragment>> iterator = fragments.entrySet().iterator();
        while (iterator.hasNext()) {
            Fragment fragment = fragmentManager.findFragmentByTag(iterator.next().getKey());
            if (fragment != null && !fragment.isDetached()) {
                transaction = fragmentManager.beginTransaction();
                transaction.a(fragment).d();
                iterator.remove();
            }
        }
        fragmentManager.b();
        // The map always ends empty, including entries the loop skipped.
        fragments.clear();
    }

    /**
     * A containerId of -1 selects the main container; any other value is used as the container id
     * directly.
     */
    public void replaceFragment(ConfigFragment fragment, @AnimRes int enterAnimId, @AnimRes int out, @AnimRes int fin, @AnimRes int exitAnimId, int containerId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.a(enterAnimId, out, fin, exitAnimId);

        // Recorded under the same string used as the tag, as in addFragment.
        fragments.put(fragment.toString(), fragment);
        if (containerId == -1) {
            transaction.b(R.id.rl_main, fragment, fragment.toString()).d();
        } else {
            transaction.b(containerId, fragment, fragment.toString()).d();
        }
    }


    @Override
    public void initViews() {

        tipContent = findViewById(R.id.config_tip_content);

        gifView = (GifPlayView) findViewById(R.id.status_light_imageview);

        tipText = (TextView) findViewById(R.id.tv_config_device_tip);

        loadingButton = (LoadingButton) findViewById(R.id.status_light_option);
        // The retry button and the help text share one listener that branches on the view id.
        loadingButton.setOnClickListener(clickListener);
        TextView tvHelp = (TextView) findViewById(R.id.tv_config_device_help);
        tvHelp.setOnClickListener(clickListener);

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.status_light_option) {//重试
                presenter.onConfigRefresh();
                // changeIcon and changeText are assigned in initHeaderViews, which must have run
                // before a retry click.
                tipContent.setVisibility(View.GONE);
                changeIcon.setVisibility(View.GONE);
                changeText.setVisibility(View.GONE);
            } else if (v.getId() == R.id.tv_config_device_help) {
                presenter.openConfigWeb(DeviceConfigActivity.this);
                // Records a fixed analytics event, then marks that help was checked in the
                // tracker's extra data only while a tracking session is active.
                ConfigTracker.getAnalytics().trackEvent("551194ee14a2c54185b0d579b5550d3c");
                ConfigTracker tracker = ConfigTracker.getInstance();
                if (tracker.isActive()) {
                    Map<String, Object> dataMap = new HashMap<>();
                    dataMap.put("has_check_help", true);
                    tracker.addExtra(dataMap);
                }
            }
        }
    };

    @Override
    public void initPresenter() {
        presenter = createPresenter(this, this);
    }

    @Override
    public void onBackPressed() {
        // Routed through handleBackPress so recorded fragments can consume the press first.
        handleBackPress();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Returns false as soon as one recorded, attached fragment's onBackPressed returns true;
     * fragments no longer found by tag are skipped, and an empty map returns true.
     */
    private boolean allFragmentsReady() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        L.d("DeviceConfigActivity", "fragment size:" + fragmentManager.getFragments().size());

        Set<Map.Entry<String, ConfigFragment>> entries = fragments.entrySet();

        Iterator<Map.Entry<String, ConfigFragment>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            ConfigFragment fragment = (ConfigFragment) fragmentManager.findFragmentByTag(iterator.next().getKey());
            // any attached fragment may veto leaving the screen
            if (fragment != null && !fragment.isDetached() && fragment.onBackPressed()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void handleBackPress() {
        if (!allFragmentsReady()) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        L.d("DeviceConfigActivity", "backStackEntryCount: " + fragmentManager.getBackStackEntryCount());
        // Calls the superclass directly, because calling this class's onBackPressed would come
        // back into handleBackPress.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Any close that did not come from a 1001 result is reported as "not_start", but only
        // while the tracker is active.
        if (!resultOk) {
            ConfigTracker tracker = ConfigTracker.getInstance();
            if (tracker.isActive()) {
                Map<String, Object> dataMap = new HashMap<>();
                dataMap.put("config_result", "not_start");
                tracker.commitResult(dataMap);
            }
        }
        // The presenter is released first, then fragments are cleared and the bus is left before
        // the superclass tears the activity down.
        presenter.onDestroy();
        clearFragments();
        TuyaSdk.getEventBus().unregister(this);
        super.onDestroy();
    }

    /**
     * Called from initPresenter with this activity as both the context and the view.
     */
    public abstract ConfigBasePresenter createPresenter(Context context, IDeviceConfigView view);


    /**
     * finish
     */
    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 1001 result marks the configuration as finished and closes this screen, so onDestroy
        // skips the "not_start" report.
        if (1001 == resultCode) {
            resultOk = true;
            finish();
        }
    }

    @Override
    public void hideTipContent() {
        tipContent.setVisibility(View.GONE);
    }

    @Override
    public void resetView() {
        // Removes every recorded fragment and shows the tip area again, which is the reverse of
        // hideTipContent.
        clearFragments();
        tipContent.setVisibility(View.VISIBLE);
    }


    @Override
    public void finishActivity() {
        ActivityNavigator.finishActivityWithTransition(this, 4);
    }

    @Override
    public void onEvent(ActivityCloseEvent event) {
        // Delivered through the event bus registered in onCreate.
        finish();
    }

    @Override
    public void onEvent(ConfigFailureEventModel event) {
        finish();
    }
}
