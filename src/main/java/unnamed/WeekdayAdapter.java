/*
 * Backs a list of day rows in one of two modes, chosen by whether dayFlags is null. With dayFlags
 * null, it shows weekday strings with a choice mark controlled by chooseFlag. Otherwise it shows
 * string resource ids from days with a checkbox per row, ticked where the matching character of
 * dayFlags is '1'. Every data method checks dayFlags first, so setting it switches count, items
 * and views together.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tuya.smart.panel.R;
import com.tuya.smart.uispecs.component.CheckBoxWithAnim;

import java.util.ArrayList;

/**
 * @see WeekdayChoiceAdapter
 */
public class WeekdayAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private ArrayList<String> weekdays = new ArrayList<>();
    private int chooseFlag;
    // 场景的重复日选择（原 WeekdayAdapter.2）：dayFlags 不为空时使用
    private ArrayList<Integer> days = new ArrayList<>();
    private String dayFlags;

    public void setData(ArrayList<String> commandList, int chooseFlag) {
        this.weekdays = commandList;
        this.chooseFlag = chooseFlag;
    }

    /**
     * Passing null dayFlags here returns the adapter to weekday mode; the flags must be at least
     * as long as days.
     */
    public void setData(ArrayList<Integer> days, String dayFlags) {
        this.days = days;
        this.dayFlags = dayFlags;
    }

    public WeekdayAdapter(Activity activity,String dayFlags) {
        this.inflater = LayoutInflater.from(activity);
        this.dayFlags = dayFlags;
    }

    /**
     * Leaves dayFlags null, so this adapter starts in weekday mode.
     */
    public WeekdayAdapter(Activity activity, int chooseFlag) {
        this.inflater = LayoutInflater.from(activity);
        this.chooseFlag = chooseFlag;
    }

    @Override
    public int getCount() {
        if (dayFlags != null) {
            return days.size();
        }
        return weekdays.size();
    }

    public String getWeekday(int index) {
        return weekdays.get(index);
    }

    @Override
    public Object getItem(int i) {
        if (dayFlags != null) {
            return getDay(i);
        }
        return getWeekday(i);
    }

    public Integer getDay(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        if (dayFlags != null) {
            return getDayView(i, view, viewgroup);
        }
        view = inflater.inflate(R.layout.panel_list_choose_clock_day, viewgroup, false);
        ((TextView) view.findViewById(R.id.tv_weekday)).setText(weekdays.get(i));
        View commandView = view.findViewById(R.id.iv_choose);
        view.setTag(commandView);

        // The same chooseFlag is applied to every row, so all marks show or all hide together.
        commandView.setVisibility(chooseFlag == 49 ? View.VISIBLE : View.GONE);

        // Only the last row hides its divider here, whereas getDayView hides it on every row.
        if (i == getCount() - 1) {
            view.findViewById(R.id.line_long).setVisibility(View.GONE);
        }
        return view;
    }

    public View getDayView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(com.tuya.smart.scene.R.layout.scene_list_choose_clock_day, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tv_weekday);

        // The Integer is unboxed into setText(int), so each entry must be a string resource id.
        textView.setText(days.get(position));
        CheckBoxWithAnim checkBox = (CheckBoxWithAnim) convertView.findViewById(R.id.checkbox);
        checkBox.setClickable(false);
        convertView.setTag(checkBox);
        // Unchecking first clears any tick left on a recycled row before the flag decides; for
        // dayFlags 0100000 only position 1 is ticked.
        checkBox.setChecked(false);
        if (dayFlags.charAt(position) == '1') {
            checkBox.setCheckedWithAnim(true, true);
        }
        convertView.findViewById(com.tuyasmart.stencil.R.id.line_long).setVisibility(View.GONE);
        return convertView;
    }
}
