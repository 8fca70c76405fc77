/*
 * Shows a list of strings through TextAdapter. On a tap it reports the tapped position to a
 * BooleanConfirmAndCancelListener and dismisses the owning dialog.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.dialog.TextAdapter;

public class TextListDialogContent extends DialogContent {
    private RecyclerView recyclerView;
    private TextAdapter adapter;
    private String[] items;
    private BooleanConfirmAndCancelListener listener;
    private int selectedIndex;

    public TextListDialogContent(Context context, String[] items, BooleanConfirmAndCancelListener listener) {
        // Delegates with selectedIndex -1, which is passed to TextAdapter unchanged.
        this(context, items, -1, listener);
    }

    public TextListDialogContent(Context context, String[] items, int selectedIndex, BooleanConfirmAndCancelListener listener) {
        super(context, R.layout.uipsecs_layout_family_dialog_content_list, null);
        // Copies the array so that later writes by the caller to its own array do not change the
        // rows; a null array throws here.
        this.items = items.clone();
        this.listener = listener;
        this.selectedIndex = selectedIndex;
        initViews();
    }

    private void initViews() {
        recyclerView = contentView.findViewById(R.id.rv_text);
        recyclerView.setLayoutManager(new LinearLayoutManager(contextRef.get()));
        adapter = new TextAdapter(items, contextRef.get(), selectedIndex);
        recyclerView.setAdapter(adapter);
        adapter.setItemClick(new TextAdapter.ItemClick() {
            @Override
            public void onItemClick(int position) {
                if (listener != null) {
                    // The confirm value is the tapped row index, not its text.
                    listener.onConfirm(position);
                }
                // picking an item closes the dialog
                if (dialog != null) {
                    dialog.dismiss();
                    // Cleared after dismissing so that a further tap, before the view goes away,
                    // does not dismiss again.
                    dialog = null;
                }
            }
        });
    }
}
