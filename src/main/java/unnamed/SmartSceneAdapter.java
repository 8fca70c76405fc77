/*
 * Delegate for SmartSceneBean items flagged as smart scenes, binding each one to a card with a
 * background image, a cover colour fading to transparent, a title, a device count, an enable
 * switch and up to four icons summarising conditions and actions. bind stores the bean as the tag
 * of the card, the more button and the add button. The shared click listener reads it back and
 * forwards it to the OnCreateByTemplateItemListener given to the adapter. Scenes with a geofence
 * condition are dimmed and made non-clickable unless CountryUtils2 reports a foreign account.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.ISceneUIItem;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.main.adapter.delegate.OnCreateByTemplateItemListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.uispecs.component.AnimCardView;

import java.util.List;

public class SmartSceneAdapter extends SceneDelegate {

    /**
     * Passed on to every holder; may be null, and the holder checks it before each call.
     */
    private OnCreateByTemplateItemListener templateListener;

    @Override
    protected boolean isForViewType(@NonNull List<ISceneUIItem> items, int position) {
        return isSmartSceneItem(items, position);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ISceneUIItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        bindItem(items, position, holder, payloads);
    }

    public SmartSceneAdapter(Context mContext, LayoutInflater layoutInflater, OnCreateByTemplateItemListener templateListener) {
        super(mContext,layoutInflater);
        this.templateListener = templateListener;

    }

    protected boolean isSmartSceneItem(@NonNull List<ISceneUIItem> items, int position) {
        // Both the type and the isSmartScene flag are required; a SmartSceneBean with the flag off
        // is not claimed here.
        return items.get(position) instanceof SmartSceneBean && ((SmartSceneBean) items.get(position)).isSmartScene();
    }


    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SmartSceneViewHolder(inflater.inflate(R.layout.scene_list_smart_item, parent, false),templateListener);
    }

    @Override
    protected void bindItem(@NonNull List<ISceneUIItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // The cast holds only because onCreateViewHolder of this delegate built the holder.
        super.bindItem(items, position, holder, payloads);
        ((SmartSceneViewHolder) holder).bind(context, position, (SmartSceneBean) items.get(position));
    }

    /**
     * Looks up all child views once at creation and reuses them each time the holder is bound to
     * another scene.
     */
    public static class SmartSceneViewHolder extends RecyclerView.ViewHolder {
        private AnimCardView itemLayout;
        //item的快速添加
        private ImageView addButton;
        //更多按钮
        private ImageView moreButton;
        //背景
        private SimpleDraweeView backgroundImage;
        private View coverView;
        private View gradientView;
        private TextView titleText;
        private TextView deviceNumText;
        private ImageView switchIcon;
        private ImageView countDownIcon;
        private RecyclerView conditionList;

        /**
         * Four layout and image pairs form the icon slots; setConditionIcons matches them by array
         * index.
         */
        private RelativeLayout deviceLayout1;
        private SimpleDraweeView deviceImage1;
        private RelativeLayout deviceLayout2;
        private SimpleDraweeView deviceImage2;
        private RelativeLayout deviceLayout3;
        private SimpleDraweeView deviceImage3;
        private RelativeLayout deviceLayout4;
        private SimpleDraweeView deviceImage4;

        private OnCreateByTemplateItemListener templateItemListener;

        public SmartSceneViewHolder(View itemView,OnCreateByTemplateItemListener templateItemListener) {
            super(itemView);
            this.templateItemListener = templateItemListener;
            backgroundImage = (SimpleDraweeView) itemView.findViewById(R.id.scene_bg);
            coverView = itemView.findViewById(R.id.view_color);
            gradientView = itemView.findViewById(R.id.view_gradient);
            moreButton = (ImageView) itemView.findViewById(R.id.iv_more);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            deviceNumText = (TextView) itemView.findViewById(R.id.tv_device_num);
            switchIcon = (ImageView) itemView.findViewById(R.id.iv_switch);
            conditionList = (RecyclerView) itemView.findViewById(R.id.rv_condition);
            itemLayout = (AnimCardView) itemView.findViewById(R.id.itemLay);
            countDownIcon = (ImageView) itemView.findViewById(R.id.iv_count_down);
            addButton = (ImageView) itemView.findViewById(R.id.iv_recomand_add);

            deviceLayout1 = (RelativeLayout) itemView.findViewById(R.id.rl_1);
            deviceImage1 = (SimpleDraweeView) itemView.findViewById(R.id.sdv_device_1);
            deviceLayout2 = (RelativeLayout) itemView.findViewById(R.id.rl_2);
            deviceImage2 = (SimpleDraweeView) itemView.findViewById(R.id.sdv_device_2);
            deviceLayout3 = (RelativeLayout) itemView.findViewById(R.id.rl_3);
            deviceImage3 = (SimpleDraweeView) itemView.findViewById(R.id.sdv_device_3);
            deviceLayout4 = (RelativeLayout) itemView.findViewById(R.id.rl_4);
            deviceImage4 = (SimpleDraweeView) itemView.findViewById(R.id.sdv_device_4);
        }


        public void bind(Context context, final int position, SmartSceneBean sceneBean) {
            // The tags carry the bean to clickListener, which has no other link to the bound item.
            itemLayout.setTag(sceneBean);
            moreButton.setTag(sceneBean);
            addButton.setTag(sceneBean);
            if (!TextUtils.isEmpty(sceneBean.getBackground())) {
                Uri uri = Uri.parse(sceneBean.getBackground());
                backgroundImage.setImageURI(uri);
            }

            String coverColor;
            // The stored colour has no leading '#', so one is added; for example, FF8800 becomes
            // #FF8800. An empty value falls back to the built-in default, and an invalid value
            // makes Color.parseColor throw.
            if (TextUtils.isEmpty(sceneBean.getCoverColor())) {
                coverColor = "#" + "63A993";
            } else {
                coverColor = "#" + sceneBean.getCoverColor();
            }

            coverView.setBackgroundColor(Color.parseColor(coverColor));

            // The gradient runs left to right from the cover colour to transparent.
            int[] differentColors = new int[]{Color.parseColor(coverColor), context.getResources().getColor(R.color.transparent)};
            GradientDrawable shapeDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, differentColors);
            gradientView.setBackground(shapeDrawable);

            // Recommended scenes hide the switch and show the add button in place of the more
            // button; both buttons lead to onMoreClick.
            switchIcon.setVisibility(sceneBean.isRecommended() ? View.GONE : View.VISIBLE);
            if (sceneBean.isRecommended()) {
                moreButton.setVisibility(View.GONE);
                addButton.setVisibility(View.VISIBLE);
            } else {
                addButton.setVisibility(View.GONE);
                moreButton.setVisibility(View.VISIBLE);
            }
            titleText.setText(sceneBean.getName());
            // Replaces each literal %s in the _device string with the count, so a count of 3 puts
            // 3 in its place.
            deviceNumText.setText(context.getString(R.string._device).replace("%s", String.valueOf(sceneBean.getDeviceNum())));

            if (sceneBean.isEnabled()) {
                switchIcon.setImageResource(R.drawable.scene_switch_on);
            } else {
                switchIcon.setImageResource(R.drawable.scene_switch_off);
            }

            // The layout and image arrays are index-aligned and must both hold four slots.
            setConditionIcons(new RelativeLayout[]{deviceLayout1, deviceLayout2, deviceLayout3, deviceLayout4}, new SimpleDraweeView[]{deviceImage1, deviceImage2, deviceImage3, deviceImage4}, sceneBean.getConditions(),sceneBean.getActions(), differentColors);

            // Click listeners are assigned again on every bind, together with the new tags.
            ClickUtils.setClickListener(itemLayout, clickListener);
            ClickUtils.setClickListener(moreButton, clickListener);
            ClickUtils.setClickListener(addButton, clickListener);

            boolean hasGeofenceCondition = SceneTextUtils.hasGeofenceCondition(sceneBean.getConditions());
            // A geofence scene outside a foreign account is drawn at 0.6 alpha; every other scene
            // is drawn fully opaque.
            itemView.setAlpha((hasGeofenceCondition && !CountryUtils2.isForeignAccount()) ? 0.6f : 1f);
            // The same condition controls clickability of the card, both buttons and the switch
            // icon.
            itemLayout.setClickable(!hasGeofenceCondition || CountryUtils2.isForeignAccount());
            moreButton.setClickable(!hasGeofenceCondition || CountryUtils2.isForeignAccount());
            addButton.setClickable(!hasGeofenceCondition || CountryUtils2.isForeignAccount());
            switchIcon.setClickable(!hasGeofenceCondition || CountryUtils2.isForeignAccount());
        }
        /**
         * The tapped view is matched by id. The card calls onItemClick with a fixed 0 as its first
         * argument, not the position, and the more and add buttons both call onMoreClick.
         */
        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getId()==itemLayout.getId()){
                    if(templateItemListener!=null){
                        templateItemListener.onItemClick(0,(SmartSceneBean) v.getTag());
                    }
                }else if(v.getId()==moreButton.getId() ||v.getId()==addButton.getId()){
                    if(templateItemListener!=null){
                        templateItemListener.onMoreClick((SmartSceneBean) v.getTag());
                    }
                }
            }
        };

        /**
         * The slots run in order: conditions first, then one arrow, then actions. For example, 2
         * conditions and 3 actions give 2+3+1=6, capped to 4. Slots 0 and 1 hold the conditions,
         * slot 2 the arrow, and slot 3 action 0. With no conditions and 2 actions, slot 0 is the
         * arrow and slots 1 and 2 hold actions 0 and 1.
         */
        private static void setConditionIcons(RelativeLayout[] layouts, SimpleDraweeView[] imageViews, List<SceneCondition> conditions,List<SceneTask> actions, int[] differentColors) {
            int imageViewLength = 0;
            if (conditions != null) {
                imageViewLength += conditions.size();
            }
            if(actions!=null){
                imageViewLength += actions.size();
            }
            // The extra slot is for the arrow between conditions and actions.
            imageViewLength +=1;
            // Capped because only four slot views exist; entries beyond the fourth are not shown.
            if (imageViewLength > 4) {
                imageViewLength = 4;
            }

            //加个箭头
            for (int i = 0; i < imageViewLength; i++) {
                // Background and scale type are reset on every pass because the arrow branch
                // clears them and holders are reused.
                layouts[i].setBackgroundResource(R.drawable.scene_device_bg);
                imageViews[i].setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (conditions == null || conditions.isEmpty() || i >= conditions.size()) {
                    // The arrow goes at slot 0 when there are no conditions, otherwise at the slot
                    // just after the last condition; every other slot past the conditions shows an
                    // action.
                    if ((conditions != null && !conditions.isEmpty() || i != 0) && (conditions == null || conditions.isEmpty() || i != conditions.size())) {
                        if (actions != null && !actions.isEmpty()) {
                            // Subtracts the condition count and the arrow slot; for example, with
                            // 2 conditions, slot 3 maps to action 0.
                            SceneTask action = actions.get((i - (conditions != null && !conditions.isEmpty() ? conditions.size() : 0)) - 1);
                            // Device-style executors fall through to the group or device lookups
                            // below; all other executors get a fixed icon.
                            if (!TextUtils.equals("dpIssue", action.getActionExecutor()) && !TextUtils.equals("irIssue", action.getActionExecutor()) && !TextUtils.equals("deviceGroupDpIssue", action.getActionExecutor())&& !TextUtils.equals("irIssueVii", action.getActionExecutor())) {
                                // Any executor starting with rule gets an icon: ruleTrigger gets
                                // the manual icon and every other rule executor gets the smart
                                // icon.
                                if (!TextUtils.isEmpty(action.getActionExecutor()) && action.getActionExecutor().startsWith("rule")) {
                                    if (TextUtils.equals("ruleTrigger", action.getActionExecutor())) {
                                        imageViews[i].setImageResource(R.drawable.scene_manual);
                                    } else {
                                        imageViews[i].setImageResource(R.drawable.scene_smart);
                                    }
                                } else if (!TextUtils.equals("appPushTrigger", action.getActionExecutor()) && !TextUtils.equals("mobileVoiceSend", action.getActionExecutor()) && !TextUtils.equals("smsSend", action.getActionExecutor())) {
                                    if (TextUtils.equals("delay", action.getActionExecutor())) {
                                        imageViews[i].setImageResource(R.drawable.scene_delay);
                                    } else {
                                        imageViews[i].setImageURI("");
                                    }
                                } else {
                                    imageViews[i].setImageResource(R.drawable.scene_push);
                                }
                            } else if (TextUtils.equals("deviceGroupDpIssue", action.getActionExecutor())) {
                                // The entity id must be numeric here, or Long.parseLong throws.
                                final GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(action.getEntityId()));
                                if (groupBean != null) {
                                    if(!TextUtils.isEmpty(groupBean.getIconUrl())){
                                        imageViews[i].setImageURI(Uri.parse(groupBean.getIconUrl()));
                                    }else{
                                        imageViews[i].setImageResource(R.drawable.scene_control_device);
                                    }

                                    // When the group has no icon URL, the first member device's
                                    // icon replaces the placeholder set above, so the placeholder
                                    // stays only for a group with no devices.
                                    List<DeviceBean> deviceBeans = groupBean.getDeviceBeans();
                                    if (deviceBeans != null && deviceBeans.size() > 0) {
                                        DeviceBean deviceBean = deviceBeans.get(0);
                                        if (TextUtils.isEmpty(groupBean.getIconUrl())) {
                                            imageViews[i].setImageURI(Uri.parse(deviceBean.getIconUrl()));
                                        }
                                    }

                                }

                            } else {
                                // dpIssue, irIssue and irIssueVii actions show the local device
                                // icon; if the device is not found, the slot keeps whatever image
                                // it had before.
                                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(action.getEntityId());
                                if (deviceBean != null) {
                                    imageViews[i].setImageURI(Uri.parse(deviceBean.getIconUrl()));
                                }
                            }
                        }
                    } else {
                        // The arrow has no slot background and is drawn unscaled in the centre.
                        imageViews[i].setImageResource(R.drawable.scene_smart_arrow);
                        layouts[i].setBackground(null);
                        imageViews[i].setScaleType(ImageView.ScaleType.CENTER);
                    }
                } else {
                    SceneCondition condition = conditions.get(i);
                    // These entity types need a non-empty entity id to show the device icon, with
                    // a device placeholder when the device is not found locally.
                    if ((condition.getEntityType() == 1 || condition.getEntityType() == 11 || condition.getEntityType() == 9 || condition.getEntityType() == 13 || condition.getEntityType() == 7) && !TextUtils.isEmpty(condition.getEntityId())) {
                        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(condition.getEntityId());
                        if (deviceBean != null) {
                            imageViews[i].setImageURI(Uri.parse(deviceBean.getIconUrl()));
                        } else {
                            imageViews[i].setImageResource(R.drawable.scene_control_device);
                        }
                    } else if (condition.getEntityType() == 6) {
                        imageViews[i].setImageResource(R.drawable.scene_timer);
                    }else if (10==condition.getEntityType()) {
                        imageViews[i].setImageResource(R.drawable.scene_geofence_location);
                    }else if (!TextUtils.isEmpty(condition.getIconUrl())) {
                        imageViews[i].setImageURI(Uri.parse(condition.getIconUrl()));
                    } else {
                        imageViews[i].setImageResource(R.drawable.scene_condition_default);
                    }

                }
                layouts[i].setVisibility(View.VISIBLE);
            }
            // Hides the slots that were not filled; for example, a count of 2 hides slots 2 and 3.
            for (int i = imageViewLength; i < 4; i++) {
                layouts[i].setVisibility(View.GONE);
            }

        }


    }
}
