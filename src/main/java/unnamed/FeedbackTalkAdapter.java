/*
 * adapter that lists feedback threads, showing each one's title, content and time with a divider
 * under every row but the last; a ViewHolder2 is created when a row is inflated and stored in the
 * view's tag, so reused rows skip the findViewById lookups; setTalks swaps in a new list, which
 * the caller must follow with notifyDataSetChanged
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.bean.FeedbackTalkBean;

import java.util.ArrayList;

public class FeedbackTalkAdapter extends BaseAdapter {
    public static final String TAG = "dun";
    private LayoutInflater inflater;
    private ArrayList<FeedbackTalkBean> talks;
    private final Context context;

    public Object getItem(int i) {
        // delegates to getTalk, so an index outside the list throws from ArrayList.get
        return this.getTalk(i);
    }

    public FeedbackTalkAdapter(Context context, ArrayList<FeedbackTalkBean> list) {
        this.context = context;
        this.talks = list;
        // "layout_inflater" is the name of the same system inflater service that
        // LayoutInflater.from returns
        this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
    }

    /**
     * empties the old list object, then keeps the caller's list by reference, so later edits to it
     * show up after the next notify
     */
    public void setTalks(ArrayList<FeedbackTalkBean> list) {
        if (this.talks != null) {
            this.talks.clear();
        }

        this.talks = list;
    }

    public int getCount() {
        // talks must not be null here, unlike the null check in FeedbackMsgAdapter
        return this.talks.size();
    }

    public FeedbackTalkBean getTalk(int position) {
        return this.talks.get(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        FeedbackTalkAdapter.ViewHolder2 holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.personal_feedback_type_item, parent, false);
            // built only for freshly inflated rows; recycled rows reuse the holder from their tag
            holder = new FeedbackTalkAdapter.ViewHolder2(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FeedbackTalkAdapter.ViewHolder2) convertView.getTag();
        }

        FeedbackTalkBean talk = this.getTalk(position);
        holder.contentView.setText(talk.getContent());
        holder.titleView.setText(talk.getTitle());
        String time = talk.getDateTime();
        // the last row gets no divider; VISIBLE is reset for the others because a recycled row may
        // come from the former last position
        if (position == this.talks.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        holder.timeView.setText(time);
        return convertView;
    }

    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * holds the four child views of one row so each bind avoids looking them up again
     */
    public static class ViewHolder2 {
        TextView timeView;
        TextView titleView;
        TextView contentView;
        View divider;

        public ViewHolder2(View view) {
            this.timeView = view.findViewById(R.id.tv_time);
            this.titleView = view.findViewById(R.id.tv_message_title);
            this.contentView = view.findViewById(R.id.tv_message);
            this.divider = view.findViewById(R.id.line_long);
        }
    }
}
