package com.tuya.smart.ipc.recognition.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.ipc.recognition.R;
import com.tuya.smart.ipc.recognition.bean.FaceServiceStatueBean;
import com.tuya.smart.ipc.recognition.view.IFaceDetectView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddFaceListDialog;
import unnamed.BaseActivity;
import unnamed.DeleteFaceDialog;
import unnamed.FaceDetectPresenter;
import unnamed.FaceItem;

/**
 * 人脸识别页（路由 camera_face_recognition，从摄像头设置进入）：家庭里认识的人脸，待确认的人脸数，
 * 选中后删除或合并；点人脸进入详情（改名、删除）；AI 服务状态页
 */
public class FaceRecognitionActivity extends BaseActivity implements IFaceDetectView {

    public static final int REQUEST_DETAIL = 201;

    private FaceDetectPresenter presenter;
    private String devId;
    private LinearLayout faceList;
    private TextView emptyView;
    private TextView unconfirmedView;
    private TextView serviceView;
    private TextView editView;
    private View editBar;
    private List<FaceItem> faces = new ArrayList<>();
    private boolean editMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_face_recognition);
        setTitle(getString(R.string.ipc_ai_fr));
        devId = getIntent().getStringExtra("extra_camera_uuid");
        faceList = (LinearLayout) findViewById(R.id.face_list);
        emptyView = (TextView) findViewById(R.id.face_empty);
        unconfirmedView = (TextView) findViewById(R.id.face_unconfirmed);
        serviceView = (TextView) findViewById(R.id.face_service);
        editView = (TextView) findViewById(R.id.face_edit);
        editBar = findViewById(R.id.face_edit_bar);
        unconfirmedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openAddFace(FaceRecognitionActivity.this);
            }
        });
        serviceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FaceRecognitionActivity.this, FaceServiceActivity.class);
                intent.putExtra("extra_camera_uuid", devId);
                startActivity(intent);
            }
        });
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditMode(!editMode);
            }
        });
        findViewById(R.id.face_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DeleteFaceDialog(FaceRecognitionActivity.this, R.style.face_detect_dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.removeFaces(faces);
                        setEditMode(false);
                    }
                }).show();
            }
        });
        findViewById(R.id.face_merge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submitFaces(faces);
            }
        });
        presenter = new FaceDetectPresenter(this, this, this, devId);
        presenter.loadFaces();
        presenter.loadFaceCount();
        presenter.loadServiceStatus();
    }

    private void setEditMode(boolean on) {
        editMode = on;
        editView.setText(on ? R.string.face_done : R.string.face_edit);
        editBar.setVisibility(on ? View.VISIBLE : View.GONE);
        if (!on) {
            for (FaceItem face : faces) {
                face.setSelected(false);
            }
        }
        showFaces(faces);
    }

    private void showFaces(List<FaceItem> list) {
        faces = list == null ? new ArrayList<FaceItem>() : list;
        faceList.removeAllViews();
        emptyView.setVisibility(faces.isEmpty() ? View.VISIBLE : View.GONE);
        for (final FaceItem face : faces) {
            final TextView item = new TextView(this);
            item.setText(editMode && face.isSelected() ? "\u2713 " + face.getName() : face.getName());
            item.setPadding(32, 24, 32, 24);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editMode) {
                        face.setSelected(!face.isSelected());
                        showFaces(faces);
                    } else {
                        openDetail(face);
                    }
                }
            });
            faceList.addView(item);
        }
    }

    private void openDetail(FaceItem face) {
        Intent intent = new Intent(this, FaceDetailActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        intent.putExtra("face", face);
        startActivityForResult(intent, REQUEST_DETAIL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 添加页（200）或详情页回来：重新加载
        if (resultCode == RESULT_OK) {
            presenter.refreshFaces();
            presenter.loadFaceCount();
        }
    }

    @Override
    public void showUnconfirmedCount(int count) {
        unconfirmedView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        unconfirmedView.setText(getString(R.string.ipc_ai_fr_message_content, String.valueOf(count)));
        if (count > 0) {
            new AddFaceListDialog(this, R.style.face_detect_dialog, getResources().getDisplayMetrics().widthPixels, count,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.openAddFace(FaceRecognitionActivity.this);
                        }
                    }).show();
        }
    }

    @Override
    public void showKnownFaces(List<FaceItem> list) {
        showFaces(list);
    }

    @Override
    public void showServiceStatus(FaceServiceStatueBean bean) {
        serviceView.setText(bean != null ? R.string.face_service_available : R.string.face_service_on);
    }

    @Override
    public void onMergeSuccess() {
        // 合并成功
        setEditMode(false);
        presenter.refreshFaces();
    }

    @Override
    public void showRefreshedFaces(List<FaceItem> list) {
        showFaces(list);
    }

    @Override
    public void showRemainingFaces(List<FaceItem> list) {
        showFaces(list);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
