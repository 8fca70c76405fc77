/*
 * Adapter that lists the per-item exception details of a scene execution, each as a row with an
 * icon, name, id and result message. Callers copy data in with setDetails. onCreateViewHolder and
 * onBindViewHolder delegate to inflateViewHolder and bindDetail, which reads the adapter's own
 * list by position.
 */
package unnamed;

import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.logs.interactor.bean.ExecExceptionDetail;

import java.util.ArrayList;
import java.util.List;

public class ExecDetailListAdapter extends RecyclerView.Adapter<ExecDetailListAdapter.ExecDetailViewHolder> {
    /**
     * Owned list that setDetails refills in place. The field is final, so getItemCount always
     * reads this same list.
     */
    private final List<ExecExceptionDetail> details;
    private final Context context;

    public ExecDetailListAdapter(Context context) {
        this.context = context;
        this.details = new ArrayList<>();
    }

    /**
     * Copies the given entries instead of keeping the caller's list. The argument must be
     * non-null, and no notify call is made here, so the RecyclerView redraws only when a refresh
     * is triggered elsewhere.
     */
    public void setDetails(List<ExecExceptionDetail> details) {
        this.details.clear();
        this.details.addAll(details);
    }

    @NonNull
    @Override
    public ExecDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    public ExecDetailViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.scene_adapter_exection_detail, parent, false);
        ExecDetailViewHolder viewHolder = new ExecDetailViewHolder(v);
        return viewHolder;
    }

    public void bindDetail(@NonNull ExecDetailViewHolder holder, int position) {
        ExecExceptionDetail detail = details.get(position);
        // A null entry leaves the holder's views as they were last bound.
        if (detail != null) {
            // An empty name or id hides its view with GONE, so the row collapses instead of
            // leaving a blank line.
            if (TextUtils.isEmpty(detail.getName())) {
                holder.name.setVisibility(View.GONE);
            } else {
                holder.name.setVisibility(View.VISIBLE);
                holder.name.setText(detail.getName());
            }
            if (TextUtils.isEmpty(detail.getId())) {
                holder.id.setVisibility(View.GONE);
            } else {
                holder.id.setVisibility(View.VISIBLE);
                holder.id.setText(detail.getId());
            }
            // Status 1 draws the message in grey. Every other status, e.g. 0 or 2, uses the scene
            // log font colour.
            if (detail.getStatus() == 1) {
                holder.result.setTextColor(context.getResources().getColor(R.color.gray_81828B));
            } else {
                holder.result.setTextColor(context.getResources().getColor(R.color.scene_log_font_color));
            }
            if (TextUtils.isEmpty(detail.getMsg())) {
                holder.result.setVisibility(View.GONE);
            } else {
                holder.result.setVisibility(View.VISIBLE);
                holder.result.setText(detail.getMsg());
            }
            // The icon is loaded only when a URI string is present; SimpleDraweeView parses the
            // string itself.
            if (!TextUtils.isEmpty(detail.getIcon())) {
                holder.icon.setImageURI(detail.getIcon());
            }
        }
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ExecDetailViewHolder holder, int position) {
        bindDetail(holder, position);
    }

    static class ExecDetailViewHolder extends RecyclerView.ViewHolder {
        private final SimpleDraweeView icon;
        private final TextView name;
        private final TextView id;
        private final TextView result;

        public ExecDetailViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_detail_icon);
            name = itemView.findViewById(R.id.tv_detail_name);
            id = itemView.findViewById(R.id.tv_detail_id);
            result = itemView.findViewById(R.id.tv_exec_result);
            LinearLayout layout = itemView.findViewById(R.id.ll_detail_item);
            Context context = itemView.getContext();
            // The shadow is applied once per holder at creation, not on each bind. It uses
            // Color.WHITE, the white colour resource, a 6dp dimension and three zero dimensions.
            ShadowDrawable.applyShadow(
                    layout,
                    Color.WHITE,
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_6),
                    ContextCompat.getColor(context, R.color.white),
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_0),
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_0),
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_0));
        }
    }
}
