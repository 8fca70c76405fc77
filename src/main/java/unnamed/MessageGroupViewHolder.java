/*
 * Shows a message group card with an icon, a type title, a time-and-text summary and an unread
 * dot, and builds on the base holder's edit-mode handling. The constructor finds the views, gives
 * two stacked layouts shadows with the same size values, and brings the card to the front. bind
 * runs the base bind before it fills its own views.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.adapter.message.MessageListAdapter;
import com.tuya.smart.personal.base.bean.MessageStatusBean;
import com.tuya.smart.sdk.bean.message.MessageBean;

public class MessageGroupViewHolder extends MessageBaseViewHolder {
    private SimpleDraweeView iconView;
    private TextView titleView;
    private TextView descriptionView;
    private ImageView redDotView;

    public MessageGroupViewHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.iv_icon);
        titleView = itemView.findViewById(R.id.tv_title);
        descriptionView = itemView.findViewById(R.id.tv_content);
        redDotView = itemView.findViewById(R.id.iv_red_dot);
        View layout = itemView.findViewById(R.id.cv_content);
        Context context = itemView.getContext();
        // Card shadow; the last four arguments are dimension resources read as pixel offsets.
        ShadowDrawable.applyShadow(layout, -1
                , context.getResources().getDimensionPixelOffset(R.dimen.dp_8)
                , android.support.v4.content.ContextCompat.getColor(context, R.color.personal_card_shadows)
                , context.getResources().getDimensionPixelOffset(R.dimen.dp_4)
                , context.getResources().getDimensionPixelOffset(R.dimen.dp_0)
                , context.getResources().getDimensionPixelOffset(R.dimen.dp_2));
        // Raises the card above its siblings, so the lower layer set up next is drawn beneath it.
        layout.bringToFront();
        // The lower layer gets the same shadow values, but its first color argument is
        // personal_card_hide.
        ShadowDrawable.applyShadow(itemView.findViewById(R.id.fl_content_bottom)
                , android.support.v4.content.ContextCompat.getColor(context, R.color.personal_card_hide)
                , context.getResources().getDimensionPixelOffset(R.dimen.dp_8)
                , android.support.v4.content.ContextCompat.getColor(context, R.color.personal_card_shadows)
                , context.getResources().getDimensionPixelOffset(R.dimen.dp_4)
                , context.getResources().getDimensionPixelOffset(R.dimen.dp_0)
                , context.getResources().getDimensionPixelOffset(R.dimen.dp_2));
    }

    @Override
    public void bind(MessageStatusBean bean, int position, boolean isNeedAnim, MessageListAdapter.OnItemClickListener itemClickListener) {
        super.bind(bean, position, isNeedAnim, itemClickListener);
        // Must be non-null, since every line below reads from it.
        MessageBean data = bean.getData();

        // Set visible on every bind because the holder may be reused.
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageURI(data.getIcon());
        titleView.setText(data.getMsgTypeContent());
        // The message time is in seconds and is converted to milliseconds, so 60 becomes 60000.
        // The text is the formatted date and time, then a spaced bar, then the message content.
        descriptionView.setText(DateFormatter.formatDateTime(ServiceLocator.getContext(), data.getTime() * 1000L) + " | " + data.getMsgContent());
        // Unread messages show the red dot; read messages remove it from the layout.
        if (data.isHasNotRead()) {
            redDotView.setVisibility(View.VISIBLE);
        } else {
            redDotView.setVisibility(View.GONE);
        }
        descriptionView.setContentDescription(ServiceLocator.getContext().getString(R.string.auto_test_message_view_more));
    }

    public static MessageGroupViewHolder create(ViewGroup parent) {
        // Inflates the group layout without attaching it; RecyclerView attaches the row itself.
        return new MessageGroupViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.personal_item_message_group, parent, false));
    }
}
