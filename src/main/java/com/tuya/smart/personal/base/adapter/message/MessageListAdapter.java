package com.tuya.smart.personal.base.adapter.message;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.smart.personal.base.bean.MessageStatusBean;
import com.tuya.smart.video.bean.MediaType;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageBaseViewHolder;
import unnamed.MessageDateViewHolder;
import unnamed.MessageGroupViewHolder;
import unnamed.MessageHeaderViewHolder;
import unnamed.MessageReportViewHolder;

/**
 * 消息列表：标题行、日期行和消息；编辑时可多选
 * 类型：2 家庭、3 通知、4 某来源的报警、5 报警（按来源）、6 标题、7 日期
 */
public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, MessageStatusBean item);

        void onItemLongClick(View view, int position, MessageStatusBean item);

        void onMediaClick(View view, MediaType mediaType, int position, String msgId, MessageStatusBean item);

        // 消息里的"详情"链接，默认按点击消息处理
        default void onDetailClick(View view, int position, MessageStatusBean item) {
            onItemClick(view, position, item);
        }
    }

    public interface onItemSelectedListener {
        void onItemSelected(int countSelected);
    }

    private static final int TYPE_HEADER = 6;
    private static final int TYPE_DATE = 7;

    private final Handler handler;
    private final List<MessageStatusBean> items = new ArrayList<>();
    private final List<MessageStatusBean> messages = new ArrayList<>();
    private CharSequence title;
    private OnItemClickListener itemClickListener;
    private onItemSelectedListener itemSelectedListener;
    public boolean enableAnimation = false;

    public MessageListAdapter(Handler handler) {
        this.handler = handler;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemSelectedListener(onItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    public void setMessages(List<MessageStatusBean> list, CharSequence title) {
        this.title = title;
        messages.clear();
        if (list != null) {
            messages.addAll(list);
        }
        rebuild(false);
    }

    public void appendMessages(List<MessageStatusBean> list, boolean isEditing) {
        messages.addAll(list);
        rebuild(isEditing);
    }

    public List<MessageStatusBean> getItems() {
        return items;
    }

    public List<MessageStatusBean> getMessageList() {
        return messages;
    }

    public List<MessageStatusBean> getSelectedMessages() {
        List<MessageStatusBean> selected = new ArrayList<>();
        for (MessageStatusBean bean : messages) {
            if (bean.isChecked()) {
                selected.add(bean);
            }
        }
        return selected;
    }

    public void clearSelection() {
        for (MessageStatusBean bean : items) {
            bean.setChecked(false);
        }
        notifySelection();
    }

    public void notifyEditModeChanged() {
        enableAnimation = true;
        notifyDataSetChanged();
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    enableAnimation = false;
                }
            }, 350L);
        }
    }

    /** 删除成功：去掉选中的消息（编辑已结束，下次进入编辑时清空选中） */
    public void onDeleted() {
        messages.removeAll(getSelectedMessages());
        rebuild(false);
        notifyDataSetChanged();
    }

    /** 选中的消息已读 */
    public void onRead() {
        for (MessageStatusBean bean : getSelectedMessages()) {
            bean.getData().setHasNotRead(false);
        }
        notifyDataSetChanged();
    }

    public void onAllRead() {
        for (MessageStatusBean bean : messages) {
            bean.getData().setHasNotRead(false);
        }
        notifyDataSetChanged();
    }

    /** 某来源的消息已在来源页删除 */
    public void removeMessage(String srcId) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(srcId, messages.get(i).getData().getMsgSrcId())) {
                messages.remove(i);
            }
        }
        rebuild(false);
        notifyDataSetChanged();
    }

    /** 某来源的消息已在来源页看过 */
    public void updateMessage(String srcId) {
        for (MessageStatusBean bean : messages) {
            if (TextUtils.equals(srcId, bean.getData().getMsgSrcId())) {
                bean.getData().setHasNotRead(false);
            }
        }
        notifyDataSetChanged();
    }

    // 标题行 + 消息；家庭、通知和来源页的消息按日期分组
    private void rebuild(boolean isEditing) {
        items.clear();
        if (messages.isEmpty()) {
            return;
        }
        MessageStatusBean header = new MessageStatusBean();
        header.setType(TYPE_HEADER);
        header.setTitle(title);
        header.setEdit(isEditing);
        items.add(header);
        String lastDate = null;
        for (MessageStatusBean bean : messages) {
            if (bean.getType() != 5) {
                String date = bean.getMonth() + "-" + bean.getDay();
                if (!date.equals(lastDate)) {
                    MessageStatusBean dateBean = new MessageStatusBean();
                    dateBean.setType(TYPE_DATE);
                    dateBean.setDay(bean.getDay());
                    dateBean.setMonth(bean.getMonth());
                    dateBean.setEdit(isEditing);
                    items.add(dateBean);
                    lastDate = date;
                }
            }
            items.add(bean);
        }
    }

    private void notifySelection() {
        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(getSelectedMessages().size());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return MessageHeaderViewHolder.create(parent);
            case TYPE_DATE:
                return MessageDateViewHolder.create(parent);
            case 5:
                return MessageGroupViewHolder.create(parent);
            default:
                return MessageReportViewHolder.create(parent);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final MessageStatusBean bean = items.get(position);
        if (holder instanceof MessageHeaderViewHolder) {
            MessageHeaderViewHolder headerHolder = (MessageHeaderViewHolder) holder;
            headerHolder.bind(bean, enableAnimation);
            headerHolder.editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, holder.getAdapterPosition(), bean);
                    }
                }
            });
            return;
        }
        if (holder instanceof MessageDateViewHolder) {
            ((MessageDateViewHolder) holder).bind(bean, 0, enableAnimation);
            return;
        }
        if (holder instanceof MessageReportViewHolder) {
            ((MessageReportViewHolder) holder).bind(bean, position, false, enableAnimation, itemClickListener);
        } else {
            ((MessageBaseViewHolder) holder).bind(bean, position, enableAnimation, itemClickListener);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.isEdit()) {
                    // 编辑中：点选
                    bean.setChecked(!bean.isChecked());
                    notifyDataSetChanged();
                    notifySelection();
                } else if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, holder.getAdapterPosition(), bean);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null && !bean.isEdit()) {
                    itemClickListener.onItemLongClick(v, holder.getAdapterPosition(), bean);
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
