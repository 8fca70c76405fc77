package com.tuya.smart.uispecs.component.tab;

import android.net.Uri;
import android.text.Spanned;

/**
 * 带图标和副标题的标签页适配器
 */
public interface ITabPagerAdapter {

    Uri getIconUri(int position);

    Spanned getSubtitle(int position);
}
