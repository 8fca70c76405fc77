/*
 * A base holder that keeps a row's root view; subclasses fill it from a model item in bind.
 */
package unnamed;

import android.view.View;

public abstract class ItemViewHolder<T> {
    protected View itemView;

    public ItemViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public abstract void bind(T item);
}
