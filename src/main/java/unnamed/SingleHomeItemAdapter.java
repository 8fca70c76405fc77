/*
 * Renders home items as full-width rows. Each row holds an optional switch, a sensor status view
 * and an expandable flow of function buttons. onCreateViewHolder inflates the row, wires one click
 * listener to the card, switch and function toggle, and routes taps on single function buttons to
 * the presenter. SingleItemViewHolder.bindItem tags the views, then binds room, title, icon and
 * sensor state. It runs the base updateState, then re-anchors the middle text block to whichever
 * right-hand view is visible. The vertical gap above a row depends on whether it is at position 0.
 */
package unnamed;

import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.homepage.view.base.adapter.BaseFuncFlowAdapter;
import com.tuya.smart.homepage.view.bean.BleOnlineStatus;
import com.tuya.smart.homepage.view.bean.ClientDpUiBean;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.IHomeUIItem;
import com.tuya.smart.homepage.view.classic.R;
import com.tuya.smart.homepage.view.classic.widget.SensorStatusView;
import com.tuya.smart.uispecs.component.AnimCardView;
import com.tuya.smart.uispecs.component.FlowLayout;

import java.util.List;

public class SingleHomeItemAdapter extends BaseHomeUIAdapter {

    public SingleHomeItemAdapter(LayoutInflater inflater, Context mContext) {
        super(inflater, mContext);
    }

    @Override
    protected boolean isForViewType(@NonNull List<IHomeUIItem> items, int position) {

        // Accepts every HomeItemUIBean position, the same test as the grid renderer.
        return items.get(position) instanceof HomeItemUIBean;
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.homepage_classic_item_dev_few_na, parent, false);
        // The inflater is passed in so each holder can build its own function-button adapter.
        SingleItemViewHolder holder = new SingleItemViewHolder(itemView, inflater);
        ClickUtils.setClickListener(holder.cardView, itemClickListener);
        ClickUtils.setClickListener(holder.switchView, itemClickListener);
        ClickUtils.setClickListener(holder.funcView, itemClickListener);
        // Taps on individual function buttons go straight to presenter.onClientDpClick, separate
        // from the row's shared click listener.
        holder.subItemAdapter.setListener(new BaseFuncFlowAdapter.OnDpClickViewListener() {
            @Override
            public void onDpClick(ClientDpUiBean item) {
                presenter.onClientDpClick(item);
            }
        });
        // itemLayoutParams is a single field, so it always holds the params of the most recently
        // inflated row view, not a per-holder value.
        itemLayoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IHomeUIItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((SingleItemViewHolder) holder).bindItem((HomeItemUIBean) items.get(position));
        // Sets the top margin on the params saved by the latest onCreateViewHolder: position 0
        // gets dp_10, every other position dp_5.
        if (position == 0) {
            itemLayoutParams.topMargin = ServiceLocator.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_10);
        } else {
            itemLayoutParams.topMargin = ServiceLocator.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5);
        }
    }

    @Override
    public void onHidden() {

    }


    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each clickable view carries its item as a tag, set in setViewTags, and the cast
            // relies on that.
            HomeItemUIBean bean = (HomeItemUIBean) v.getTag();
            if (v.getId() == R.id.cv_dev_item) {
                presenter.onItemClick(bean);
            } else if (v.getId() == R.id.tv_dev_func) {
                // The function label toggles sub-item expansion through the presenter; the next
                // bind reads isShowAllSubItems to show or hide the flow.
                presenter.onSubItemsToggle(bean);
            } else if (v.getId() == R.id.iv_dev_switch) {
                // A tap on the switch is forwarded to onItemLongClick with the tagged item.
                presenter.onItemLongClick(bean);
            }
        }
    };

    static final class SingleItemViewHolder extends BaseHomeItemViewHolder {
        private TextView nameView, roomView, funcView;
        private LinearLayout composeLayout;
        private ImageView switchView, bleStatusIcon;
        private SimpleDraweeView iconView;
        private SensorStatusView sensorStatusView;
        private AnimCardView cardView;
        private ConstraintLayout rootLayout;
        private FlowLayout funcFlowLayout;
        /**
         * Each holder owns its own function-flow adapter, created in the constructor, and
         * showAvailable refills it with the current item's device list.
         */
        private BaseFuncFlowAdapter subItemAdapter;

        private SingleItemViewHolder(View view, LayoutInflater inflater) {
            super(view);
            nameView = view.findViewById(R.id.tv_dev_name);
            roomView = view.findViewById(R.id.tv_dev_room);
            funcView = view.findViewById(R.id.tv_dev_func);
            iconView = view.findViewById(R.id.iv_dev_icon);
            switchView = view.findViewById(R.id.iv_dev_switch);
            sensorStatusView = view.findViewById(R.id.sensor_dev_status);
            composeLayout = view.findViewById(R.id.ll_dev_compose);
            cardView = view.findViewById(R.id.cv_dev_item);
            rootLayout = view.findViewById(R.id.cl_item);
            funcFlowLayout = view.findViewById(R.id.fl_dev_func);
            bleStatusIcon = view.findViewById(R.id.iv_ble_online_status);

            subItemAdapter = new BaseFuncFlowAdapter(inflater);
            funcFlowLayout.setAdapter(subItemAdapter);
        }

        private void bindRoom(HomeItemUIBean itemBean) {
            // The room label is hidden for a null or empty room name and shown with the name
            // otherwise.
            if (TextUtils.isEmpty(itemBean.getRoomBelong())) {
                ClickUtils.hide(roomView);
            } else {
                ClickUtils.show(roomView);
                roomView.setText(itemBean.getRoomBelong());
            }
        }

        private void bindTitleAndIcon(HomeItemUIBean itemBean) {
            if (itemBean.getIconUrl() != null) {
                // A null URL shows the default icon; any other string goes to the drawee view as a
                // URI string.
                iconView.setImageURI(itemBean.getIconUrl());
            } else {
                iconView.setImageResource(R.drawable.homepage_dev_default_icon);
            }
            nameView.setText(itemBean.getTitle());
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    itemBean.isGroup() ? R.drawable.homepage_white_item_group : 0, 0);
            // For the sensor view, a device counts as online only when it is online and its BLE
            // status is not BLE_OFFLINE.
            boolean isOnline = itemBean.getBleOnlineStatus() != BleOnlineStatus.BLE_OFFLINE && itemBean.isOnline();
            sensorStatusView.setStatus(itemBean.getMonitorUIBean(),
                    itemBean.getSensorUIBeanList(), itemBean.getSwitchStatus(),
                    isOnline,
                    itemBean.isUpdating());
            // A visible sensor view is sized to a quarter of the screen width minus a margin. For
            // example, a 1080px screen with a 60px margin gives (1080 - 60) / 4 = 255px.
            if (sensorStatusView.getVisibility() == View.VISIBLE) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) sensorStatusView.getLayoutParams();
                int w = sensorStatusView.getResources().getDimensionPixelOffset(R.dimen.dp_20);
                layoutParams.width = (DensityUtils2.getScreenWidth(sensorStatusView.getContext()) - w) / 4;
                sensorStatusView.setLayoutParams(layoutParams);
            }

            // The BLE badge is hidden for INVISIBLE, shows the online icon for BLE_ONLINE, and
            // shows the offline icon otherwise.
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

            // The card shadow is rebuilt on every bind from resources of the card's own context.
            Context context = cardView.getContext();
            int cardRadius = context.getResources().getDimensionPixelOffset(R.dimen.dp_8);
            int cardShadowColor = ContextCompat.getColor(context, R.color.dev_card_shadow);
            int cardShadowRadius = context.getResources().getDimensionPixelOffset(R.dimen.dp_4);
            int cardShadowOffsetX = context.getResources().getDimensionPixelOffset(R.dimen.dp_0);
            int cardShadowOffsetY = context.getResources().getDimensionPixelOffset(R.dimen.dp_1);
            int cardColor = ContextCompat.getColor(context, R.color.white);

            ShadowDrawable2.applyShadow(cardView, cardColor, cardRadius, cardShadowColor,
                    cardShadowRadius, cardShadowOffsetX, cardShadowOffsetY);
        }

        @Override
        void showAvailable(HomeItemUIBean itemBean) {
            cardView.setAlpha(1);
            // Clears the root background in both states, so a recycled row never keeps a
            // background from elsewhere.
            rootLayout.setBackgroundResource(0);
            // Function controls need sub-items and a BLE status other than BLE_OFFLINE. When
            // shown, the flow's visibility is then overridden by isShowAllSubItems, and the arrow
            // drawable follows the same flag.
            if (itemBean.hasSubItems() && itemBean.getBleOnlineStatus() != BleOnlineStatus.BLE_OFFLINE) {
                ClickUtils.show(funcView);
                ClickUtils.show(funcFlowLayout);
                funcView.setText(R.string.device_functions_off);
                subItemAdapter.setData(itemBean.getDeviceUiBeanList());
                funcFlowLayout.setVisibility(itemBean.isShowAllSubItems() ? View.VISIBLE : View.GONE);
                funcView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        itemBean.isShowAllSubItems() ? R.drawable.homepage_classic_flew_item_quick_expand : R.drawable.homepage_classic_flew_item_quick_collapse, 0);
            } else {
                ClickUtils.hide(funcFlowLayout);
                ClickUtils.hide(funcView);
            }

            if (HomeItemSwitchHelper.isSwitchVisible(itemBean) && itemBean.getBleOnlineStatus() != BleOnlineStatus.BLE_OFFLINE) {
                ClickUtils.show(switchView);
                // The on image appears only for a switch status of exactly 1; any other value
                // shows off.
                switchView.setImageResource((itemBean.getSwitchStatus() == 1)
                        ? R.drawable.homepage_classic_flew_item_on
                        : R.drawable.homepage_classic_flew_item_off);
            } else {
                ClickUtils.hide(switchView);
            }
        }

        @Override
        void showUnavailable() {
            // Dims the card to half opacity and hides the switch and all function controls, so
            // nothing can be operated while the item is offline or updating.
            cardView.setAlpha(0.5f);
            rootLayout.setBackgroundResource(0);
            ClickUtils.hide(funcFlowLayout);
            ClickUtils.hide(funcView);
            ClickUtils.hide(switchView);
        }

        private void setViewTags(HomeItemUIBean item) {
            // The card, function label and switch are the three views whose clicks the shared
            // listener decodes from these tags.
            cardView.setTag(item);
            funcView.setTag(item);
            switchView.setTag(item);
        }

        @Override
        void bindItem(HomeItemUIBean itemBean) {
            // Order matters: the layout choice below reads the switch and sensor visibility, which
            // bindTitleAndIcon and updateState set first.
            setViewTags(itemBean);
            bindRoom(itemBean);
            bindTitleAndIcon(itemBean);
            updateState(itemBean);
            Resources resources = ServiceLocator.getContext().getResources();
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) composeLayout.getLayoutParams();
            // The compose block is laid out three ways. It anchors to a visible switch with dp_195
            // width, else to a visible sensor with dp_160 width, else to the parent with width 0
            // and the wide margin.
            if (switchView.getVisibility() == View.VISIBLE) {
                params.f = R.id.iv_dev_switch;
                params.rightMargin = narrowMargin;
                params.width = resources.getDimensionPixelOffset(R.dimen.dp_195);
            } else if (sensorStatusView.getVisibility() == View.VISIBLE) {
                params.f = R.id.sensor_dev_status;
                params.rightMargin = narrowMargin;
                params.width = resources.getDimensionPixelOffset(R.dimen.dp_160);
            } else {
                params.g = ConstraintLayout.LayoutParams.PARENT_ID;
                params.rightMargin = wideMargin;
                params.width = 0;
            }
            composeLayout.setLayoutParams(params);
        }
    }


    /**
     * Both margins are resolved once, at class load, from the application context and shared by
     * all holders.
     */
    private static final int wideMargin = ServiceLocator.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_20);
    private static final int narrowMargin = ServiceLocator.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_10);

    /**
     * Written by onCreateViewHolder and changed by onBindViewHolder.
     */
    private ViewGroup.MarginLayoutParams itemLayoutParams;

}
