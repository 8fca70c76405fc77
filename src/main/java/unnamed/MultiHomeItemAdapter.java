/*
 * Renders home items as cards in a grid, each sized from half the screen width. onCreateViewHolder
 * inflates a card and attaches one shared click listener to the card, switch and function icon.
 * onBindViewHolder passes the item to MultiItemViewHolder.bindItem. That method tags the views
 * with the item, fills in text, icons and shadow, then lets the base updateState pick the enabled
 * or dimmed look. On a click, the listener reads the item back from the clicked view's tag and
 * calls the presenter method matched to the view id.
 */
package unnamed;

import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.homepage.view.bean.BleOnlineStatus;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.IHomeUIItem;
import com.tuya.smart.homepage.view.classic.R;
import com.tuya.smart.homepage.view.classic.widget.SensorStatusView;
import com.tuya.smart.uispecs.component.AnimCardView;

import java.util.List;

public class MultiHomeItemAdapter extends BaseHomeUIAdapter {

    public MultiHomeItemAdapter(LayoutInflater inflater, Context mContext) {
        super(inflater, mContext);
    }

    /**
     * Claims every HomeItemUIBean position, so this renderer handles all home items in the list it
     * is given.
     */
    @Override
    protected boolean isForViewType(@NonNull List<IHomeUIItem> items, int position) {

        return items.get(position) instanceof HomeItemUIBean;
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Click listeners are attached once per created holder, not on each bind. The current item
        // reaches them through the view tags that bindItem sets.
        View itemView = inflater.inflate(R.layout.homepage_classic_item_dev_mult, parent, false);
        MultiItemViewHolder holder = new MultiItemViewHolder(itemView);
        ClickUtils.setClickListener(holder.switchView, itemClickListener);
        ClickUtils.setClickListener(holder.funcIconView, itemClickListener);
        ClickUtils.setClickListener(holder.cardView, itemClickListener);
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IHomeUIItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((MultiItemViewHolder) holder).bindItem((HomeItemUIBean) items.get(position));
    }


    static final class MultiItemViewHolder extends BaseHomeItemViewHolder {
        /**
         * itemWidth and titleWidthReserve are static and computed once, in the static block, from
         * the application context, so they are shared by all holders and do not follow later
         * screen-size changes.
         */
        private static int itemWidth;
        private static int titleWidthReserve;
        private TextView nameView, roomView;
        private ImageView iconView, switchView, funcIconView, bleStatusIcon;
        private SensorStatusView sensorStatusView;
        private AnimCardView cardView;

        static {
            Resources resources = ServiceLocator.getContext().getResources();
            int screenWidth = DensityUtils2.getScreenWidth(ServiceLocator.getContext());
            int itemHPadding = resources.getDimensionPixelOffset(R.dimen.dp_30);
            int itemMargin = resources.getDimensionPixelOffset(R.dimen.dp_4);
            // Item width is half of the screen width left after padding and margin. For example, a
            // 1080px screen with 90px padding and 12px margin gives (1080 - 90 - 12) / 2 = 489.
            itemWidth = (screenWidth - itemHPadding - itemMargin) / 2;
            titleWidthReserve = resources.getDimensionPixelOffset(R.dimen.dp_28);
        }

        private MultiItemViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_dev_name);
            roomView = view.findViewById(R.id.tv_dev_room);
            iconView = view.findViewById(R.id.iv_dev_icon);
            funcIconView = view.findViewById(R.id.iv_func_icon);
            switchView = view.findViewById(R.id.iv_dev_switch);
            sensorStatusView = view.findViewById(R.id.sensor_dev_status);
            cardView = view.findViewById(R.id.cv_multi_item);
            bleStatusIcon = view.findViewById(R.id.iv_ble_online_status);
        }

        private void bindContent(HomeItemUIBean itemBean) {
            Context context = cardView.getContext();
            // Only a null URL falls back to the default icon; any other string is parsed as a URI.
            if (itemBean.getIconUrl() == null) {
                iconView.setImageResource(
                        R.drawable.homepage_dev_default_icon);
            } else {
                Uri uri = Uri.parse(itemBean.getIconUrl());
                iconView.setImageURI(uri);
            }
            nameView.setText(itemBean.getTitle());
            // The room label is hidden when the room name is null or empty; bindItem later reads
            // this visibility to pick the title padding.
            if (TextUtils.isEmpty(itemBean.getRoomBelong())) {
                ClickUtils.hide( roomView);
            } else {
                ClickUtils.show(roomView);
                roomView.setText(itemBean.getRoomBelong());
            }
            // Caps the title at the card width minus a reserve, e.g. 489 - 84 = 405px with an 84px
            // reserve.
            nameView.setMaxWidth(itemWidth - titleWidthReserve);
            if (itemBean.isGroup()) {
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.homepage_white_item_group, 0);
            } else {
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            // A device counts as online for the sensor view only when it is online and its BLE
            // status is not BLE_OFFLINE.
            boolean isOnline = itemBean.getBleOnlineStatus() != BleOnlineStatus.BLE_OFFLINE && itemBean.isOnline();
            sensorStatusView.setStatus(itemBean.getMonitorUIBean(),
                    itemBean.getSensorUIBeanList(),
                    itemBean.getSwitchStatus(), isOnline, itemBean.isUpdating());


            // The BLE badge has three states: hidden for INVISIBLE, the online icon for
            // BLE_ONLINE, and the offline icon for any other status.
            if (itemBean.getBleOnlineStatus() == BleOnlineStatus.INVISIBLE) {
                bleStatusIcon.setVisibility(View.GONE);
            } else {
                bleStatusIcon.setVisibility(View.VISIBLE);
                if (itemBean.getBleOnlineStatus() == BleOnlineStatus.BLE_ONLINE) {
                    bleStatusIcon.setImageResource(R.drawable.homepage_base_ble_online);
                } else {
                    bleStatusIcon.setImageResource(R.drawable.homepage_base_ble_offline);
                }
            }

            // The card shadow is rebuilt on every bind from the card's own context resources.
            int cardRadius = context.getResources().getDimensionPixelOffset(R.dimen.dp_8);
            int cardShadowColor = ContextCompat.getColor(context, R.color.dev_card_shadow);
            int cardShadowRadius = context.getResources().getDimensionPixelOffset(R.dimen.dp_4);
            int cardShadowOffsetX = context.getResources().getDimensionPixelOffset(R.dimen.dp_0);
            int cardShadowOffsetY = context.getResources().getDimensionPixelOffset(R.dimen.dp_1);
            int cardColor = ContextCompat.getColor(context, R.color.white);
            ShadowDrawable2.applyShadow(cardView, cardColor,
                    cardRadius, cardShadowColor, cardShadowRadius, cardShadowOffsetX, cardShadowOffsetY);
        }


        @Override
        void showAvailable(HomeItemUIBean itemBean) {
            cardView.setAlpha(1);
            // The function icon needs sub-items and a BLE status other than BLE_OFFLINE; otherwise
            // it is hidden, so a recycled card cannot keep a previous item's icon.
            if (itemBean.hasSubItems() && itemBean.getBleOnlineStatus() != BleOnlineStatus.BLE_OFFLINE) {
                ClickUtils.show( funcIconView);
            } else {
                ClickUtils.hide( funcIconView);
            }

            if (HomeItemSwitchHelper.isSwitchVisible(itemBean) && itemBean.getBleOnlineStatus() != BleOnlineStatus.BLE_OFFLINE) {
                ClickUtils.show(switchView);
                // Only a switch status of exactly 1 shows the on image; any other value shows off.
                switchView.setImageResource((itemBean.getSwitchStatus() == 1) ? R.drawable.homepage_classic_multi_item_on
                        : R.drawable.homepage_classic_multi_item_off);
            } else {
                ClickUtils.hide( switchView);
            }
        }

        @Override
        void showUnavailable() {
            // Dims the card to half opacity and hides both controls, so neither can be tapped
            // while the item is offline or updating.
            cardView.setAlpha(0.5f);
            ClickUtils.hide(switchView);
            ClickUtils.hide(funcIconView);
        }


        private void setViewTags(HomeItemUIBean item) {
            // The click listener casts these tags back to HomeItemUIBean, so every clickable view
            // must be tagged before a click can occur.
            cardView.setTag(item);
            switchView.setTag(item);
            funcIconView.setTag(item);
        }

        @Override
        void bindItem(HomeItemUIBean itemBean) {
            // Order matters: the content and state steps set the visibility of the room label and
            // function icon, and the padding check below reads that visibility.
            setViewTags(itemBean);
            bindContent(itemBean);
            updateState(itemBean);

            // The title gets the dp_8 top padding when the function icon or room label is shown,
            // and the dp_18 padding when neither is.
            if (funcIconView.getVisibility() == View.VISIBLE || roomView.getVisibility() == View.VISIBLE) {
                nameView.setPadding(0, nameView.getResources().getDimensionPixelOffset(R.dimen.dp_8),
                        0, 0);
            } else {
                nameView.setPadding(0, nameView.getResources().getDimensionPixelOffset(R.dimen.dp_18),
                        0, 0);
            }
        }
    }


    /**
     * The shared listener dispatches on view id. A null presenter makes every click a no-op.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HomeItemUIBean item = (HomeItemUIBean) v.getTag();
            if (v.getId() == R.id.cv_multi_item) {
                if (null == presenter) {
                    return;
                }
                presenter.onItemClick(item);
            } else if (v.getId() == R.id.iv_func_icon) {
                if (null == presenter) {
                    return;
                }
                // The function icon forwards the item's device UI bean list, not the item itself.
                presenter.onClientDpsClick(item.getDeviceUiBeanList());
            } else if (v.getId() == R.id.iv_dev_switch) {
                if (null == presenter) {
                    return;
                }
                // A tap on the switch is forwarded to onItemLongClick with the tagged item.
                presenter.onItemLongClick(item);
            }
        }
    };

}
