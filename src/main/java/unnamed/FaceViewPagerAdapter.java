/*
 * Feeds a ViewPager with one page per FaceRecord, showing a background image, a profile image, a
 * time and a location. Pages are inflated when the pager asks for a position and removed when it
 * destroys them; the views list follows the pages that are currently live. How the images load
 * depends on the record's extra: a JSONObject holding "key" makes both images load decrypted with
 * that key, a JSONObject without it makes them load by plain URL string, and a null extra makes
 * both URLs go through Uri.parse first.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tuya.drawee.view.DecryptImageView;
import com.tuya.smart.ipc.recognition.R;

import java.util.ArrayList;
import java.util.List;

public class FaceViewPagerAdapter extends BasePagerAdapter3 {

    private List<FaceRecord>  faceRecords;
    private Context context;
    /**
     * Pages are added here in instantiateItem and taken out again in destroyItem.
     */
    private List<View> views;

    public FaceViewPagerAdapter(Context context, List<FaceRecord>  faceRecords){
        this.faceRecords = faceRecords;
        this.context = context;
        views = new ArrayList<>();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View layout = View.inflate(context, R.layout.camera_item_face_list_viewpager,null);
        DecryptImageView ivBg = layout.findViewById(R.id.iv_face_item_viewpager_bg);
        DecryptImageView ivProfile = layout.findViewById(R.id.iv_face_item_viewpager_profile);
        TextView tvTime = layout.findViewById(R.id.tv_face_item_vipager_time);
        TextView tvLoc = layout.findViewById(R.id.tv_face_item_vipager_location);
        // The position must lie within faceRecords, which the pager ensures by bounding positions
        // with getCount.
        FaceRecord faceRecord = faceRecords.get(position);

        // extra has to be a JSONObject or null; any other type makes this cast throw.
        JSONObject jsonObject = (JSONObject) faceRecord.getExtra();
        if(jsonObject!=null){
            // A "key" entry that is missing or null both end up as a null key, which selects plain
            // loading.
            String key = jsonObject.get("key")==null?null:jsonObject.get("key").toString();
            if(key == null){
                try {
                    ivBg.setImageURI(faceRecord.getImageUrl());
                    ivProfile.setImageURI(faceRecord.getProfileUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                // The key string's bytes in the platform default charset are the decryption key
                // for both images.
                ivBg.setDecryptImageURI(faceRecord.getImageUrl(),key.getBytes());
                ivProfile.setDecryptImageURI(faceRecord.getProfileUrl(),key.getBytes());
            }
        }else{
            Uri url = null;
            try {
                url = Uri.parse(faceRecord.getImageUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If parsing threw, url is still null from its declaration, so the background gets a
            // null Uri.
            ivBg.setImageURI(url);
            try {
                url = Uri.parse(faceRecord.getProfileUrl());
            } catch (Exception e) {
                e.printStackTrace();
                // url still holds the background's parsed value here, so it is reset so that a
                // failed parse does not show the background image as the profile.
                url = null;
            }
            ivProfile.setImageURI(url);
        }

        // getTime holds seconds as a string and is converted to milliseconds; for example "90"
        // becomes 90000 ms. A string that is not a number makes parseLong throw.
        tvTime.setText(TimeFormatUtils.formatShortDateTime(Long.parseLong(faceRecord.getTime())*1000));
        tvLoc.setText(faceRecord.getLocation());
        views.add(layout);
        container.addView(layout);
        // Returning the layout itself as the page key is what lets isViewFromObject match pages by
        // identity.
        return layout;
    }

    @Override
    public int getCount() {
        return faceRecords.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the layout returned by instantiateItem, so the cast always succeeds.
        container.removeView((View) object);
        views.remove(object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view==object;
    }

}
