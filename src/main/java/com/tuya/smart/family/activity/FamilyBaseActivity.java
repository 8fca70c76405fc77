package com.tuya.smart.family.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import unnamed.BaseActivity;

/**
 * 家庭模块页面基类：竖排的内容区，按行放文字、输入框和按钮
 */
public class FamilyBaseActivity extends BaseActivity {
    protected LinearLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scrollView = new ScrollView(this);
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        scrollView.addView(content);
        setContentView(scrollView);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    protected TextView addText(LinearLayout parent, CharSequence text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setPadding(0, 12, 0, 12);
        parent.addView(textView);
        return textView;
    }

    protected EditText addEdit(LinearLayout parent, String hint, String value) {
        EditText editText = new EditText(this);
        editText.setHint(hint);
        editText.setText(value);
        parent.addView(editText);
        return editText;
    }

    protected Button addButton(LinearLayout parent, CharSequence text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        parent.addView(button);
        return button;
    }

    protected LinearLayout addSection() {
        LinearLayout section = new LinearLayout(this);
        section.setOrientation(LinearLayout.VERTICAL);
        content.addView(section);
        return section;
    }
}
