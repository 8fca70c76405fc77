/*
 * Builds the two-state alarm bean used by the alarm schedule screens, and converts a motion area
 * between on-screen pixel rectangles and a region in 0–100 coordinates. createRegion rounds each
 * value and clamps the region so it ends at 100 or less, while regionToRect scales a region back
 * to int pixels by truncation.
 */
package unnamed;

import com.tuya.smart.ipc.panelmore.bean.CameraMotionDesignatedScreenBean;
import com.tuyasmart.stencil.bean.AlarmDpBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 生成AlarmDpBean 工具类
 */

public class AlarmDpUtils {

    /**
     * The first argument becomes the dp id. Range key true pairs with openName and false pairs
     * with closeName by list index. selected is passed through unchanged; callers in this document
     * give 1 or 0.
     */
    public static AlarmDpBean createAlarmDp(String productId
            , String name, String openName, String closeName, int selected) {
        AlarmDpBean alarmDpBean = new AlarmDpBean();
        alarmDpBean.setDpId(productId);
        alarmDpBean.setDpName(name);
        List<Object> rangeKeys = new ArrayList<>();
        rangeKeys.add(true);
        rangeKeys.add(false);
        alarmDpBean.setRangeKeys(rangeKeys);
        List<String> rangeValue = new ArrayList<>();
        rangeValue.add(openName);
        rangeValue.add(closeName);
        alarmDpBean.setSelected(selected);
        alarmDpBean.setRangeValues(rangeValue);
        return alarmDpBean;
    }

    public static CameraMotionDesignatedScreenBean.Region createRegion(int left, int top, int right, int bottom
            , float wRatio, float hRatio
            , float scaleX, float scaleY) {
        CameraMotionDesignatedScreenBean.Region region = new CameraMotionDesignatedScreenBean.Region();

        // Example with wRatio 0.5 and scaleX 1: left 50 and right 250 give x 25 and xlen 100;
        // since 25 + 100 ≥ 100, xlen is cut to 75 so the region ends exactly at 100.
        float x = Math.round(left * wRatio / scaleX);
        float y = Math.round(top * hRatio / scaleY);
        float xlen = Math.round((right - left) * wRatio / scaleX);
        float ylen = Math.round((bottom - top) * hRatio / scaleY);

        if (x + xlen >= 100) {
            xlen = 100 - x;
        }

        if (y + ylen >= 100) {
            ylen = 100 - y;
        }

        region.setX(x);
        region.setY(y);
        region.setXlen(xlen);
        region.setYlen(ylen);
        return region;
    }

    /**
     * Takes scale before ratio, which is a different parameter order from createRegion. Returns
     * {left, top, right, bottom}, each truncated toward zero by the int cast.
     */
    public static int[] regionToRect(CameraMotionDesignatedScreenBean.Region region
            , float scaleX, float scaleY, float wRatio, float hRatio) {
        int[] r = new int[]{
                (int) (region.getX() * wRatio / scaleX),
                (int) (region.getY() * hRatio / scaleY),
                (int) ((region.getX() + region.getXlen()) * wRatio / scaleX),
                (int) ((region.getY() + region.getYlen()) * hRatio / scaleY)};
        return r;
    }

}
