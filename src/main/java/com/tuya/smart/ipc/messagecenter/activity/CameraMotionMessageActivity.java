package com.tuya.smart.ipc.messagecenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tuya.smart.ipc.messagecenter.R;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;
import com.tuya.smart.ipc.messagecenter.model.IMoreMotionPanelModel;
import com.tuya.smart.ipc.messagecenter.view.IMoreMotionView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.BaseActivity;
import unnamed.LoadingDialog2;
import unnamed.MotionMessagePresenter;

/**
 * 摄像头的报警消息（路由 camera_message_panel，extra_camera_uuid）：本月有消息的日期，某天的消息，编辑时选择、删除
 */
public class CameraMotionMessageActivity extends BaseActivity implements IMoreMotionView {

    private MotionMessagePresenter presenter;
    private final List<CameraMessageBean> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private LinearLayout daysLayout;
    private TextView emptyView;
    private TextView countView;
    private View editBar;
    private String monthKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_motion_message);
        String devId = getIntent().getStringExtra("extra_camera_uuid");
        presenter = new MotionMessagePresenter(this, getIntent(), devId, this);

        daysLayout = (LinearLayout) findViewById(R.id.motion_message_days);
        emptyView = (TextView) findViewById(R.id.motion_message_empty);
        countView = (TextView) findViewById(R.id.motion_message_count);
        editBar = findViewById(R.id.motion_message_edit_bar);
        ListView listView = (ListView) findViewById(R.id.motion_message_list);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CameraMessageBean bean = messages.get(position);
                if (presenter.getEditMode().getState() > 0) {
                    presenter.selectMessage(bean);
                } else {
                    presenter.openMessageMedia(bean);
                }
            }
        });
        findViewById(R.id.motion_message_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter.getEditMode() == IMoreMotionPanelModel.EditMode.UN_EDIT) {
                    presenter.setEditMode(IMoreMotionPanelModel.EditMode.EDIT);
                    showEditState(true);
                } else {
                    presenter.setEditMode(IMoreMotionPanelModel.EditMode.UN_EDIT);
                }
            }
        });
        findViewById(R.id.motion_message_select_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setEditMode(IMoreMotionPanelModel.EditMode.SELECT_ALL);
            }
        });
        findViewById(R.id.motion_message_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.deleteSelected();
            }
        });

        // 本月有消息的日期与今天的消息
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) + 1;
        monthKey = String.format(Locale.US, "%04d%02d", year, month);
        presenter.loadMessages(year, month);
        presenter.selectToday();
    }

    @Override
    public void updateCalendar(Map<String, List<String>> monthDays) {
        daysLayout.removeAllViews();
        List<String> days = monthDays.get(monthKey);
        if (days == null) {
            return;
        }
        for (final String day : days) {
            addChoice(daysLayout, day).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.setDate(monthKey + day);
                }
            });
        }
    }

    // 一行里的一个可点选项（日期、消息分类）
    private TextView addChoice(LinearLayout row, String text) {
        TextView choice = new TextView(this);
        choice.setText(text);
        choice.setPadding(24, 12, 24, 12);
        row.addView(choice);
        return choice;
    }

    @Override
    public void showEmptyCalendar() {
        daysLayout.removeAllViews();
    }

    @Override
    public void gotoActivity(Intent intent) {
        // 只有图片、视频附件有页面
        if (intent.getComponent() != null) {
            startActivity(intent);
        }
    }

    @Override
    public void showEditState(boolean edit) {
        editBar.setVisibility(edit ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateMessageList(List<CameraMessageBean> list) {
        messages.clear();
        messages.addAll(list);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateSelectedCount(int count) {
        countView.setText(getString(R.string.camera_message_selected_count, count));
    }

    @Override
    public void showLoading() {
        LoadingDialog2.show(this, R.string.camera_message_deleting);
    }

    @Override
    public void hideLoading() {
        LoadingDialog2.dismiss();
    }

    // 消息分类：点一个只看这类消息
    @Override
    public void showItems(List<CameraMessageClassifyBean> items) {
        LinearLayout tags = (LinearLayout) findViewById(R.id.motion_message_tags);
        tags.removeAllViews();
        for (final CameraMessageClassifyBean item : items) {
            addChoice(tags, item.getDescribe()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.setClassify(item);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    private class MessageAdapter extends BaseAdapter {

        private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            }
            CameraMessageBean bean = messages.get(position);
            String text = timeFormat.format(new Date(bean.getTime() * 1000L)) + "  " + bean.getMsgTitle();
            if (presenter.getEditMode().getState() > 0) {
                text = (bean.isDelete() ? "[x] " : "[ ] ") + text;
            }
            ((TextView) convertView).setText(text);
            return convertView;
        }
    }
}
