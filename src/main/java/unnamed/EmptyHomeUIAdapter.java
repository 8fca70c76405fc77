/*
 * List row shown when the home has no devices, chosen for any HomeUIEmpty item. Its holder wires
 * the add-device button to the presenter's family click. Each bind sets both the text and the
 * button visibility from the presenter's current family index. The presenter must be set before
 * holders are created or bound, because the holder captures it and binding queries it.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.homepage.view.base.R;
import com.tuya.smart.homepage.view.base.bean.HomeUIEmpty;
import com.tuya.smart.homepage.view.bean.IHomeUIItem;

import java.util.List;

public class EmptyHomeUIAdapter extends HomeUIItemAdapter {

    @Override
    protected boolean isForViewType(@NonNull List<IHomeUIItem> items, int position) {
        return isEmptyItemAt(items, position);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IHomeUIItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        bindItemView(items, position, holder, payloads);
    }

    public EmptyHomeUIAdapter(LayoutInflater inflater, Context context) {
        super(inflater, context);
    }

    protected boolean isEmptyItemAt(@NonNull List<IHomeUIItem> items, int position) {
        return items.get(position) instanceof HomeUIEmpty;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.homepage_item_empty;
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = inflater.inflate(getLayoutId(), parent, false);
        // The presenter is captured here, so setPresenter must already have been called; a null
        // presenter would make the button's click throw.
        return new EmptyViewHolder(itemView, presenter);
    }

    @Override
    protected void bindItemView(@NonNull List<IHomeUIItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        super.bindItemView(items, position, holder, payloads);
        EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
        // The text and button visibility are both reset on every bind, so a recycled holder never
        // keeps the state from its last use.
        viewHolder.addDeviceView.setVisibility(View.VISIBLE);
        viewHolder.emptyTextView.setText(R.string.ty_home_tip_add_device);
        int index = presenter.getFamilyIndex();
        // A family index of -1 or 0 switches to the general empty tip and hides the add-device
        // button; any other index keeps the add-device prompt.
        if (index == -1 || index == 0) {
            viewHolder.emptyTextView.setText(R.string.ty_home_empty_tip);
            viewHolder.addDeviceView.setVisibility(View.GONE);
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public TextView addDeviceView;
        public TextView emptyTextView;

        public EmptyViewHolder(View itemView, final HomePagePresenter presenter) {
            super(itemView);
            addDeviceView = (TextView) itemView.findViewById(R.id.tv_add_device);
            emptyTextView = (TextView) itemView.findViewById(R.id.tv_no_devices);

            addDeviceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onFamilyClick();
                }
            });
        }
    }
}
