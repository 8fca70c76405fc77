package com.tuya.smart.personal.base.activity.message;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.bean.MessageContainerBean;
import com.tuya.smart.personal.base.lifecycle.repository.MessageContainerRepository;

import java.util.List;

import unnamed.CompleteEditEvent;
import unnamed.EditableActivity;
import unnamed.MessageContainerRepositoryImpl;
import unnamed.MessageSyncEvent;
import unnamed.MessageTabPagerAdapter;
import unnamed.ResultCallback;

/**
 * 消息中心（路由 messageCenter）：报警、家庭、通知三个标签页，有未读的标签带红点；
 * 列表编辑时标题栏显示选中条数和“完成”
 */
public class MessageCenterActivity extends EditableActivity {

    private final MessageContainerRepository repository = new MessageContainerRepositoryImpl();
    private MessageTabPagerAdapter adapter;
    private ViewPager viewPager;
    private LinearLayout tabsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_message_center);
        initToolbar();
        setTitle(R.string.message_center);
        setupMenuClick();
        viewPager = findViewById(R.id.vp_message);
        tabsView = findViewById(R.id.ll_message_tabs);
        adapter = new MessageTabPagerAdapter(getSupportFragmentManager());
        adapter.setItems(repository.buildContainers(this));
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                showTabs();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        showTabs();
        loadTabs();
    }

    // 未读标记从云端取回后刷新红点
    private void loadTabs() {
        repository.loadContainers(this, new ResultCallback<List<MessageContainerBean>>() {
            @Override
            public void setValue(List<MessageContainerBean> value) {
                adapter.setItems(value);
                showTabs();
            }
        });
    }

    private void showTabs() {
        tabsView.removeAllViews();
        List<MessageContainerBean> items = adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            MessageContainerBean bean = items.get(i);
            TextView tab = new TextView(this);
            tab.setText(bean.isShowRedDot() ? bean.getTitle() + " \u2022" : bean.getTitle());
            tab.setContentDescription(bean.getContentDesc());
            tab.setGravity(android.view.Gravity.CENTER);
            tab.setSelected(i == viewPager.getCurrentItem());
            tab.setTextColor(getResources().getColor(i == viewPager.getCurrentItem() ? R.color.primary_button_bg_color : R.color.uispecs_text_color_title_second));
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabsView.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    /** 标签页里已读或删除后，重新取红点 */
    public void onEvent(MessageSyncEvent event) {
        loadTabs();
    }

    @Override
    protected void refreshEditMode() {
        enterEditMode(true);
    }

    public void onEvent(CompleteEditEvent event) {
        setTitle(R.string.message_center);
        enterEditMode(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        repository.destroy();
    }
}
