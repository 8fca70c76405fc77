package com.tuya.smart.ipc.recognition.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.camera.uiview.view.ProgressLine;
import com.tuya.smart.ipc.recognition.R;
import com.tuya.smart.ipc.recognition.view.IFaceAddView;
import com.tuya.smart.ipc.recognition.widget.AddFaceItemViewPager;

import unnamed.BaseActivity;
import unnamed.FaceAddPresenter;
import unnamed.ToastUtil2;

/**
 * 添加人脸页：摄像头拍到的人脸逐张“添加”或“忽略”；处理过后返回 RESULT_OK
 */
public class FaceRecognitionAddFaceActivity extends BaseActivity implements IFaceAddView {

    private FaceAddPresenter presenter;
    private AddFaceItemViewPager pager;
    private ProgressLine progressLine;
    private TextView progressText;
    private TextView emptyView;
    private View buttons;
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_face_add);
        setTitle(getString(R.string.face_add_title));
        pager = (AddFaceItemViewPager) findViewById(R.id.face_add_pager);
        progressLine = (ProgressLine) findViewById(R.id.face_add_progress);
        progressText = (TextView) findViewById(R.id.face_add_index);
        emptyView = (TextView) findViewById(R.id.face_add_empty);
        buttons = findViewById(R.id.face_add_buttons);
        findViewById(R.id.face_add_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.handleAddRequest(true);
            }
        });
        findViewById(R.id.face_add_ignore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.handleAddRequest(false);
            }
        });
        presenter = new FaceAddPresenter(this, this);
        presenter.loadFaceList();
    }

    @Override
    public void updateProgress(int count, int index) {
        this.count = count;
        if (count == 0) {
            showEmpty();
            return;
        }
        progressText.setText(index + "/" + count);
    }

    @Override
    public void showFailure() {
        ToastUtil2.showToast(this, getString(R.string.face_failed));
    }

    @Override
    public void onFaceListLoaded() {
        presenter.bindViewPager(pager, progressLine);
    }

    @Override
    public void onFaceHandled() {
        setResult(RESULT_OK);
        int next = pager.getCurrentItem() + 1;
        if (next < count) {
            pager.setCurrentItem(next);
        } else {
            finish();
        }
    }

    @Override
    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        pager.setVisibility(View.GONE);
        buttons.setVisibility(View.GONE);
        progressText.setText("");
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
