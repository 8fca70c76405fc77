package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.view.IMultiDevLinkView;

/**
 * 多控关联（更多菜单“多控关联”，参数 devId）：上面按路翻开关的示意图，下面是当前这一路的多控组
 */
public class DevMultiLinkActivity extends BaseActivity implements IMultiDevLinkView {

    SwitchPagerPresenter presenter;
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_multi_link);
        ViewPager switchPager = (ViewPager) findViewById(R.id.vp_multi_switch);
        presenter = new SwitchPagerPresenter(this, this, switchPager, getIntent().getStringExtra("devId"));
        setTitle(presenter.getFragments().isEmpty() ? getString(R.string.ty_device_bind_multi_control_link) : presenter.getDeviceName());
        switchPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return presenter.getFragments().get(position);
            }

            @Override
            public int getCount() {
                return presenter.getFragments().size();
            }
        });
        if (!presenter.getMultiFragments().isEmpty()) {
            showSwitchPage(0);
        }
    }

    /** 切到第 position 路：下面换成这一路的多控页 */
    @Override
    public void showSwitchPage(int position) {
        if (position == current || position >= presenter.getMultiFragments().size()) {
            return;
        }
        if (current >= 0) {
            presenter.getMultiFragments().get(current).setUserVisibleHint(false);
        }
        current = position;
        Fragment page = presenter.getMultiFragments().get(position);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_multi_panel, page).commitNowAllowingStateLoss();
        page.setUserVisibleHint(true);
    }

    /** 当前这一路的多控页 */
    public MultiPanelFragment getCurrentPanel() {
        return current >= 0 ? (MultiPanelFragment) presenter.getMultiFragments().get(current) : null;
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
