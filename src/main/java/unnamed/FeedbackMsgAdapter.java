/*
 * adapter for a feedback conversation that renders each message as either the user's bubble or the
 * admin's bubble, with an optional time header above it; each row is inflated once and its child
 * views are looked up through ViewFinder.findCachedView on every bind; the time header depends on
 * the gap to the previous message, so rows are judged in list order by shouldShowTime
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.bean.FeedbackMsgBean;

import java.util.ArrayList;

public class FeedbackMsgAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<FeedbackMsgBean> messages;
    /**
     * compared against the difference of two getCtime values, so it is in whatever unit ctime
     * uses; e.g. ctimes 1000 then 1301 give a gap of 301, which is above 300 and shows the header,
     * while 1300 gives 300 and hides it
     */
    private int timeGapThreshold = 300;

    public FeedbackMsgAdapter(Context context, ArrayList<FeedbackMsgBean> messages) {
        this.messages = messages;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        // a null list yields zero rows, so getView is never reached with it
        return this.messages == null ? 0 : this.messages.size();
    }

    /**
     * always null, like the ids below; rows are only produced through getView
     */
    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0L;
    }

    /**
     * copies the elements into the adapter's own list rather than keeping the caller's reference,
     * and does not notify, so the caller must call notifyDataSetChanged; list must not be null or
     * addAll throws
     */
    public void setMessages(ArrayList<FeedbackMsgBean> list) {
        if (this.messages != null) {
            this.messages.clear();
        } else {
            this.messages = new ArrayList<>();
        }

        this.messages.addAll(list);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.personal_feedback_msg_item, parent, false);
        }

        TextView tv_time = ViewFinder.findCachedView(convertView, R.id.time);
        RelativeLayout rl_user = ViewFinder.findCachedView(convertView, R.id.user);
        RelativeLayout rl_admin = ViewFinder.findCachedView(convertView, R.id.admin);
        TextView tv_userText = ViewFinder.findCachedView(convertView, R.id.user_text);
        TextView tv_adminText = ViewFinder.findCachedView(convertView, R.id.admin_text);
        SimpleDraweeView sdv_userPic = ViewFinder.findCachedView(convertView, R.id.user_headpic);
        FeedbackMsgBean message = messages.get(position);
        // stays null when no header is wanted, and the visibility below is derived from it
        String strTime = null;
        if (this.shouldShowTime(position)) {
            // the pattern gives month-day plus hour:minute
            strTime = DateFormatter.format((long) message.getCtime(), "MM-dd HH:mm");
            if (strTime != null) {
                tv_time.setText(strTime);
            }
        }

        // set on every bind because a recycled row may still show the header of an earlier message
        tv_time.setVisibility(strTime != null ? View.VISIBLE : View.GONE);
        // type 0 is treated as the user's own message and anything else as an admin reply; both
        // containers are set each time because a recycled row may have held the other kind
        if (message.getType() == 0) {
            rl_admin.setVisibility(View.GONE);
            rl_user.setVisibility(View.VISIBLE);
            tv_userText.setText(message.getContent());
            // the avatar comes from the currently logged-in user, not from the message
            sdv_userPic.setImageURI(TuyaHomeSdk.getUserInstance().getUser().getHeadPic());
        } else {
            rl_user.setVisibility(View.GONE);
            rl_admin.setVisibility(View.VISIBLE);
            tv_adminText.setText(message.getContent());
        }

        return convertView;
    }

    // a time label is shown for the first item and after a gap longer than the threshold
    private boolean shouldShowTime(int position) {
        // position 0 short-circuits, so index position - 1 is never -1; both ctimes are widened to
        // long before subtracting
        return position == 0 || (long) this.timeGapThreshold < (long) this.messages.get(position).getCtime() - (long) this.messages.get(position - 1).getCtime();
    }
}
