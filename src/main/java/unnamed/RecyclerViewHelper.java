/*
 * Marks a RecyclerView as fixed size, sets 300 ms durations on its current item animator, then
 * installs a RecyclerItemAnimator.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public class RecyclerViewHelper {
    public static void setupRecyclerView(RecyclerView recyclerView) {
        // Tells the RecyclerView that adapter content changes do not alter its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.getItemAnimator().setAddDuration(300L);
        recyclerView.getItemAnimator().setRemoveDuration(300L);
        recyclerView.getItemAnimator().setMoveDuration(300L);
        recyclerView.getItemAnimator().setChangeDuration(300L);
        recyclerView.setItemAnimator(new RecyclerItemAnimator());
    }
}
