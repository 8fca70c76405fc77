/*
 * Wraps a SeekBar and an ImageView from an inflated layout. It maps a double value range onto
 * integer seek steps and mirrors the progress in the image's drawable level. Each of the max, min,
 * value and step setters stores its field and then calls updateSteps, which recomputes the step
 * size, SeekBar max and progress. The setters can therefore be called in any order, and the last
 * call leaves all three consistent.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.tuya.smart.rnplugin.tyrctslider.R;

@SuppressLint("NewApi")
public class ValueSeekBar extends LinearLayout {

    private SeekBar seekBar;
    private ImageView progressImage;

    private double minValue = 0.0;
    private double maxValue = 1.0;
    private double value = 0.0;
    private double step = 0.0;
    /**
     * True once setStep gives a non-zero step. Until then, step is derived from the range on every
     * update.
     */
    private boolean customStep = false;

    public ValueSeekBar(Context context) {
        super(context);

        initViews();
    }

    private void initViews() {
        final LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View rootLayout = inflater.inflate(R.layout.panel_seekbar_image, null,
                false);
        progressImage = (ImageView) rootLayout.findViewById(R.id.progress);
        seekBar = (SeekBar) rootLayout.findViewById(R.id.seekbar);
        this.addView(rootLayout);
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }

    // maps the progress onto the image level range 0..10000
    public void setProgress(int progress) {
        // A max of 0 would divide by zero, so the image level is then left unchanged.
        if (seekBar.getMax() != 0) {
            // With max 128, progress 64 gives level 5000. Integer division rounds down, so 1 of 3
            // gives 3333.
            int vProgress = (progress * 10000) / seekBar.getMax();
            progressImage.setImageLevel(vProgress);
            progressImage.invalidate();
        }
    }

    public int getProgress() {
        return seekBar.getProgress();
    }

    @Override
    public void setEnabled(boolean enabled) {
        seekBar.setEnabled(enabled);
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
        updateSteps();
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
        updateSteps();
    }

    public void setValue(double value) {
        this.value = value;
        updateSteps();
    }

    public void setStep(double step) {
        this.step = step;
        // Setting step back to 0 returns to the derived step of 1/128 of the range.
        this.customStep = step != 0.0;
        updateSteps();
    }

    public double progressToValue(int progress) {
        // Progress equal to max snaps to maxValue because the ceil in getTotalSteps can make the
        // last step overshoot. For example, range 0..1 with step 0.3 gives 4 steps, 4 × 0.3 = 1.2,
        // and this returns 1.0 instead.
        return progress == seekBar.getMax() ? maxValue : progress * step + minValue;
    }

    private void updateSteps() {
        if (!customStep) {
            // The default range 0..1 gives step 1/128, about 0.0078, and so 128 total steps.
            step = (maxValue - minValue) / 128.0;
        }
        seekBar.setMax(getTotalSteps());
        syncProgress();
    }

    private void syncProgress() {
        // Fraction of the range: value 25 in 0..100 is 0.25, and with 128 steps the progress
        // becomes round(32.0) = 32.
        final double percentageOfTotal = (value - minValue) / (maxValue - minValue);
        seekBar.setProgress((int) Math.round(percentageOfTotal * getTotalSteps()));
        // Calls this class's setProgress to refresh the image level from the rounded progress.
        setProgress(seekBar.getProgress());
    }

    private int getTotalSteps() {
        return (int) Math.ceil((maxValue - minValue) / step);
    }

}
