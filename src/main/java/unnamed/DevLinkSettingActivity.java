package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.bean.LinkInfoBean;

/**
 * 联动设置（参数 devId、subDevId）：子设备的每一路对应本设备的哪一路，“完成”保存
 */
public class DevLinkSettingActivity extends BaseActivity implements Handler.Callback {

    LinkInfoModel model;
    LinkSettingAdapter adapter;
    private String devId;
    private String subDevId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_dev_link_setting);
        setTitle(getString(R.string.menu_title_link));
        devId = getIntent().getStringExtra("devId");
        subDevId = getIntent().getStringExtra("subDevId");
        model = new LinkInfoModel(this, new SafeHandler(this));
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_link_setting);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LinkSettingAdapter(this, devId, subDevId);
        list.setAdapter(adapter);
        findViewById(R.id.action_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialog2.show(DevLinkSettingActivity.this, getString(R.string.save) + "...");
                model.updateLinkInfo(devId, subDevId, JSON.toJSONString(adapter.getDpLinkMap()));
            }
        });
        model.queryLinkInfo(devId, subDevId);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ToastUtil2.showShortToast(this, ((Result) msg.obj).getError());
                break;
            case 2:
                LinkInfoBean info = (LinkInfoBean) ((Result) msg.obj).getObj();
                if (info != null) {
                    adapter.setLinkInfo(info);
                }
                break;
            case 3:
                LoadingDialog2.dismiss();
                ToastUtil2.showShortToast(this, ((Result) msg.obj).getError());
                break;
            case 4:
                LoadingDialog2.dismiss();
                finish();
                break;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        model.onDestroy();
        super.onDestroy();
    }
}
