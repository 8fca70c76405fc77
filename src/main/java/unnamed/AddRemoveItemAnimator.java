package unnamed;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * 对话列表的增删动画，时长由页面设置
 */
public class AddRemoveItemAnimator extends DefaultItemAnimator {
}
