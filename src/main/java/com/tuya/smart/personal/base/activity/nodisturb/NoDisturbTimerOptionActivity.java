package com.tuya.smart.personal.base.activity.nodisturb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tuya.smart.personal.R;

import unnamed.BaseActivity;

/**
 * 选择重复的日子：输入、输出都是周日起的 7 位 0/1
 */
public class NoDisturbTimerOptionActivity extends BaseActivity {

    private ListView mListView;

    static String[] dayNames(Context context) {
        return context.getResources().getStringArray(R.array.ty_dnd_week_days);
    }

    static String daysText(Context context, String days) {
        String[] names = dayNames(context);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < names.length && i < days.length(); i++) {
            if (days.charAt(i) == '1') {
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(names[i]);
            }
        }
        return text.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_nodisturb_choose);
        initToolbar();
        setTitle(getString(R.string.ty_message_dnd_repeat));
        setDisplayHomeAsUpEnabled();
        mListView = findViewById(R.id.lv_dnd_choose);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, dayNames(this)));
        String days = getIntent().getStringExtra("extra_choose_day_mode");
        for (int i = 0; days != null && i < days.length() && i < 7; i++) {
            mListView.setItemChecked(i, days.charAt(i) == '1');
        }
        findViewById(R.id.btn_dnd_choose_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder result = new StringBuilder();
                for (int i = 0; i < 7; i++) {
                    result.append(mListView.isItemChecked(i) ? '1' : '0');
                }
                setResult(RESULT_OK, new Intent().putExtra("extra_choose_day", result.toString()));
                finish();
            }
        });
    }
}
