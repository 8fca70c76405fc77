/*
 * RecyclerView adapter for choosing several home members; each row shows an avatar, a nickname and
 * a checkbox. Selection lives in a map keyed by member id, kept apart from the member list, so
 * setMembers does not clear it. Tapping a row flips that member's entry and rebinds every row.
 * getSelectedMembers maps the true entries back onto the current members.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.scene.R;
import com.tuya.smart.uispecs.component.CheckBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemberSelectAdapter extends RecyclerView.Adapter<MemberSelectAdapter.MemberItemHolder> {
    private List<MemberBean> members = new ArrayList<>();
    private Context context;
    /**
     * A missing key counts as unselected; deselected members stay in the map with false.
     */
    private Map<Long, Boolean> selectedMap = new HashMap<>();

    public MemberSelectAdapter(Context context) {
        this.context = context;
    }

    public void setMembers(List<MemberBean> members) {
        this.members.clear();
        // Members are copied into this adapter's own list, so later changes to the caller's list
        // do not show until setMembers is called again.
        this.members.addAll(members);
        notifyDataSetChanged();
    }

    public void toggleSelection(long memberId) {
        // E.g. a member never tapped has no entry, reads as false and is stored as true; a second
        // tap stores false.
        Boolean selected = selectedMap.get(memberId);
        if (selected == null) {
            selected = false;
        }
        selectedMap.put(memberId, !selected);
        notifyDataSetChanged();
    }

    public List<MemberBean> getSelectedMembers() {
        List<MemberBean> result = new ArrayList<>();
        Set<Map.Entry<Long, Boolean>> entries = selectedMap.entrySet();
        // Results follow the map's iteration order, not the list order; ids no longer in members
        // are skipped, and a member listed twice is added twice.
        for (Map.Entry<Long, Boolean> entry : entries) {
            if (entry.getValue()) {
                for (MemberBean member : members) {
                    if(member.getMemberId() == entry.getKey()) {
                        result.add(member);
                    }
                }
            }
        }
        return result;
    }

    class MemberItemHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatarView;
        CheckBox checkBox;
        TextView nameView;

        public MemberItemHolder(View itemView) {
            super(itemView);
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.iv_head_pic);
            checkBox = (CheckBox) itemView.findViewById(R.id.iv_selected);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    @NonNull
    @Override
    public MemberItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = View.inflate(context, R.layout.scene_item_door_recoginition, null);
        MemberItemHolder holder = new MemberItemHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MemberItemHolder holder, int position) {

        final MemberBean member = members.get(position);

        holder.avatarView.setImageURI(member.getHeadPic());
        holder.nameView.setText(member.getNickName());
        // Absent entries display as unchecked.
        Boolean selected = selectedMap.get(member.getMemberId());
        if (selected == null) {
            selected = false;
        }
        holder.checkBox.setCheckedImmediately(selected);
        // Each bind installs a fresh listener bound to this row's member.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelection(member.getMemberId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return members.size();
    }
}
