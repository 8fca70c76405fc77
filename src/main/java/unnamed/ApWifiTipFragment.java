/*
 * Shows the hotspot names the phone should join, opens the system Wi-Fi settings and, on return,
 * checks the current SSID to decide whether to continue. The names come from the asset's SSID
 * prefixes, or else from a theme attribute, each with "-XXXX" appended. Pressing next sets
 * isWaitingForWifi, so onResume registers a network-state receiver and onPause unregisters it. A
 * connected broadcast runs handleCurrentSsid. Continuing means posting code 10 with this
 * fragment's arguments, which ApConfigPresenter turns into the device config page, and the
 * double-confirm text lets the user take that step by hand.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tuya.smart.android.device.utils.WiFiUtil;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.uispecs.component.loadingButton.LoadingButton;
import com.tuyasmart.stencil.adapter.TextAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApWifiTipFragment extends ConfigFragment {
    private LoadingButton nextButton;
    /**
     * SSID read at the last connected broadcast; it is also sent with the double-confirm event and
     * may still be null if no broadcast has arrived.
     */
    private String currentSsid;
    private TextView doubleConfirmText;
    /**
     * Set by the first press of next and not cleared anywhere in this class, so from then on each
     * resume registers the receiver and each pause unregisters it.
     */
    private boolean isWaitingForWifi;

    @Override
    protected String getPageName() {
        return "ApWifiTipFragment";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // The window flag is only added when the fragment has both an activity and a
                // window.
                window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.config_fragment_ap_wifi_tip, container, false);
    }

    @SuppressLint({"JavaChineseString"})
    private void initViews(View view) {
        List<String> wifiNameList = new ArrayList<>();
        AssetResourceConfig assetResource = AssetsUtil.readAssetResource(getContext(), "asset_resource.json");
        String prefixes;
        // Prefixes from the asset take priority; the ap_default_ssid theme attribute is read only
        // when the asset gives none.
        if (assetResource.getSsidPrefixes() != null) {
            prefixes = assetResource.getSsidPrefixes();
        } else {
            TypedArray typedArray = getContext().obtainStyledAttributes(new int[]{R.attr.ap_default_ssid});
            prefixes = typedArray.getString(0);
            typedArray.recycle();
        }
        // Null or empty prefixes fall back to a single placeholder entry.
        if (TextUtils.isEmpty(prefixes)) {
            wifiNameList.add("SmartLife-XXXX");
        } else {
            // The pipe is escaped because a bare pipe means alternation in a regex; for example
            // "AB|CD" gives the entries "AB-XXXX" and "CD-XXXX".
            String[] prefixArray = prefixes.split("\\|");
            for (String prefix : prefixArray) {
                wifiNameList.add(prefix + "-XXXX");
            }
        }

        RecyclerView wifiListView = view.findViewById(R.id.rv_ap_ssid);
        wifiListView.setLayoutManager(new LinearLayoutManager(getContext()));
        TextAdapter adapter = new TextAdapter(getContext());
        adapter.setItemLayout(R.layout.config_item_wifi_list_layout2);
        adapter.setData(wifiNameList);
        wifiListView.setAdapter(adapter);
        wifiListView.addItemDecoration(new RecycleLineDecoration(getContext(), 1, R.drawable.config_item_recycle_line));

        nextButton = view.findViewById(R.id.tv_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWifiSettings();
                // Set after the settings screen is launched, so the onResume that follows the
                // return from settings registers the receiver.
                isWaitingForWifi = true;
            }
        });

        doubleConfirmText = view.findViewById(R.id.tv_double_confirm);
        doubleConfirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = getArguments();
                // Without arguments there is no token or config data to forward, so the tap does
                // nothing.
                if (bundle == null) {
                    return;
                }
                // Stores the last seen SSID, possibly null, as the device name before posting code
                // 10.
                DeviceConfigCache.setCurrentDeviceName(currentSsid);
                ConfigNavigator.postCodeWithBundle(10, bundle);

                ConfigTracker tracker = ConfigTracker.getConfigInstance();
                Map<String, String> props = new HashMap<>();
                props.put("token", bundle.getString("extra_key_token"));
                props.put("device_hotspot_ssid", currentSsid);
                tracker.trackEvent("4feb533cf615e0e081d0caece2611eae", props);

                ConfigTracker tracker2 = ConfigTracker.getInstance();
                Map<String, Object> props2 = new HashMap<>();
                props2.put("ap_ssid", currentSsid);
                // Reported as false here but as true in handleCurrentSsid, where the device
                // hotspot check passed.
                props2.put("ap_is_suitable", false);
                if (tracker2.isEnabled()) {
                    tracker2.trackEvent(props2);
                }
            }
        });
    }

    private void handleCurrentSsid() {
        // An empty SSID does nothing. The placeholders "<unknown ssid>" or "0x" proceed with code
        // 10 without any check. A recognised device hotspot is recorded and tracked, then
        // proceeds. Any other network reveals the double-confirm option.
        currentSsid = WiFiUtil.getCurrentSSID(getContext());
        if (!TextUtils.isEmpty(currentSsid)) {
            // Compared in lower case, so the placeholders match in any letter case.
            if (currentSsid.toLowerCase().equals("<unknown ssid>") || currentSsid.toLowerCase().equals("0x")) {
                ConfigNavigator.postCodeWithBundle(10, getArguments());
            } else {
                if (DeviceApSsidUtil.isDeviceApConnected(getContext())) {
                    DeviceConfigCache.setCurrentDeviceName(currentSsid);
                    ConfigTracker tracker = ConfigTracker.getInstance();
                    Map<String, Object> props = new HashMap<>();
                    props.put("ap_ssid", currentSsid);
                    props.put("ap_is_suitable", true);
                    if (tracker.isEnabled()) {
                        tracker.trackEvent(props);
                    }
                    ConfigNavigator.postCodeWithBundle(10, getArguments());
                } else {
                    // Connected, but not to a device hotspot: shows the manual confirm text and
                    // relabels next as reconnect.
                    doubleConfirmText.setVisibility(View.VISIBLE);
                    nextButton.setText(getString(R.string.config_reconnect));
                }
            }
        }
    }

    private void registerWifiReceiver(){
        // Registration errors are caught and printed instead of propagating out of onResume.
        try {
            Activity activity = getActivity();
            if (activity != null) {
                activity.registerReceiver(wifiStateReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterWifiReceiver(){
        try {
            Activity activity = getActivity();
            if (activity != null) {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; this catch absorbs it.
                activity.unregisterReceiver(wifiStateReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isWaitingForWifi) {
            registerWifiReceiver();
        }
    }

    @Override
    public void onPause() {
        // Unregisters before calling super.onPause; any error is swallowed in
        // unregisterWifiReceiver.
        if (isWaitingForWifi) {
            unregisterWifiReceiver();
        }
        super.onPause();
    }

    public void openWifiSettings() {
        Activity activity = getActivity();
        if(activity != null) {
            Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            // resolveActivity checks that some activity handles the settings intent before
            // starting it, so startActivity is not called when none exists.
            if (wifiSettingsIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                activity.startActivity(wifiSettingsIntent);
            } else {
                wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                if (wifiSettingsIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    activity.startActivity(wifiSettingsIntent);
                }
            }
        }
    }

    private final BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // Only a broadcast reporting an available and connected network triggers the SSID
                // check; other network states are ignored.
                if (info.isAvailable() && info.isConnected()) {
                    handleCurrentSsid();
                }
            }
        }
    };
}
