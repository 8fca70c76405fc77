package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.speech.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以说的话，一行一句
 */
public class TipAdapter extends RecyclerView.Adapter<TipAdapter.Holder> {
    private final List<String> tips = new ArrayList<>();

    public void setData(List<String> data) {
        tips.clear();
        if (data != null) {
            tips.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.speech_item_tip, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.text.setText("\"" + tips.get(position) + "\"");
    }

    @Override
    public int getItemCount() {
        return tips.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.tvTipItem);
        }
    }
}
