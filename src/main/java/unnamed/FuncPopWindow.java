/*
 * Shows a list of function menu items in a dropdown popup anchored to a view. The constructor
 * builds the content view and its vertical RecyclerView once, and setFuncs hands items to the
 * shared adapter. show creates the PopupWindow on its first call and reuses it on later calls,
 * then applies the given style to the adapter after the popup is displayed.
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

import com.tuya.smart.scene.R;
import com.tuya.smart.homepage.view.bean.Style;

import java.util.List;

public final class FuncPopWindow {

    private PopupWindow popupWindow;
    private FuncMenuAdapter adapter;
    private View contentView;
    public FuncPopWindow(Context context, View.OnClickListener clickListener) {
        adapter = new FuncMenuAdapter(context, clickListener);
        contentView = LayoutInflater.from(context).inflate(R.layout.scene_pop_window_func, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_func);
        recyclerView.addItemDecoration(new ListDividerDecoration2());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
    }


    public void setFuncs(List<FuncMenuAdapter.FuncItem> funcs){
        if(adapter!=null)adapter.setItems(funcs);
    }

    public void show(View anchor, Style style){
        if(popupWindow == null){
            // Created lazily on the first show, wrap-content in both directions and focusable
            // (last argument true), so the popup takes input while it is open.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        // PopupWindow needs a background drawable on older platform versions before outside taps
        // and back can dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // The negative y offset, taken from the dp_12 dimension, moves the popup up so it overlaps
        // the bottom of the anchor instead of starting just below it.
        popupWindow.showAsDropDown(anchor, 0,-anchor.getResources().getDimensionPixelOffset(R.dimen.dp_12));
        adapter.setStyle(style);
        adapter.notifyDataSetChanged();
    }

    public void dismiss(){
        // Before the first show there is no popup, so dismiss does nothing.
        if(popupWindow!=null) {
            popupWindow.dismiss();
        }
    }



}
