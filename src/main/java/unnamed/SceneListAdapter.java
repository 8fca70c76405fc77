/*
 * Shows smart scenes as fixed-size cards in a RecyclerView. There are two item layouts, chosen by
 * mode: mode 1 gives a card with a click area, and any other mode gives a card with an enable
 * switch and a gray overlay. Card size is computed once from the screen width in the constructor
 * and applied in each holder. updateItem sends an integer payload so that the partial bind redraws
 * only the switch, or only the name and background. Full binds also paint the cover color and its
 * fade to transparent. Click listeners receive the row position through view tags.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.uispecs.component.AnimCardView;

import java.util.List;

public class SceneListAdapter extends RecyclerView.Adapter<SceneListAdapter.SceneItemHolder> {
    /**
     * Held by reference, not copied, so updateItem and removeItem change the caller's list.
     */
    private List<SmartSceneBean> sceneBeans;
    /**
     * Set through the setters and attached to views only at bind time, so a listener set after a
     * row is bound reaches that row only on its next bind.
     */
    private View.OnClickListener onItemClickListener, onSwitchClickListener;
    private Activity activity;
    /**
     * Pixel size for every card, fixed at construction; nothing in this class recomputes it later.
     */
    private int cardWidth, cardHeight;
    // 1: manual scene layout, 2: automation scene layout
    private int mode;

    public SceneListAdapter(Activity activity, List<SmartSceneBean> beanList, int mode) {
        this.activity = activity;
        this.sceneBeans = beanList;
        this.mode = mode;
        calculateCardSize();
    }

    /**
     * Half the screen width less one dp_8 margin, at a 4:3 ratio. For example, on a 1080 px wide
     * screen with a 16 px margin, width is 540 - 16 = 524 and height is 524 * 3 / 4 = 393 after
     * integer division.
     */
    private void calculateCardSize() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int margin = (int) activity.getResources().getDimension(R.dimen.dp_8);
        cardWidth = dm.widthPixels / 2 - margin;
        cardHeight = cardWidth * 3 / 4;
    }

    /**
     * Replaces the bean and notifies with the payload so the three-argument onBindViewHolder
     * redraws only part of the row. Payload 0 refreshes the switch (mode 2 only) and payload 1
     * refreshes the name and background. position must lie within the list or List.set throws
     * IndexOutOfBoundsException.
     */
    public void updateItem(SmartSceneBean bean, int position, int payload) {
        sceneBeans.set(position, bean);
        notifyItemChanged(position, payload);
    }

    public void removeItem(int position) {
        sceneBeans.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one shift down by one while their tags still hold their old
        // positions; rebinding them resets the tags so clicks report the right index.
        notifyItemRangeChanged(position, getItemCount());
    }


    @NonNull
    @Override
    public SceneItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both layouts share one holder type, which reads mode again to pick the matching view
        // ids.
        View v;
        if (mode == 1) {
            v = LayoutInflater.from(activity).inflate(R.layout.scene_recycler_item_manual, parent, false);
        } else {
            v = LayoutInflater.from(activity).inflate(R.layout.scene_recycler_item_smart, parent, false);
        }
        return new SceneItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SceneItemHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            //局部更新其中一项
            int code = (int) payloads.get(0);
            SmartSceneBean sceneBean = sceneBeans.get(position);
            if (mode == 2 && code == 0) {
                //开关状态更新
                if (sceneBean.isEnabled()) {
                    holder.switchImage.setImageResource(R.drawable.scene_switch_on);
                    holder.grayBg.setVisibility(View.GONE);
                } else {
                    holder.switchImage.setImageResource(R.drawable.scene_switch_off);
                    holder.grayBg.setVisibility(View.VISIBLE);
                }
            } else if (code == 1) {
                //修改了名字和背景
                holder.nameText.setText(sceneBeans.get(position).getName());
                // Unlike the full bind, a null background here keeps the current image instead of
                // switching to the gray default.
                if (sceneBeans.get(position).getBackground() != null)
                    holder.backgroundImage.setImageURI(Uri.parse(sceneBeans.get(position).getBackground()));
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final SceneItemHolder holder, int position) {
        if (mode == 1) {
            //手动场景item
            holder.nameText.setText(sceneBeans.get(position).getName());
            holder.backgroundImage.setImageURI(Uri.parse(sceneBeans.get(position).getBackground() == null ? "res:///" + R.drawable.scene_bg_gray : sceneBeans.get(position).getBackground()));
            // The position tags let the shared listeners tell which row was clicked. In mode 1 the
            // click area goes to the item listener and the whole card to the switch listener.
            holder.clickArea.setTag(position);
            holder.card.setTag(position);
            holder.clickArea.setOnClickListener(onItemClickListener);
            holder.card.setOnClickListener(onSwitchClickListener);
        } else {
            //自动化场景item
            holder.nameText.setText(sceneBeans.get(position).getName());
            holder.backgroundImage.setImageURI(Uri.parse(sceneBeans.get(position).getBackground() == null ? "res:///" + R.drawable.scene_bg_gray : sceneBeans.get(position).getBackground()));
            holder.card.setTag(position);
            holder.card.setOnClickListener(onSwitchClickListener);
            if (sceneBeans.get(position).isEnabled()) {
                holder.switchImage.setImageResource(R.drawable.scene_switch_on);
                holder.grayBg.setVisibility(View.GONE);
            } else {
                holder.switchImage.setImageResource(R.drawable.scene_switch_off);
                holder.grayBg.setVisibility(View.VISIBLE);
            }
            // The switch gets the item listener and its position tag only when an item listener
            // has been set.
            if (onItemClickListener != null) {
                holder.switchImage.setTag(position);
                holder.switchImage.setOnClickListener(onItemClickListener);
            }
        }
        //场景背景颜色与梯度
        String colorStr;
        // Cover colors are stored without the leading #; an empty or null value uses the fixed
        // fallback hex.
        if (TextUtils.isEmpty(sceneBeans.get(position).getCoverColor())) {
            colorStr = "#" + "63A993";
        } else {
            colorStr = "#" + sceneBeans.get(position).getCoverColor();
        }
        // Color.parseColor throws IllegalArgumentException on a malformed string. The catch keeps
        // a bad cover color from crashing the bind and leaves both views with whatever background
        // they already had.
        try {
            holder.colorView.setBackgroundColor(Color.parseColor(colorStr));
            int[] colors = {Color.parseColor(colorStr), activity.getResources().getColor(R.color.transparent)};
            // Fades left to right from the cover color to fully transparent.
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            holder.gradientView.setBackground(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return sceneBeans.size();
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnSwitchClickListener(View.OnClickListener onSwitchClickListener) {
        this.onSwitchClickListener = onSwitchClickListener;
    }

    /**
     * Inner class so it can read its adapter's mode and card size.
     */
    class SceneItemHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView backgroundImage;
        TextView nameText;
        View clickArea;
        ImageView switchImage;
        View grayBg;
        AnimCardView card;
        View colorView;
        View gradientView;

        SceneItemHolder(View itemView) {
            super(itemView);
            // Mode 1 layouts have no switch or gray overlay, so switchImage and grayBg stay null;
            // only mode 2 binding touches them.
            if (mode == 1) {
                backgroundImage = itemView.findViewById(R.id.iv_manual_background_image);
                nameText = itemView.findViewById(R.id.tv_manual_name);
                card = itemView.findViewById(R.id.card_view_manual_card);
                clickArea = itemView.findViewById(R.id.click_area);
            } else {
                backgroundImage = itemView.findViewById(R.id.iv_smart_background_image);
                nameText = itemView.findViewById(R.id.tv_smart_name);
                card = itemView.findViewById(R.id.card_view_smart_card);
                switchImage = itemView.findViewById(R.id.iv_smart_switch);
                grayBg = itemView.findViewById(R.id.gray_bg);
            }
            colorView = itemView.findViewById(R.id.view_color);
            gradientView = itemView.findViewById(R.id.view_gradient);
            // Forces every card to the size from calculateCardSize, overriding whatever size the
            // layout declares.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(cardWidth, cardHeight);
            card.setLayoutParams(lp);
        }
    }
}
