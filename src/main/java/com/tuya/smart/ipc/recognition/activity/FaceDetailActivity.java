package com.tuya.smart.ipc.recognition.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tuya.smart.ipc.recognition.R;
import com.tuya.smart.ipc.recognition.adapter.FaceDetailChildAdapter;
import com.tuya.smart.ipc.recognition.bean.FaceDetailCatalogBean;
import com.tuya.smart.ipc.recognition.bean.FaceRecordAllBean;
import com.tuya.smart.ipc.recognition.view.IFaceDetailView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.DeleteFaceDialog;
import unnamed.FaceDetailCatalogAdapter;
import unnamed.FaceDetailPresenter;
import unnamed.FaceItem;

/**
 * 人脸详情页：名字（可改）、按天的识别记录，删除这个人脸；改名或删除后返回 RESULT_OK
 */
public class FaceDetailActivity extends BaseActivity implements IFaceDetailView {

    private FaceDetailPresenter presenter;
    private FaceItem face;
    private TextView nameView;
    private TextView emptyView;
    private RecyclerView records;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_face_detail);
        face = (FaceItem) getIntent().getSerializableExtra("face");
        nameView = (TextView) findViewById(R.id.face_detail_name);
        emptyView = (TextView) findViewById(R.id.face_detail_empty);
        records = (RecyclerView) findViewById(R.id.face_detail_records);
        records.setLayoutManager(new LinearLayoutManager(this));
        nameView.setText(face.getName());
        setTitle(face.getName());
        findViewById(R.id.face_detail_rename).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRenameDialog();
            }
        });
        findViewById(R.id.face_detail_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DeleteFaceDialog(FaceDetailActivity.this, R.style.face_detect_dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.deleteRecord(face.getId());
                        setResult(RESULT_OK);
                        finish();
                    }
                }).show();
            }
        });
        presenter = new FaceDetailPresenter(this, this, getIntent().getStringExtra("extra_camera_uuid"), face);
        presenter.setName(face.getName());
        presenter.loadFaceRecords();
    }

    private void showRenameDialog() {
        final EditText input = new EditText(this);
        input.setId(R.id.face_rename_input);
        input.setText(nameView.getText());
        new AlertDialog.Builder(this)
                .setTitle(R.string.face_rename)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.renameFace(input.getText().toString(), face.getId());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void showCatalog(List<FaceDetailCatalogBean> catalog) {
        emptyView.setVisibility(catalog.isEmpty() ? View.VISIBLE : View.GONE);
        records.setAdapter(new FaceDetailCatalogAdapter(this, new ArrayList<>(catalog), new FaceDetailChildAdapter.OnClickListener() {
            @Override
            public void onClick(FaceRecordAllBean bean, int position) {
                presenter.openRecordDetail(FaceDetailActivity.this, bean, position);
            }
        }));
    }

    @Override
    public void showRecordCatalog(List<FaceDetailCatalogBean> catalog) {
        showCatalog(catalog);
    }

    @Override
    public void showMoreRecordCatalog(List<FaceDetailCatalogBean> catalog) {
        showCatalog(catalog);
    }

    @Override
    public void onRenamed(String name) {
        // 改名成功
        nameView.setText(name);
        setTitle(name);
        presenter.setName(name);
        setResult(RESULT_OK);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
