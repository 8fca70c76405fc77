/*
 * Shows one GrideData list as a grid of section headers and device-type cells. View type 0 renders
 * a header title, and any other type renders a cell with the category name, an optional activator
 * description in parentheses and an icon URI. Tapping a cell passes its CategoryLevelThirdBean to
 * the callback's onDeviceTypeSelected, while headers get no click handler.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.bean.CategoryLevelThirdBean;
import com.tuya.smart.deviceconfig.base.bean.GrideData;
import com.tuya.smart.deviceconfig.base.interfaces.IHandClickCallBack;

import java.util.List;

public class RightGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<GrideData> data;
    private IHandClickCallBack listener;

    public RightGridAdapter(Context context, List<GrideData> data, IHandClickCallBack listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only type 0 gets the header layout; every other value falls through to the cell layout.
        if (viewType == 0) {//type
            return new RightTypeHolder(LayoutInflater.from(context).inflate(R.layout.config_hand_right,null));
        }
        return new RightItemHolder(LayoutInflater.from(context).inflate(R.layout.config_item_hand_right,null));
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GrideData grideData = data.get(position);
        // Tests the same getViewType value that getItemViewType returned, so each cast matches the
        // holder that onCreateViewHolder built for this position.
        if (grideData.getViewType() == 0) {
            RightTypeHolder rightTypeHolder = (RightTypeHolder) holder;
            rightTypeHolder.titleText.setText(grideData.getTitle());
        } else {
            RightItemHolder rightItemHolder = (RightItemHolder) holder;
            final CategoryLevelThirdBean bean = grideData.getCategoryLevelThirdBean();
            // With a null bean the text and icon are left as they were, but the click listener is
            // still set and reports null.
            if (bean != null) {
                rightItemHolder.nameText.setText(bean.getName());
                if (!TextUtils.isEmpty(bean.getActivatorDes())) {
                    // For example, a description "Wi-Fi" is shown as "(Wi-Fi)"; an empty or null
                    // description leaves the field blank.
                    rightItemHolder.categoryText.setText("(" + bean.getActivatorDes() + ")");
                } else {
                    rightItemHolder.categoryText.setText("");
                }
                if (!TextUtils.isEmpty(bean.getIcon())) {
                    // The icon string is parsed as a URI and handed straight to the ImageView.
                    Uri uri = Uri.parse(bean.getIcon());
                    rightItemHolder.icon.setImageURI(uri);
                }else {
                    Uri iconUri = Uri.parse("");
                    rightItemHolder.icon.setImageURI(iconUri);
                }
            }

            //set click
            holder.itemView.setContentDescription(context.getString(R.string.auto_test_catalog_mode2_list)) ;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                // The bean is captured per bind, so each cell reports the bean of the row it was
                // last bound to.
                @Override
                public void onClick(View v) {
                    listener.onDeviceTypeSelected(bean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class RightTypeHolder extends RecyclerView.ViewHolder {
        private TextView titleText;

        public RightTypeHolder(View itemView) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(R.id.tv_config_type_name_text);
        }

    }

    public class RightItemHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView nameText;
        private TextView categoryText;

        public RightItemHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.config_right_item_img);
            nameText = (TextView) itemView.findViewById(R.id.tv_config_right_item);
            categoryText = (TextView) itemView.findViewById(R.id.tv_config_right_item_category);

        }

    }
}
