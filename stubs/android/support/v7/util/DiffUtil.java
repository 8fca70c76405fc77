// Stand-in for the support library's DiffUtil: compares an old and a new list through a Callback and tells an adapter what changed.
package android.support.v7.util;

import android.support.v7.widget.RecyclerView;

public class DiffUtil {

    public abstract static class Callback {
        public abstract int getOldListSize();

        public abstract int getNewListSize();

        public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

        public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);

        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            return null;
        }
    }

    public static DiffResult calculateDiff(Callback callback) {
        return calculateDiff(callback, true);
    }

    public static DiffResult calculateDiff(Callback callback, boolean detectMoves) {
        int oldSize = callback.getOldListSize();
        int newSize = callback.getNewListSize();
        boolean sameItems = oldSize == newSize;
        boolean[] changed = new boolean[newSize];
        for (int i = 0; sameItems && i < newSize; i++) {
            if (!callback.areItemsTheSame(i, i)) {
                sameItems = false;
            } else {
                changed[i] = !callback.areContentsTheSame(i, i);
            }
        }
        return new DiffResult(sameItems, changed);
    }

    // Same items in the same order: only the changed positions are reported; otherwise the whole list.
    public static class DiffResult {
        private final boolean sameItems;
        private final boolean[] changed;

        DiffResult(boolean sameItems, boolean[] changed) {
            this.sameItems = sameItems;
            this.changed = changed;
        }

        public void dispatchUpdatesTo(RecyclerView.Adapter adapter) {
            if (!sameItems) {
                adapter.notifyDataSetChanged();
                return;
            }
            for (int i = 0; i < changed.length; i++) {
                if (changed[i]) {
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }
}
