/*
 * Holds the ssidPrefixes string that fastjson fills from the asset JSON; DeviceApSsidUtil splits
 * it on '|'.
 */
package unnamed;

public class AssetResourceConfig {

    public String getSsidPrefixes() {
        return ssidPrefixes;
    }

    public void setSsidPrefixes(String ssidPrefixes) {
        this.ssidPrefixes = ssidPrefixes;
    }

    private String ssidPrefixes;
}
