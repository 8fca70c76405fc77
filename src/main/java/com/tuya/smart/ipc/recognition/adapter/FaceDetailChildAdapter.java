package com.tuya.smart.ipc.recognition.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.drawee.view.DecryptImageView;
import com.tuya.smart.ipc.recognition.R;
import com.tuya.smart.ipc.recognition.bean.FaceRecordAllBean;

import java.util.List;

import unnamed.DecryptImageUtils;

/**
 * 一天里的识别记录（图片网格）；选择模式下点击勾选
 */
public class FaceDetailChildAdapter extends RecyclerView.Adapter<FaceDetailChildAdapter.Holder> {

    public interface OnClickListener {
        void onClick(FaceRecordAllBean bean, int position);
    }

    private final Context context;
    private final List<FaceRecordAllBean> records;
    private final OnClickListener listener;
    private boolean selectMode;

    public FaceDetailChildAdapter(Context context, List<FaceRecordAllBean> records, OnClickListener listener) {
        this.context = context;
        this.records = records;
        this.listener = listener;
    }

    // 进入选择模式
    public void enterSelectMode() {
        selectMode = true;
        notifyDataSetChanged();
    }

    // 进入选择模式并选中 position
    public void enterSelectModeAndSelect(int position) {
        selectMode = true;
        if (position >= 0 && position < records.size()) {
            records.get(position).setSelect(true);
        }
        notifyDataSetChanged();
    }

    // 退出选择模式
    public void exitSelectMode() {
        selectMode = false;
        for (FaceRecordAllBean record : records) {
            record.setSelect(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.camera_item_face_detail_child, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final FaceRecordAllBean record = records.get(position);
        holder.picture.setImageURI(record.getPath());
        holder.time.setText(DecryptImageUtils.formatTimestamp(record.getCreateTime()).substring(11));
        holder.check.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        holder.check.setText(record.isSelect() ? "\u2713" : "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectMode) {
                    record.setSelect(!record.isSelect());
                    notifyDataSetChanged();
                } else if (listener != null) {
                    listener.onClick(record, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final DecryptImageView picture;
        final TextView time;
        final TextView check;

        Holder(View itemView) {
            super(itemView);
            picture = (DecryptImageView) itemView.findViewById(R.id.iv_face_record);
            time = (TextView) itemView.findViewById(R.id.tv_face_record_time);
            check = (TextView) itemView.findViewById(R.id.tv_face_record_check);
        }
    }
}
