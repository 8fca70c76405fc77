/*
 * Shared base for message rows that have a selection check and a content area. Subclasses call
 * bind first and then fill their own views. It looks up both views once, and on every bind it
 * updates the content offset for edit mode, the check's visibility, and the check's icon and tint.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.adapter.message.MessageListAdapter;
import com.tuya.smart.personal.base.bean.MessageStatusBean;

public abstract class MessageBaseViewHolder extends RecyclerView.ViewHolder {
    protected ImageView checkView;
    protected ViewGroup contentView;

    public MessageBaseViewHolder(View itemView) {
        super(itemView);
        checkView = itemView.findViewById(R.id.cb_select);
        contentView = itemView.findViewById(R.id.cl_content);
    }

    public void bind(MessageStatusBean bean, int position, boolean isNeedAnim, final MessageListAdapter.OnItemClickListener itemClickListener) {
        // Passes the edit flag together with an offset of minus 36dp converted to pixels, so the
        // content position follows edit mode.
        EditAnimUtils.setTranslation(contentView, bean.isEdit(), EditAnimUtils.dpToPx(itemView.getContext(), 36.0F) * -1.0F, isNeedAnim);
        EditAnimUtils.setVisible(checkView, bean.isEdit(), isNeedAnim);

        // Rows are recycled, so each branch sets both the icon and the tint; setting only one
        // would keep the previous row's look.
        if (bean.isChecked()) {
            checkView.setImageResource(com.tuya.smart.uispecs.R.drawable.uispecs_svg_checked);
            checkView.setColorFilter(itemView.getContext().getResources().getColor(R.color.primary_button_bg_color));
        } else {
            checkView.setImageResource(R.drawable.uispecs_svg_unchecked);
            checkView.setColorFilter(itemView.getContext().getResources().getColor(R.color.personal_service_item_title_color));
        }
        // The same description is set on every row, read from the shared context.
        checkView.setContentDescription(ServiceLocator.getContext().getString(R.string.auto_test_message_choose_item));
    }

}
