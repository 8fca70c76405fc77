/*
 * Shows a single guide page with a title, an icon and body text. newInstance packs the three
 * strings into the fragment arguments, and onCreateView inflates the layout and has initView read
 * them back into the views.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.deviceconfig.R;

public class DeviceConfigGuideFragment extends ConfigFragment {

    /**
     * Storing the strings as arguments rather than fields lets them survive fragment re-creation;
     * the keys must match those read in initView.
     */
    public static DeviceConfigGuideFragment newInstance(String guideTitle, String guideIcon, String guideContent) {
        Bundle args = new Bundle();

        args.putString("guide_title", guideTitle);
        args.putString("guide_icon", guideIcon);
        args.putString("guide_content", guideContent);

        DeviceConfigGuideFragment fragment = new DeviceConfigGuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.config_fragment_device_config_guide, container, false);
        initView(mRootView);
        return mRootView;
    }

    private void initView(View rootView) {
        // These empty defaults apply only when there is no arguments bundle; a bundle that lacks a
        // key gives null instead.
        String title = "";
        String iconUrl = "";
        String content = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("guide_title");
            iconUrl = bundle.getString("guide_icon");
            content = bundle.getString("guide_content");
        }

        TextView guideTitle = (TextView) rootView.findViewById(R.id.tv_guide_title);
        guideTitle.setText(title);

        SimpleDraweeView guideIcon = (SimpleDraweeView) rootView.findViewById(R.id.guide_imageview);
        // The scale type is set before any image loads, so a loaded icon fills the view and its
        // edges are cropped.
        guideIcon.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        // A null or empty URL leaves the image unset rather than parsing an empty Uri.
        if (!TextUtils.isEmpty(iconUrl)) {
            guideIcon.setImageURI(Uri.parse(iconUrl));
        }

        TextView guideContent = (TextView) rootView.findViewById(R.id.tv_guide_content);
        guideContent.setText(content);
    }
}
