/*
 * Lists repeat days as string resource ids and marks each row whose character in repeatFlags is
 * '1'; setData replaces the ids and the flags together.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tuya.smart.panel.R;

import java.util.ArrayList;

/**
 * @see WeekdayAdapter
 */
public class WeekdayChoiceAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private ArrayList<Integer> repeatDays = new ArrayList<>();
    private String repeatFlags;

    /**
     * repeatFlags must be at least as long as the list, since getView reads one character per row.
     */
    public void setData(ArrayList<Integer> commandList, String chooseFlag) {
        this.repeatDays = commandList;
        this.repeatFlags = chooseFlag;
    }

    public WeekdayChoiceAdapter(Activity activity, String chooseFlag) {
        this.inflater = LayoutInflater.from(activity);
        this.repeatFlags = chooseFlag;
    }

    @Override
    public int getCount() {
        return repeatDays.size();
    }

    public Integer getDayId(int index) {
        return repeatDays.get(index);
    }

    @Override
    public Object getItem(int i) {
        return getDayId(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // Each day id goes to setText(int), so it must be a string resource id.
        view = inflater.inflate(R.layout.panel_list_choose_clock_day, viewgroup, false);
        ((TextView) view.findViewById(R.id.tv_weekday)).setText(repeatDays.get(i).intValue());
        View commandView = view.findViewById(R.id.iv_choose);
        view.setTag(commandView);

        // For flags 1000001 the first and last rows show the mark and the rest hide it.
        commandView.setVisibility(repeatFlags.charAt(i) == '1' ? View.VISIBLE : View.GONE);

        // The last row hides its divider.
        if (i == getCount() - 1) {
            view.findViewById(R.id.line_long).setVisibility(View.GONE);
        }
        return view;
    }
}
