package com.tuya.smart.personal.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.model.IAddFeedbackView;

import unnamed.AddFeedbackPresenter;
import unnamed.BaseActivity;

/**
 * 写反馈（路由 add_feedback）：内容，提交
 */
public class AddFeedbackActivity extends BaseActivity implements IAddFeedbackView {

    private AddFeedbackPresenter mPresenter;
    private EditText mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_add_feedback);
        initToolbar();
        setTitle(getString(R.string.feedback_add));
        setDisplayHomeAsUpEnabled();
        mContent = findViewById(R.id.et_feedback_content);
        mPresenter = new AddFeedbackPresenter(this, this);
        findViewById(R.id.btn_feedback_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.submitFeedback();
            }
        });
    }

    @Override
    public String getFeedbackContent() {
        return mContent.getText().toString();
    }

    @Override
    public String getFeedbackImageContent() {
        // 这里不选图片
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
