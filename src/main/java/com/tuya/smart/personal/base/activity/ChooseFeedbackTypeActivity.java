package com.tuya.smart.personal.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.bean.FeedbackTypeViewBean;
import com.tuya.smart.personal.base.model.IChooseFeedbackTypeView;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.ChooseFeedbackTypePresenter;
import unnamed.FeedbackTypeAdapter;

/**
 * 选择反馈类型，选中条目后写反馈
 */
public class ChooseFeedbackTypeActivity extends BaseActivity implements IChooseFeedbackTypeView {

    private ChooseFeedbackTypePresenter mPresenter;
    private FeedbackTypeAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_choose_feedback_type);
        initToolbar();
        setTitle(getString(R.string.feedback_choose_type));
        setDisplayHomeAsUpEnabled();
        mPresenter = new ChooseFeedbackTypePresenter(this, this);
        ListView listView = findViewById(R.id.lv_feedback_type);
        mAdapter = new FeedbackTypeAdapter(this, new ArrayList<FeedbackTypeViewBean>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPresenter.onTypeSelected(position);
            }
        });
        mPresenter.loadTypes();
    }

    @Override
    public void showFeedbackTypes(ArrayList<FeedbackTypeViewBean> list) {
        mAdapter.setTypes(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
