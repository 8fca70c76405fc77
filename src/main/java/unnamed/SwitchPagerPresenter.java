/*
 * Turns a switch device's boolean switch data points into two parallel fragment lists for a
 * ViewPager. For each switch there is one picture fragment and one MultiPanelFragment. The
 * constructor registers this object as page listener and runs initData. initData loads the device
 * from the SDK cache, picks the switch schemas, sorts them by numeric id and builds both lists in
 * that order, so index i in each list refers to the same switch. If the device is not cached, has
 * no schemas or has more than six switches, both lists stay empty.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.view.IMultiDevLinkView;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class SwitchPagerPresenter extends BasePresenter implements ViewPager.OnPageChangeListener {
    private List<Fragment> multiFragments;
    private List<Fragment> fragments;
    private Context context;
    private IMultiDevLinkView view;
    private DeviceBean device;
    private String devId;
    private ViewPager viewPager;
    private List<SchemaBean> schemas;
    /**
     * Index n-1 holds the drawables for a device with n switches, one drawable per switch
     * position.
     */
    private List<int[]> layoutGroups = new ArrayList();
    private int[] layout1 = new int[]{R.drawable.switch_1_1};
    private int[] layout2 = new int[]{R.drawable.switch_2_1, R.drawable.switch_2_2};
    private int[] layout3 = new int[]{R.drawable.switch_3_1, R.drawable.switch_3_2, R.drawable.switch_3_3};
    private int[] layout4 = new int[]{R.drawable.switch_4_1, R.drawable.switch_4_2, R.drawable.switch_4_3, R.drawable.switch_4_4};
    private int[] layout5 = new int[]{R.drawable.switch_5_1, R.drawable.switch_5_2, R.drawable.switch_5_3, R.drawable.switch_5_4, R.drawable.switch_5_5};
    private int[] layout6 = new int[]{R.drawable.switch_6_1, R.drawable.switch_6_2, R.drawable.switch_6_3, R.drawable.switch_6_4, R.drawable.switch_6_5, R.drawable.switch_6_6};


    public SwitchPagerPresenter(Context context, IMultiDevLinkView view, ViewPager viewPager,
                                String devId) {
        this.fragments = new ArrayList<>();
        this.multiFragments = new ArrayList<>();
        this.schemas = new ArrayList<>();
        this.context = context;
        this.view = view;
        this.devId = devId;
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
        initData();
    }


    /**
     * Clears every list first, so the lists only hold this device's data even if called again.
     */
    private void initData() {
        this.fragments.clear();
        this.multiFragments.clear();
        this.schemas.clear();
        this.layoutGroups.clear();
        this.layoutGroups.add(this.layout1);
        this.layoutGroups.add(this.layout2);
        this.layoutGroups.add(this.layout3);
        this.layoutGroups.add(this.layout4);
        this.layoutGroups.add(this.layout5);
        this.layoutGroups.add(this.layout6);


        this.device = TuyaHomeSdk.getDataInstance().getDeviceBean(this.devId);
        if (this.device == null) {
            return;
        }
        Map<String, SchemaBean> schemaMap = this.device.getSchemaMap();
        if (schemaMap != null && schemaMap.size() > 0) {
            buildSwitchFragments(schemaMap);
        }
    }

    public String getDeviceName() {
        return this.device.getName();
    }

    /**
     * 筛选出所有switch的DP，并按照ID的数值升序排序。
     */

    private void buildSwitchFragments(Map<String, SchemaBean> map) {
        // Blue mesh devices use the "sub_switch_" prefix, and all others use "switch_".
        String prefix = "switch_";
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(this.devId);
        if (deviceBean != null && deviceBean.isBlueMesh()) {
            prefix = "sub_switch_";
        }

        for (SchemaBean schemaBean : map.values()) {
            // contains, not startsWith, is used, so with the plain prefix a code such as
            // sub_switch_1 also matches. Codes starting with switch_all are excluded, and only
            // "bool" schemas are kept.
            if (schemaBean.getCode().contains(prefix) &&
                    !schemaBean.getCode().startsWith("switch_all") &&
                    "bool".equals(schemaBean.getSchemaType())) {
                this.schemas.add(schemaBean);
            }
        }
        if (this.schemas != null && this.schemas.size() > 0) {
            sortSchemas();
            int schemaSize = this.schemas.size();
            int[] layout;
            // More than six switches have no layout, so the method returns without building
            // fragments.
            if (schemaSize > this.layoutGroups.size()) {
                return;
            } else {
                // For example, three switches take layout3, and switch i gets drawable layout[i].
                layout = this.layoutGroups.get(schemaSize - 1);
            }

            String dpName = "";
            Map<String, String> dpNames = this.device.getDpName();

            for (int i = 0; i < schemaSize; ++i) {
                SchemaBean schemaBean = this.schemas.get(i);
                // When dpNames is null, dpName stays "" and the schema name is used. When the map
                // has no entry for an id, get returns null and the schema name is used as well.
                if (dpNames != null) {
                    dpName = dpNames.get(schemaBean.getId());
                }

                String itemName = dpName;
                if (TextUtils.isEmpty(dpName)) {
                    itemName = schemaBean.getName();
                }

                this.fragments.add(MultiSwitchItemFragment.newInstance(layout[i], itemName));
                // The group title is the multi-control string plus the 1-based position, so the
                // first switch gets suffix 1.
                this.multiFragments.add(MultiPanelFragment.newInstance(this.devId,
                        schemaBean.getId(), itemName, this.context.getString(R.string.ty_device_bind_multi_control_group) + (i + 1)));
            }
        }

    }

    public List<Fragment> getFragments() {
        return this.fragments;
    }

    public List<Fragment> getMultiFragments() {
        return this.multiFragments;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Forwards the selected index, which matches the position in both fragment lists.
     */
    public void onPageSelected(int position) {
        this.view.showSwitchPage(position);
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void sortSchemas() {
        Collections.sort(this.schemas, new Comparator<SchemaBean>() {
            public int compare(SchemaBean first, SchemaBean second) {
                // Ids are compared as integers, so "10" sorts after "2", where string order would
                // put it first. Each id must be a numeric string, or parseInt throws
                // NumberFormatException.
                return Integer.parseInt(first.getId()) - Integer.parseInt(second.getId());
            }
        });
    }

    public void onDestroy() {
        super.onDestroy();
    }
}
