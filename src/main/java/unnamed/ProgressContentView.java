/*
 * Shows a seek bar with plus and minus buttons for one bean value, mapping between the stored
 * value and the bar according to the bean's type. Type 2 shows 0 to 100 percent, type 3 shows 1 to
 * 100, and all other types use the bean's own min and max. initViews sets up the range and
 * registers listeners that write each change into the bean and report confirmed values to a
 * ConfirmReturnListener, while getValue converts the bar's progress back into a value. A
 * main-looper handler hides the value indicator after button taps and runs the timed animation
 * that setValue starts.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.commonbiz.bean.IDpParseBean;
import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.SeekBar;
import com.tuya.smart.uispecs.component.dialog.IDialogListener;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSeekBarBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

/**
 * @Description: 带百分比进度显示的滚轮
 */
public class ProgressContentView extends DialogContent {
    private ContentTypeSeekBarBean contentBean;

    private SeekBar seekBar;
    private TextView leftText;
    private TextView rightText;
    private ImageView deleteButton;
    private ImageView addButton;

    /**
     * Progress as shown on the bar, which in types 2 and 3 is a percent rather than the bean's
     * value.
     */
    private int currentProgress;

    private IDialogListener listener;

    /**
     * Set from the bean in the constructor and passed back to the listener with each confirmed
     * value.
     */
    private int position = -1;

    public ProgressContentView(Context context, ContentTypeSeekBarBean contentBean, IDialogListener listener) {
        super(context, R.layout.uipsecs_layout_family_dialog_content_percent_progress, null);
        this.contentBean = contentBean;
        this.listener = listener;
        position = contentBean.getPosition();
        initViews();
    }

    private void initViews() {
        addButton = contentView.findViewById(R.id.iv_add);
        deleteButton = contentView.findViewById(R.id.iv_delete);
        leftText = contentView.findViewById(R.id.tv_left);
        rightText = contentView.findViewById(R.id.tv_right);

        seekBar = contentView.findViewById(R.id.seekbar);
        seekBar.setStep(contentBean.getStep());
        seekBar.setScale(contentBean.getScale());

        int max = contentBean.getMax();
        int min = contentBean.getMin();
        currentProgress = contentBean.getCurrent();

        // Type 0 passes 0 through as the bar's progress type, while any other type uses progress
        // type 1, and only types 2 and 3 also swap in a percent range.
        if (contentBean.getType() == 0) { // 对于scale类型的滚动进度条，无需进行percent到具体value的切换，
            seekBar.setProgressType(contentBean.getType());
        } else {
            seekBar.setProgressType(1);
            if (contentBean.getType() == 2) {
                max = 100;
                min = 0;
                // The starting percent is converted from the bean's current value within its min
                // to max range by NumberFormatUtil.
                currentProgress = (int) NumberFormatUtil.toPercent(contentBean.getCurrent(), contentBean.getMin(), contentBean.getMax());
            } else if (contentBean.getType() == 3) {
                max = 100;
                min = 1;
                currentProgress = (int) NumberFormatUtil.valueToOneBasedPercent(contentBean.getCurrent(), contentBean.getMin(), contentBean.getMax());
            }
        }
        seekBar.setUnit(contentBean.getUnit());
        seekBar.setMax(max);
        seekBar.setMin(min);
        // Max and min are set before the progress so the progress falls in the range just chosen.
        seekBar.setProgress(currentProgress);
        seekBar.setOnProgressChangeListener(new SeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int p, boolean b) {
                // The bean keeps the value, not the percent, and its current object is null while
                // the value equals the bean's first value, so null marks an unchanged value.
                contentBean.setCurrent((int) getValue());
                if (contentBean.getFirst() != (int) getValue()) {
                    contentBean.setCurrentObject(getValue());
                } else {
                    contentBean.setCurrentObject(null);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // do nothing
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Drags report to the listener only when the finger lifts, not on each progress
                // change.
                if (listener != null && listener instanceof FamilyDialogUtils.ConfirmReturnListener) {
                    ((FamilyDialogUtils.ConfirmReturnListener) listener).onValueConfirm(position, getValue());
                }
            }
        });
        // Hide leftText and rightText, show addButton and deleteButton.
        leftText.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
        addButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);
        // if iconResourceId is set and length > 1, addButton has the second image
        // and deleteButton has the first image
        if (contentBean.getIconResourceId() != null && contentBean.getIconResourceId().length > 1) {
            addButton.setImageResource(contentBean.getIconResourceId()[1]);
            deleteButton.setImageResource(contentBean.getIconResourceId()[0]);
        }
        // set some listeners for addButton and deleteButton
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the pending hide first keeps the indicator up during rapid taps, until
                // 1 s after the last one.
                handler.removeMessages(10002);
                // The step is added to the bar's progress, which in types 2 and 3 counts in
                // percent points rather than bean units.
                seekBar.setProgress(seekBar.getProgress() + contentBean.getStep());
                seekBar.showIndicator();
                // hide the indicator again after 1s
                Message message = handler.obtainMessage();
                message.what = 10002;
                message.obj = seekBar;
                handler.sendMessageDelayed(message, 1000);
                // Button taps report at once, unlike drags, which report when the touch ends.
                if (listener != null && listener instanceof FamilyDialogUtils.ConfirmReturnListener) {
                    ((FamilyDialogUtils.ConfirmReturnListener) listener).onValueConfirm(position, getValue());
                }
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeMessages(10002);
                seekBar.setProgress(seekBar.getProgress() - contentBean.getStep());
                seekBar.showIndicator();
                // hide the indicator again after 1s
                Message message = handler.obtainMessage();
                message.what = 10002;
                message.obj = seekBar;
                handler.sendMessageDelayed(message, 1000);
                if (listener != null && listener instanceof FamilyDialogUtils.ConfirmReturnListener) {
                    ((FamilyDialogUtils.ConfirmReturnListener) listener).onValueConfirm(position, getValue());
                }
            }
        });
    }

    /**
     * 主动触发SeekBar进度变动的动画。
     */
    public void startAnimation() {
        // 400ms后开始动画，1500ms后结束
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                seekBar.animateIndicator(seekBar);
            }
        }, 400);
        // The hide is posted for 1500 ms, 1100 ms after the 400 ms animation post, and both are
        // delayed from the same call.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                seekBar.hideIndicator();
            }
        }, 1500);
    }

    public void stopAnimation() {
        seekBar.hideIndicator();
    }

    @Override
    public Object getValue() {
        // Reverses the mapping from initViews: in types 2 and 3 the bar's percent goes back to a
        // bean value through NumberFormatUtil, and other types return the progress unchanged.
        int currentValue = seekBar.getProgress();
        if (contentBean.getType() == 2) {
            currentValue = NumberFormatUtil.percentToValue(currentValue, contentBean.getMin(), contentBean.getMax());
        } else if (contentBean.getType() == 3) {
            currentValue = NumberFormatUtil.oneBasedPercentToValue(currentValue, contentBean.getMin(), contentBean.getMax());
        }
        return currentValue;
    }

    @Override
    public void setValue(Object value, IDpParseBean dpParseBean) {
        // Null or non-Integer values are ignored.
        if (value != null && value instanceof Integer) {
            currentProgress = (int) value;
            contentBean.setCurrent((int) value);
            if (contentBean.getType() == 0) {
                seekBar.setProgressType(contentBean.getType());
            } else {
                seekBar.setProgressType(1);
                if (contentBean.getType() == 2) {
                    currentProgress = (int) NumberFormatUtil.toPercent(contentBean.getCurrent(), contentBean.getMin(), contentBean.getMax());
                } else if (contentBean.getType() == 3) {
                    currentProgress = (int) NumberFormatUtil.valueToOneBasedPercent(contentBean.getCurrent(), contentBean.getMin(), contentBean.getMax());
                }
            }
            // should only change progress when current progress is not equal to
            // displayed progress
            if (currentProgress != seekBar.getProgress()) {
                // The animation runs only when the bar actually moves to a new progress.
                seekBar.setProgress(currentProgress);
                startAnimation();
            }
        }
    }

    /**
     * Field initialisers run before the constructor body, so the handler exists before initViews
     * registers the button listeners that use it. It is bound to the main looper, so the delayed
     * hides run on the UI thread.
     */
    Handler handler = new ProgressContentView.ProgressHandler(
            Looper.getMainLooper());

    /**
     * Being static, it holds no reference to the content view, and the SeekBar to hide is passed
     * in msg.obj.
     */
    static class ProgressHandler extends Handler {
        ProgressHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only what code 10002 carries is handled, a SeekBar whose indicator is hidden;
                // other codes fall through to the base handler.
                case 10002:
                    SeekBar seekBar = (SeekBar) msg.obj;
                    if (seekBar != null) {
                        seekBar.hideIndicator();
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

}
