/*
 * Feeds a tab pager with one message fragment per container bean and supplies each tab's icon as a
 * resource URI. setItems replaces the whole list, and getCount, getItem and getIconUri all index
 * into it, so positions must be within its size.
 */
package unnamed;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Spanned;

import com.tuya.smart.personal.base.bean.MessageContainerBean;
import com.tuya.smart.uispecs.component.tab.ITabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageTabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter implements ITabPagerAdapter {

    /**
     * Starts empty, so the pager shows no pages until setItems is called.
     */
    private List<MessageContainerBean> items = new ArrayList<>();

    public MessageTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setItems(List<MessageContainerBean> messageContainerBeans) {
        // Keeps the caller's list reference and sends no change notification.
        items = messageContainerBeans;
    }

    public List<MessageContainerBean> getItems() {
        return items;
    }

    @Override
    public Fragment getItem(int position) {
        MessageContainerBean bean = items.get(position);
        // Each page gets a new fragment built from the bean's fragment tag, title and red dot
        // flag.
        return MessageFragment.newInstance(bean.getFragmentTag(), bean.getTitle(), bean.isShowRedDot());
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Uri getIconUri(int position) {
        MessageContainerBean bean = items.get(position);
        return Uri.parse("res:///" + bean.getImgRes());
    }

    @Override
    public Spanned getSubtitle(int position) {
        return null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The title is null too, so each tab is described only by its icon URI.
        return null;
    }
}
