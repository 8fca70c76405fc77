/*
 * Builds a light-control dialog body from a ContentTypeLightBean and keeps the chosen colour in
 * the shared fields hue, saturation, brightness and temp. The constructor picks a mode from the
 * content type: brightness only, brightness plus temperature, or colour with hue, saturation and
 * brightness bars. Each bind method shows one seek-bar row, seeds its progress from the fields and
 * installs a listener that rewrites those fields and recolours the thumb while dragging. When a
 * drag ends, getValue packs the fields into a ContentTypeLightBackBean and sends it to a
 * ConfirmReturnListener with the bean's position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.tuya.smart.commonbiz.bean.IDpParseBean;
import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.dialog.IDialogListener;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeEnum;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeLightBackBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeLightBean;
import com.tuya.smart.uispecs.component.progress.ColorSeekBar;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

public class LightColorDialogContent extends DialogContent {

    private RelativeLayout brightnessLayout, colorLayout, tempLayout, saturationLayout;
    private ColorSeekBar brightnessSeekBar, colorSeekBar, tempSeekBar, saturationSeekBar;


    private IDialogListener listener;
    /**
     * Colour state shared by all bars: hue comes from the colour bar's progress or a temperature
     * conversion, while saturation and brightness hold values produced by RangeUtil.toRatio
     * (saturation may also come straight from a temperature conversion).
     */
    private float hue = 0.0f;
    private float saturation = 1.0f;
    private float brightness = 1.0f;
    /**
     * Raw device bounds for brightness; the brightness bar runs from 0 to max - min.
     */
    private int maxBrightness = 0;//亮
    private int minBrightness = 0;//暗

    /**
     * In colour mode these hold the saturation bounds from maxHueColor[0] and minHueColor[0],
     * which size the saturation bar and map its progress; in the white modes they stay 0.
     */
    private int maxTemp = 0;
    private int minTemp = 0;
    /**
     * Raw colour-temperature value; the temperature bar's progress is temp minus its minimum.
     */
    private int temp = 0;
    /**
     * Bounds of the hue bar's progress drawable, captured in bindColor and reused by
     * updateSaturationBar so the rebuilt saturation drawable gets the same bounds.
     */
    private Rect bounds;

    private ContentTypeEnum type;

    private ContentTypeLightBean lightBean;

    /**
     * The bean's current, max and min arrays must already match the type, because initViews reads
     * them straight away.
     */
    public LightColorDialogContent(Context context, ContentTypeEnum type, ContentTypeLightBean bean, IDialogListener listener) {
        super(context, R.layout.uipsecs_layout_family_dialog_content_seekbar, null);
        this.lightBean = bean;
        this.listener = listener;
        this.type = type;
        initViews();
    }

    private void initViews() {
        colorLayout = (RelativeLayout) contentView.findViewById(R.id.rl_color);
        colorSeekBar = (ColorSeekBar) contentView.findViewById(R.id.seek_color);

        saturationLayout = (RelativeLayout) contentView.findViewById(R.id.rl_saturation);
        saturationSeekBar = (ColorSeekBar) contentView.findViewById(R.id.seek_saturation);

        tempLayout = (RelativeLayout) contentView.findViewById(R.id.rl_temp);
        tempSeekBar = (ColorSeekBar) contentView.findViewById(R.id.seek_temp);

        brightnessLayout = (RelativeLayout) contentView.findViewById(R.id.rl_brightness);
        brightnessSeekBar = (ColorSeekBar) contentView.findViewById(R.id.seek_brightness);

        // TYPE_LIGHT_WHITE_B reads index 0 of the arrays as brightness; TYPE_LIGHT_WHITE_BAT also
        // reads index 1 as temperature; every other type treats current as an HSV triple and
        // max/min index 0 and 1 as saturation and brightness bounds.
        switch (type) {
            case TYPE_LIGHT_WHITE_B:
                applyWhiteValues((int) lightBean.getColorCurrent()[0], lightBean.getColorMax()[0], lightBean.getColorMin()[0]);
                break;
            case TYPE_LIGHT_WHITE_BAT:
                applyWhiteValues((int) lightBean.getColorCurrent()[0], lightBean.getColorMax()[0], lightBean.getColorMin()[0]);
                // Runs after applyWhiteValues, so the hue and saturation derived from the
                // temperature replace the ones from the fixed white point.
                setTemp((int) lightBean.getColorCurrent()[1], lightBean.getColorMax()[1], lightBean.getColorMin()[1]);
                break;
            default:
                initFromColors(lightBean.getColorCurrent(), lightBean.getColorMax(), lightBean.getColorMin());
                break;
        }

    }

    /**
     * 渲染饱和度（色条）
     */
    private void bindSaturation() {
        // Painting needs the bounds field, which bindColor sets; initFromColors therefore binds
        // the colour bar before this one.
        updateSaturationBar();
        saturationLayout.setVisibility(View.VISIBLE);
        saturationSeekBar.setMax(maxTemp - minTemp);
        // Example: bounds 10..1000 give a bar max of 990, and the progress is fromRatio of the
        // stored saturation over 0..990.
        saturationSeekBar.setProgress(RangeUtil.fromRatio(saturation, 0, (maxTemp - minTemp)));
        saturationSeekBar.setColorSeekBarListener(new ColorSeekBar.ColorSeekBarListener() {
            @Override
            public void onProgressChanged(int progress) {
                // Progress is offset by minTemp back into the raw range before conversion, e.g.
                // progress 490 with bounds 10..1000 becomes toRatio(500, 10, 1000).
                saturation = RangeUtil.toRatio(minTemp + progress, minTemp, maxTemp);
                updateColorBar(saturationSeekBar);
            }

            @Override
            public void onStopTrackingTouch() {
                // Only a ConfirmReturnListener hears about a finished drag, and it receives the
                // whole light state rather than just this bar's value.
                if (listener != null && listener instanceof FamilyDialogUtils.ConfirmReturnListener) {
                    ((FamilyDialogUtils.ConfirmReturnListener) listener).onValueChanged(lightBean.getPosition(), getValue());
                }
            }
        });
    }

    /**
     * 渲染颜色条
     */
    private void bindColor() {
        colorLayout.setVisibility(View.VISIBLE);
        int[] colors = buildHueColors();
        // The 361 hue stops from buildHueColors, spread left to right, lay the full spectrum
        // across the track.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setCornerRadius(50f);
        // The same gradient fills all three layers, so every layer the seek bar draws shows the
        // full hue range.
        Drawable[] drawables = {drawable, drawable, drawable};
        LayerDrawable seekBarProgressDrawable = new LayerDrawable(drawables);
        colorSeekBar.setProgressDrawable(seekBarProgressDrawable);
        bounds = colorSeekBar.getProgressDrawable().getBounds();
        // Hue is truncated to a whole number for the progress.
        colorSeekBar.setProgress((int) hue);
        colorSeekBar.setColorSeekBarListener(new ColorSeekBar.ColorSeekBarListener() {
            @Override
            public void onProgressChanged(int progress) {
                // Bar progress is used directly as the hue.
                hue = progress;

                // The saturation bar's end colour follows the hue, so it is rebuilt on every hue
                // change.
                updateSaturationBar();
                updateColorBar(colorSeekBar);
            }

            @Override
            public void onStopTrackingTouch() {
                if (listener != null && listener instanceof FamilyDialogUtils.ConfirmReturnListener) {
                    ((FamilyDialogUtils.ConfirmReturnListener) listener).onValueChanged(lightBean.getPosition(), getValue());
                }
            }
        });

    }

    /**
     * 渲染明亮度 （条）
     */
    private void bindBrightness() {
        brightnessLayout.setVisibility(View.VISIBLE);

        brightnessSeekBar.setMax(maxBrightness - minBrightness);
        brightnessSeekBar.setProgress(RangeUtil.fromRatio(this.brightness, 0, (maxBrightness - minBrightness)));
        brightnessSeekBar.setColorSeekBarListener(new ColorSeekBar.ColorSeekBarListener() {
            @Override
            public void onProgressChanged(int progress) {
                // A zero position is rejected by moving the bar back to 1, so brightness is never
                // updated from a 0 position and the lowest kept position is one step above
                // minBrightness.
                if (progress == 0) {
                    brightnessSeekBar.setProgress(1);
                } else {
                    // Example: bounds 10..1000 and progress 495 give toRatio(505, 10, 1000).
                    brightness = RangeUtil.toRatio(minBrightness + progress, minBrightness, maxBrightness);
                    updateColorBar(brightnessSeekBar);
                }
            }

            @Override
            public void onStopTrackingTouch() {
                if (listener != null && listener instanceof FamilyDialogUtils.ConfirmReturnListener) {
                    ((FamilyDialogUtils.ConfirmReturnListener) listener).onValueChanged(lightBean.getPosition(), getValue());
                }
            }
        });

    }

    /**
     * 渲染色温（条）
     *
     * @param max 最大值
     * @param min 最小值
     */
    private void bindTemp(int max, int min) {
        tempLayout.setVisibility(View.VISIBLE);

        tempSeekBar.setMax(max - min);
        // Example: min 2700, max 6500 and temp 4000 give a bar max of 3800 and a progress of 1300.
        tempSeekBar.setProgress(temp - min);
        tempSeekBar.setColorSeekBarListener(new ColorSeekBar.ColorSeekBarListener() {
            @Override
            public void onProgressChanged(int progress) {
                // Progress goes back to a raw temperature, and the thumb colour follows the hue
                // and saturation converted from it; brightness stays as the brightness bar left
                // it.
                temp = progress + min;

                float[] hsv = ColorTemperatureUtil.kelvinToHsv(temp);
                hue = hsv[0];
                saturation = hsv[1];
                updateColorBar(tempSeekBar);
            }

            @Override
            public void onStopTrackingTouch() {
                if (listener != null && listener instanceof FamilyDialogUtils.ConfirmReturnListener) {
                    ((FamilyDialogUtils.ConfirmReturnListener) listener).onValueChanged(lightBean.getPosition(), getValue());
                }
            }
        });

    }

    /**
     * 白光
     *
     * @param brightness 亮度
     */
    private void applyWhiteValues(int brightness, int max, int min) {

        // A fixed 4500 is passed as the kelvin argument to get hue and saturation for the white
        // thumb; only the brightness argument varies.
        float[] hsvTemp = ColorTemperatureUtil.kelvinToHsvWithValue(4500, brightness);

        this.hue = hsvTemp[0];
        // Brightness is stored relative to min..max; the bounds are saved before bindBrightness
        // because it sizes the bar from them.
        this.brightness = RangeUtil.toRatio(brightness, min, max);
        this.saturation = hsvTemp[1];

        this.maxBrightness = max;
        this.minBrightness = min;
        bindBrightness();
    }

    /**
     * 彩光
     *
     * @param hsv         当前 hsv
     * @param maxHueColor 饱和度、亮度的最大值
     * @param minHueColor 饱和度、亮度的最小值
     */
    private void initFromColors(float[] hsv, int[] maxHueColor, int[] minHueColor) {

        hue = hsv[0];
        // Incoming saturation and brightness are raw device values, truncated to int and related
        // to their bounds; hue is kept as given.
        saturation = RangeUtil.toRatio((int) hsv[1], minHueColor[0], maxHueColor[0]);
        brightness = RangeUtil.toRatio((int) hsv[2], minHueColor[1], maxHueColor[1]);

        // Saturation bounds go into the temperature fields, which bindSaturation and getValueHsv
        // read.
        this.maxTemp = maxHueColor[0];
        this.minTemp = minHueColor[0];


        this.maxBrightness = maxHueColor[1];
        this.minBrightness = minHueColor[1];

        // Order matters: bindColor sets bounds, which bindSaturation needs through
        // updateSaturationBar.
        bindColor();
        bindSaturation();
        bindBrightness();
    }

    /**
     * 色温
     *
     * @param temp 色温
     * @param max  色温最大值
     * @param min  色温最小值
     */
    public void setTemp(int temp, int max, int min) {
        // Sets the temperature, replaces hue and saturation with its converted HSV and binds the
        // temperature bar with the given bounds.
        this.temp = temp;
        float[] hsv = ColorTemperatureUtil.kelvinToHsv(this.temp);
        hue = hsv[0];
        saturation = hsv[1];

        bindTemp(max, min);
    }

    /**
     * 更新饱和度的色条
     */
    private void updateSaturationBar() {
        // The track fades from a fixed light grey to the full-saturation, full-value colour of the
        // current hue.
        int[] colors = {Color.rgb(240, 240, 240), Color.HSVToColor(new float[]{hue, 1.0f, 1.0f})};
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setCornerRadius(50f);
        Drawable[] drawables = {drawable, drawable, drawable};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        saturationSeekBar.setProgressDrawable(layerDrawable);

        saturationSeekBar.invalidate();
        // A fresh drawable is created each time, so it takes the hue bar's bounds captured in
        // bindColor.
        saturationSeekBar.getProgressDrawable().setBounds(bounds);
    }

    private int[] buildHueColors() {
        // 361 entries let j run from 0 through 360 inclusive.
        int[] hues = new int[360 + 1];
        for (int j = 0; j < hues.length; j++) {
            hues[j] = Color.HSVToColor(new float[]{j, 1.0f, 1.0f});
        }
        return hues;
    }

    /**
     * 更新色条
     */
    private void updateColorBar(ColorSeekBar colorSeekBar) {
        // The thumb uses scaleBrightness of the stored brightness, not the stored value itself.
        colorSeekBar.setThumbColor(ColorTemperatureUtil.hsvToColor(new float[]{hue,
                saturation, ColorTemperatureUtil.scaleBrightness(brightness)}));
    }

    /**
     * 获取亮度
     *
     * @return 亮度
     */
    private int getBrightness() {
        // Maps the stored brightness back into the raw minBrightness..maxBrightness range.
        return RangeUtil.fromRatio(brightness, minBrightness, maxBrightness);
    }

    /**
     * 获取色温
     *
     * @return 色温
     */
    private int getTemp() {
        return temp;
    }

    /**
     * 获取当前 hsv 的值
     *
     * @return HSV
     */
    private float[] getHsv() {
        // Returns the stored fields as they are, without mapping them back to raw ranges.
        return new float[]{hue, saturation, brightness};
    }


    /**
     * 获取当前 hsv 的增强值
     *
     * @return HSV
     */
    private int[] getValueHsv() {
        // Raw-range counterpart of getHsv: hue truncated to int, saturation mapped back over
        // minTemp..maxTemp and brightness over minBrightness..maxBrightness; in the white modes
        // minTemp and maxTemp are both 0.
        return new int[]{(int) hue, RangeUtil.fromRatio(saturation, minTemp, maxTemp), RangeUtil.fromRatio(brightness, minBrightness, maxBrightness)};
    }

    @Override
    public Object getValue() {
        // A new bean is built on each call, so each caller gets a snapshot of the current state.
        ContentTypeLightBackBean lightBackBean = new ContentTypeLightBackBean();
        lightBackBean.setPointHSV(getHsv());
        lightBackBean.setValueHSV(getValueHsv());
        lightBackBean.setTemp(getTemp());
        lightBackBean.setBrightness(getBrightness());
        return lightBackBean;
    }

    @Override
    public void setValue(Object val, IDpParseBean iDpParseBean) {
    }
}
