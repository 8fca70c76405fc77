/*
 * Builds the rows of a screen that links each data point of a sub-device to at most one switch
 * data point of a gateway device. The constructor loads both devices' schemas and the gateway's
 * data-point aliases from the SDK's cached device data. setLinkInfo must then be called to fill
 * the id lists, display names and current links before any row can show. Each row is one
 * sub-device data point. Tapping its title opens a popup of the gateway names still free, and the
 * choice updates the row and dpLinkMap in place. getDpLinkMap turns the edited state into the map
 * handed back to callers.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.adapter.PopupAdapter;
import com.tuya.smart.panel.base.bean.LinkInfoBean;
import com.tuya.smart.panel.base.view.LinkSwitch;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LinkSettingAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SchemaBean> schemaList = new ArrayList<>();
    private List<SchemaBean> subSchemaList = new ArrayList<>();
    /**
     * Number of gateway data points after filtering; each row's main switch is drawn with this
     * many positions.
     */
    private int linkDpCount;
    /**
     * Gateway data point ids in switch-number order. A main switch position is an id's index here
     * plus one, so position 0 means not linked.
     */
    private List<String> selectedIds= new ArrayList<>();
    private List<String> subIds = new ArrayList<>();
    /**
     * Display names in the same order as selectedIds, followed by cancelText as the last entry;
     * the popup choices are built from a copy of this list.
     */
    private List<String> selectedNames = new ArrayList<>();
    private int subDpCount;
    /**
     * Keyed by sub-device data point id. The value is the linked gateway data point id, or
     * cancelText when the row is unlinked.
     */
    private Map<String, String> dpLinkMap = new HashMap<>();
    private String cancelText;
    /**
     * Maps a gateway data point id to its display name, plus cancelText mapped to itself so the
     * cancel choice can be looked up like a data point.
     */
    private Map<String, String> dpNameMap = new HashMap<>();
    /**
     * Aliases given to the gateway's data points, keyed by data point id; a non-empty alias wins
     * over the schema name.
     */
    private Map<String, String> dpNames = new HashMap<>();
    /**
     * Maps an adapter position to whether that row is currently linked; read when the popup
     * decides whether to offer cancel.
     */
    private Map<Integer, Boolean> switchStates = new HashMap<>();

    /**
     * When a device is missing from the SDK cache, its schema list stays empty and filterDpIds
     * then returns no ids for it.
     */
    public LinkSettingAdapter(Context context, String gatewayDevId, String subDevId) {
        this.context = context;
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(gatewayDevId);
        if (deviceBean != null) {
            schemaList = JSON.parseArray(deviceBean.getSchema(), SchemaBean.class);
            if (deviceBean.getDpName() != null) {
                dpNames = deviceBean.getDpName();
            }
        }

        DeviceBean subDevice = TuyaHomeSdk.getDataInstance().getDeviceBean(subDevId);

        if (subDevice != null) {
            subSchemaList = JSON.parseArray(subDevice.getSchema(), SchemaBean.class);
        }

        cancelText = context.getString(R.string.link_cancel);
    }

    public void setLinkInfo(LinkInfoBean linkInfoBean) {
        // Without both id lists nothing is filled in, so getItemCount stays 0.
        if (linkInfoBean.getDpIds() == null || linkInfoBean.getSubDpIds() == null) {
            return;
        }

        // The comma-separated id string becomes a list ordered by switch number, and ids with no
        // schema entry are dropped (see filterDpIds).
        selectedIds = filterDpIds(Arrays.asList(linkInfoBean.getDpIds().split(",")), schemaList);
        linkDpCount = selectedIds.size();

        // Each selected id is matched against the schema to build the parallel name list and the
        // id-to-name map.
        for (int i = 0; i < selectedIds.size(); i++) {
                    for (SchemaBean mSchemaBean : schemaList) {
                        if (mSchemaBean.getId().equals(selectedIds.get(i))) {
                            //设备别名
                            String deviceAlias = dpNames.get(selectedIds.get(i));
                            if (!TextUtils.isEmpty(deviceAlias)) {
                                selectedNames.add(deviceAlias);
                                dpNameMap.put(selectedIds.get(i), deviceAlias);
                            } else {
                                selectedNames.add(mSchemaBean.getName());
                                dpNameMap.put(selectedIds.get(i), mSchemaBean.getName());
                            }
                        }
                    }
        }

        // Adding cancel last makes it the final popup entry and lets the cancel choice pass
        // through the same name lookup as real data points.
        dpNameMap.put(cancelText, cancelText);
        selectedNames.add(cancelText);
        subIds = filterDpIds(Arrays.asList(linkInfoBean.getSubDpIds().split(",")), subSchemaList);
        subDpCount = subIds.size();
        // The stored links are parsed as sub-device dp id to gateway dp id, the direction in which
        // onBindViewHolder reads them.
        dpLinkMap = JSON.parseObject(linkInfoBean.getDpIdMap(), Map.class);
        notifyDataSetChanged();
    }

    /**
     * Orders ids by the number in their schema code. Each id whose schema code parses as switch_N
     * contributes N; the numbers are sorted and mapped back to the schema ids whose code is
     * switch_N. For ids 3,1 with codes switch_3 and switch_1, the result is the id of switch_1
     * then that of switch_3. Ids with no schema entry are left out, but the first matched code
     * without a number makes the method return the input list unchanged and unsorted.
     */
    private List<String> filterDpIds(List<String> dpIdList, List<SchemaBean> schemaList) {

        List<String> filteredIds = new ArrayList<>();

        List<Integer> switchNumList = new ArrayList<>();
        for (int i = 0; i < dpIdList.size(); i++) {
            for (SchemaBean schemaBean : schemaList) {
                if (schemaBean.getId().equals(dpIdList.get(i))) {
                    int switchNum = parseSwitchNum(schemaBean.getCode());
                    if (switchNum != -1) {
                        switchNumList.add(switchNum);
                    } else {
                        return dpIdList;
                    }
                }
            }
        }
        Collections.sort(switchNumList);

        for (Integer number:switchNumList) {
            for (SchemaBean schemaBean : schemaList) {
                if (schemaBean.getCode().equals("switch_" + number)) {
                    filteredIds.add(schemaBean.getId());
                }
            }
        }
        return filteredIds;
    }

    /**
     * Drops the first seven characters, the length of the prefix switch_, and parses the rest.
     * switch_12 gives 12, while a shorter code or a non-digit tail such as switch_led gives -1.
     */
    private int parseSwitchNum(String s) {
        StringBuffer sb=new StringBuffer(s);
        sb.delete(0,7);
        String number = sb.toString();
        if (!number.isEmpty() && TextUtils.isDigitsOnly(number)) {
            return Integer.parseInt(number);
        } else {
            return -1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.panel_link_setting_item, viewGroup, false);
        LinkSettingViewHolder holder = new LinkSettingViewHolder(view);
        // Every row shares the same switch counts, so they are set once when the holder is created
        // rather than on each bind.
        holder.devSwitch.setSwitchNum(subDpCount);
        holder.mainSwitch.setSwitchNum(linkDpCount);
        holder.mainLabel.setText(context.getString(R.string.link_main) + ":");
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LinkSettingViewHolder viewHolder = (LinkSettingViewHolder) holder;
        // Rows are indexed by subIds, so the row's own switch position is its adapter position
        // plus one.
        String subId = subIds.get(viewHolder.getAdapterPosition());
        viewHolder.devSwitch.setOpenPosition(viewHolder.getAdapterPosition() + 1);
        String dpId = dpLinkMap.get(subIds.get(viewHolder.getAdapterPosition()));
        // A missing link is written back as cancelText, so every bound row has an entry and
        // availableNames sees it as unlinked.
        if (TextUtils.isEmpty(dpId)) {
            viewHolder.linkIcon.setVisibility(View.GONE);
            viewHolder.mainSwitch.setOpenPosition(0);
            viewHolder.title.setText(context.getString(R.string.not_link));
            dpLinkMap.put(subId, cancelText);
            switchStates.put(viewHolder.getAdapterPosition(), false);
        } else {
            viewHolder.linkIcon.setVisibility(View.VISIBLE);
            // indexOf returns -1 for an id not in selectedIds, which gives position 0, the same as
            // unlinked.
            viewHolder.mainSwitch.setOpenPosition(selectedIds.indexOf(dpId) + 1);
            viewHolder.title.setText(dpNameMap.get(dpId));
            switchStates.put(viewHolder.getAdapterPosition(), true);
        }

        viewHolder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] locations = new int[2];
                v.getLocationOnScreen(locations);
                // The linked state is read at click time rather than at bind time, so a change
                // made through the popup is reflected.
                List<String> names = availableNames(switchStates.get(viewHolder.getAdapterPosition()));
                showPopup(viewHolder, subId, viewHolder.getAdapterPosition(), names, locations);
            }
        });
    }

    private void showPopup(LinkSettingViewHolder holder, String subId, int adapterPosition, List<String> names, int[] locations) {
        // An empty list means every gateway point is taken and cancel is not offered, so a toast
        // replaces the popup.
        if (names.size() == 0) {
            ToastUtil2.showLongToast(context, context.getString(R.string.link_switch_empty));
            return;
        }
        int tip_height = dpToPx(50);
        View parentView = LayoutInflater.from(context).inflate(R.layout.panel_activity_choose_link, null);

        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(context).inflate(R.layout.panel_link_popup, null);

        RecyclerView rv = (RecyclerView) contentView.findViewById(R.id.rv_link_popup);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        final PopupAdapter adapter = new PopupAdapter(context, names);
        rv.setAdapter(adapter);
        // Height is 43 dp per entry and the width a fixed 131 dp. At density 3, four names give 4
        // × 129 = 516 px.
        int listHeight = names.size() * dpToPx(43);
        int popupWidth = dpToPx(131);
        final PopupWindow popupWindow = new PopupWindow(contentView, popupWidth, listHeight);
        popupWindow.setOutsideTouchable(true);

        // The popup opens above the title when it would run past the bottom of the screen. With a
        // 2000 px screen, a 150 px tip and a 516 px list, a title at y 1500 needs 2166 px, so the
        // popup is shown at 1500 − 516 = 984.
        if (locations[1] + tip_height + listHeight > screenHeight()) {
            popupWindow.showAsDropDown(parentView, locations[0] - dpToPx(40), locations[1] - listHeight);
        } else {
            //减去PopupWindow始终左对齐下拉列表的x偏移量
            popupWindow.showAsDropDown(parentView, locations[0] - dpToPx(40), locations[1] + tip_height);
        }

        adapter.setOnItemClickListener(new PopupAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String s) {
                // Cancel resets the row to the same unlinked state that onBindViewHolder draws.
                if (s.equals(cancelText)) {
                    holder.linkIcon.setVisibility(View.GONE);
                    holder.mainSwitch.setOpenPosition(0);
                    holder.title.setText(context.getString(R.string.not_link));
                    dpLinkMap.put(subId, cancelText);
                    switchStates.put(adapterPosition, false);
                } else {
                    holder.linkIcon.setVisibility(View.VISIBLE);
                    holder.title.setText(s);
                    switchStates.put(adapterPosition, true);
                    // The chosen name is mapped back to its gateway dp id by scanning the
                    // dpNameMap values, and that id drives the main switch position and the stored
                    // link.
                    for (Map.Entry<String,String> entry:dpNameMap.entrySet()) {
                        if (entry.getValue().equals(s)) {
                            holder.mainSwitch.setOpenPosition(selectedIds.indexOf(entry.getKey()) + 1);
                            dpLinkMap.put(subId, entry.getKey());
                        }
                    }
                }

                popupWindow.dismiss();
            }
        });

    }

    /**
     * Starts from every name, including cancel, and removes each gateway point already linked by
     * any row, including this row's own. Cancel is removed when some row is unlinked and this row
     * is unlinked too, so an unlinked row is never offered cancel while a linked row keeps it. For
     * example, names A, B and cancel with links {x: A's id, y: cancel} give B and cancel for the
     * linked row x, and only B for the unlinked row y.
     */
    private List<String> availableNames(boolean isLinkedStatus) {
        List<String> availableName = new ArrayList<>(selectedNames);
        for (String dpId:dpLinkMap.values()) {
            if (!dpId.equals(cancelText) || (dpId.equals(cancelText) && !isLinkedStatus)) {
                availableName.remove(dpNameMap.get(dpId));
            }
        }
        return availableName;
    }

    //返回的map的key是主设备dpId，value是子设备dpId
    public Map<String, String> getDpLinkMap() {
        // Inverts the stored links, skipping unlinked rows: {101: 1, 102: cancel} becomes {1:
        // 101}.
        Map<String, String> linkedDpMap = new HashMap<>();
        for (Map.Entry<String, String> entry:
             dpLinkMap.entrySet()) {
            if (!entry.getValue().equals(cancelText)) {
                linkedDpMap.put(entry.getValue(), entry.getKey());
            }
        }
        return linkedDpMap;
    }
    private int dpToPx(float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel: 43 dp at density 2.75 is
        // 118.25, giving 118.
        return (int) (dp * scale + 0.5f);
    }

    private int screenHeight() {
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        int height = metric.heightPixels;   // 屏幕高度（像素）
        return height;
    }

    @Override
    public int getItemCount() {
        // One row per sub-device data point.
        return subDpCount;
    }

    /**
     * Holds the views of one row: the label and switch for the gateway side, the sub-device
     * switch, the tappable title and the link icon.
     */
    public static class LinkSettingViewHolder extends RecyclerView.ViewHolder {

        TextView mainLabel;
        LinkSwitch mainSwitch;
        LinkSwitch devSwitch;
        TextView title;
        ImageView linkIcon;

        public LinkSettingViewHolder(View view) {
            super(view);
            title = (TextView) itemView.findViewById(R.id.tv_choose_dp);
            devSwitch = (LinkSwitch)itemView.findViewById(R.id.ls_link_dev);
            mainSwitch = (LinkSwitch) itemView.findViewById(R.id.ls_main_dev);
            linkIcon = (ImageView) itemView.findViewById(R.id.iv_link_icon);
            mainLabel = (TextView) itemView.findViewById(R.id.tv_link_main);
        }
    }
}
