package com.tuya.smart.personal.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.bean.FeedbackTalkBean;
import com.tuya.smart.personal.base.model.IFeedbackView;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.FeedbackPresenter2;
import unnamed.FeedbackTalkAdapter;

/**
 * 帮助与反馈（路由 helpAndFeedBack）：我的反馈会话，新增反馈
 */
public class FeedbackActivity extends BaseActivity implements IFeedbackView {

    private FeedbackPresenter2 mPresenter;
    private FeedbackTalkAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_feedback);
        initToolbar();
        setTitle(getString(R.string.help_and_feedback));
        setDisplayHomeAsUpEnabled();
        mPresenter = new FeedbackPresenter2(this, this);
        ListView listView = findViewById(R.id.lv_feedback_talk);
        mAdapter = new FeedbackTalkAdapter(this, new ArrayList<FeedbackTalkBean>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPresenter.onItemClick(position);
            }
        });
        findViewById(R.id.btn_feedback_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.openChooseType();
            }
        });
        mPresenter.refresh();
    }

    @Override
    public void showFeedbackTalks(ArrayList<FeedbackTalkBean> list) {
        mAdapter.setTalks(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
