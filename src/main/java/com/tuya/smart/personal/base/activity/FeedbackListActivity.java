package com.tuya.smart.personal.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.bean.FeedbackMsgBean;
import com.tuya.smart.personal.base.model.IFeedbackListView;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.FeedbackListPresenter;
import unnamed.FeedbackMsgAdapter;

/**
 * 一个反馈会话的消息（hdId / hdType），可继续追加反馈
 */
public class FeedbackListActivity extends BaseActivity implements IFeedbackListView {

    private FeedbackListPresenter mPresenter;
    private FeedbackMsgAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_feedback_list);
        initToolbar();
        String title = getIntent().getStringExtra("title");
        setTitle(title != null ? title : getString(R.string.feedback_list_title));
        setDisplayHomeAsUpEnabled();
        ListView listView = findViewById(R.id.lv_feedback_msg);
        mAdapter = new FeedbackMsgAdapter(this, new ArrayList<FeedbackMsgBean>());
        listView.setAdapter(mAdapter);
        mPresenter = new FeedbackListPresenter(this, this);
        findViewById(R.id.btn_feedback_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.openAddFeedback();
            }
        });
        mPresenter.refresh();
    }

    @Override
    public void updateFeedbackList(ArrayList<FeedbackMsgBean> list) {
        mAdapter.setMessages(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            mPresenter.onAddFeedbackResult(data, requestCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
