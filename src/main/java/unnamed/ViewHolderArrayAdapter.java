/*
 * An ArrayAdapter base that pairs each row view with an ItemViewHolder kept in the view's tag.
 * getView inflates a view and attaches a holder only for a fresh row; a recycled row reuses its
 * tagged holder. The holder then receives the item at that position. Subclasses create and bind
 * the holders.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Use {@link ItemViewHolder} to exchange {@link View} data.
 *
 * @param <E> model class
 */
public abstract class ViewHolderArrayAdapter<E> extends ArrayAdapter<E> {

    protected Context context;
    protected List<E> items;

    protected int layoutId;
    protected LayoutInflater inflater;
    /**
     * The position of the row being bound, set just before bindViewHolder so that subclasses can
     * read it during binding.
     */
    protected int position;

    public ViewHolderArrayAdapter(Context context, int layoutId, List<E> items) {
        super(context, layoutId, items);

        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with no parent means layout params from the row layout's root are not
            // applied.
            convertView = inflater.inflate(layoutId, null);
            convertView.setTag(createViewHolder(convertView));
        }
        this.position = position;
        bindViewHolder((ItemViewHolder) convertView.getTag(), getItem(position));
        return convertView;
    }

    public List<E> getItems() {
        return items;
    }

    public void setItems(List<E> items) {
        this.items = items;
        // clear() empties the backing list given to the constructor; copying first keeps the new
        // items even when that same list is passed here.
        List<E> copy = new ArrayList<E>(items);
        clear();
        addAll(copy);
    }

    protected abstract ItemViewHolder createViewHolder(View itemView);

    protected abstract void bindViewHolder(ItemViewHolder holder, E item);
}
