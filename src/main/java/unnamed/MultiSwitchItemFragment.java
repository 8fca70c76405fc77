/*
 * Shows a fixed card made of an icon drawable and a switch name, both taken from the arguments set
 * in newInstance. It holds no other state and reacts to nothing.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.panel.R;

public class MultiSwitchItemFragment extends Fragment {

    private String switchName;
    private int iconRes;

    /**
     * The empty public constructor lets the framework recreate the fragment. Its two values then
     * come back from the arguments bundle.
     */
    public MultiSwitchItemFragment() {
    }

    public static MultiSwitchItemFragment newInstance(int resource, String switchName) {
        MultiSwitchItemFragment fragment = new MultiSwitchItemFragment();
        Bundle bundle = new Bundle();
        // The drawable resource id is stored under the key "url", and onCreate reads the same key,
        // so the two must stay in step.
        bundle.putInt("url", resource);
        bundle.putString("switchName", switchName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle argus = getArguments();
            // Without arguments, iconRes stays 0 and switchName stays null.
            iconRes = argus.getInt("url");
            switchName = argus.getString("switchName");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.panel_multi_switch_item, container, false);
        initView(contentView);
        return contentView;
    }

    private void initView(View contentView) {
        ImageView switchIv = (ImageView) contentView.findViewById(R.id.iv_panel_multi_switch_iv);
        TextView switchTv = (TextView) contentView.findViewById(R.id.tv_panel_multi_switch_tv);
        // The icon is set as the view background, not as the image source.
        switchIv.setBackgroundResource(iconRes);
        switchTv.setText(switchName);

        // consumes clicks on the item
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
