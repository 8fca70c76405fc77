package unnamed;

import java.util.regex.Pattern;

public final class IntegerValidator {

    /**
     * Internal regex.
     */
    static Pattern integerPattern = Pattern.compile("^-?[0-9]\\d*$");

    /**
     * Indicates whether or not the specified string is an
     * integer string.
     */
    public static boolean isInteger(String text) {
        // Leading zeros and "-0" match, but "+1" and "" do not. Length is unbounded.
        return integerPattern.matcher(text).matches();
    }
}
