/*
 * ArrayAdapter that lists city entries under optional section headers. setContacts sorts the list,
 * gives the same order to the ContactSectionIndexer and loads it into the adapter. getView
 * inflates or reuses a row, and bindView shows the section title only on rows the indexer marks as
 * a section start, unless hideSection is set. Adapter positions are passed straight to the
 * indexer, so both must hold the same sorted list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.contact.ContactItemInterface;
import com.tuyasmart.stencil.bean.PlaceFacadeBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityListAdapter extends ArrayAdapter<ContactItemInterface> {
    private boolean hideSection = false;
    /**
     * Created with an empty list so the field is non-null before setContacts runs.
     */
    private ContactSectionIndexer sectionIndexer = null;
    private int layoutResId;
    /**
     * These two fields are reassigned on every bindView call, so they hold only the views of the
     * row bound last.
     */
    TextView sectionView;
    TextView cityNameView;

    public CityListAdapter(Context context, int resource) {
        super(context, resource);
        this.layoutResId = resource;
        sectionIndexer = new ContactSectionIndexer(new ArrayList<>());
    }

    public void bindView(View view, ContactItemInterface entity, int index) {
        sectionView = (TextView) view.findViewById(R.id.sectionTextView);
        cityNameView = (TextView) view.findViewById(com.tuya.smart.scene.R.id.tv_city_name);
        // Entries of any other type leave a reused row showing whatever it displayed before.
        if (entity instanceof PlaceFacadeBean) {
            PlaceFacadeBean item = (PlaceFacadeBean) entity;
            //set section
            if (hideSection) {
                sectionView.setVisibility(View.GONE);
            } else {
                if (sectionIndexer.isSectionStart(index)) {
                    String sectionName = sectionIndexer.getSectionTitle(entity.getItemForIndex());
                    sectionView.setText(sectionName);
                    sectionView.setVisibility(View.VISIBLE);
                } else {
                    sectionView.setVisibility(View.GONE);
                }
            }
            cityNameView.setText(item.getCity());
        }
    }

    public void setContacts(List<ContactItemInterface> contacts) {
        // Sorts the caller's list in place before both the indexer and the adapter take it.
        Collections.sort(contacts, new ContactItemComparator());
        sectionIndexer.setItems(contacts);
        clear();
        addAll(contacts);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactItemInterface item = getItem(position);
        LinearLayout itemView = null;
        // Reused rows are cast to LinearLayout, which matches the wrapper created here.
        if (convertView == null) {
            itemView = new LinearLayout(getContext());
            String inflater = Context.LAYOUT_INFLATER_SERVICE;
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(inflater);
            vi.inflate(layoutResId, itemView, true);
        } else {
            itemView = (LinearLayout) convertView;
        }
        bindView(itemView, item, position);
        return itemView;
    }

    /**
     * The value is only stored; rows already on screen change on their next bind.
     */
    public void setHideSection(boolean hideSection) {
        this.hideSection = hideSection;
    }
}
