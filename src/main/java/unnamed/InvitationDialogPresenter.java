package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.family.R;

/**
 * 家庭邀请弹框：加入或拒绝（FamilyInvitationModel：100 加入成功，-100 加入失败，-102 拒绝成功，102 拒绝失败）
 */
public class InvitationDialogPresenter implements Handler.Callback {
    private Context context;
    private long inviterId;
    private String homeName;

    public static InvitationDialogPresenter builder() {
        return new InvitationDialogPresenter();
    }

    public InvitationDialogPresenter setContext(Context context) {
        this.context = context;
        return this;
    }

    public InvitationDialogPresenter setInviterId(long inviterId) {
        this.inviterId = inviterId;
        return this;
    }

    public InvitationDialogPresenter setHomeName(String homeName) {
        this.homeName = homeName;
        return this;
    }

    public void show() {
        final FamilyInvitationModel model = new FamilyInvitationModel(context, new SafeHandler(this));
        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.family_invitation, homeName))
                .setPositiveButton(R.string.family_accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        model.processInvitation(inviterId, true);
                    }
                })
                .setNegativeButton(R.string.family_decline, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        model.processInvitation(inviterId, false);
                    }
                })
                .show();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == -100 || msg.what == 102) {
            ToastUtil2.showShortToast(context, String.valueOf(((Result) msg.obj).obj));
        }
        return true;
    }
}
