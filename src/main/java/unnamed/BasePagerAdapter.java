package unnamed;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.Spanned;

/**
 * 对话框分页的适配器：每页有标题、iconfont 图标或图片图标
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    public abstract Spanned getIconFont(int position);

    public abstract Uri getIconUri(int position);
}
