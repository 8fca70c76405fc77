/*
 * Shows one date header row in a log list: bind fills the day, a localized month name and the
 * weekday text from a LogStatusBean, and create inflates the header layout for a RecyclerView
 * adapter. The month text goes through setMonthText, which maps a two-digit month string to a
 * string resource.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.logs.presenter.bean.LogStatusBean;

public class DateViewHolder extends RecyclerView.ViewHolder {

    /**
     * Looked up once in the constructor and left package-private, so bind only sets text.
     */
    TextView weekend;
    TextView day;
    TextView month;

    public DateViewHolder(View itemView) {
        super(itemView);
        weekend = itemView.findViewById(R.id.tv_weekend);
        day = itemView.findViewById(R.id.tv_day);
        month = itemView.findViewById(R.id.tv_month);
    }

    public void bind(LogStatusBean logStatusBean) {
        // A missing day, or a null or empty month, clears all three views, weekend included, so a
        // recycled holder does not keep the previous row's date. The empty-month test also keeps
        // setMonthText from switching on null.
        if (logStatusBean.getDay() == null || logStatusBean.getMonth() == null
                || TextUtils.isEmpty(logStatusBean.getMonth())) {
            day.setText("");
            month.setText("");
            weekend.setText("");
            return;
        }
        day.setText(logStatusBean.getDay());
        // The month is shown as a localized name rather than raw, e.g. "03" becomes the March
        // string.
        setMonthText(itemView.getContext(), month, logStatusBean.getMonth());
        weekend.setText(logStatusBean.getWeekend());
    }

    public void setMonthText(Context context, TextView textView, String month) {
        String value = "";
        // Only zero-padded two-digit values match. "3" or "13" falls to default and leaves value
        // empty, so the month view is cleared.
        switch (month) {
            case "01":
                value = context.getString(R.string.message_center_jan);
                break;
            case "02":
                value = context.getString(R.string.message_center_feb);
                break;
            case "03":
                value = context.getString(R.string.message_center_mar);
                break;
            case "04":
                value = context.getString(R.string.message_center_apr);
                break;
            case "05":
                value = context.getString(R.string.message_center_may);
                break;
            case "06":
                value = context.getString(R.string.message_center_jun);
                break;
            case "07":
                value = context.getString(R.string.message_center_jul);
                break;
            case "08":
                value = context.getString(R.string.message_center_aug);
                break;
            case "09":
                value = context.getString(R.string.message_center_sep);
                break;
            case "10":
                value = context.getString(R.string.message_center_oct);
                break;
            case "11":
                value = context.getString(R.string.message_center_nov);
                break;
            case "12":
                value = context.getString(R.string.message_center_dec);
                break;
            default:
                break;
        }
        textView.setText(value);
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches item views itself;
     * passing parent still lets the layout's params be resolved.
     */
    public static DateViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.scene_item_log_data, parent, false);
        return new DateViewHolder(view);
    }
}
