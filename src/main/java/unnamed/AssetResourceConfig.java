package unnamed;

public class AssetResourceConfig {

    public String getSsidPrefixes() {
        return ssidPrefixes;
    }

    private String ssidPrefixes;
}
