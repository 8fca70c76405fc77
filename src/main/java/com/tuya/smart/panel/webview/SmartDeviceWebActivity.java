package com.tuya.smart.panel.webview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.panel.R;
import com.tuya.smart.panel.webview.view.ISmartDeviceView;
import com.tuyasmart.stencil.bean.GWDetailMenuBean;
import com.tuyasmart.stencil.component.webview.BrowserHybridWebView;

import java.io.File;
import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.JsEventSender;
import unnamed.SmartDevicePresenter;

/**
 * H5 面板页（路由 panel_h5）：加载设备面板的 index.html，没有下载到时加载 assets 里自带的面板页；
 * 页面经 TYSmart / TYNetwork 插件控制设备
 */
public class SmartDeviceWebActivity extends BaseActivity implements ISmartDeviceView {

    static final String ASSET_PANEL = "file:///android_asset/panel_h5/index.html";

    private View titleBar;
    private TextView titleView;
    private TextView leftView;
    private TextView menuView;
    private BrowserHybridWebView webView;
    private SmartDevicePresenter presenter;
    private ArrayList<GWDetailMenuBean> menuList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_h5_activity);
        titleBar = findViewById(R.id.h5_title_bar);
        titleView = (TextView) findViewById(R.id.h5_title);
        leftView = (TextView) findViewById(R.id.h5_left);
        menuView = (TextView) findViewById(R.id.h5_menu);
        webView = (BrowserHybridWebView) findViewById(R.id.h5_web_view);
        titleView.setText(getIntent().getStringExtra("Title"));
        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuClick();
            }
        });
        presenter = new SmartDevicePresenter(this, this);
        webView.loadUrl(panelUrl(getIntent().getStringExtra("Uri")));
    }

    /**
     * 设备面板的本地文件不存在时用自带的面板页
     */
    static String panelUrl(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return ASSET_PANEL;
        }
        if (uri.startsWith("file://") && !new File(Uri.parse(uri).getPath()).exists()) {
            return ASSET_PANEL;
        }
        return uri;
    }

    private void onMenuClick() {
        if (menuList == null || menuList.isEmpty()) {
            presenter.gotoPanelMore(this);
            return;
        }
        String[] items = new String[menuList.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = menuList.get(i).getText();
        }
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JsEventSender.send(webView, menuList.get(which).getAction(), "{}");
            }
        }).show();
    }

    @Override
    public String getPanelName() {
        return titleView.getText().toString();
    }

    @Override
    public BrowserHybridWebView getPanelContext() {
        return webView;
    }

    @Override
    public void postMessage(String title) {
        titleView.setText(title);
    }

    @Override
    public void notifyViewState(String text, boolean visible, final String action) {
        leftView.setText(text);
        leftView.setVisibility(visible ? View.VISIBLE : View.GONE);
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsEventSender.send(webView, action, "{}");
            }
        });
    }

    @Override
    public void showMenu(ArrayList<GWDetailMenuBean> menuList) {
        this.menuList = menuList;
        if (menuList != null && menuList.size() == 1) {
            menuView.setText(menuList.get(0).getText());
        } else {
            menuView.setText(R.string.panel_more);
        }
    }

    @Override
    public void setViewVisible(boolean fullScreen) {
        titleBar.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setThemeColor(int color) {
        titleBar.setBackgroundColor(color);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        webView.destroy();
        super.onDestroy();
    }
}
