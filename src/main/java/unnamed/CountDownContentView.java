/*
 * Shows a dialog body that is either one scaled number wheel or a set of hour, minute and second
 * wheels that can run a live countdown, depending on the content type given to the constructor.
 * The constructor finds the views, and then bindContent picks the mode and calls setupNumberPicker
 * or setupCountDown, which also install the wheel listeners. In countdown mode the start button
 * switches between two states. showCounting hides the wheels and runs a CountDownTickTimer, while
 * stopCounting or finishCountDown rebuild the wheels from the bean. The bean passed in is shared
 * state: listeners write the chosen value back into it, and getValue reads the wheels directly.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tuya.smart.commonbiz.bean.IDpParseBean;
import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.NumberPicker;
import com.tuya.smart.uispecs.component.dialog.IDialogListener;
import com.tuya.smart.uispecs.component.dialog.bean.AbsContentTypeViewBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeCountDownBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeEnum;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeNumberPickerBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.Locale;

/**
 * @Description: 计时器内容
 * 提供数字滚轮或倒计时滚轮（时分秒或时分）。倒计时的启动和关闭状态可由使用方调用
 * {@link #setCountDownSeconds}来控制。
 */
public class CountDownContentView extends DialogContent {
    /**
     * Unit label beside the single number wheel; it is only filled in number picker mode.
     */
    private TextView unitText;

    private RelativeLayout hourLayout, minuteLayout, secondLayout;
    /**
     * In number picker mode this is the only visible wheel, and it holds an index from 0 to (max -
     * min) / step rather than the value itself.
     */
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;
    private NumberPicker secondPicker;
    private TextView separatorText1;
    private TextView separatorText2;
    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;

    /**
     * Selects the mode; bindContent and getValue both branch on it, and contentBean must be the
     * matching bean subclass or the casts there throw ClassCastException.
     */
    private ContentTypeEnum contentType;

    // 10的scale次方，仅用于数字滚轮
    private double scaleFactor;

    private LinearLayout pickerLayout;
    private LinearLayout countDownLayout;
    private TextView startButton;

    /**
     * The running countdown, or null when none runs; stopCounting cancels and clears it, and
     * setCountDownSeconds cancels it before starting a new one.
     */
    private CountDownTimer timer;

    /**
     * Either a ContentTypeNumberPickerBean or a ContentTypeCountDownBean, matching contentType;
     * the wheel listeners write the current value and the counting flag back into it.
     */
    private AbsContentTypeViewBean contentBean;

    private IDialogListener listener;

    private Typeface typeface;


    public CountDownContentView(Context context, AbsContentTypeViewBean contentTypeViewBean, ContentTypeEnum contentType, IDialogListener listener) {
        super(context, R.layout.uipsecs_layout_family_dialog_content_numberpicker, null);
        this.contentBean = contentTypeViewBean;
        this.listener = listener;
        this.contentType = contentType;
        // 倒计时数字使用的字体
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/UispecsSansCondensed-Bold.ttf");
        // The typeface must be loaded before initViews because initViews applies it, and
        // bindContent needs the views that initViews finds.
        initViews();
        bindContent();
    }

    private void initViews() {
        unitText = contentView.findViewById(R.id.tv_unit_hour);

        hourPicker = contentView.findViewById(R.id.np_hour);
        hourLayout = contentView.findViewById(R.id.rl_hour);

        minutePicker = contentView.findViewById(R.id.tv_np_minute);
        minuteLayout = contentView.findViewById(R.id.rl_minute);

        secondPicker = contentView.findViewById(R.id.np_second);
        secondLayout = contentView.findViewById(R.id.rl_second);

        hourText = contentView.findViewById(R.id.tvHour);
        minuteText = contentView.findViewById(R.id.tvMinute);
        secondText = contentView.findViewById(R.id.tvSecond);

        pickerLayout = contentView.findViewById(R.id.ll_numberpicker);
        countDownLayout = contentView.findViewById(R.id.ll_countdown);

        startButton = contentView.findViewById(R.id.tvStart);
        separatorText1 = contentView.findViewById(R.id.tv_mh_1);
        separatorText2 = contentView.findViewById(R.id.tv_mh_2);
        // The countdown digits and both colons share the condensed font loaded in the constructor.
        hourText.setTypeface(typeface);
        separatorText1.setTypeface(typeface);
        minuteText.setTypeface(typeface);
        separatorText2.setTypeface(typeface);
        secondText.setTypeface(typeface);
    }

    private void bindContent() {
        // Number picker mode reuses the hour wheel as its single wheel and hides the start button
        // and the other two wheels.
        if (contentType == ContentTypeEnum.TYPE_NUMBERPICKER) {
            final ContentTypeNumberPickerBean numberPickerBean = (ContentTypeNumberPickerBean) contentBean;
            startButton.setVisibility(View.GONE);
            minuteLayout.setVisibility(View.GONE);
            secondLayout.setVisibility(View.GONE);
            setupNumberPicker(numberPickerBean);
            unitText.setText(numberPickerBean.getUnit());
        } else {
            // TYPE_COUNT_DOWN与TYPE_COUNT_DOWN_HM都是倒计时，其中TYPE_COUNT_DOWN显示时分秒，TYPE_COUNT_DOWN_HM显示时分
            final ContentTypeCountDownBean countDownBean = (ContentTypeCountDownBean) contentBean;
            // 开始或取消倒计时
            startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean's counting flag decides whether a tap cancels or starts, so one
                    // button serves both.
                    if (countDownBean.isCounting()) { // 取消的情况
                        finishCountDown((ContentTypeCountDownBean) contentBean);
                    } else { // 开始的情况
                        // The bean's time is set from the wheels before counting starts, so that
                        // stopCounting, which rebuilds the wheels from the bean, returns them to
                        // the started value. showCounting(0) then makes startTimer read the start
                        // time from the wheels.
                        countDownBean.setTime((Integer) getValue());
                        showCounting(0);
                        if (listener != null && listener instanceof FamilyDialogUtils.ConfirmReturnListener) {
                            ((FamilyDialogUtils.ConfirmReturnListener) listener).onCountDownStart(countDownBean.getPosition(), getValue());
                        }
                    }
                }
            });
            // In HM mode the second wheel is hidden after setup but still exists with its value,
            // and getValue ignores it for that mode.
            setupCountDown(countDownBean);
            if (contentType == ContentTypeEnum.TYPE_COUNT_DOWN_HM) {
                secondLayout.setVisibility(View.GONE);
            }
            // Without the need-start flag the wheels act as a plain time picker, with no button
            // and no timer.
            if (countDownBean.isNeedStartCounting()) {
                startButton.setVisibility(View.VISIBLE);
                if (countDownBean.isCounting()) { // 外部传递了正在倒计时的参数
                    // A bean that arrives already counting starts the timer from the wheel values,
                    // which setupCountDown has just taken from the bean's time.
                    showCounting(0);
                }
            } else { // 普通的时分秒滚轮不需要显示倒计时，不显示即可
                startButton.setVisibility(View.GONE);
            }
        }
    }

    private void finishCountDown(ContentTypeCountDownBean contentBean) {
        // The listener is told only when a countdown was really running, and it receives what
        // SceneTimeUtils.toSeconds returns for an all-zero time; stopCounting runs in either case.
        if (listener != null && listener instanceof FamilyDialogUtils.ConfirmReturnListener && contentBean.isCounting()) {
            int currentValue = SceneTimeUtils.toSeconds(new int[]{0, 0, 0});
            ((FamilyDialogUtils.ConfirmReturnListener) listener).onValueConfirm(contentBean.getPosition(), currentValue);
        }
        stopCounting();
    }

    private void setupNumberPicker(final ContentTypeNumberPickerBean contentTypeNumberPickerBean) {
        // Integer division gives the last wheel index; e.g. min 0, max 100 and step 5 give indices
        // 0 to 20, and current 35 lands on index 7. A step of 0 makes this division throw
        // ArithmeticException.
        final int maxValue = (contentTypeNumberPickerBean.getMax() - contentTypeNumberPickerBean.getMin()) / contentTypeNumberPickerBean.getStep();
        final int pickerValue = (contentTypeNumberPickerBean.getCurrent() - contentTypeNumberPickerBean.getMin()) / contentTypeNumberPickerBean.getStep();
        int scale = contentTypeNumberPickerBean.getScale();
        // Scale 0 gives a factor of 1 and plain integers, while scale 1 gives 10; so index 3 with
        // min 0 and step 5 shows 15 / 10 = "1.5".
        scaleFactor = Math.pow(10.0D, (double) scale);
        hourPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                if (scaleFactor == 1.0D) {
                    return String.valueOf((int) toValue(contentTypeNumberPickerBean, value, scaleFactor));
                } else {
                    // The pattern is built from the scale, e.g. "%.1f", and uses the default
                    // locale, so the decimal separator follows the device.
                    return String.format("%." + contentTypeNumberPickerBean.getScale() + "f",
                            toValue(contentTypeNumberPickerBean, value, scaleFactor));
                }
            }
        });
        hourPicker.setMaxValue(maxValue);
        hourPicker.setMinValue(0);

        // The value is set after the max and min so the index falls inside the range just set.
        hourPicker.setValue(pickerValue);
        hourPicker.refreshDisplay();

        hourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                // The bean's current object is null while the wheel sits on the bean's first value
                // and holds the new int otherwise, so null marks an unchanged value.
                if (contentTypeNumberPickerBean.getFirst() != (int) getValue()) {
                    contentBean.setCurrentObject(getValue());
                } else {
                    contentBean.setCurrentObject(null);
                }
                // With a factor of 1, toValue yields the raw stored value (min + index * step,
                // capped at max), not the scaled number that is shown.
                contentTypeNumberPickerBean.setCurrent((int) toValue(contentTypeNumberPickerBean, hourPicker.getValue(), 1));
            }
        });
    }


    /**
     * 将滚轮位置换算为实际数值：(min + x * step) / scaleFactor，且不超过max
     */
    protected double toValue(ContentTypeNumberPickerBean bean, double x, double scaleFactor) {
        int min = bean.getMin();
        int step = bean.getStep();
        double value = (min + x * step) / scaleFactor;
        if (value > bean.getMax()) {
            value = bean.getMax();
        }
        return value;
    }


    /**
     * Builds the three wheels from the bean's max, min and current seconds, each split by
     * SceneTimeUtils.splitSeconds into the hour, minute and second slots. It then installs
     * listeners that narrow the minute and second ranges whenever a higher wheel sits on its
     * bound. stopCounting calls it again to rebuild the wheels from the bean.
     */
    private void setupCountDown(final ContentTypeCountDownBean contentBean) {
        int[] maxTimes;
        // A negative max time means no limit was given, so the range falls back to 24 hours, 59
        // minutes and 59 seconds.
        if (contentBean.getMaxTime() > -1) {
            maxTimes = SceneTimeUtils.splitSeconds(contentBean.getMaxTime());
        } else {
            maxTimes = new int[]{24, 59, 59};
        }
        final int[] maxValues = maxTimes;
        int[] minTimes;
        if (contentBean.getMinTime() > -1) {
            minTimes = SceneTimeUtils.splitSeconds(contentBean.getMinTime());
        } else {
            minTimes = new int[]{0, 0, 0};
        }
        final int[] minValues = minTimes;
        // 列表中表示的具体时间
        int[] times;
        // A negative bean time starts the wheels on the minimum; with no time and no min given
        // they show 00:00:00, which leaves the start button disabled.
        if (contentBean.getTime() > -1) {
            times = SceneTimeUtils.splitSeconds(contentBean.getTime());
        } else { // 默认为最小时间
            times = minValues;
        }
        // show each value with two digits
        hourPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });

        minutePicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });

        secondPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });
        hourPicker.setMaxValue(maxValues[0]);
        hourPicker.setMinValue(minValues[0]);

        hourPicker.setValue(times[0]);

        // An inner wheel takes the real bound only when every wheel above it sits on its own
        // bound. For example, with a max of {1, 30, 0}, hour 1 limits the minutes to 30 and, at
        // minute 30, the seconds to 0, while hour 0 allows 59 and 59.
        if (times[0] == maxValues[0])
            minutePicker.setMaxValue(maxValues[1]);
        else
            minutePicker.setMaxValue(59);


        if (times[0] == minValues[0])
            minutePicker.setMinValue(minValues[1]);
        else
            minutePicker.setMinValue(0);

        // The minute and second values are set after their ranges so the starting time stays
        // inside them.
        minutePicker.setValue(times[1]);


        if (maxValues[0] == times[0] && maxValues[1] == times[1])
            secondPicker.setMaxValue(maxValues[2]);
        else
            secondPicker.setMaxValue(59);


        if (minValues[0] == times[0] && minValues[1] == times[1])
            secondPicker.setMinValue(minValues[2]);
        else
            secondPicker.setMinValue(0);

        secondPicker.setValue(times[2]);
        updateStartButton();

        // i1 is the new hour, and the same bound rules as the initial setup are applied again to
        // both lower wheels on each hour change.
        hourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                if (i1 == maxValues[0]) {
                    minutePicker.setMaxValue(maxValues[1]);
                    secondPicker.setMaxValue(maxValues[2]);
                } else {
                    minutePicker.setMaxValue(59);
                    secondPicker.setMaxValue(59);
                }

                if (i1 == minValues[0]) {
                    minutePicker.setMinValue(minValues[1]);
                    secondPicker.setMinValue(minValues[2]);
                } else {
                    minutePicker.setMinValue(0);
                    secondPicker.setMinValue(0);
                }
                updateStartButton();
            }
        });


        minutePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                // The seconds range depends on both the current hour and the new minute, as in the
                // initial setup.
                if (hourPicker.getValue() == maxValues[0] && i1 == maxValues[1])
                    secondPicker.setMaxValue(maxValues[2]);
                else
                    secondPicker.setMaxValue(59);
                if (hourPicker.getValue() == minValues[0] && i1 == minValues[1])
                    secondPicker.setMinValue(minValues[2]);
                else
                    secondPicker.setMinValue(0);
                updateStartButton();
            }
        });


        secondPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateStartButton();
            }
        });
        // 最大时间不足1小时时隐藏小时滚轮，不足1分钟时再隐藏分钟滚轮
        if (maxTimes[0] == 0) {
            // The check uses the split max; e.g. a max of 0:45:00 hides the hour wheel, and
            // 0:00:30 hides both the hour and minute wheels. With no max given, the default of 24
            // hours keeps all three visible.
            hourLayout.setVisibility(View.GONE);
            if (maxTimes[1] == 0) {
                minuteLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An all-zero time greys the start button and makes it unclickable, so a zero-length countdown
     * cannot start; each wheel listener calls this after a change.
     */
    private void updateStartButton() {
        if (hourPicker.getValue() == 0 && minutePicker.getValue() == 0 && secondPicker.getValue() == 0) {
            // disable the start button
            startButton.setTextColor(contextRef.get().getResources()
                    .getColor(R.color.uispecs_text_color_disabled));
            startButton.setClickable(false);
        } else {
            startButton.setTextColor(contextRef.get().getResources()
                    .getColor(R.color.uispecs_text_color_title_second));
            startButton.setClickable(true);
        }
    }

    /**
     * Lets the caller drive the countdown. A positive number of seconds cancels any running timer,
     * stores the time in the bean and restarts counting from it, while zero or less ends the
     * countdown through finishCountDown.
     */
    public void setCountDownSeconds(int second) {
        final ContentTypeCountDownBean contentTypeCountDownBean = (ContentTypeCountDownBean) contentBean;
        if (second > 0) {
            if (timer != null) {
                timer.cancel();
            }
            contentTypeCountDownBean.setTime(second);
            showCounting(second);
        } else {
            finishCountDown(contentTypeCountDownBean);
        }
    }

    /**
     * curTime is in seconds, and 0 makes startTimer read the start time from the wheels instead.
     * The cancel styling and the switch from wheels to the digit display happen before the timer
     * starts.
     */
    public void showCounting(long curTime) {
        ((ContentTypeCountDownBean) contentBean).setIsCounting(true);
        startButton.setText(contextRef.get().getResources().getString(R.string.ty_cancel));
        startButton.setBackground(contextRef.get().getResources().getDrawable(R.drawable.uispecs_selector_countdown_cancel));
        startButton.setTextColor(contextRef.get().getResources().getColor(R.color.white));
        startButton.setClickable(true);
        pickerLayout.setVisibility(View.GONE);
        countDownLayout.setVisibility(View.VISIBLE);
        startTimer(curTime);
    }

    private void startTimer(long curTime) {
        // Only this path fills the digit labels at once; with a given curTime they are filled by
        // the timer's first onTick.
        if (curTime <= 0) { // 之前没有更新过参数
            // 设置时间
            hourText.setText(String.format(Locale.US, "%02d", hourPicker.getValue()));
            minuteText.setText(String.format(Locale.US, "%02d", minutePicker.getValue()));
            secondText.setText(String.format(Locale.US, "%02d", secondPicker.getValue()));
            // 由滚轮计算倒计时总秒数
            curTime = SceneTimeUtils.toSeconds(
                    new int[]{hourPicker.getValue(), minutePicker.getValue(), secondPicker.getValue()});
        }
        // 将分和秒的最大值设置成59
        minutePicker.setMaxValue(59);
        // Lifting these caps matters because onTick writes values such as 59 into the wheels once
        // the time drops below a bounded hour or minute.
        secondPicker.setMaxValue(59);
        // 启动计时器
        timer = new CountDownTickTimer(curTime * 1000 + 100, 1000);
        // The timer runs curTime seconds plus 100 ms so that the integer division in onTick does
        // not lose a second to scheduling delay; e.g. 5 s becomes 5100 ms, and ticks near 5100,
        // 4100 and so on show 5, 4 and onward.
        timer.start();
    }


    /**
     * Clears the counting flag, drops the timer and rebuilds the wheels from the bean's stored
     * time, then restores the start styling and switches the digit display back to the wheels.
     * CountDownTickTimer.onFinish also reaches it when time runs out.
     */
    public void stopCounting() {
        ((ContentTypeCountDownBean) contentBean).setIsCounting(false);
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        // 按原始数值重置滚轮
        setupCountDown((ContentTypeCountDownBean) contentBean);
        // 倒计时完成后，重置界面(底部按钮恢复成开始)
        startButton.setText(contextRef.get().getResources().getString(R.string.ty_countdown_start));
        startButton.setBackground(contextRef.get().getResources().getDrawable(R.drawable.uispecs_selector_countdown_start));
        startButton.setTextColor(contextRef.get().getResources().getColor(R.color.uispecs_text_color_title_second));
        // This runs after the start colour is set, so an all-zero time returns to the disabled
        // colour; the call inside setupCountDown ran earlier and its colour was just overwritten.
        updateStartButton();
        // 显示数字滚轮，隐藏倒计时
        countDownLayout.setVisibility(View.GONE);
        pickerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing; the wheels take their values from the bean given to the constructor and from
     * setCountDownSeconds.
     */
    @Override
    public void setValue(Object value, IDpParseBean dpParseBean) {
    }

    @Override
    public Object getValue() {
        Object result = null;
        // The countdown modes return whole seconds from SceneTimeUtils.toSeconds, with the seconds
        // forced to 0 in HM mode. Number picker mode returns the raw int min + index * step,
        // capped at max, and the result stays null for any other content type.
        switch (contentType) {
            case TYPE_COUNT_DOWN_HM:
                result = SceneTimeUtils
                        .toSeconds(new int[]{hourPicker.getValue(), minutePicker.getValue(), 0});
                break;
            case TYPE_COUNT_DOWN:
                result = SceneTimeUtils.toSeconds(new int[]{hourPicker.getValue(), minutePicker.getValue(),
                        secondPicker.getValue()});
                break;
            case TYPE_NUMBERPICKER:
                result = (int) toValue((ContentTypeNumberPickerBean) contentBean, hourPicker.getValue(), 1);
                break;
        }
        return result;
    }

    /**
     * Counts down in one-second ticks and copies the remaining time into both the digit labels and
     * the hidden wheels. It is an inner class so it can reach those views and stopCounting.
     */
    public class CountDownTickTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CountDownTickTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction of the remaining milliseconds; with the extra
            // 100 ms from startTimer, 4100 ms reads as 4 s.
            int time = (int) (millisUntilFinished / 1000);
            int[] times = SceneTimeUtils.splitSeconds(time);
            int hour = times[0];
            int minute = times[1];
            int second = times[2];

            hourText.setText(String.format(Locale.US, "%02d", hour));
            minuteText.setText(String.format(Locale.US, "%02d", minute));
            secondText.setText(String.format(Locale.US, "%02d", second));

            // The wheels are updated as well, so getValue returns the remaining time while
            // counting.
            hourPicker.setValue(hour);
            minutePicker.setValue(minute);
            secondPicker.setValue(second);
        }

        @Override
        public void onFinish() {
            // Running out resets the view just as cancelling does, but without the listener call
            // that finishCountDown makes.
            stopCounting();
        }
    }

}
