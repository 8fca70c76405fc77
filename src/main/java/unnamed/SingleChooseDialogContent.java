/*
 * Shows the labels of a ContentTypeSingleChooseBean as a single-choice list and tracks which index
 * is picked. The adapter keeps a checked flag per label alongside the selected index; tapping a
 * row moves the flag, writes the index into the bean and, for a ConfirmReturnListener, reports it
 * with the bean's position. getValue returns the selected index, and setValue can move the
 * selection to an enum data point's current value.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tuya.smart.commonbiz.bean.IDpParseBean;
import com.tuya.smart.commonbiz.bean.IEnumDpParseBean;
import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.CheckBoxWithAnim;
import com.tuya.smart.uispecs.component.dialog.IDialogListener;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSingleChooseBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.List;

public class SingleChooseDialogContent extends DialogContent {

    private RecyclerView recyclerView;
    private IDialogListener listener;
    private ChoiceAdapter adapter;

    private ContentTypeSingleChooseBean chooseBean;

    public SingleChooseDialogContent(Context context, ContentTypeSingleChooseBean chooseBean, IDialogListener listener) {
        super(context, R.layout.uipsecs_layout_family_dialog_content_list, null);
        this.chooseBean = chooseBean;
        this.listener = listener;
        initViews();
    }


    private void initViews() {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_text);
        recyclerView.setLayoutManager(new LinearLayoutManager(contextRef.get()));
        // The starting index comes from the bean; an index outside the array leaves every row
        // unchecked.
        adapter = new ChoiceAdapter(chooseBean.getItems(), chooseBean.getChooseItem(), contextRef.get());
        recyclerView.setAdapter(adapter);
    }

    class ChoiceAdapter extends RecyclerView.Adapter {
        private String[] items;
        /**
         * Parallel to items; at most one entry is true, the one at selected.
         */
        private boolean[] checked;
        private int selected;
        private Context context;

        /**
         * checked must exist before setSelected fills it.
         */
        public ChoiceAdapter(String[] items, int selected, Context context) {
            this.items = items;
            this.checked = new boolean[items.length];
            setSelected(selected);
            this.context = context;
        }

        /**
         * Clears every flag except the one at selected, so -1 or any out-of-range index clears
         * them all; it does not refresh the list, so callers call notifyDataSetChanged.
         */
        public void setSelected(int selected) {
            this.selected = selected;
            for (int i = 0; i < items.length; i++) {
                if (i == selected) {
                    checked[i] = true;
                } else {
                    checked[i] = false;
                }
            }
        }

        public int getSelected() {
            return selected;
        }

        /**
         * Each row view is inflated without a parent.
         */
        public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(View.inflate(context, R.layout.uipsecs_item_family_dialog_content_single_choice, null));
        }


        public void bindItem(final ItemHolder holder, final int position) {
            // The checkbox takes no clicks itself; the row container's click listener drives
            // selection.
            holder.checkBox.setClickable(false);
            holder.titleText.setText(items[position]);
            // Rows are recycled, so the unchecked look and description colour are reset before the
            // checked state is applied.
            holder.checkBox.setChecked(false, false);
            holder.titleText.setTextColor(context.getResources().getColor(R.color.uispecs_text_color_desc));
            if (checked[position]) {
                holder.checkBox.setChecked(true, false);
                holder.titleText.setTextColor(context.getResources().getColor(R.color.uispecs_text_color_title));
            }
            ClickUtils.setClickListener(holder.container, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row that is already selected does nothing.
                    if (selected != position) {
                        if (checked.length > position) {
                            // selected can be -1 after setValue finds no match, in which case
                            // there is no earlier flag to clear.
                            if (selected >= 0) {
                                checked[selected] = false;
                            }
                            checked[position] = true;
                            notifyDataSetChanged();
                            selected = position;
                            chooseBean.setChooseItem(selected);
                            // currentObject holds the index only when it differs from the bean's
                            // first value; choosing the first value again clears it to null.
                            if (chooseBean.getFirst() != (int) getValue()) {
                                chooseBean.setCurrentObject(getValue());
                            } else {
                                chooseBean.setCurrentObject(null);
                            }
                            // Reports the new index with the bean's position; other listener types
                            // are not told.
                            if (listener != null && listener instanceof FamilyDialogUtils.ConfirmReturnListener) {
                                ((FamilyDialogUtils.ConfirmReturnListener) listener).onValueChanged(chooseBean.getPosition(), getValue());
                            }
                        }
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return items.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ItemHolder) holder, position);
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public TextView titleText;
        public CheckBoxWithAnim checkBox;

        public ItemHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.rl);
            titleText = (TextView) itemView.findViewById(R.id.tv);
            checkBox = (CheckBoxWithAnim) itemView.findViewById(R.id.checkbox);
        }
    }


    @Override
    public Object getValue() {
        // Returns the adapter's index boxed as an Integer, -1 when setValue found no match.
        return adapter.getSelected();
    }

    @Override
    public void setValue(Object val, IDpParseBean iDpParseBean) {
        // val only gates the update; the index comes from the parse bean's current value within
        // its range list.
        if (val != null && iDpParseBean != null && iDpParseBean instanceof IEnumDpParseBean) {
            IEnumDpParseBean enumDpParseBean = (IEnumDpParseBean) iDpParseBean;
            List list = enumDpParseBean.getRangList();
            if (list != null) {
                // indexOf gives -1 when the current value is absent, which unchecks every row.
                int index = list.indexOf(enumDpParseBean.getCurDpValue());
                adapter.setSelected(index);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
