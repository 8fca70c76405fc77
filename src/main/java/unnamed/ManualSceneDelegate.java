/*
 * Binds manual scenes in the scene list. The delegate claims list items that are SmartSceneBean
 * with isManual() true and inflates the manual card layout into a ManualSceneViewHolder. After the
 * base class tags the row, the holder fills the card from the bean. It also stores the bean as the
 * tag on the card, more and add views, so one shared click listener can pass that bean to the
 * OnCreateByTemplateItemListener. Geofence scenes are dimmed and made unclickable unless
 * CountryUtils2 reports a foreign account.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.ISceneUIItem;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.main.adapter.delegate.OnCreateByTemplateItemListener;
import com.tuya.smart.uispecs.component.AnimCardView;

import java.util.List;

public class ManualSceneDelegate extends SceneDelegate {
    private OnCreateByTemplateItemListener listener;

    public ManualSceneDelegate(Context context, LayoutInflater inflater, OnCreateByTemplateItemListener listener) {
        super(context, inflater);
        this.listener = listener;
    }

    /**
     * Only SmartSceneBean items whose isManual() is true map to this delegate; any other item is
     * left for another delegate.
     */
    protected boolean isForViewType(@NonNull List<ISceneUIItem> items, int position) {
        return isManualItem(items, position);
    }

    protected boolean isManualItem(@NonNull List<ISceneUIItem> items, int position) {
        return items.get(position) instanceof SmartSceneBean && ((SmartSceneBean) items.get(position)).isManual();
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        return new ManualSceneViewHolder(inflater.inflate(R.layout.scene_list_manual_item, parent, false), listener);
    }

    @Override
    protected void bindItem(@NonNull List<ISceneUIItem> sceneUIItems, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // The base call tags itemView with the item first, and SceneItemDecoration reads that tag
        // for spacing. The cast below holds because isForViewType only accepted SmartSceneBean.
        super.bindItem(sceneUIItems, position, holder, payloads);
        ((ManualSceneViewHolder) holder).bindScene(context, position, (SmartSceneBean) sceneUIItems.get(position));
    }

    public static class ManualSceneViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView backgroundView;
        private View colorView;
        private View gradientView;
        private SimpleDraweeView coverIconView;
        private TextView titleView;
        private TextView deviceNumView;
        private ImageView moreView;
        private AnimCardView cardView;
        private ImageView addView;
        /**
         * May be null; each click checks it before dispatching.
         */
        private OnCreateByTemplateItemListener listener;

        public ManualSceneViewHolder(View itemView, OnCreateByTemplateItemListener listener) {
            super(itemView);
            backgroundView = itemView.findViewById(R.id.scene_bg);
            colorView = itemView.findViewById(R.id.view_color);
            gradientView = itemView.findViewById(R.id.view_gradient);
            coverIconView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_icon);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            deviceNumView = itemView.findViewById(R.id.tv_device_num);
            moreView = (ImageView) itemView.findViewById(R.id.iv_more);
            cardView = (AnimCardView) itemView.findViewById(R.id.itemLay);
            addView = itemView.findViewById(R.id.iv_recomand_add);
            this.listener = listener;
            // clickListener is a field initializer, so it is already assigned when the constructor
            // body reaches this line.
            ClickUtils.setClickListener(cardView,clickListener);
            ClickUtils.setClickListener(moreView,clickListener);
            ClickUtils.setClickListener(addView,clickListener);
        }

        public void bindScene(Context context, int position, SmartSceneBean bean) {
            // The click handler reads the bean back from the clicked view's tag, so these tags are
            // reset on every bind of a recycled holder.
            cardView.setTag(bean);
            moreView.setTag(bean);
            addView.setTag(bean);

            if (!TextUtils.isEmpty(bean.getBackground())) {
                Uri imageUri = Uri.parse(bean.getBackground());
                backgroundView.setImageURI(imageUri);
            }
            String colorStr = null;
            // Uses a fixed hex color when the bean has none; otherwise a '#' is prefixed, so
            // coverColor "FF0000" becomes "#FF0000".
            if(TextUtils.isEmpty(bean.getCoverColor())){
                colorStr = "#" + "63A993";
            }else{
                colorStr = "#" + bean.getCoverColor();
            }
            // Color.parseColor throws IllegalArgumentException on a malformed string. The catch
            // then leaves both color views without a new background instead of failing the bind.
            try {
                colorView.setBackgroundColor(Color.parseColor(colorStr));
                int[] colors = {Color.parseColor(colorStr), context.getResources().getColor(R.color.transparent)};
                // The gradient fades from the cover color on the left to transparent on the right.
                GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                gradientView.setBackground(gd);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if(!TextUtils.isEmpty(bean.getCoverIcon())){
                Uri imageUri = Uri.parse(bean.getCoverIcon());
                coverIconView.setImageURI(imageUri);
                // The cover icon is tinted white so it reads over the colored cover.
                coverIconView.setColorFilter(Color.WHITE);
            }
            titleView.setText(bean.getName());
            // String.replace substitutes every "%s" in the resource text, so a device count of 3
            // puts "3" at each placeholder.
            deviceNumView.setText(context.getString(R.string._device).replace("%s", String.valueOf(bean.getDeviceNum())));
            // Recommended scenes show the add button instead of more; both buttons route to
            // onMoreClick.
            if (bean.isRecommended()) {
                moreView.setVisibility(View.GONE);
                addView.setVisibility(View.VISIBLE);
            } else {
                addView.setVisibility(View.GONE);
                moreView.setVisibility(View.VISIBLE);
            }
            boolean isGeofence = SceneTextUtils.hasGeofenceCondition(bean.getConditions());
            // One test drives all four lines: a geofence scene on a non-foreign account is drawn
            // at 0.6 alpha and its card, more and add views stop taking clicks. Every other scene
            // gets 1.0 alpha and stays clickable.
            this.itemView.setAlpha(isGeofence && !CountryUtils2.isForeignAccount() ? 0.6f:1.0f);
            this.cardView.setClickable(!isGeofence || CountryUtils2.isForeignAccount());
            this.moreView.setClickable(!isGeofence || CountryUtils2.isForeignAccount());
            this.addView.setClickable( !isGeofence || CountryUtils2.isForeignAccount());
        }

        private View.OnClickListener clickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatch is by view id. The card goes to onItemClick with a fixed 0 as first
                // argument, while more and add both go to onMoreClick.
                if(v.getId()==cardView.getId()){
                    if(listener!=null){
                        listener.onItemClick(0,(SmartSceneBean)v.getTag());
                    }
                }else if(v.getId()==moreView.getId() || v.getId()==addView.getId()){
                    if(listener!=null){
                        listener.onMoreClick((SmartSceneBean)v.getTag());
                    }
                }
            }
        };
    }
}
