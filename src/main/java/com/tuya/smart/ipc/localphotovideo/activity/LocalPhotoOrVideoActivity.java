package com.tuya.smart.ipc.localphotovideo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.camera.base.R;
import com.tuya.smart.ipc.localphotovideo.bean.AlbumCatalogBean;
import com.tuya.smart.ipc.localphotovideo.bean.MediaBean;
import com.tuya.smart.ipc.localphotovideo.view.ILocalPhotoOrVideoView;

import java.io.File;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.LocalMediaPresenter;
import unnamed.ToastUtil2;

/**
 * 本地相册：直播面板保存的照片与录像，按天列出，选中后删除
 */
public class LocalPhotoOrVideoActivity extends BaseActivity implements ILocalPhotoOrVideoView {

    private LocalMediaPresenter presenter;
    private LinearLayout listView;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_local_album);
        listView = (LinearLayout) findViewById(R.id.camera_album_list);
        emptyView = findViewById(R.id.camera_album_empty);
        findViewById(R.id.camera_album_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter.hasSelectedMedia()) {
                    presenter.deleteSelected();
                } else {
                    ToastUtil2.showShortToast(LocalPhotoOrVideoActivity.this, getString(R.string.ipc_album_select_tip));
                }
            }
        });
        presenter = new LocalMediaPresenter(this, this, getIntent().getStringExtra("extra_camera_uuid"));
    }

    @Override
    public void showAlbums(List<AlbumCatalogBean> albums) {
        listView.removeAllViews();
        emptyView.setVisibility(albums.isEmpty() ? View.VISIBLE : View.GONE);
        for (AlbumCatalogBean album : albums) {
            TextView day = new TextView(this);
            day.setText(album.getDate());
            listView.addView(day);
            for (final MediaBean media : album.getMediaBeans()) {
                CheckBox item = new CheckBox(this);
                item.setText(new File(media.getPath()).getName());
                item.setChecked(media.isSelect());
                item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        media.setSelect(isChecked);
                    }
                });
                listView.addView(item);
            }
        }
    }

    @Override
    public void refreshAlbums(List<AlbumCatalogBean> albums) {
        showAlbums(albums);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
