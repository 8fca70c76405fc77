package unnamed;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.bean.NetworkCheckBean;
import com.tuya.smart.panel.base.view.INetworkCheck;

import java.util.List;

/**
 * 设备网络检测页（更多菜单“立即检测”，参数 devId）：先列出检测项，检测完显示信号、IP、MAC
 */
public class NetworkCheckActivity extends BaseActivity {

    private NetworkCheckModel model;
    private NetworkCheckAdapter adapter;
    private TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_network_check);
        setTitle(getString(R.string.ty_device_network_check_immediately));
        resultText = (TextView) findViewById(R.id.tv_network_check_result);
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_network_check);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NetworkCheckAdapter(this);
        list.setAdapter(adapter);
        model = new NetworkCheckModel(this);
        adapter.setData(model.getNetworkChecks(), false);
        model.checkNetwork(getIntent().getStringExtra("devId"), new INetworkCheck.CheckResultCallback() {
            @Override
            public void onCheckSuccess(List<NetworkCheckBean> checks) {
                adapter.setData(checks, true);
            }

            @Override
            public void onCheckFailure() {
                resultText.setText(R.string.panel_network_check_failed);
                resultText.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        model.onDestroy();
        super.onDestroy();
    }
}
