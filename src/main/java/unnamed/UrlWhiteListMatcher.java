/*
 * Classifies a URL against the whitelist's regex lists and returns (not banned, included). The
 * banned list is checked first, then exclude, then include, and the first match decides.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import com.tuya.smart.jsbridge.data.WhiteListData;

/**
 * The type Url white list matcher.
 */
public class UrlWhiteListMatcher {

    /**
     * Match url pair.
     *
     * @param whiteListData the white list data
     * @param url           the url
     * @return the pair << not banned, included >>
     */
    public static Pair<Boolean, Boolean> matchUrl(WhiteListData whiteListData, String url) {
        if (whiteListData != null && whiteListData.banned != null) {
            for (String pattern : whiteListData.banned) {
                // String.matches needs the whole URL to match, so substring matching needs a
                // pattern such as ".*foo.*"; empty patterns and an empty URL never match.
                if (!TextUtils.isEmpty(pattern) && !TextUtils.isEmpty(url) && url.matches(pattern)) {
                    return new Pair<>(false, false);
                }
            }
        }

        if (whiteListData != null && whiteListData.exclude != null) {
            for (String pattern : whiteListData.exclude) {
                if (!TextUtils.isEmpty(pattern) && !TextUtils.isEmpty(url) && url.matches(pattern)) {
                    // Exclude takes precedence over include, so a URL matching both gets (true,
                    // false).
                    return new Pair<>(true, false);
                }
            }
        }
        if (whiteListData != null && whiteListData.include != null) {
            for (String pattern : whiteListData.include) {
                if (!TextUtils.isEmpty(pattern) && !TextUtils.isEmpty(url) && url.matches(pattern)) {
                    return new Pair<>(true, true);
                }
            }
        }
        // No match, a null list or null data gives (true, false), the same result as an excluded
        // URL.
        return new Pair<>(true, false);
    }

}
