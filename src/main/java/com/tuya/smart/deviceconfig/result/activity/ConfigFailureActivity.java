package com.tuya.smart.deviceconfig.result.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.result.view.IConfigFailureView;
import com.tuya.smart.deviceconfig.result.view.IFeedbackView;
import com.tuya.smart.deviceconfig.viewutil.FeedbackDialogView;

import unnamed.ConfigFailurePresenter;
import unnamed.FeedbackPresenter;
import unnamed.ToastUtil2;

/**
 * 配网失败页：打开对应配网方式的帮助网页（CONFIG_WAY 0 = EZ，1 = AP，见 ConfigProgressFragment.goToFailure），
 * 底部可提交失败反馈
 */
public class ConfigFailureActivity extends ConfigDeviceWebViewActivity implements IConfigFailureView, IFeedbackView {

    private ConfigFailurePresenter failurePresenter;
    private FeedbackPresenter feedbackPresenter;
    // 失败反馈用的配网方式：ConfigFailurePresenter / FeedbackInteractorImpl 里 1 = EZ，0 = AP
    private int feedbackType;
    private Dialog feedbackDialog;
    private FeedbackDialogView feedbackDialogView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int way = getIntent().getIntExtra("CONFIG_WAY", 0);
        feedbackType = way == 1 ? 0 : 1;
        failurePresenter = new ConfigFailurePresenter(this);
        feedbackPresenter = new FeedbackPresenter(this);
        String url = getIntent().getStringExtra(way == 1 ? "AP_HELP_URL" : "EZ_HELP_URL");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            // 没带地址：用所选品类的帮助地址
            failurePresenter.loadConfigInfo(feedbackType);
        }
        TextView feedback = new TextView(this);
        feedback.setId(R.id.tv_config_feedback);
        feedback.setText(R.string.config_feedback_entry);
        feedback.setGravity(Gravity.CENTER);
        feedback.setPadding(0, 32, 0, 32);
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                failurePresenter.reportFailure(getString(R.string.config_feedback_title),
                        getString(R.string.config_failure_title));
            }
        });
        addContentView(feedback, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    public void openHelpPage(String helpUrl) {
        if (!TextUtils.isEmpty(helpUrl)) {
            webView.loadUrl(helpUrl);
        }
    }

    @Override
    public void showFeedbackDialog(String configInfo, final String failureName) {
        final String[] options = getResources().getStringArray(R.array.config_feedback_options);
        feedbackDialogView = new FeedbackDialogView(this, configInfo, options, new boolean[options.length]);
        feedbackDialogView.setHint(getString(R.string.feedback_content_hint));
        feedbackDialog = new Dialog(this);
        feedbackDialog.setContentView(feedbackDialogView.getView());
        feedbackDialogView.setCloseClickListener(new FeedbackDialogView.CloseClickListener() {
            @Override
            public void onClose() {
                closeFeedback();
            }
        });
        feedbackDialogView.setCommitClickListener(new FeedbackDialogView.CommitClickListener() {
            @Override
            public void onCommit(boolean[] related, String choice) {
                feedbackPresenter.submitFeedback(feedbackType, failureName, options, related, choice);
            }
        });
        feedbackDialog.show();
    }

    @Override
    public void onFeedbackSuccess() {
        closeFeedback();
        ToastUtil2.showShortToast(this, getString(R.string.feedback_success_result));
    }

    @Override
    public void onFeedbackFailure() {
        ToastUtil2.showShortToast(this, getString(R.string.config_feedback_failed));
    }

    private void closeFeedback() {
        if (feedbackDialog != null) {
            feedbackDialog.dismiss();
            feedbackDialog = null;
        }
        if (feedbackDialogView != null) {
            feedbackDialogView.release();
            feedbackDialogView = null;
        }
    }

    @Override
    protected void onDestroy() {
        closeFeedback();
        super.onDestroy();
    }

    public static void start(Activity activity, int configWay, String ezHelpUrl, String apHelpUrl) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ConfigFailureActivity.class);
        intent.putExtra("CONFIG_WAY", configWay);
        intent.putExtra("AP_HELP_URL", apHelpUrl);
        intent.putExtra("EZ_HELP_URL", ezHelpUrl);
        activity.startActivity(intent);
    }
}
