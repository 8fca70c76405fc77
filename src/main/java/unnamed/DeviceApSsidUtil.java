/*
 * Decides whether an SSID looks like a device's own access point. On first call, either public
 * method builds a shared static prefix list. Prefixes come from asset_resource.json's
 * ssidPrefixes, or else from the theme attribute ap_default_ssid, or else from one built-in
 * default; "ESP" is then appended. The SSID is then lowercased and tested against that list plus
 * fixed, hard-coded prefixes and substrings. Both methods are synchronized on the class, so the
 * list is built at most once and is never reloaded afterwards.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;

import com.tuya.smart.android.device.utils.WiFiUtil;
import com.tuyasmart.stencil.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DeviceApSsidUtil {
    /**
     * Stays null until the first call, and its non-null state is what marks the list as loaded.
     */
    private static List<String> excludedPrefixes;

    public synchronized static boolean isDeviceApConnected(Context context) {

        if (excludedPrefixes == null) {
            excludedPrefixes = new ArrayList<>();
            AssetResourceConfig assetResourceConfig = AssetsUtil.readAssetResource(context, "asset_resource.json");
            String prefixArray = "";
            // An asset value wins even when it is an empty string. An empty value then falls
            // through to the single built-in default below, not to the theme attribute.
            if (assetResourceConfig.getSsidPrefixes() != null) {
                prefixArray = assetResourceConfig.getSsidPrefixes();
            } else {
                // The theme attribute is read only when the asset has no ssidPrefixes field.
                TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.ap_default_ssid});
                prefixArray = a.getString(0);
                a.recycle();
            }

            if (TextUtils.isEmpty(prefixArray)) {
                excludedPrefixes.add("SmartLife");
            } else {
                // "AbC|Xy" becomes ["AbC", "Xy"]. These are kept in their original case and
                // lowercased at comparison time.
                String[] prefixes = prefixArray.split("\\|");
                excludedPrefixes.addAll(Arrays.asList(prefixes));
            }

            // Appended whichever source supplied the prefixes.
            excludedPrefixes.add("ESP");
        }
        // The SSID is read through ServiceLocator's context, not the context passed in.
        final String currentSSID = WiFiUtil.getCurrentSSID(ServiceLocator.getContext());

        // When there is no current SSID to read, the method reports that no device AP is
        // connected.
        if (TextUtils.isEmpty(currentSSID)) {
            return false;
        }

        // Both the SSID and every literal are lowercased, so all matching ignores case.
        String lower = currentSSID.toLowerCase();
        return startsWithExcludedPrefix(lower) || lower.startsWith("TuyaSmart".toLowerCase())
                || lower.contains("SmartLife".toLowerCase())
                || lower.contains("-TLinkAP-".toLowerCase())
                || lower.contains("undefined".toLowerCase())
                || lower.contains("GEENI".toLowerCase())
                || lower.startsWith("SL".toLowerCase());
    }


    /**
     * Applies the same list build and the same matching rules as isDeviceApConnected, but to a
     * given SSID instead of the current one.
     */
    public synchronized static boolean isDeviceApSsid(Context context, String ssid) {

        if (excludedPrefixes == null) {
            excludedPrefixes = new ArrayList<>();
            AssetResourceConfig assetResourceConfig = AssetsUtil.readAssetResource(context, "asset_resource.json");
            String prefixArray = "";
            if (assetResourceConfig.getSsidPrefixes() != null) {
                prefixArray = assetResourceConfig.getSsidPrefixes();
            } else {
                TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.ap_default_ssid});
                prefixArray = a.getString(0);
                a.recycle();
            }
            if (TextUtils.isEmpty(prefixArray)) {
                excludedPrefixes.add("SmartLife");
            } else {
                String[] prefixes = prefixArray.split("\\|");
                excludedPrefixes.addAll(Arrays.asList(prefixes));
            }
            excludedPrefixes.add("ESP");
        }
        if (TextUtils.isEmpty(ssid)) {
            return false;
        }

        String lower = ssid.toLowerCase();
        return startsWithExcludedPrefix(lower) || lower.startsWith("TuyaSmart".toLowerCase())
                || lower.contains("SmartLife".toLowerCase())
                || lower.contains("-TLinkAP-".toLowerCase())
                || lower.contains("undefined".toLowerCase())
                || lower.contains("GEENI".toLowerCase())
                || lower.startsWith("SL".toLowerCase());
    }

    /**
     * The caller must pass an already lowercased SSID, because only the prefixes are lowercased
     * here.
     */
    private static boolean startsWithExcludedPrefix(String ssid) {
        if (excludedPrefixes != null) {
            for (String prefix : excludedPrefixes) {
                if (ssid.startsWith(prefix.toLowerCase())) {
                    return true;
                }
            }
        }

        return false;
    }
}
