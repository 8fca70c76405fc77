package com.tuya.smart.deviceconfig.guide.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.guide.bean.DeviceConfigGuideBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.DeviceConfigGuideFragment;
import unnamed.TabFragmentPagerAdapter;

/**
 * 新交互配网引导页：目录页传来的引导（guide_data）每条一页，看过后不再弹出
 */
public class DeviceConfigGuideSecondActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_activity_guide_second);
        List<Fragment> pages = new ArrayList<>();
        for (DeviceConfigGuideBean guide : JSONObject.parseArray(getIntent().getStringExtra("guide_data"), DeviceConfigGuideBean.class)) {
            pages.add(DeviceConfigGuideFragment.newInstance(guide.getTitle(), guide.getImage(), guide.getContent()));
        }
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(pages);
        ((ViewPager) findViewById(R.id.vp_config_guide)).setAdapter(adapter);
        findViewById(R.id.tv_config_guide_ok).setOnClickListener(v -> finish());
        StorageHelper.setBooleanValue("guide_second", true);
    }
}
