/*
 * Hosts three seek bars, for numbers, brightness and temperature, and shows one at a time, holding
 * it in currentSeek. Each setter, getter, lock and listener call goes to whichever bar is current
 * when it is made, so setSeekType must come before setting range, step, scale, unit and listener.
 * The min and max labels go through the same formatter as getFormatString, so setFormatter should
 * come before setMinValue and setMaxValue.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.iview.IValueView;
import com.tuya.smart.uispecs.component.iview.UIFormatter;

/**
 * {@link LinearLayout} default value selector
 * include: int,temperature,brightness selector
 */
public class SeekBarValueView extends LinearLayout implements IValueView {

    private Context context;
    private com.tuya.smart.uispecs.component.SeekBar currentSeek;
    private com.tuya.smart.uispecs.component.SeekBar tempSeek;
    private com.tuya.smart.uispecs.component.SeekBar brightnessSeek;
    private com.tuya.smart.uispecs.component.SeekBar numSeek;
    private UIFormatter formatter;
    private TextView numLeft;
    private TextView numRight;
    private View tempRow;
    private View brightnessRow;
    private View numRow;

    public SeekBarValueView(Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;

        LayoutInflater.from(this.context).inflate(R.layout.uispecs_layout_ln_seekbar, this);

        tempRow = findViewById(R.id.rl_temp);
        tempSeek = findViewById(R.id.seek_temp);

        brightnessRow = findViewById(R.id.rl_brightness);
        brightnessSeek = findViewById(R.id.seek_brightness);

        numRow = findViewById(R.id.rl_num);
        numSeek = findViewById(R.id.seek_num);
        numLeft = findViewById(R.id.tv_num_left);
        numRight = findViewById(R.id.tv_num_right);

        Typeface faceExtraBold = Typeface.createFromAsset(getContext().getAssets(), "fonts/UispecsSansCondensed-Bold.ttf");
        numLeft.setTypeface(faceExtraBold);
        numRight.setTypeface(faceExtraBold);

        // Starts on the number bar so currentSeek is not null once construction ends.
        setSeekType(0);
    }

    // 0: number, 1: brightness, 2: temperature; other values keep the current seek bar.
    public void setSeekType(int type) {
        // Each case makes its own row visible and hides the other two.
        switch (type) {
            case 2:
                currentSeek = tempSeek;

                tempRow.setVisibility(View.VISIBLE);
                numRow.setVisibility(View.GONE);
                brightnessRow.setVisibility(View.GONE);
                break;
            case 1:
                currentSeek = brightnessSeek;
                brightnessRow.setVisibility(View.VISIBLE);

                tempRow.setVisibility(View.GONE);
                numRow.setVisibility(View.GONE);
                break;
            case 0:
                currentSeek = numSeek;
                brightnessRow.setVisibility(View.GONE);
                tempRow.setVisibility(View.GONE);
                numRow.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // Each type change resets the progress type to 0, which undoes an earlier
        // enableIntProgress(true); call that again after switching.
        currentSeek.setProgressType(0);
    }

    /**
     * Only true changes the progress type, to 1; false leaves the current type, so going back to 0
     * needs setSeekType.
     */
    public void enableIntProgress(boolean scale) {
        if (scale) {
            currentSeek.setProgressType(1);
        }
    }

    @Override
    public void setCurrentValue(int value) {
        // Sets progress on the current bar only; the other bars keep their values.
        currentSeek.setProgress(value);
    }

    public void lockSeek() {
        currentSeek.lock();
    }

    public void unlockSeek() {
        currentSeek.unlock();
    }

    @Override
    public int getCurrentValue() {
        return currentSeek.getProgress();
    }

    @Override
    public String getFormatString() {
        int currentvalue = currentSeek.getProgress();

        return formatValue(currentvalue);
    }

    /**
     * Turns the int into a string first and hands that string to the formatter; with no formatter,
     * 35 becomes "35".
     */
    private String formatValue(int currentvalue) {
        String resultValue = String.valueOf(currentvalue);
        if (this.formatter != null) {
            resultValue = this.formatter.format(String.valueOf(currentvalue));
        }
        return resultValue;
    }

    public void setMinValue(int minValue) {
        currentSeek.setMin(minValue);

        // The label is formatted from the argument, so it uses whatever formatter is set at this
        // moment.
        this.numLeft.setText(formatValue(minValue));
    }

    public void setMaxValue(int maxValue) {
        currentSeek.setMax(maxValue);

        this.numRight.setText(formatValue(maxValue));
    }

    public void setStep(int step) {
        currentSeek.setStep(step);
    }

    public void setFormatter(UIFormatter formatter) {
        this.formatter = formatter;
    }

    public void setScale(int scale) {
        currentSeek.setScale(scale);
    }

    public void setUnit(String unit) {
        currentSeek.setUnit(unit);
    }

    @Override
    public void setOnChangeListener(final OnChangeListener listener) {
        // The listener is attached to the bar that is current at this call, and a later
        // setSeekType does not move it. Each progress change the bar reports is forwarded, with
        // fromUser ignored; the touch start and stop callbacks do nothing.
        currentSeek.setOnProgressChangeListener(new com.tuya.smart.uispecs.component.SeekBar.OnProgressChangeListener() {
            @Override
            public void onStartTrackingTouch(com.tuya.smart.uispecs.component.SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(com.tuya.smart.uispecs.component.SeekBar seekBar, int progress, boolean fromUser) {
                listener.onValueChanged(progress);
            }

            @Override
            public void onStopTrackingTouch(com.tuya.smart.uispecs.component.SeekBar seekBar) {

            }
        });
    }
}
