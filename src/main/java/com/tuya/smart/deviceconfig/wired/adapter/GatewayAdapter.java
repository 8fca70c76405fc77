package com.tuya.smart.deviceconfig.wired.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.bean.GwInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 局域网内搜到的网关列表：图标、名称、操作按钮
 */
public class GatewayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnGatewayClickListener {
        void onGatewayClick(GwInfoBean gwInfoBean);
    }

    private final LayoutInflater inflater;
    private final List<GwInfoBean> gateways = new ArrayList<>();
    private OnGatewayClickListener listener;

    public GatewayAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<GwInfoBean> list) {
        gateways.clear();
        if (list != null) {
            gateways.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnGatewayClickListener(OnGatewayClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGatewayHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGatewayHolder((GatewayViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return gateways.size();
    }

    public GatewayViewHolder createGatewayHolder(ViewGroup parent, int viewType) {
        return new GatewayViewHolder(inflater.inflate(R.layout.config_item_gateway, parent, false));
    }

    public void bindGatewayHolder(GatewayViewHolder holder, int position) {
        final GwInfoBean bean = gateways.get(position);
        // 没取到产品名称时显示网关 id
        String name = bean.getName();
        if (TextUtils.isEmpty(name) && bean.getHgwBean() != null) {
            name = bean.getHgwBean().getGwId();
        }
        holder.nameText.setText(name);
        if (!TextUtils.isEmpty(bean.getIcon())) {
            holder.iconView.setImageURI(Uri.parse(bean.getIcon()));
        }
        holder.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGatewayClick(bean);
                }
            }
        });
    }

    public static class GatewayViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView iconView;
        public TextView nameText;
        public TextView actionText;

        public GatewayViewHolder(View itemView) {
            super(itemView);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.iv_gateway_icon);
            nameText = (TextView) itemView.findViewById(R.id.tv_gateway_name);
            actionText = (TextView) itemView.findViewById(R.id.tv_gateway_action);
        }
    }
}
