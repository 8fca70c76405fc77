/*
 * Adapter for MenuBean rows drawn in an AdaptiveItemView. A row's look depends on three things:
 * the bean's disable flag, whether its tag is in checkedTags, and its subtitle. A subtitle
 * starting with "RGB:" becomes a tinted image, and any other subtitle is shown as text. Child
 * views are looked up through ViewCache, which keeps a SparseArray in the row view's tag, so
 * findViewById runs once per id for each recycled row.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tuya.smart.scene.R;
import com.tuya.smart.uispecs.component.AdaptiveItemView;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

public class MenuListAdapter extends BaseAdapter {
    private List<MenuBean> items;
    private Context context;
    private AdaptiveItemView itemView;
    private List<String> checkedTags;

    public MenuListAdapter(Context context, ArrayList<MenuBean> items) {
        this.items = items;
        this.context = context;
        checkedTags = new ArrayList<>();
    }

    /**
     * Clears and refills the list given to the constructor, so whoever passed that list sees the
     * change; passing that same list here would empty it before addAll runs.
     */
    public void replaceItems(List<MenuBean> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Tags are only appended here; nothing in this class removes them.
     */
    public void addCheckedTags(List<String> check) {
        checkedTags.addAll(check);
    }

    public MenuBean getItemAt(int index) {
        return items.get(index);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // Rows are recycled, so the item's title, image visibility, alpha and arrow are reset
        // before the state for this bean is applied.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.scene_menu_list_item_adaptive, null);
        }
        itemView = ViewCache.findView(convertView, R.id.aiv_menu);
        View rightArrow = ViewCache.findView(convertView, R.id.iv_disable_action_right);
        rightArrow.setVisibility(View.GONE);
        MenuBean bean = getItemAt(i);
        itemView.setTitle(bean.getTitle());
        itemView.setImageVisible(false);
        itemView.setAlpha(1.0f);
        itemView.setArrowResource(R.drawable.uispecs_scene_grey_arrow);
        // For disabled rows the tag is parsed as a long. The one fixed tag value compared here
        // gets 0.4 alpha on the item and shows the separate right arrow. Any other disabled tag
        // fades the whole row to 0.2 with no arrow.
        if (bean.isDisable()) {
                if (Long.parseLong(bean.getTag()) == 12348) {
                    itemView.setAlpha(0.4f);
                    itemView.hideArrow();
                    rightArrow.setVisibility(View.VISIBLE);
                } else {
                    convertView.setAlpha(0.2f);
                    itemView.hideArrow();
                }
            } else {
                // For enabled rows, a checked tag hides the arrow and fades the row to 0.2, while
                // an unchecked row shows the arrow at full alpha.
                if (checkedTags.contains(bean.getTag())) {
                    itemView.hideArrow();
                } else {
                    itemView.showArrow();
                }
                convertView.setAlpha(checkedTags.contains(bean.getTag()) ? 0.2f : 1.0f);
            }

        if (!TextUtils.isEmpty(bean.getSubTitle())){
            String subTitle = bean.getSubTitle().toString();
            if (subTitle.startsWith("RGB:")){
                // Example: the subtitle "RGB:FF8800" splits into "" and "FF8800", and index 1 is
                // passed to ColorUtils.parseColorOrDefault to set the image's color filter.
                String rgb = subTitle.split("RGB:")[1];
                itemView.setImageVisible(true);
                itemView.setImgColorFilter(ColorUtils.parseColorOrDefault(rgb));
            }else {
                itemView.setImageVisible(false);
                itemView.setSubtitle(String.valueOf(bean.getSubTitle()));
            }

        }else {
            // A null or empty subtitle clears the text, so a recycled row shows none.
            itemView.setSubtitle("");
        }
        return convertView;
    }

    public static class ViewCache {
        public static <T extends View> T findView(View parentView, int viewId) {
            // The row's tag must hold only this cache, because any other tag object fails this
            // cast. A lookup that returns null is stored as null and retried on the next call,
            // since get returns null in both cases.
            SparseArray<View> viewHolder = (SparseArray<View>) parentView.getTag();
            if (viewHolder == null) {
                viewHolder = new SparseArray<View>();
                parentView.setTag(viewHolder);
            }
            View childView = viewHolder.get(viewId);
            if (childView == null) {
                childView = parentView.findViewById(viewId);
                viewHolder.put(viewId, childView);
            }
            return (T) childView;
        }
    }
}
