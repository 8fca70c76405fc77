/*
 * Shows a section header with a title and an edit icon, and the icon is offered only while the
 * list is not in edit mode. create inflates the header layout for a RecyclerView parent.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.bean.MessageStatusBean;

public class MessageHeaderViewHolder extends RecyclerView.ViewHolder {

    TextView titleView;
    /**
     * Public, so code outside the holder can reach the edit icon.
     */
    public ImageView editView;

    public MessageHeaderViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
        editView = itemView.findViewById(R.id.iv_edit);
    }

    public void bind(MessageStatusBean bean, boolean isNeedAnim) {
        titleView.setText(bean.getTitle());
        // The flag is negated: the edit icon hides when editing starts and comes back when it
        // ends.
        EditAnimUtils.setVisible(editView, !bean.isEdit(), isNeedAnim);
    }

    public static MessageHeaderViewHolder create(ViewGroup parent) {
        return new MessageHeaderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.personal_item_message_header, parent, false));
    }
}
