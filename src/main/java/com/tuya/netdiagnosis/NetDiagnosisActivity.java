package com.tuya.netdiagnosis;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import unnamed.NetDiagnosisBaseActivity;
import unnamed.PingUtils;

/**
 * 网络诊断（路由 netdiagnosis_home）：ping 设置里的地址（默认本机回环地址），显示是否可达和平均延时
 */
public class NetDiagnosisActivity extends NetDiagnosisBaseActivity {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private EditText mHost;
    private TextView mResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHost = new EditText(this);
        mHost.setId(R.id.net_diagnosis_host);
        mHost.setSingleLine();
        mHost.setText(NetDiagnosisConfig.getPingHost());
        Button start = new Button(this);
        start.setId(R.id.net_diagnosis_start);
        start.setText(R.string.net_diagnosis_start);
        mResult = new TextView(this);
        mResult.setId(R.id.net_diagnosis_result);
        getContainer().addView(mHost);
        getContainer().addView(start);
        getContainer().addView(mResult);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPing();
            }
        });
    }

    private void startPing() {
        final String host = mHost.getText().toString().trim();
        if (TextUtils.isEmpty(host)) {
            return;
        }
        NetDiagnosisConfig.setPingHost(host);
        mResult.setText(R.string.net_diagnosis_checking);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean reachable = PingUtils.isHostReachable(host);
                final int latency = reachable ? PingUtils.pingAverageLatency(host) : -1;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (reachable) {
                            mResult.setText(getString(R.string.net_diagnosis_reachable, latency));
                        } else {
                            mResult.setText(R.string.net_diagnosis_unreachable);
                        }
                    }
                });
            }
        }, "net-diagnosis").start();
    }
}
