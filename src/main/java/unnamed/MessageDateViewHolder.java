/*
 * Shows a date separator row in the message list, with a day number, a localized month name and
 * optional select-all controls. bind clears and hides everything when the date is incomplete. For
 * sort type 1 it shows the check and the select-all label and then applies edit mode to each; for
 * other sort types it hides both. The month is handed to setMonthText. create inflates the row
 * layout for a RecyclerView parent.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.bean.MessageStatusBean;

public class MessageDateViewHolder extends RecyclerView.ViewHolder {

    ImageView checkView;
    TextView selectAllView;
    TextView dayView;
    TextView monthView;

    public MessageDateViewHolder(View itemView) {
        super(itemView);
        checkView = itemView.findViewById(R.id.cb_select);
        selectAllView = itemView.findViewById(R.id.tv_select_all);
        dayView = itemView.findViewById(R.id.tv_day);
        monthView = itemView.findViewById(R.id.tv_month);
    }

    public void bind(MessageStatusBean bean, int sortType, boolean isNeedAnim) {
        // A missing day or month empties both texts, hides the selection controls and returns
        // early; this also keeps a null month out of setMonthText.
        if (bean.getDay() == null || bean.getMonth() == null) {
            dayView.setText("");
            monthView.setText("");
            checkView.setVisibility(View.GONE);
            selectAllView.setVisibility(View.GONE);
            return;
        }

        // selection controls are only shown for sort type 1
        if (sortType == 1) {
            // Both controls are reset to visible on each bind, because the else branch may have
            // hidden them during an earlier use of this recycled holder; EditAnimUtils then
            // receives the edit flag for each.
            checkView.setVisibility(View.VISIBLE);
            selectAllView.setVisibility(View.VISIBLE);
            EditAnimUtils.setVisible(checkView, bean.isEdit(), isNeedAnim);
            EditAnimUtils.setVisible(selectAllView, bean.isEdit(), isNeedAnim);
            // The checked and unchecked branches each set both icon and tint, so no state carries
            // over from a recycled row.
            if (bean.isChecked()) {
                checkView.setImageResource(com.tuya.smart.uispecs.R.drawable.uispecs_svg_checked);
                checkView.setColorFilter(itemView.getContext().getResources().getColor(R.color.primary_button_bg_color));
            } else {
                checkView.setImageResource(R.drawable.uispecs_svg_unchecked);
                checkView.setColorFilter(itemView.getContext().getResources().getColor(R.color.personal_service_item_title_color));
            }
        } else {
            // Any sort type other than 1 removes the selection controls from the layout.
            checkView.setVisibility(View.GONE);
            selectAllView.setVisibility(View.GONE);
        }

        dayView.setText(bean.getDay());
        setMonthText(itemView.getContext(), monthView, bean.getMonth());

    }


    /**
     * Maps a two-digit month string to its localized name: "03" gives message_center_mar, while
     * "3" or "13" matches no case and produces empty text. month must not be null, because a
     * switch on a null String throws NullPointerException.
     */
    public void setMonthText(Context context, TextView tvMonth, String month) {
        String monthStr = "";
        switch (month) {
            case "01":
                monthStr = context.getString(R.string.message_center_jan);
                break;
            case "02":
                monthStr = context.getString(R.string.message_center_feb);
                break;
            case "03":
                monthStr = context.getString(R.string.message_center_mar);
                break;
            case "04":
                monthStr = context.getString(R.string.message_center_apr);
                break;
            case "05":
                monthStr = context.getString(R.string.message_center_may);
                break;
            case "06":
                monthStr = context.getString(R.string.message_center_jun);
                break;
            case "07":
                monthStr = context.getString(R.string.message_center_jul);
                break;
            case "08":
                monthStr = context.getString(R.string.message_center_aug);
                break;
            case "09":
                monthStr = context.getString(R.string.message_center_sep);
                break;
            case "10":
                monthStr = context.getString(R.string.message_center_oct);
                break;
            case "11":
                monthStr = context.getString(R.string.message_center_nov);
                break;
            case "12":
                monthStr = context.getString(R.string.message_center_dec);
                break;
            default:
                break;
        }
        // Always writes to the view, so unmatched input also clears any month shown earlier.
        tvMonth.setText(monthStr);
    }

    public static MessageDateViewHolder create(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout params are resolved against it.
        return new MessageDateViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.personal_item_message_data, parent, false));
    }
}
