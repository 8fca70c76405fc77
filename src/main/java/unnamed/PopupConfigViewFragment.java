/*
 * Inflates the popup layout, binds its title, two buttons and row container, and exposes setters
 * plus addDeviceItems for a subclass to drive. Rows are only ever appended, never removed.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.popup.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 配网弹窗界面，只负责UI变化
 */
public class PopupConfigViewFragment extends ConfigFragment {
    private LinearLayout container;
    private TextView titleView;
    private TextView cancelView;
    private TextView addView;
    private List<DeviceItem> items = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The setters below use fields that bindViews fills, so they must not be called before
        // this method runs.
        View rootView = inflater.inflate(R.layout.fragment_config_popup, container, false);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View view) {
        addView = (TextView) view.findViewById(R.id.tv_add_device);
        cancelView = (TextView) view.findViewById(R.id.tv_add_cancel);
        container = (LinearLayout) view.findViewById(R.id.ll_container);
        titleView = (TextView) view.findViewById(R.id.tv_popup_title);
    }

    @Override
    protected String getLogTag() {
        return "ConfigPopupFragment";
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }

    public void setAddClickListener(View.OnClickListener listener) {
        addView.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void addDeviceItems(List<DeviceItem> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // Skips quietly when the fragment is detached or the container is not yet bound.
        if (!isAdded() || container == null) {
            return;
        }
        // items accumulates every row added so far.
        items.addAll(list);
        for (DeviceItem item : list) {
            // The row is inflated with no parent, so the layout_ attributes on its root are not
            // applied.
            View deviceView = LayoutInflater.from(getContext()).inflate(R.layout.part_popup_config_item, null);
            TextView deviceName = (TextView) deviceView.findViewById(R.id.iv_device_name);
            SimpleDraweeView deviceiconView = (SimpleDraweeView) deviceView.findViewById(R.id.iv_device_icon);

            // An empty or null name falls back to a fixed label.
            if (TextUtils.isEmpty(item.deviceName)) {
                deviceName.setText("New Device");
            } else {
                deviceName.setText(item.deviceName);
            }
            // When there is no icon URL, a default drawable is set as the background and no image
            // is loaded.
            if (TextUtils.isEmpty(item.iconUrl)) {
                deviceiconView.setBackgroundResource(R.drawable.config_popup_default_ble_icon);
            } else {
                deviceiconView.setImageURI(Uri.parse(item.iconUrl));
            }

            container.addView(deviceView);
        }
    }

    public static class DeviceItem {
        public String iconUrl;
        public String deviceName;
    }
}
