/*
 * Converts between Android color ints, HSV float arrays and lowercase hex strings, and parses
 * color strings with a white fallback. The hex helpers zero-pad to two or four digits. colorToHex
 * emits six RGB digits with no '#' or alpha. buildHexColor joins one such six-digit color with an
 * eight-digit rgb group into a 14-character string.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * color converter
 */
public class ColorUtils {
    /** 资源里的颜色 */
    public static int getColor(android.content.Context context, int colorRes) {
        return context.getResources().getColor(colorRes, context.getTheme());
    }

    /**
     * Reads three groups at offsets 6-10, 10-12 and 12-14, which is the layout buildHexColor
     * writes after its six leading digits. A short or non-hex string is logged and yields null.
     */
    public static float[] parseHsvFromHexString(String hex) {
        try {
            int hue = Integer.parseInt(hex.substring(6, 10), 16);
            int sat = Integer.parseInt(hex.substring(10, 12), 16);
            int bright = Integer.parseInt(hex.substring(12, 14), 16);
            float[] hsv = new float[]{hue, sat, bright};
            return hsv;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Expects at least 12 hex digits split 4-4-4. Unlike parseHsvFromHexString, it throws on bad
     * input instead of returning null.
     */
    public static float[] parseHsvFromShortHex(String hex) {
        int hue = Integer.parseInt(hex.substring(0, 4), 16);
        int sat = Integer.parseInt(hex.substring(4, 8), 16);
        int bright = Integer.parseInt(hex.substring(8, 12), 16);
        float[] hsv = new float[]{hue, sat, bright};
        return hsv;
    }

    public static String colorToHex(int color) {
        return toHexByte(Color.red(color)) + toHexByte(Color.green(color)) + toHexByte(Color.blue(color));
    }

    public static String hsvToHex(float[] hsv) {
        return colorToHex(Color.HSVToColor(hsv));
    }

    public static String buildHexColor(float[] hsv, int[] rgb) {
        // Changes the caller's array in place before converting: brightness 50 becomes 55, and 100
        // stays 100.
        hsv[2] = (hsv[2] * 0.9f) + 10;
        String rgbHex = toHexShort(rgb[0]) + toHexByte(rgb[1]) + toHexByte(rgb[2]);
        String brightnessHex = ColorUtils.colorToHex(Color.HSVToColor(hsv));
        return brightnessHex + rgbHex;
    }

    public static int parseColorOrDefault(String color) {
        int defaultColor = Color.WHITE;
        if (!TextUtils.isEmpty(color)) {
            try {
                // A missing '#' is added, so "ff0000" parses as red. Empty, null or unparseable
                // input stays white.
                if (color.startsWith("#")) {
                    defaultColor = Color.parseColor(color);
                } else {
                    defaultColor = Color.parseColor("#" + color);
                }
            } catch (IllegalArgumentException e) {
                defaultColor = Color.WHITE;
            }
        }
        return defaultColor;
    }

    public static String toHexByte(int numb) {
        return String.format("%02x", numb);// number to 1byte-hex
    }

    public static String toHexShort(int numb) {
        return String.format("%04x", numb);// number to 2byte-hex
    }

    public static String toHexShorts(int[] numbs) {// first three numbers to 2byte-hex
        return toHexShort(numbs[0]) + toHexShort(numbs[1]) + toHexShort(numbs[2]);
    }
}
