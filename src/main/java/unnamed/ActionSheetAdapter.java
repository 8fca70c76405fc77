package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tuya.smart.uiadapter.R;
import com.tuyasmart.stencil.bean.PanelMenuBean;

import java.util.ArrayList;

public class ActionSheetAdapter extends BaseAdapter {

    private ArrayList<PanelMenuBean> items;
    private Activity activity;
    private LayoutInflater inflater;


    public ActionSheetAdapter(ArrayList<PanelMenuBean> items, Activity activity) {
        super();
        this.items = items;
        this.activity = activity;
        this.inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public PanelMenuBean getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder;
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.list_item_action_sheet, parent, false
            );
            holder = new ViewHolder2(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        PanelMenuBean bean = getItemAt(position);
        holder.textView.setText(activity.getResources().getString(bean.getStringId()));
        return convertView;
    }

    public class ViewHolder2 {
        TextView textView;

        public ViewHolder2(View view) {
            textView = ((TextView) view
                    .findViewById(R.id.dialog_action_sheet_text));
        }
    }
}
