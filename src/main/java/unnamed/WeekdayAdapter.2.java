package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tuya.smart.scene.R;
import com.tuya.smart.uispecs.component.CheckBoxWithAnim;

import java.util.ArrayList;

public class WeekdayAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private ArrayList<Integer> days = new ArrayList<>();
    private String dayFlags;

    public void setData(ArrayList<Integer> days, String dayFlags) {
        this.days = days;
        this.dayFlags = dayFlags;
    }

    public WeekdayAdapter(Activity activity,String dayFlags) {
        this.inflater = LayoutInflater.from(activity);
        this.dayFlags = dayFlags;
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return getDay(position);
    }

    public Integer getDay(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.scene_list_choose_clock_day, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tv_weekday);

        textView.setText(days.get(position));
        CheckBoxWithAnim checkBox = (CheckBoxWithAnim) convertView.findViewById(R.id.checkbox);
        checkBox.setClickable(false);
        convertView.setTag(checkBox);
        checkBox.setChecked(false);
        if (dayFlags.charAt(position) == '1') {
            checkBox.setCheckedWithAnim(true, true);
        }
        convertView.findViewById(com.tuyasmart.stencil.R.id.line_long).setVisibility(View.GONE);
        return convertView;
    }
}
