package com.tuya.smart.homepage.view.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.homepage.view.base.R;
import com.tuya.smart.homepage.view.bean.ClientDpUiBean;
import com.tuya.smart.uispecs.component.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备卡片展开后的 dp 按钮
 */
public class BaseFuncFlowAdapter extends FlowLayout.Adapter {

    public interface OnDpClickViewListener {
        void onDpClick(ClientDpUiBean item);
    }

    private final LayoutInflater inflater;
    private final List<ClientDpUiBean> data = new ArrayList<>();
    private OnDpClickViewListener listener;

    public BaseFuncFlowAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void setListener(OnDpClickViewListener listener) {
        this.listener = listener;
    }

    public void setData(List<ClientDpUiBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public View getView(FlowLayout parent, int position) {
        final ClientDpUiBean bean = data.get(position);
        View view = inflater.inflate(R.layout.homepage_base_item_func_dp, parent, false);
        ((TextView) view.findViewById(R.id.tv_dp_title)).setText(bean.getTitle());
        ((TextView) view.findViewById(R.id.tv_dp_status)).setText(bean.getDisplayStatus());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDpClick(bean);
                }
            }
        });
        return view;
    }
}
