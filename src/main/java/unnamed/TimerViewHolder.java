/*
 * Holds the views of one timer row in a RecyclerView and forwards clicks and long clicks, with the
 * row's adapter position, to the listeners given at construction. The adapter fills the row
 * through the getters and through setRemark and setOfflineVisible.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.panel.R;
import com.tuya.smart.uispecs.component.SwitchButton;
import com.tuya.smart.uispecs.component.recyclerView.OnItemClickListener;
import com.tuya.smart.uispecs.component.recyclerView.OnItemLongClickListener;

/**
 * Time item
 * 定时的item
 */
public class TimerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private TextView remarkView;
    private TextView openOffTimeView;
    private TextView dayTimeView;
    private TextView descDpView;
    private SwitchButton switchButton;
    private View offlineView;

    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    public TimerViewHolder(View itemView, OnItemClickListener clickLister, OnItemLongClickListener longClickListener) {
        super(itemView);

        this.clickListener = clickLister;
        this.longClickListener = longClickListener;

        remarkView = (TextView) itemView.findViewById(R.id.tv_remark);
        openOffTimeView = (TextView) itemView.findViewById(R.id.tv_show_open_off_time);
        dayTimeView = (TextView) itemView.findViewById(R.id.tv_day_time);
        descDpView = (TextView) itemView.findViewById(R.id.tv_desc_dp);
        switchButton = (SwitchButton) itemView.findViewById(R.id.sb_open_clock_time);
        offlineView = itemView.findViewById(R.id.v_offline);
        // The offline marker starts hidden; INVISIBLE rather than GONE keeps its space in the
        // layout, and setOfflineVisible switches between the same two states.
        offlineView.setVisibility(View.INVISIBLE);

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition gives the row's current place, which can differ from where it was
        // bound after list changes; it is NO_POSITION (-1) while the row is being removed.
        if (clickListener != null)
            clickListener.onItemClick(v, getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null)
            longClickListener.onItemLongClick(v, getAdapterPosition());
        // Returning true consumes the long press even with no listener, so a plain click does not
        // follow it.
        return true;
    }

    public TextView getOpenOffTimeView() {
        return openOffTimeView;
    }

    public TextView getDayTimeView() {
        return dayTimeView;
    }

    public TextView getDescDpView() {
        return descDpView;
    }

    public SwitchButton getSwitchButton() {
        return switchButton;
    }

    public void setOfflineVisible(boolean visible) {
        offlineView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setRemark(String remark) {
        // A null or empty remark hides the label with GONE, so the row collapses instead of
        // showing a blank line.
        if (TextUtils.isEmpty(remark)) {
            remarkView.setVisibility(View.GONE);
        } else {
            remarkView.setVisibility(View.VISIBLE);
            remarkView.setText(remark);
        }
    }
}
