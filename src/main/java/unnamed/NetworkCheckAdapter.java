/*
 * Shows the steps of a network check as list rows. setData replaces the items and picks one of two
 * modes. In progress mode, each row shows a loading or finished icon and a name coloured by
 * whether the step is checked. In result mode, each row shows either a tip with its result name or
 * a separate result text. onBindViewHolder sets every view on each bind, since holders are reused,
 * and its later steps override the visibility set by earlier ones.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.bean.NetworkCheckBean;

import java.util.ArrayList;
import java.util.List;

public class NetworkCheckAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter: setData copies into it instead of keeping the caller's list.
     */
    List<NetworkCheckBean> checkBeans = new ArrayList<>();
    private Context context;
    /**
     * When true, every row is drawn in result mode regardless of its own progress.
     */
    private boolean showResult = false;

    public NetworkCheckAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.panel_recycle_item_network_check, viewGroup, false);

        NetworkCheckViewHolder viewHolder = new NetworkCheckViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        NetworkCheckViewHolder holder = (NetworkCheckViewHolder) viewHolder;
        NetworkCheckBean checkBean = checkBeans.get(i);
        holder.nameText.setText(checkBean.getCheckName());
        //默认隐藏检测结果
        holder.resultText.setVisibility(View.GONE);
        //左侧的检测图标
        if (checkBean.getResId() != 0) {
            // A resource id of 0 means no left icon, so in that case the view is hidden.
            holder.stateIcon.setImageResource(checkBean.getResId());
            holder.stateIcon.setVisibility(View.VISIBLE);
        } else {
            holder.stateIcon.setVisibility(View.GONE);
        }

        //进度loading图标
        if (checkBean.getResBackId() != 0) {
            holder.checkingIcon.setImageResource(checkBean.getResBackId());
        } else {
            // Clearing the image keeps a reused holder from showing the previous item's loading
            // icon.
            holder.checkingIcon.setImageResource(0);
        }
        if (checkBean.isFinishedCheck()) {
            //完成检测
            holder.finishIcon.setVisibility(View.VISIBLE);
            // Finished rows swap the loading icon for the finish icon.
            holder.checkingIcon.setVisibility(View.GONE);
        } else {
            //实际检测过程中
            holder.finishIcon.setVisibility(View.GONE);
            holder.checkingIcon.setVisibility(View.VISIBLE);
        }
        //当showResult字段为true时，强制显示检测结果
        if (showResult) {
            //显示检测结果
            holder.finishIcon.setVisibility(View.GONE);
            // The finish icon is hidden in result mode. A row with tips shows the tips and its
            // result name in place of the check name; otherwise the result name goes in the
            // separate result text and the tips are cleared.
            if (checkBean.getCheckTips() != null) {
                //含checktips的检测项
                holder.tipsText.setText(checkBean.getCheckTips());
                holder.tipsText.setVisibility(View.VISIBLE);
                holder.resultText.setVisibility(View.GONE);
                holder.nameText.setText(checkBean.getResultCheckName());
                holder.nameText.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                //展示检测结果
                holder.resultText.setVisibility(View.VISIBLE);
                holder.resultText.setText(checkBean.getResultCheckName());
                holder.tipsText.setText("");
                holder.tipsText.setVisibility(View.GONE);
            }
        } else {
            // Progress mode clears the tips and restores the check name, since a reused holder may
            // have been drawn in result mode.
            holder.tipsText.setText("");
            holder.tipsText.setVisibility(View.GONE);
            holder.nameText.setText(checkBean.getCheckName());
            if (checkBean.isChecked()) {
                holder.nameText.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                holder.nameText.setTextColor(context.getResources().getColor(R.color.colorNormal));
            }
        }
        //Loading 旋转动画图片
        if (checkBean.getResBackId() == R.drawable.panel_rotate_loading) {
            // Only the rotating loading drawable is animated, and a linear interpolator keeps the
            // spin at constant speed.
            startRotateAnimation(holder.checkingIcon);
        }
        //显示左侧图标时隐藏loading图标，否则隐藏左侧图标
        if (checkBean.isShowLeft()) {
            // Applied last, so it wins over the earlier steps. A row that shows its left icon
            // never shows the loading icon; otherwise the left icon is hidden even when the row
            // has one.
            holder.checkingIcon.setVisibility(View.GONE);
        } else {
            holder.stateIcon.setVisibility(View.GONE);
        }


    }

    private void startRotateAnimation(ImageView imageView) {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.panel_rotate_wifi);
        LinearInterpolator interpolator = new LinearInterpolator();
        if (anim != null) {
            anim.setInterpolator(interpolator);
            imageView.startAnimation(anim);
        }
    }

    @Override
    public int getItemCount() {
        return checkBeans.size();
    }

    /**
     * Caches the six views of a row so that binding does not look them up again.
     */
    static class NetworkCheckViewHolder extends RecyclerView.ViewHolder {

        private ImageView stateIcon;
        private TextView nameText;
        private TextView tipsText;
        private ImageView checkingIcon;
        private ImageView finishIcon;
        private TextView resultText;

        public NetworkCheckViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_check_state);
            tipsText = (TextView) itemView.findViewById(R.id.tv_check_tips);
            stateIcon = (ImageView) itemView.findViewById(R.id.iv_check_state);
            resultText = (TextView) itemView.findViewById(R.id.tv_panel_check_net_result_tv);
            checkingIcon = (ImageView) itemView.findViewById(R.id.iv_checking_state);
            finishIcon = (ImageView) itemView.findViewById(R.id.iv_finish_check_iv);
        }
    }

    /**
     * A null list leaves the adapter empty, and the whole list is redrawn in the chosen mode.
     */
    public void setData(List<NetworkCheckBean> items, boolean isNeedResult) {
        this.checkBeans.clear();
        if (items != null) {
            this.checkBeans.addAll(items);
        }
        this.showResult = isNeedResult;
        this.notifyDataSetChanged();
    }

}
