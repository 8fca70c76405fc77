package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.familylist.api.AbsFamilyListService;
import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;

/**
 * 家庭切换：列出所有家庭，选中的成为当前家庭
 */
public class FamilyListServiceImpl extends AbsFamilyListService {

    private AlertDialog dialog;

    @Override
    public void showFamilyList(Context context, Activity activity) {
        final AbsFamilyService familyService = (AbsFamilyService) ServiceLocator.getInstance().findService(AbsFamilyService.class.getName());
        if (familyService == null || activity == null) {
            return;
        }
        final List<HomeBean> homes = familyService.getHomeList();
        String[] names = new String[homes.size()];
        int checked = -1;
        for (int i = 0; i < homes.size(); i++) {
            names[i] = homes.get(i).getName();
            if (homes.get(i).getHomeId() == familyService.getCurrentHomeId()) {
                checked = i;
            }
        }
        dialog = new AlertDialog.Builder(activity)
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        HomeBean home = homes.get(which);
                        if (familyService instanceof FamilyServiceImpl) {
                            ((FamilyServiceImpl) familyService).setCurrentHome(home.getHomeId(), home.getName());
                        }
                        d.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
