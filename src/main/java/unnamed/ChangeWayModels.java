package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 切换配网方式的弹窗：列出各配网方式（ChangeWayAdapter），选中后回调其序号
 */
public class ChangeWayModels {
    private final PopupWindow popupWindow;
    private Function1<Integer, Unit> listener;

    /** 弹窗的一项：配网方式与是否是当前的 */
    public static class ChangeWayItem {
        private final LinkModeItem linkMode;
        private final boolean selected;

        public ChangeWayItem(LinkModeItem linkMode, boolean selected) {
            this.linkMode = linkMode;
            this.selected = selected;
        }

        public LinkModeItem getLinkMode() {
            return linkMode;
        }

        public boolean isSelected() {
            return selected;
        }
    }

    public ChangeWayModels(Context context, List<LinkModeItem> items, int selectedIndex) {
        List<ChangeWayItem> data = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            data.add(new ChangeWayItem(items.get(i), i == selectedIndex));
        }
        ChangeWayAdapter adapter = new ChangeWayAdapter(data);
        adapter.setOnItemClickListener(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer index) {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.invoke(index);
                }
                return Unit.INSTANCE;
            }
        });
        RecyclerView content = new RecyclerView(context);
        content.setBackgroundColor(Color.WHITE);
        content.setLayoutManager(new LinearLayoutManager(context));
        content.setAdapter(adapter);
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
