package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.speech.R;
import com.tuya.smart.speech.bean.CommandMsgBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音对话列表：列表倒序排列，最新的一条在最下面（位置 0）；“正在聆听”的提示被下一条替换
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {
    private final LayoutInflater inflater;
    private final List<CommandMsgBean> items = new ArrayList<>();

    public MessageAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void add(CommandMsgBean bean) {
        if (!items.isEmpty() && items.get(0).getType() == 1) {
            items.remove(0);
            notifyItemRemoved(0);
        }
        items.add(0, bean);
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 3 ? R.layout.speech_item_reply : R.layout.speech_item_command;
        return new Holder(inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.text.setText(items.get(position).getText());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.tvMessage);
        }
    }
}
