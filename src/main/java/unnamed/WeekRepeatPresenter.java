/*
 * Holds the weekday selection for a repeat picker as a seven-character string of '0' and '1', with
 * index 0 being Sunday to match the day names. setChosenDays must be called before toggleDay or
 * bindAdapter, which both read that string. returnResult hands it back under extra_choose_day, the
 * key TimerConditionPresenter reads.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.scene.R;
import com.tuya.smart.uispecs.component.CheckBoxWithAnim;

import java.util.ArrayList;

public class WeekRepeatPresenter extends BasePresenter {

    private Activity activity;
    private String chosenDays;
    /**
     * Same order as chosenDays, so position i names the day toggled at index i.
     */
    private ArrayList<Integer> dayList;
    private int effectivePeriod;

    private static final int [] dayNameResIds = new int []{
            R.string.sunday,
            R.string.monday,
            R.string.tuesday,
            R.string.wednesday,
            R.string.thursday,
            R.string.friday,
            R.string.saturday
    };

    private int repeatPeriod = 1;

    public WeekRepeatPresenter(Activity activity) {
        this.activity = activity;
        effectivePeriod = this.activity.getIntent().getIntExtra("extra_type_effective_period", 0);
        initDays();
    }

    private void initDays() {
        dayList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            dayList.add(dayNameResIds[i]);
        }
    }

    /**
     * Repeat mode means the intent's effective period equals 1.
     */
    public boolean isRepeatMode(){
        return effectivePeriod == repeatPeriod;
    }

    public void setChosenDays(String chosenDays) {
        this.chosenDays = chosenDays;
    }

    public void toggleDay(View view, int index) {
        CheckBoxWithAnim checkBox = (CheckBoxWithAnim) view.getTag();
        checkBox.setClickable(false);
        char dayStatus = chosenDays.charAt(index);
        // In repeat mode the last selected day can't be cleared; a toast explains and the string
        // stays as it is.
        if (effectivePeriod == repeatPeriod &&
                dayStatus == '1' && isSingleDaySelected(chosenDays)) {
            ToastUtil2.showLongToast(activity, R.string.scene_no_repeat_selected);
            return;
        }
        if (dayStatus == '1') {
            checkBox.setChecked(false, true);
        } else {
            checkBox.setChecked(true, true);
        }
        // Rebuilds the string with the one character flipped, e.g. "0100000" at index 3 becomes
        // "0101000".
        String begin = chosenDays.substring(0, index);
        String last = index < 7 ? chosenDays.substring(index + 1, 7) : "";
        chosenDays = begin + (dayStatus == '1' ? '0' : '1') + last;
    }

    public void bindAdapter(WeekdayAdapter adapter){
        adapter.setData(dayList, chosenDays);
        adapter.notifyDataSetChanged();
    }

    public void returnResult(){
        Intent result = new Intent();
        result.putExtra("extra_choose_day", chosenDays);
        activity.setResult(Activity.RESULT_OK, result);
    }

    /**
     * Counts the '1' characters; true for exactly one.
     */
    private boolean isSingleDaySelected(String loops) {
        int count = 0;
        for (int i=0;i<loops.length();i++) {
            if (loops.charAt(i) == '1') {
               count ++;
            }
        }
        return count == 1;
    }
}
