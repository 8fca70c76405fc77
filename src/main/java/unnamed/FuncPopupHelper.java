/*
 * Wraps a popup list of home functions. The constructor builds a vertical RecyclerView backed by
 * FuncAdapter, which receives the click listener for its items, and show() drops the popup below
 * an anchor view. Callers set the item state with setFuncState before show and close the popup
 * with dismiss.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tuya.smart.homepage.view.bean.Style;
import com.tuya.smart.homepage.view.classic.R;

public final class FuncPopupHelper {
    private View contentView;
    private PopupWindow popupWindow;
    private FuncAdapter funcAdapter;

    public FuncPopupHelper(Context context, View.OnClickListener clickListener) {
        funcAdapter = new FuncAdapter(context, clickListener);
        contentView = LayoutInflater.from(context).inflate(R.layout.homepage_pop_window_func, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_func);
        recyclerView.addItemDecoration(new FuncItemDecoration());
        recyclerView.setAdapter(funcAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    public void setFuncState(int count) {
        if (funcAdapter != null) {
            funcAdapter.setFuncState(count);
        }
    }

    public void show(View anchorView, Style style) {
        if (popupWindow == null) {
            // Created on the first show and reused afterwards; it is focusable, so it takes focus
            // while open.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        // A new empty ColorDrawable background is set on each show.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // The negative offset lifts the popup by 12 dp so it overlaps the anchor's bottom edge.
        int yoff = -anchorView.getResources().getDimensionPixelOffset(R.dimen.dp_12);
        popupWindow.showAsDropDown(anchorView, 0, yoff);
        // The style is applied after the window is showing, followed by a full rebind of the list.
        funcAdapter.setStyle(style);
        funcAdapter.notifyDataSetChanged();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
