/*
 * RecyclerView adapter that shows one row per VoiceUser, with the username in a TextView. setUsers
 * replaces the list's contents and refreshes the whole view. The RecyclerView create and bind
 * overrides delegate to createHolder and bindHolder.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.VoiceUser;

import java.util.ArrayList;
import java.util.List;

public class PhoneUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<VoiceUser> users;
    private Context context;

    public PhoneUserAdapter(Context context){
        this.context = context;
        users = new ArrayList<>();
    }

    /**
     * Copies the given users into the adapter's own list, so later changes to the caller's list
     * show only after another setUsers call.
     */
    public void setUsers(List<VoiceUser> users) {
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    @NonNull
    public PhoneUserViewHolder createHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = View.inflate(context, R.layout.scene_item_phone_user,null);
        return new PhoneUserViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only ever returns a PhoneUserViewHolder from
        // createHolder.
        bindHolder((PhoneUserViewHolder) holder,i);
    }

    public void bindHolder(@NonNull PhoneUserViewHolder holder, int i) {
        VoiceUser user = users.get(i);
        holder.nameView.setText(user.getUsername());
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    class PhoneUserViewHolder extends RecyclerView.ViewHolder{

        private TextView nameView;

        public PhoneUserViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_phone_user);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type is not used, so every row uses the same layout.
        return createHolder(viewGroup,i);
    }
}
