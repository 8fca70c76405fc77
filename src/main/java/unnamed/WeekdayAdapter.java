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
 * @see WeekdayChoiceAdapter
 */
public class WeekdayAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private ArrayList<String> weekdays = new ArrayList<>();
    private int chooseFlag;

    public void setData(ArrayList<String> commandList, int chooseFlag) {
        this.weekdays = commandList;
        this.chooseFlag = chooseFlag;
    }

    public WeekdayAdapter(Activity activity, int chooseFlag) {
        this.inflater = LayoutInflater.from(activity);
        this.chooseFlag = chooseFlag;
    }

    @Override
    public int getCount() {
        return weekdays.size();
    }

    public String getWeekday(int index) {
        return weekdays.get(index);
    }

    @Override
    public Object getItem(int i) {
        return getWeekday(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        view = inflater.inflate(R.layout.panel_list_choose_clock_day, viewgroup, false);
        ((TextView) view.findViewById(R.id.tv_weekday)).setText(weekdays.get(i));
        View commandView = view.findViewById(R.id.iv_choose);
        view.setTag(commandView);

        commandView.setVisibility(chooseFlag == 49 ? View.VISIBLE : View.GONE);

        if (i == getCount() - 1) {
            view.findViewById(R.id.line_long).setVisibility(View.GONE);
        }
        return view;
    }
}
