package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 切换配网方式的弹窗：列出各配网方式，选中后回调其序号
 */
public class ChangeWayModels {
    private final PopupWindow popupWindow;
    private Function1<Integer, Unit> listener;

    public ChangeWayModels(Context context, List<LinkModeItem> items, int selectedIndex) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView itemView = new TextView(context);
            itemView.setPadding(32, 24, 32, 24);
            itemView.setText(items.get(i).getTitle() + "\n" + items.get(i).getDes());
            itemView.setSelected(i == selectedIndex);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    if (listener != null) {
                        listener.invoke(index);
                    }
                }
            });
            content.addView(itemView);
        }
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showBelow(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public void setOnItemSelectedListener(Function1<Integer, Unit> listener) {
        this.listener = listener;
    }
}
