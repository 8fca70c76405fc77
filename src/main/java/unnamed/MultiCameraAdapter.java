/*
 * Feeds a list of MutilCamera entries into RecyclerView tiles, each holding a
 * MultiCameraVideoView, a ripple view and a record timer. The hosting Activity's requested
 * orientation plus the layoutMode field pick one of four view types, and bindItem sizes each tile
 * from the screen size at a 16:9 ratio. Partial rebinds use string payloads that map to single
 * holder actions, such as ripple, record, sleep and focus changes, so a tile can change without a
 * full rebind. Attach and detach events are forwarded to the video view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.smart.camera.uiview.view.ChronometerLayout;
import com.tuya.smart.camera.uiview.view.RippleGroupView;
import com.tuya.smart.ipc.camera.multipanel.R;
import com.tuya.smart.ipc.camera.multipanel.bean.MutilCamera;
import com.tuya.smart.ipc.camera.multipanel.widget.MultiCameraVideoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiCameraAdapter extends RecyclerView.Adapter {
    /**
     * The constructor and setCameras copy elements into this list rather than keeping the caller's
     * list.
     */
    List<MutilCamera> cameras = new ArrayList<>();
    private Context context;
    private int screenWidth;
    private int screenHeight;
    private int layoutMode = 0;


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((MultiCameraViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindItemPayload((MultiCameraViewHolder) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemView(viewGroup, viewType);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        onItemAttached((MultiCameraViewHolder) holder);

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        onItemDetached((MultiCameraViewHolder) holder);
    }

    /**
     * A null or empty list leaves the adapter empty. ctx must be an Activity, because orientation
     * is read through an Activity cast.
     */
    public MultiCameraAdapter(List<MutilCamera> list, Context ctx) {
        if (list != null && list.size() > 0) {
            cameras.addAll(list);
        }
        context = ctx;
    }

    /**
     * Unlike the constructor, a null list throws here. The adapter is not notified, so the caller
     * must trigger a refresh.
     */
    public void setCameras(List<MutilCamera> list) {
        this.cameras.clear();
        this.cameras.addAll(list);
    }

    /**
     * In portrait the mode flips between 0 and 2, and a 1 also becomes 2. In landscape it flips
     * between 2 and 1, and a 0 also becomes 2. The new mode takes effect only when items are
     * rebound, since getItemViewType reads it then.
     */
    public void toggleLayoutMode() {
        if (((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            layoutMode = (layoutMode == 2) ? 0 : 2;
        } else {
            layoutMode = (layoutMode != 2) ? 2 : 1;
        }
    }

    public int getLayoutMode() {
        return layoutMode;
    }


    public MultiCameraViewHolder createItemView(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item, viewGroup, false);
        return new MultiCameraViewHolder(view);
    }

    public void bindItem(@NonNull MultiCameraViewHolder holder, int position) {
        // Screen size is read again on every bind so a rotation is picked up. The landscape
        // branches then overwrite screenWidth, so it does not keep the measured value.
        screenWidth = DensityUtils2.getScreenWidth(context);
        screenHeight = DensityUtils2.getScreenHeight(context);
        MutilCamera mutilCamera = cameras.get(position);
        // Holders are recycled, so ripple and recording state left from a previous camera is
        // cleared before binding.
        holder.hideRippleView();
        holder.stopRecordAnimation();
        if (mutilCamera.isFocused()) {
            holder.videoView.setBackgroundResource(R.drawable.camera_nvr_item_focused);
        } else {
            holder.videoView.setBackgroundResource(R.drawable.camera_nvr_item_unfocused);
        }
        int viewType = getItemViewType(position);

        if (viewType == 0) {
            // Portrait grid, two per row: on a 1080 px wide screen each tile is 540 wide and
            // (int)(540 * 9 / 16) = 303 high.
            holder.itemView.getLayoutParams().width = screenWidth / 2;
            holder.itemView.getLayoutParams().height = (int) (screenWidth / 2f * 9 / 16);
        } else if (1 == viewType) {
            // Landscape grid: the width is derived from the height to keep 16:9. For example,
            // height 1080 gives 1920, so each tile is 960 by 540.
            screenWidth = screenHeight * 16 / 9;
            holder.itemView.getLayoutParams().width = screenWidth / 2;
            holder.itemView.getLayoutParams().height = screenHeight / 2;
        } else if (2 == viewType) {
            // The portrait single tile spans the full width, for example 1080 by 607.
            holder.itemView.getLayoutParams().width = screenWidth;
            holder.itemView.getLayoutParams().height = (int) (screenWidth * 9f / 16);
        } else if (3 == viewType) {
            // The landscape single tile fills the derived 16:9 width and the full height.
            screenWidth = screenHeight * 16 / 9;
            holder.itemView.getLayoutParams().width = screenWidth;
            holder.itemView.getLayoutParams().height = screenHeight;
        }

        holder.bindCamera(cameras.get(position));
        holder.itemView.setTag(position);
    }


    public void bindItemPayload(MultiCameraViewHolder holder, int position, List payloads) {
        // An empty payload list means a full rebind. A list of several payloads is replayed one at
        // a time, so each string is handled on its own below.
        if (payloads.isEmpty()) {
            bindItem(holder, position);
        } else if (payloads.size() > 1) {
            for (Object p : payloads) {
                bindItemPayload(holder, position, Collections.singletonList(p));
            }
        } else {
            // Each payload must be a String or the cast throws; unrecognised strings are ignored.
            String payload = (String) payloads.get(0);
            if (payload.equals("showMonidicator")) {
                holder.showMonitor();
            } else if (payload.equals("dismissMonidicator")) {
                holder.hideMonitor();
            } else if (payload.equals("clearWaveAnimation")) {
                holder.clearWaveAnimation();
                holder.hideMonitor();
            } else if (payload.equals("showWaveAnimation")) {
                holder.showWaveAnimation();
            } else if (payload.equals("hideRippleView")) {
                holder.hideRippleView();
            } else if (payload.equals("startRecord")) {
                holder.startRecordAnimation();
            } else if (payload.equals("stopRecord")) {
                holder.stopRecordAnimation();
            } else if (payload.equals("sleepStatus")) {
                holder.enterSleep();
            } else if (payload.equals("enableSleep")) {
                holder.exitSleep();
            } else if (payload.equals("unfocused")) {
                holder.videoView.setBackgroundResource(R.drawable.camera_nvr_item_unfocused);
            } else if (payload.equals("focused")) {
                holder.videoView.setBackgroundResource(R.drawable.camera_nvr_item_focused);
                if (payloads.size() > 1) {
                    String payload2 = (String) payloads.get(1);
                    if (!TextUtils.isEmpty(payload2) && payload2.equals("enableSleep")) {
                        holder.exitSleep();
                    } else if (!TextUtils.isEmpty(payload2) && payload2.equals("fetchData")) {
                        holder.videoView.fetchData();
                    }
                }

            } else if (payload.equals("fetchPageData") || payload.equals("fetchData")) {
                // Restores the focus border from the model before fetching, since the holder may
                // still show an old one.
                if (cameras.get(position).isFocused()) {
                    holder.videoView.setBackgroundResource(R.drawable.camera_nvr_item_focused);
                } else {
                    holder.videoView.setBackgroundResource(R.drawable.camera_nvr_item_unfocused);
                }
                holder.videoView.fetchData();
            }
        }
    }


    public void onItemAttached(@NonNull MultiCameraViewHolder holder) {
        holder.videoView.onViewAttached();
        // The base adapter hook is still called after the video view is notified.
        super.onViewAttachedToWindow(holder);
    }

    public void onItemDetached(@NonNull MultiCameraViewHolder holder) {
        holder.videoView.onViewDetached();
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemCount() {
        return cameras.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Portrait gives 2 for mode 2 and 0 otherwise; landscape gives 3 for mode 2 and 1
        // otherwise. Every position gets the same type.
        if (((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            if (layoutMode == 2)
                return 2;
            else
                return 0;
        } else {
            if (layoutMode == 2) {
                return 3;
            } else {
                return 1;
            }
        }
    }


    /**
     * Inner rather than static, so startRecordAnimation can pass the adapter's context to the
     * timer.
     */
    public class MultiCameraViewHolder extends RecyclerView.ViewHolder {
        public MultiCameraVideoView videoView;
        public RippleGroupView rippleView;
        public ChronometerLayout recordTimer;

        public MultiCameraViewHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.ty_camera_monitor);
            rippleView = itemView.findViewById(R.id.camera_rgv_single_speaking);
            recordTimer = itemView.findViewById(R.id.camera_record_ly);
        }

        public void bindCamera(MutilCamera mutilCamera) {
            videoView.setCamera(mutilCamera);
        }

        public void showMonitor() {
            rippleView.showMonidicator();
            rippleView.setVisibility(View.VISIBLE);
        }

        public void hideMonitor() {
            rippleView.dismissMonidicator();
            rippleView.setVisibility(View.GONE);
        }

        public void clearWaveAnimation() {
            rippleView.clearWaveAnimation();
        }

        public void showWaveAnimation() {
            rippleView.showWaveAnimation();
        }

        public void hideRippleView() {
            rippleView.setVisibility(View.GONE);
        }

        public void startRecordAnimation() {
            recordTimer.startRecordRefresh(MultiCameraAdapter.this.context);
        }

        public void stopRecordAnimation() {
            recordTimer.stopRecordRefresh();
        }

        public void enterSleep() {
            videoView.enterSleep();
        }

        public void exitSleep() {
            videoView.exitSleep();
        }


    }


}
