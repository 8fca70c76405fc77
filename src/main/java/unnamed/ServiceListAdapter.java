/*
 * Lists services in a RecyclerView, each row showing a title, an icon from a web address or a
 * named drawable, and a discount badge. setServices and setOnItemClickListener store the state
 * that onBindViewHolder passes to each holder's bind. bind also sets a row click that reports the
 * position and the bean to the listener.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.adapter.MoreServiceAdapter;
import com.tuya.smart.personal.base.bean.SingleServiceBean;

import java.util.ArrayList;
import java.util.List;

public class ServiceListAdapter extends RecyclerView.Adapter<ServiceListAdapter.ServiceViewHolder> {
    List<SingleServiceBean> services = new ArrayList<>();

    public void setServices(List<SingleServiceBean> services) {
        // Replaces the list reference without notifying the adapter.
        this.services = services;
    }

    private MoreServiceAdapter.OnItemClickListener itemClickListener;

    public void setOnItemClickListener(MoreServiceAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @NonNull
    @Override
    public ServiceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return ServiceViewHolder.create(viewGroup);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceViewHolder holder, int i) {
        // The position and item are captured at bind time, so a click reports the values from this
        // holder's last bind.
        holder.bind(i, services.get(i), itemClickListener);
    }

    static class ServiceViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        SimpleDraweeView iconView;
        TextView discountView;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_name);
            iconView = itemView.findViewById(R.id.iv_icon);
            discountView = itemView.findViewById(R.id.tv_discounts);
        }

        void bind(int position, SingleServiceBean data, final MoreServiceAdapter.OnItemClickListener
                listener) {
            titleView.setText(data.getTitle());
            // Chooses the icon source: null clears the image with resource 0, any string
            // containing "http" is loaded as a URI, and anything else is looked up as a drawable
            // name.
            if (data.getIcon() == null) {
                iconView.setImageResource(0);
            } else if (data.getIcon().contains("http")) {
                iconView.setImageURI(data.getIcon());
            } else {
                iconView.setImageResource(getIconResId(itemView.getContext(), data.getIcon()));
            }
            if (data.isDiscounts()) {
                discountView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the badge's space in the layout.
                discountView.setVisibility(View.INVISIBLE);
            }
            final int finalPosition = position;
            final SingleServiceBean finalData = data;
            final MoreServiceAdapter.OnItemClickListener finalListener = listener;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null listener makes the click do nothing.
                    if (null != finalListener) {
                        finalListener.onItemClick(finalPosition, finalData);
                    }
                }
            });
        }

        static ServiceViewHolder create(ViewGroup parent) {
            // Inflates the row without attaching it; RecyclerView attaches it itself.
            return new ServiceViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(com.tuya.smart.personal.R.layout.personal_recycler_item_one_service, parent, false));
        }

        /**
         * Resolves a drawable by name in the app's own package. A known name such as "ic_wallet"
         * gives that drawable's id, and an unknown name gives 0, which has the same effect as a
         * null icon.
         */
        int getIconResId(Context context, String icon) {
            return context.getResources().getIdentifier(icon, "drawable", context.getPackageName());
        }
    }

}
