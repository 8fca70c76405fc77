package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.uispecs.R;

/**
 * ViewPager 上方的 tab 条：每页一个标题，点标题切到那一页，当前页的标题选中
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private LinearLayout tabsContainer;
    private ViewPager pager;
    private boolean allCaps = true;
    private boolean indicatorWidthFollowText;
    private boolean allTabTextBold;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer);
    }

    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
    }

    public void setTabIndicatorWidthFollowText(boolean followText) {
        this.indicatorWidthFollowText = followText;
    }

    public void setAllTabTextBold(boolean bold) {
        this.allTabTextBold = bold;
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateSelection();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        notifyDataSetChanged();
    }

    /** 按 adapter 的标题重建 tab */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            CharSequence title = pager.getAdapter().getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : (allCaps ? title.toString().toUpperCase() : title));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(getResources().getColorStateList(R.color.uispecs_tab_text));
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            if (allTabTextBold) {
                tab.setTypeface(Typeface.DEFAULT_BOLD);
            }
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                    updateSelection();
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    indicatorWidthFollowText ? LinearLayout.LayoutParams.WRAP_CONTENT : 0,
                    LinearLayout.LayoutParams.MATCH_PARENT, indicatorWidthFollowText ? 0 : 1));
        }
        updateSelection();
    }

    private void updateSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setSelected(i == pager.getCurrentItem());
        }
    }
}
