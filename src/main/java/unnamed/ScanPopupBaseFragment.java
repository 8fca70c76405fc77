/*
 * Base popup fragment for discovered devices, offering setters for the title, the confirm and
 * cancel buttons, and device rows. The views are looked up in onCreateView, so every setter must
 * be called after the view is created. addItems inflates one row per item and appends it to the
 * container. It falls back to a placeholder name and a default icon when the name or icon URL is
 * empty.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.deviceconfig.R;

import java.util.ArrayList;
import java.util.List;

public class ScanPopupBaseFragment extends ConfigFragment  {

    private TextView confirmView;
    private TextView cancelView;
    private LinearLayout popupContainer;
    /**
     * Accumulates every item added across calls; rows are only appended, never replaced.
     */
    private List<ScanPopupItem> items = new ArrayList<>();
    private TextView titleView;
    @Override
    protected String getPageName() {
        return "DiscoverDeviceFragment";
    }

    public static class ScanPopupItem {
        public String deviceName;
        public String iconUrl;
    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.config_fragment_discover_ble_scan_device, container, false);
        initData(view);
        return view;
    }

    private void initData(View rootView) {
        confirmView = (TextView) rootView.findViewById(R.id.tv_add_device);
        cancelView = (TextView) rootView.findViewById(R.id.tv_add_cancel);
        popupContainer = (LinearLayout) rootView.findViewById(R.id.rlContainer);
        titleView = (TextView) rootView.findViewById(R.id.tv_popup_title);
    }

    /**
     * Like the other setters, this needs the views found in onCreateView and throws a
     * NullPointerException before that.
     */
    public void setCancelListener(View.OnClickListener listener){
        cancelView.setOnClickListener(listener);
    }

    public void setConfirmListener(View.OnClickListener listener){
        confirmView.setOnClickListener(listener);
    }

    public void setTitle(String title){
        titleView.setText(title);
    }

    public  void addItems(List<ScanPopupItem> dataList) {

        // Null or empty lists do nothing.
        if( null == dataList || dataList.size() == 0 ){
            return;
        }

        // When the fragment is detached or has no container yet, the items are neither shown nor
        // stored.
        if(!isAdded() || popupContainer == null){
            return;
        }

        items.addAll(dataList);
        for (ScanPopupItem item: dataList) {
            View layout = LayoutInflater.from(getContext()).inflate(R.layout.config_scan_popup_item, null);
            TextView tvName = (TextView) layout.findViewById(R.id.tv_device_name);
            SimpleDraweeView ivIcon = (SimpleDraweeView) layout.findViewById(R.id.iv_device_icon);
            // Example: an item with an empty deviceName shows "New Device", and one with an empty
            // iconUrl gets the default icon as background. Otherwise the URL is loaded into the
            // Fresco view.
            if (TextUtils.isEmpty(item.deviceName)) {
                tvName.setText("New Device");
            } else {
                tvName.setText(item.deviceName);
            }
            if (TextUtils.isEmpty(item.iconUrl)) {
                ivIcon.setBackgroundResource(R.drawable.config_popup_default_ble_icon);
            } else {
                ivIcon.setImageURI(Uri.parse(item.iconUrl));
            }

            popupContainer.addView(layout);
        }
    }

}
