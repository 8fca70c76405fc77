package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.speech.R;
import com.tuya.smart.speech.bean.DicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音词典：每组一个标题和它的名字
 */
public class DictAdapter extends RecyclerView.Adapter<DictAdapter.Holder> {
    private final List<DicBean> dics = new ArrayList<>();

    public void setData(List<DicBean> data) {
        dics.clear();
        if (data != null) {
            dics.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.speech_item_dict, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DicBean bean = dics.get(position);
        holder.title.setText(bean.getTitle());
        holder.words.setText(TextUtils.join(", ", bean.getWords()));
    }

    @Override
    public int getItemCount() {
        return dics.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView words;

        Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tvDicTitle);
            words = (TextView) itemView.findViewById(R.id.tvDicWords);
        }
    }
}
