package unnamed;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.tuya.smart.homepage.view.base.bean.HomeUIShareTip;
import com.tuya.smart.homepage.view.bean.IHomeUIItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsShareTipTest {

    @Before
    public void login() {
        StartTest.loginAsDemo();
        com.tuya.smart.homepage.model.manager.FamilyHomeDataManager.getInstance().release();
    }

    /** 房间页列表里的分享提示：点它打开当前家庭的设置页 */
    @Test
    public void shareTipOpensTheCurrentHomesSettings() throws Exception {
        AppLauncher.newProcess();
        HostActivity shell = Robolectric.buildActivity(HostActivity.class, new Intent()).setup().get();
        ShadowLooper.idleMainLooper();
        FamilyFragment home = null;
        for (android.support.v4.app.Fragment fragment : shell.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FamilyFragment) {
                home = (FamilyFragment) fragment;
            }
        }

        MultiStyleRenderer renderer = new MultiStyleRenderer(shell);
        renderer.setItemListener(home.presenter);
        List<IHomeUIItem> items = new ArrayList<>();
        items.add(new HomeUIShareTip());
        renderer.setItems(items);
        RecyclerView.ViewHolder holder = renderer.onCreateViewHolder(new FrameLayout(shell), renderer.getItemViewType(0));
        assertTrue(holder instanceof ShareTipAdapter.ShareViewHolder);
        renderer.onBindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.iv_share).performClick();

        Intent next = PanelOpenTest.nextStarted(shell);
        assertEquals(1001L, next.getLongExtra("homeId", -1));
    }
}
